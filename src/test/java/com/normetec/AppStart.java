/*
 * A single Robolectric test that starts ShopService, finds the launcher activity through the
 * package manager rather than by class name, and dumps its listMenu rows once an adapter appears.
 * Its waitFor and text helpers are shared with CatalogueTest and ImageLoaderTest: waitFor lets
 * queued main-looper work run, and text flattens a row's TextViews.
 */
package com.normetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopservice.ShopService;

/**
 * Starts the app in its host, Robolectric, against the web service stand-in of stubs/, and prints
 * each row of the launcher screen's list: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ShopService.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() carries the activity through create, start and resume, so its loading has begun
		// before the list is looked up.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent()
				.getClassName()).asSubclass(Activity.class), launch).setup().get();
		final AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.listMenu);
		waitFor(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// With no convertView to reuse, each call builds its own row.
			System.out.println(text(list.getAdapter().getView(i, null, list)));
		}
	}

	/** Runs the main looper until done holds, for at most 20 seconds. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// idle() runs what is queued on the main looper, such as runnables posted from worker
			// threads, which would otherwise not run while the test thread waits.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The texts that a row shows, in layout order, joined by " | ". */
	static String text(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String t = text(((ViewGroup) v).getChildAt(i));
			// Empty texts add no separator: children "A", "" and "B" give "A", then "A" again,
			// then "A | B".
			sb.append(sb.length() > 0 && !t.isEmpty() ? " | " : "").append(t);
		}
		return sb.toString();
	}
}
