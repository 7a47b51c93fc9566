/*
 * Shows one product without a title bar, reading the image URL, code, name and price from static
 * Constants fields rather than Intent extras, so it shows whatever was stored there last.
 */
package com.normetec;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.norredex.lazyload.ImageLoader;

/**
 * Detail screen for the product that the list or grid handed over in Constants.
 */
public class ProductDeatilActivity extends Activity {

	ImageView img_full;
	TextView tv_product_code, tv_product_name, tv_product_price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_detail_view);

		img_full = (ImageView) findViewById(R.id.img_full);
		tv_product_code = (TextView) findViewById(R.id.tv_product_code);
		tv_product_name = (TextView) findViewById(R.id.tv_product_name);
		tv_product_price = (TextView) findViewById(R.id.tv_product_price);

		// The placeholder shows until the bitmap is posted back on the main thread; this new
		// loader shares only the file cache with other screens.
		new ImageLoader(getApplicationContext()).DisplayImage(Constants.img_full_url, img_full);
		tv_product_code.setText(Constants.prod_code);
		tv_product_name.setText(Constants.prod_name);
		tv_product_price.setText(Constants.prod_price);
	}

}
