/*
 * Robolectric tests of the catalogue flow, from the ProductListing home list through the
 * CollectionListActivity grid to ProductDeatilActivity, run online against ShopService, offline
 * from the JSON files in CACHE, or against a port that never answers. setUp resets the proxy
 * settings and deletes both cache files so no test sees another's leftovers. Helpers build screens
 * with setup(), wait for an adapter, flatten rows with AppStart.text and pick up started intents
 * from the application's shadow.
 */
package com.normetec;

import static com.normetec.AppStart.text;
import static com.normetec.AppStart.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norredex.lazyload.ServiceHandler;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopservice.ShopService;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	/**
	 * Absolute folder where the screens keep their offline copies; tests seed it with write and
	 * clear it in setUp.
	 */
	static final File CACHE = new File("/sdcard/appData/LocalCache/");
	/**
	 * Each category gives a header row and then one row holding its three products as name | code
	 * pairs, in the order ShopService serves them.
	 */
	static final String[] HOME = {
			"Shower Panels",
			"Rain Shower Panel | SP-101 | Steel Shower Column | SP-102 | Thermostatic Panel | SP-103",
			"Kitchen Taps",
			"Pull-out Sink Mixer | KT-201 | Swan Neck Tap | KT-202 | Wall Mounted Tap | KT-203",
			"Wash Basins",
			"Round Counter Basin | WB-301 | Corner Basin | WB-302 | Pedestal Basin | WB-303" };
	static final String[] TAPS = { "Pull-out Sink Mixer | KT-201", "Swan Neck Tap | KT-202",
			"Wall Mounted Tap | KT-203" };

	@Before
	public void setUp() throws Exception {
		ShopService.start();
		// A file left by an earlier test would feed the offline screens and break the no-answer
		// check.
		new File(CACHE, "product.json").delete();
		new File(CACHE, "Kitchen Taps.json").delete();
	}

	static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network ConnectionDetector answers false, so the screens take their cache
		// path.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** Points the HTTP proxy at a port where nothing answers. */
	public static void noAnswer() throws Exception {
		// Port 0 takes any free port; once closed, nothing listens there, so connections are
		// refused. Only the port changes, so ShopService.start() must already have set
		// http.proxyHost.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
	}

	/** Starts the activity and waits until its list or grid has an adapter. */
	static AdapterView<?> load(Class<? extends Activity> screen, Intent intent, int listId)
			throws Exception {
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		final AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static AdapterView<?> home() throws Exception {
		return load(ProductListing.class, null, R.id.listMenu);
	}

	static View row(AdapterView<?> list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	static String[] rows(AdapterView<?> list) {
		String[] rows = new String[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = text(row(list, i));
		}
		return rows;
	}

	/** Taps a view and returns the intent of the activity it starts. */
	static Intent click(View v) {
		v.performClick();
		// getNextStartedActivity removes the intent it returns, so each click's intent is read
		// once; it gives null when the tap started nothing.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Home list, a tap on the Kitchen Taps section, and the grid that it opens. */
	static AdapterView<?> tapsGrid() throws Exception {
		// Row 2 is the Kitchen Taps header, since header and product rows alternate; its intent is
		// handed on so the grid gets whatever the tap put in it.
		Intent in = click(row(home(), 2));
		return load(CollectionListActivity.class, in, R.id.gridView1);
	}

	@Test
	public void homeListOnlineShowsEachCategoryWithThreeProductsAndCachesTheBody() throws Exception {
		assertArrayEquals(HOME, rows(home()));
		// Fetching the same URL again gives the body the screen should have saved unchanged as
		// product.json.
		String body = new ServiceHandler().makeServiceCall(Constants.url_principle_activity, 1);
		assertEquals(body, new String(Files.readAllBytes(new File(CACHE, "product.json").toPath())));
	}

	@Test
	public void homeListOfflineReadsTheCacheOrToastsWithoutIt() throws Exception {
		offline();
		assertEquals(0, home().getAdapter().getCount());
		assertEquals("Need Internet Connection", ShadowToast.getTextOfLatestToast());

		// Caching the online body makes the offline list match HOME exactly.
		write("product.json", new ServiceHandler().makeServiceCall(Constants.url_principle_activity, 1));
		assertArrayEquals(HOME, rows(home()));
	}

	@Test
	public void cachedCategoryWithFewerThanThreeProductsIsSkipped() throws Exception {
		String p = "{\"p_img\":\"a.png\",\"p_name\":\"A\",\"p_code\":\"A-1\",\"p_price\":\"1\"}";
		// Of three categories, the two-product Short is dropped along with its header, while Later
		// after it still shows, giving four rows.
		write("product.json", "{\"Home\":[{\"success\":\"1\",\"image_path\":\"http://api.example/\","
				+ "\"category_list\":[{\"cat_id\":\"1\",\"cat_name\":\"Full\",\"product_list\":[" + p + ","
				+ p + "," + p + "]},{\"cat_id\":\"2\",\"cat_name\":\"Short\",\"product_list\":[" + p + ","
				+ p + "]},{\"cat_id\":\"3\",\"cat_name\":\"Later\",\"product_list\":[" + p + "," + p + ","
				+ p + "]}]}]}");
		offline();
		assertArrayEquals(new String[] { "Full", "A | A-1 | A | A-1 | A | A-1", "Later",
				"A | A-1 | A | A-1 | A | A-1" }, rows(home()));
	}

	@Test
	public void requestWithoutAnswerLeavesAnEmptyList() throws Exception {
		noAnswer();
		// The refused connection makes ServiceHandler return null; the screen then shows an empty
		// adapter and saves nothing.
		assertEquals(0, home().getAdapter().getCount());
		assertFalse(new File(CACHE, "product.json").exists());
	}

	@Test
	public void sectionTapOpensItsCategory() throws Exception {
		Intent in = click(row(home(), 2));
		assertEquals(CollectionListActivity.class.getName(), in.getComponent().getClassName());
		// The choice lives in static Constants fields, which the grid and detail screens read
		// later.
		assertEquals("Kitchen", Constants.collection);
		assertEquals("Kitchen Taps", Constants.prod_title);
		assertEquals("2", Constants.cat_id);
	}

	@Test
	public void categoryGridOnlineShowsItsProductsAndCachesThem() throws Exception {
		AdapterView<?> grid = tapsGrid();
		assertArrayEquals(TAPS, rows(grid));
		Activity activity = (Activity) grid.getContext();
		assertEquals("Kitchen Taps", ((TextView) activity.findViewById(R.id.textView1)).getText());
		// The cache file is named after the category title plus .json.
		assertTrue(new File(CACHE, "Kitchen Taps.json").exists());
	}

	@Test
	public void categoryGridOfflineReadsTheCacheOrStaysEmpty() throws Exception {
		// The online load writes Kitchen Taps.json and fills Constants; the offline loads below
		// pass a null intent and rely on both.
		tapsGrid();
		offline();
		assertArrayEquals(TAPS, rows(load(CollectionListActivity.class, null, R.id.gridView1)));
		new File(CACHE, "Kitchen Taps.json").delete();
		// Without the file the offline grid is empty; no toast is checked here.
		assertEquals(0, load(CollectionListActivity.class, null, R.id.gridView1).getAdapter().getCount());
	}

	@Test
	public void productTapsOpenTheDetailScreen() throws Exception {
		// A home product row holds three images, so img2 of row 1 is the second shower panel,
		// SP-102.
		assertDetail(click(row(home(), 1).findViewById(R.id.img2)), "SP-102", "Steel Shower Column",
				"Price : \u20B99800");
		assertDetail(click(row(tapsGrid(), 2)), "KT-203", "Wall Mounted Tap", "Price : \u20B91650");
	}

	static void assertDetail(Intent in, String code, String name, String price) {
		// The detail screen reads Constants, which the tap has just filled.
		Activity detail = Robolectric.buildActivity(ProductDeatilActivity.class, in).setup().get();
		assertEquals(ProductDeatilActivity.class.getName(), in.getComponent().getClassName());
		assertEquals(code, ((TextView) detail.findViewById(R.id.tv_product_code)).getText());
		assertEquals(name, ((TextView) detail.findViewById(R.id.tv_product_name)).getText());
		assertEquals(price, ((TextView) detail.findViewById(R.id.tv_product_price)).getText());
	}

	static void write(String name, String body) throws Exception {
		CACHE.mkdirs();
		FileOutputStream os = new FileOutputStream(new File(CACHE, name));
		os.write(body.getBytes());
		os.close();
	}
}
