/*
 * DisplayImage tries the memory map first and, on a miss, shows the placeholder and queues the URL
 * on a five-thread pool. There getBitmap reads the file named after the URL's hash, or downloads
 * into that file and then decodes it. The result goes into the memory map from the worker thread,
 * hence the synchronized map, and reaches the view through a Handler on the main looper, since
 * views may be touched only on that thread. Both caches are keyed by URL alone.
 */
package org.norredex.lazyload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.normetec.R;

/**
 * Loads product images off the UI thread, keeping them in a memory cache and a file cache in the
 * app's cache folder.
 * */
public class ImageLoader {

	private final Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	private final File cacheDir;
	private final ExecutorService executorService = Executors.newFixedThreadPool(5);
	private final Handler handler = new Handler(Looper.getMainLooper());
	final int stub_id = R.drawable.default_img;

	public ImageLoader(Context context) {
		cacheDir = context.getCacheDir();
	}

	// Shows the placeholder at once, unless the image is in memory, and sets the image when loaded
	public void DisplayImage(final String url, final ImageView imageView) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(stub_id);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp = getBitmap(url);
				// a failed fetch leaves the placeholder
				if (bmp == null)
					return;
				memoryCache.put(url, bmp);
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(bmp);
					}
				});
			}
		});
	}

	// From the file cache when there, else downloaded into it first
	private Bitmap getBitmap(String url) {
		// The name is the URL's hashCode in decimal, perhaps with a minus sign, so one URL maps to
		// the same file across loaders and runs.
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		if (f.exists()) {
			Bitmap b = BitmapFactory.decodeFile(f.getPath());
			// A file that exists but won't decode falls through and is fetched again.
			if (b != null)
				return b;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// A timeout throws into the catch below.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(f);
			Utils.CopyStream(is, os);
			os.close();
			is.close();
			conn.disconnect();
			return BitmapFactory.decodeFile(f.getPath());
		} catch (Exception ex) {
			ex.printStackTrace();
			// a download that broke off leaves no part of the file in the cache
			f.delete();
			return null;
		}
	}
}
