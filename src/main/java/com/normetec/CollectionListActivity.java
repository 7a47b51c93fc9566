/*
 * Shows a grid of products for a category, taking its title and category id from static fields of
 * Constants. onCreate picks one of two background tasks by connectivity. The online task downloads
 * the JSON list and, if it parses, writes it to a cache file named after the title. The offline
 * task reads that cache file instead. Both tasks parse the same layout into the shared items list
 * on a worker thread, then bind a CustomAdapter over it on the UI thread; tapping a cell copies
 * the item's fields into Constants and opens the product detail screen.
 */
package com.normetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.norredex.customlist.CollectionItem;
import org.norredex.customlist.Item;
import org.norredex.lazyload.ImageLoader;
import org.norredex.lazyload.ServiceHandler;

public class CollectionListActivity extends Activity {

	GridView grid;
	TextView title;

	/**
	 * Filled by whichever task runs, then read by the adapter; each activity instance gets its own
	 * list and one task per creation.
	 */
	ArrayList<Item> items = new ArrayList<Item>();

	/**
	 * Shared by both tasks: onPreExecute creates and shows it, onPostExecute dismisses it.
	 */
	private ProgressDialog pDialog;

	// arrays of the parsed response
	JSONArray product_list = null;
	/**
	 * Scratch for the parse loops; the inner array is overwritten for each product.
	 */
	JSONArray product_detail = null;
	JSONArray popular_trails_jsonarr = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collection_list);

		grid = (GridView) findViewById(R.id.gridView1);
		title = (TextView) findViewById(R.id.textView1);

		// prod_title must be set before this screen starts, because it is both the heading and the
		// name of the cache file both tasks use.
		title.setText(Constants.prod_title);

		// online: fetch and cache the list; offline: read the cached copy
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) {
			new GetDataOnline().execute();
		} else {
			new GetDataOffline().execute();
		}

	}

	/**
	 * Binds each Item, cast to CollectionItem, to one grid cell showing its code, name and image.
	 */
	public class CustomAdapter extends BaseAdapter {

		ArrayList<Item> result;
		Context context;
		int[] imageId;
		private LayoutInflater inflater = null;

		public ImageLoader imageLoader;

		public CustomAdapter(Context mainActivity, ArrayList<Item> items) {

			result = items;

			inflater = (LayoutInflater) mainActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(mainActivity.getApplicationContext());
		}

		public class Holder {
			TextView prod_code;
			TextView prod_name;
			ImageView img;

		}

		@Override
		public int getCount() {
			return result.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the Item, so callers wanting data must index
			// the list.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final Holder holder = new Holder();
			View v = convertView;

			// Reads the activity's items field, which is the same list both tasks pass in as
			// result.
			final Item i = items.get(position);

			if (i != null) {

				// The cast holds because both tasks add only CollectionItem instances to the list.
				final CollectionItem ei = (CollectionItem) i;

				// A new cell is inflated on every call, so a recycled convertView is not reused
				// when the item is non-null.
				v = inflater.inflate(R.layout.custom_grid, null);
				holder.prod_code = (TextView) v.findViewById(R.id.prod_code1);
				holder.prod_name = (TextView) v.findViewById(R.id.name1);
				holder.img = (ImageView) v.findViewById(R.id.img1);

				holder.prod_code.setText(ei.pro_code1);
				holder.prod_name.setText(ei.title1);

				if (holder.img != null) {
					imageLoader.DisplayImage(ei.img_url1, holder.img);
				}

				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The tapped item's values reach the next screen through static fields, so
						// they must be set before startActivity; for price1 "250", prod_price
						// becomes "Price : " followed by the rupee sign and 250.
						Constants.img_full_url = ei.img_url1;
						Constants.prod_code = ei.pro_code1;
						Constants.prod_name = ei.title1;
						Constants.prod_price = "Price : \u20B9"
								+ ei.price1;

						Intent in = new Intent(getApplicationContext(),
								ProductDeatilActivity.class);
						startActivity(in);

					}
				});

			}
			// When the item is null, the unchanged convertView is returned, which may itself be
			// null.
			return v;
		}

	}

	private class GetDataOffline extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(CollectionListActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Same directory and title-based name that downloadAndStoreJson writes, so offline
			// mode shows the last list fetched online for this title.
			File yourFile = new File("/sdcard/appData/LocalCache/"
					+ Constants.prod_title + ".json");

			FileInputStream stream = null;
			String jsonStr = null;
			try {
				stream = new FileInputStream(yourFile);

				FileChannel fc = stream.getChannel();
				// Maps the whole file read-only and decodes it in one pass with the default
				// charset, the same charset getBytes uses when the file is written.
				MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0,
						fc.size());
				jsonStr = Charset.defaultCharset().decode(bb).toString();

				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Log.d("Response: ", "> " + jsonStr);

			if (jsonStr != null) {
				try {

					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONArray product = jsonObj.getJSONArray("Product");
					JSONObject jsonObj1 = product.getJSONObject(0);
					// The value is discarded, but a missing success key throws here, before any
					// item is added.
					jsonObj1.getString("success");
					String url = jsonObj1.getString("image_path");

					// Nested arrays are flattened in order: two products with three and one detail
					// entries yield four cells.
					product_list = jsonObj1.getJSONArray("product_list");

					// looping through all products
					for (int i = 0; i < product_list.length(); i++) {
						JSONObject c = product_list.getJSONObject(i);

						product_detail = c.getJSONArray("product_detail");

						for (int j = 0; j < product_detail.length(); j++) {
							JSONObject c1 = product_detail.getJSONObject(j);

							// Plain concatenation, so image_path must carry any separator; "dir/"
							// plus "a.jpg" gives "dir/a.jpg".
							String img_url1 = url + c1.getString("p_img");
							String title1 = c1.getString("p_name");
							String pro_code1 = c1.getString("p_code");
							String price1 = c1.getString("p_price");

							items.add(new CollectionItem(img_url1, title1,
									pro_code1, price1));

						}
					}

				} catch (JSONException e) {
					// A failure partway through keeps the items already added, so a partly bad
					// file shows a partial grid.
					e.printStackTrace();

				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();

			// Runs on the UI thread after doInBackground returns, so the adapter sees the finished
			// list.
			CustomAdapter adapter = new CustomAdapter(
					CollectionListActivity.this, items);
			grid.setAdapter(adapter);

		}

	}

	/**
	 * Async task class to get json by making HTTP call
	 * */
	private class GetDataOnline extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(CollectionListActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(Constants.url_collection_activity
					+Constants.cat_id, 1);

			// The category id was appended as the cid query value; a null response skips parsing
			// and leaves any cached file as it was.
			Log.d("Response: ", "> " + jsonStr);

			if (jsonStr != null) {
				try {

					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONArray product = jsonObj.getJSONArray("Product");
					JSONObject jsonObj1 = product.getJSONObject(0);
					jsonObj1.getString("success");
					String url = jsonObj1.getString("image_path");

					product_list = jsonObj1.getJSONArray("product_list");

					// looping through all products
					for (int i = 0; i < product_list.length(); i++) {
						JSONObject c = product_list.getJSONObject(i);

						product_detail = c.getJSONArray("product_detail");

						for (int j = 0; j < product_detail.length(); j++) {
							JSONObject c1 = product_detail.getJSONObject(j);

							String img_url1 = url + c1.getString("p_img");
							String title1 = c1.getString("p_name");
							String pro_code1 = c1.getString("p_code");
							String price1 = c1.getString("p_price");

							items.add(new CollectionItem(img_url1, title1,
									pro_code1, price1));

						}
					}
					// Only a body that parsed replaces the cache
					downloadAndStoreJson(jsonStr, Constants.prod_title+".json");

				} catch (JSONException e) {
					// Items parsed before the failure are kept and still appear in the grid.
					e.printStackTrace();

				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();

			CustomAdapter adapter = new CustomAdapter(
					CollectionListActivity.this, items);
			grid.setAdapter(adapter);

		}

	}

	/**
	 * Writes the text as default-charset bytes to /sdcard/appData/LocalCache/<fileName>, replacing
	 * any existing file. Errors are only printed.
	 */
	private void downloadAndStoreJson(String json, String fileName) {

		// Encoded with the platform default charset, matching the decoder in GetDataOffline.
		byte[] j = json.getBytes();

		File path = new File("/sdcard/appData/LocalCache/");
		// The directory must exist before FileOutputStream opens the file, which otherwise fails
		// with FileNotFoundException; mkdirs does nothing when it already exists.
		path.mkdirs();
		File fileToSaveJson = new File("/sdcard/appData/LocalCache/", fileName);

		try {

			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(fileToSaveJson));
			bos.write(j);
			bos.flush();
			bos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			System.gc();
		}

	}

}
