/*
 * Drives ImageLoader against images from ShopService and follows what a view shows: the
 * placeholder resource at once, then a bitmap recognised by its pixel width, and which files are
 * left in the app's cache folder. Waits go through AppStart.waitFor, which lets the loader's
 * Handler posts reach the view.
 */
package org.norredex.lazyload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.normetec.AppStart;
import com.normetec.CatalogueTest;
import com.normetec.Constants;
import com.normetec.R;

import shopservice.ShopService;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	/**
	 * ShopService serves any path containing /app/images/ from its images folder by file name.
	 */
	static final String IMAGES = Constants.app_name_main + "app/images/";

	/** Waits until the view shows a bitmap of that width. */
	static void waitForWidth(ImageView view, int width) throws Exception {
		AppStart.waitFor(() -> width(view) == width);
	}

	static int width(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	static int placeholder(ImageView view) {
		// The placeholder is recognised by the resource id its drawable was made from, not by
		// pixels.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsThePlaceholderThenTheFetchedImageAndKeepsItsFile() throws Exception {
		ShopService.start();
		Context app = RuntimeEnvironment.getApplication();
		ImageView view = new ImageView(app);
		new ImageLoader(app).DisplayImage(IMAGES + "sp101.png", view);
		assertEquals(R.drawable.default_img, placeholder(view));
		waitForWidth(view, 42);
		File[] cached = app.getCacheDir().listFiles();
		// The single file is the image, named by its URL's hash.
		assertEquals(1, cached.length);
		assertArrayEquals(Files.readAllBytes(new File("stubs/shopservice/images/sp101.png").toPath()),
				Files.readAllBytes(cached[0].toPath()));

		// a new loader, with no answer from the network, decodes the file cache
		CatalogueTest.noAnswer();
		ImageView again = new ImageView(app);
		// A new loader starts with an empty memory map, so the bitmap must come from the file
		// written above.
		new ImageLoader(app).DisplayImage(IMAGES + "sp101.png", again);
		waitForWidth(again, 42);
	}

	@Test
	public void anImageThatIsNotServedLeavesThePlaceholder() throws Exception {
		ShopService.start();
		Context app = RuntimeEnvironment.getApplication();
		ImageLoader loader = new ImageLoader(app);
		ImageView missing = new ImageView(app);
		ImageView served = new ImageView(app);
		loader.DisplayImage(IMAGES + "missing.png", missing);
		loader.DisplayImage(IMAGES + "kt202.png", served);
		waitForWidth(served, 52);
		// The failing fetch gives no signal when done, so the sleep and idle leave it time to
		// finish before the placeholder is checked.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.default_img, placeholder(missing));
		// The 404 made the download throw and its file was deleted, so only kt202's remains.
		assertEquals(1, app.getCacheDir().listFiles().length);
	}
}
