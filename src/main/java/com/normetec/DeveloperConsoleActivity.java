/*
 * Uses the same pattern as the contact screen, with its own layout, image ratio, phone number and
 * email address: the header image is scaled to screen width, and two buttons open the dialer or an
 * email chooser.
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

public class DeveloperConsoleActivity extends Activity {

	ImageView img;
	Button btn_call,btn_mail; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.developer_console);
		
		// The image and button ids match the contact screen's but are looked up in the
		// developer_console layout.
		img = (ImageView) findViewById(R.id.img_contact);
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		int screenWidth = display.getWidth();
		// keep the image's 720x905 aspect ratio at screen width
		int h = (screenWidth*905/720); 
		img.getLayoutParams().height =h;
		
		
		btn_call = (Button)findViewById(R.id.btn_call);
		btn_mail = (Button)findViewById(R.id.btn_mail);
	
		
		btn_call.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri number = Uri.parse("tel:+15550100002");
				Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
				startActivity(callIntent);
			}
		});
		
		btn_mail.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts( 
                        "mailto","info@devstudio.example", null));
				// The subject is prefilled through EXTRA_SUBJECT, and the user can still edit it
				// before sending.
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Inquiry from Acme Application.");
		    	
		    	startActivity(Intent.createChooser(emailIntent, "Send email...")); 

			}
		}); 
		
	}

	
}
