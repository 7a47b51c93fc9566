/*
 * Contact screen that sizes a header image to the screen width and offers two buttons: one opens
 * the phone dialer with a fixed number, the other starts an email to a fixed address.
 */
package com.normetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

public class ContactUsActivity extends Activity {

	ImageView img;
	Button btn_call,btn_mail; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contact_us);
		
		img = (ImageView) findViewById(R.id.img_contact);
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		int screenWidth = display.getWidth();
		// keep the image's 720x866 aspect ratio at screen width
		int h = (screenWidth*866/720); 
		img.getLayoutParams().height =h;
		
		
		btn_call = (Button)findViewById(R.id.btn_call);
		btn_mail = (Button)findViewById(R.id.btn_mail);
	
		
		btn_call.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri number = Uri.parse("tel:+15550100001");
				// ACTION_DIAL only fills in the dialer and the user still places the call, so no
				// call permission is needed.
				Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
				startActivity(callIntent);
			}
		});
		
		btn_mail.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// SENDTO with a mailto URI limits the choices to apps that handle email, and the
				// chooser lets the user pick one each time.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts( 
                        "mailto","info@shop.example", null));
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App Inquiry");
		    	
		    	startActivity(Intent.createChooser(emailIntent, "Send email...")); 

			}
		}); 
		
	}

	
}
