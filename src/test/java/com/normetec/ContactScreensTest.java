/*
 * Checks two contact screens alike: the header image height follows the display width scaled by
 * ratio/720, Call starts a dial intent for a tel: URI, and Mail wraps a mailto SENDTO intent with
 * a fixed subject in a chooser.
 */
package com.normetec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {

	static void assertScreen(Class<? extends Activity> screen, int ratio, String tel, String mail,
			String subject) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// Integer division truncates: a 480-pixel-wide display with ratio 866 gives 415680 / 720 =
		// 577.33, so 577.
		assertEquals(width * ratio / 720,
				activity.findViewById(R.id.img_contact).getLayoutParams().height);

		activity.findViewById(R.id.btn_call).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		// ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
		// involved.
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals(Uri.parse(tel), call.getData());

		activity.findViewById(R.id.btn_mail).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto", email.getData().getScheme());
		// The scheme-specific part of mailto:address is the address alone.
		assertEquals(mail, email.getData().getSchemeSpecificPart());
		assertEquals(subject, email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void contactUs() {
		assertScreen(ContactUsActivity.class, 866, "tel:+15550100001", "info@shop.example",
				"App Inquiry");
	}

	@Test
	public void developerConsole() {
		assertScreen(DeveloperConsoleActivity.class, 905, "tel:+15550100002",
				"info@devstudio.example", "Inquiry from Acme Application.");
	}
}
