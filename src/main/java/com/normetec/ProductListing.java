/*
 * Builds a product catalogue screen from a JSON feed. On start it checks connectivity and runs one
 * of two tasks. GetDataOnline fetches the feed and writes it to a cache file; GetDataOffline reads
 * that cache file. Both tasks parse the feed in the background into the shared items list, adding
 * one SectionItem per category followed by one EntryItem holding that category's first three
 * products, then hand the list to EntryAdapter on the UI thread. Tapping a section header or a
 * product image stores its details in static Constants fields and starts CollectionListActivity or
 * ProductDeatilActivity.
 */
package com.normetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.norredex.customlist.EntryItem;
import org.norredex.customlist.Item;
import org.norredex.customlist.SectionItem;
import org.norredex.lazyload.ImageLoader;
import org.norredex.lazyload.ServiceHandler;

public class ProductListing extends Activity{
	
	private RelativeLayout layout;
	private TextView appName, fullname;
	private ImageView profile_pic;
	private boolean open = false;
	private final Context context = this; 
    EditText et_search;
    Button btn_search;
	Button btn_popular_trails,btn_close_pop_trails;
	ListView lv1,lv_popular_trails;
	RelativeLayout rel_profile,rel_popular_trails;
	private ListView listMenu;
	
	public static final String DESCRIPTION = "description";
	public static final String ICON = "icon";
	public static final String ID = "id";
	public static final String TITLE = "title";
	
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_CATAGOTY_TITLE = "category_title";
	private static final String TAG_HOMEPAGE = "HomePage";
	
	private static final String TAG_IMAGES = "images";
	
	JSONArray category_list = null;
	JSONArray product_list = null;
	JSONArray popular_trails_jsonarr = null;
	
	
	// Progress Dialog
	private ProgressDialog pDialog;
	ArrayList<HashMap<String, String>> contactList;
	/**
	 * Filled by whichever task runs and read only once onPostExecute builds the adapter; with two
	 * usable categories it holds Section A, Entry A, Section B, Entry B at positions 0 to 3.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	
	
	Bitmap bitmap;
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.principal);
		// Looked up before either task starts, because both tasks' onPostExecute set the adapter
		// on this view.
		lv1 = (ListView) findViewById(R.id.listMenu);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		// Exactly one task runs per creation: the network one when a connection is reported,
		// otherwise the one reading the cache file.
		if (cd.isConnectingToInternet()) {
			new GetDataOnline().execute();

		}
		else{
			new GetDataOffline().execute();
		}
	}

	

	
	
	
	 /**
	  * Writes json under the fixed cache directory as fileName, replacing any earlier file of that
	  * name because FileOutputStream is opened without append. The bytes use the platform default
	  * charset, which matches Charset.defaultCharset() used when GetDataOffline decodes the file.
	  * Write errors are printed and swallowed, so the caller never learns whether the cache was
	  * updated.
	  */
	 private void downloadAndStoreJson(String json,String fileName) {
		   byte[] jsonBytes = json.getBytes();
		   File fileToSaveJson = new File("/sdcard/appData/LocalCache/");
		   // The directory chain must exist before the stream opens, or opening the file fails
		   // with FileNotFoundException.
		   fileToSaveJson.mkdirs();
		   fileToSaveJson = new File("/sdcard/appData/LocalCache/", fileName);

		   try {
		    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileToSaveJson));
		    bos.write(jsonBytes);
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
    
   /**
    * Reached from a section header's click after it has stored that category in Constants; the
    * intent carries no extras.
    */
   public void CollectionListingPage(){
	   Intent in = new Intent(getApplicationContext(),CollectionListActivity.class);
	   startActivity(in);
   }

   //=====LIST ADAPTER
   
   public class EntryAdapter extends ArrayAdapter<Item> {

		private Context context;
		private ArrayList<Item> items;
		private LayoutInflater vi;
		public  ImageLoader imageLoader; 
		/**
		 * Passes resource 0 to the superclass because getView inflates its own layouts; one
		 * ImageLoader is built per adapter on the application context and shared by every row.
		 */
		public EntryAdapter(Context context,ArrayList<Item> items) {
			super(context,0, items);
			this.context = context;
			this.items = items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(context.getApplicationContext()); 
			
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // A new row is inflated for every non-null item, so convertView is returned unchanged
	        // only when the item at position is null.
	        View v = convertView;
	        final Item i = items.get(position);
	        if (i != null) {
	            // The row layout follows the item type: a SectionItem gets the header layout and
	            // an EntryItem the three-product layout, so with items Section A, Entry A,
	            // position 0 gives a header and position 1 a product row.
	            if(i.isSection()){
	            	final SectionItem si = (SectionItem)i;
	            	v = vi.inflate(R.layout.list_item_selection, null);
	            	v.setOnLongClickListener(null);
	            	v.setLongClickable(false);

	            	final TextView sectionView = (TextView) v.findViewById(R.id.list_item_section_text);
	            	sectionView.setText(si.getTitle());
	            	
	            	v.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Only the first word of the header goes to collection, e.g. a title
							// "Bath Fittings" yields "Bath", while the full title goes to
							// prod_title; all three fields are set before the next activity
							// starts.
							Constants.collection = si.getTitle().split(" ")[0];
							Constants.prod_title = si.getTitle();
							Constants.cat_id = si.getTag();
							CollectionListingPage();
							
						}
					});
	            	
	            	
	            }else{
	            	final EntryItem ei = (EntryItem)i;
	            	v = vi.inflate(R.layout.list_item_enty, null);
	            	final ImageView img1 = (ImageView)v.findViewById(R.id.img1);
	            	final TextView title1 = (TextView)v.findViewById(R.id.name1);
	        		final ImageView img2 = (ImageView)v.findViewById(R.id.img2);
	            	final TextView title2 = (TextView)v.findViewById(R.id.name2);
	            	final ImageView img3 = (ImageView)v.findViewById(R.id.img3);
	            	final TextView title3 = (TextView)v.findViewById(R.id.name3);
	            	final TextView prod_code1 = (TextView)v.findViewById(R.id.prod_code1);
	            	final TextView prod_code2 = (TextView)v.findViewById(R.id.prod_code2);
	            	final TextView prod_code3 = (TextView)v.findViewById(R.id.prod_code3);
	            	
	            	// Each view lookup is null-checked before being filled, so a layout lacking
	            	// one of these ids still shows the others.
	            	if (img1 != null) {
	               	 imageLoader.DisplayImage(ei.img_url1, img1);
	               }
	            	
	            	if (img2 != null) {
	                  	 imageLoader.DisplayImage(ei.img_url2, img2);
	                  }
	            	if (img3 != null) {
	                  	 imageLoader.DisplayImage(ei.img_url3, img3);
	                  }
	               if(title1 != null){
	            	   title1.setText(ei.title1);
	               }
	               
	               if(title2 != null){
	            	   title2.setText(ei.title2);
	               }
	               
	               if(title3 != null){
	            	   title3.setText(ei.title3);
	               }
	               
	               if(prod_code1 != null){
	            	   prod_code1.setText(ei.pro_code1);
	               }
	               if(prod_code2 != null){
	            	   prod_code2.setText(ei.pro_code2);
	               }
	               if(prod_code3 != null){
	            	   prod_code3.setText(ei.pro_code3);
	               }
	              
	               
	               
	               // Each image hands its own product over through the static Constants fields
	               // rather than Intent extras, so slot 2 writes img_url2, pro_code2, title2 and
	               // price2. The price becomes a display string, e.g. "499" gives "Price : "
	               // followed by the currency sign and "499".
	               img1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Constants.img_full_url = ei.img_url1;
							Constants.prod_code = ei.pro_code1;
							Constants.prod_name = ei.title1;
							Constants.prod_price = "Price : \u20B9" + ei.price1; 
							Intent in = new Intent(getApplicationContext(),ProductDeatilActivity.class);
							startActivity(in);
						}
					});
	               
	               img2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Constants.img_full_url = ei.img_url2;
							Constants.prod_code = ei.pro_code2;
							Constants.prod_name = ei.title2;
							Constants.prod_price = "Price : \u20B9" + ei.price2; 
							Intent in = new Intent(getApplicationContext(),ProductDeatilActivity.class);
							startActivity(in);
						}
					});
	               
	               img3.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Constants.img_full_url = ei.img_url3;
							Constants.prod_code = ei.pro_code3;
							Constants.prod_name = ei.title3;
							Constants.prod_price = "Price : \u20B9" + ei.price3; 
							Intent in = new Intent(getApplicationContext(),ProductDeatilActivity.class);
							startActivity(in);
						}
					});
	               
	            }
	        }
	        return v;
	    }

	}
   
   
   
   
   
   
   
   
//Async task class to get json by making HTTP call
	private class GetDataOnline extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(ProductListing.this);
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(Constants.url_principle_activity,
					1);
			Log.d("Response: ", "> " + jsonStr);

			// A null response skips both parsing and the cache write, so items stays empty and any
			// earlier cache file is left as it was.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONArray home = jsonObj.getJSONArray("Home");
					// Only the first element of the Home array is read; an empty array throws
					// JSONException, so nothing is added or cached.
					JSONObject jsonObj1 = home.getJSONObject(0);
					
					// The value is discarded, but getString throws JSONException when the key is
					// missing, which stops the parse before any item is added.
					jsonObj1.getString(TAG_SUCCESS);
					
					
					// Prefix joined to every p_img with no separator inserted, e.g. image_path
					// "imgs/" and p_img "a.jpg" give "imgs/a.jpg".
					String url = jsonObj1.getString("image_path");
					category_list = jsonObj1.getJSONArray("category_list");

					for (int i = 0; i < category_list.length(); i++) {
						JSONObject c = category_list.getJSONObject(i);
						product_list = c.getJSONArray("product_list");
						// A category with fewer than three products can't fill its row: it is skipped
						if (product_list.length() < 3)
							continue;
						String category = c.getString("cat_name");
				        String category_id = c.getString("cat_id");
				        // The header is added only after the size check, so a skipped category
				        // leaves neither header nor row, while a category with 5 products adds one
				        // SectionItem and one EntryItem.
				        items.add(new SectionItem(category,category_id));
						
						// Products past the third are not shown.
						JSONObject c1 = product_list.getJSONObject(0);
						JSONObject c2 = product_list.getJSONObject(1);
						JSONObject c3 = product_list.getJSONObject(2);

						String img_url1 = url + c1.getString("p_img");
						String img_url2 = url + c2.getString("p_img");
						String img_url3 = url + c3.getString("p_img");
						String title1 = c1.getString("p_name");
						String title2 = c2.getString("p_name");
						String title3 = c3.getString("p_name");
						String pro_code1 = c1.getString("p_code");
						String pro_code2 = c2.getString("p_code");
						String pro_code3 = c3.getString("p_code");
						String price1 = c1.getString("p_price");
						String price2 = c2.getString("p_price");
						String price3 = c3.getString("p_price");
						// Arguments are grouped by field across the three products: three images,
						// then three titles, three codes and three prices.
						items.add(new EntryItem(img_url1, img_url2,img_url3,title1, title2, title3,pro_code1,pro_code2,pro_code3,price1,price2,price3));
					}
					// Only a body that parsed replaces the cache
					downloadAndStoreJson(jsonStr, "product.json");
				} catch (JSONException e) {
					// A parse failure keeps the items added before it, so the list still shows the
					// categories that preceded the bad one.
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
			
            // Runs on the UI thread after doInBackground has finished filling items, so the
            // adapter sees the complete list.
            EntryAdapter adapter = new EntryAdapter(ProductListing.this, items);
			lv1.setAdapter(adapter);

		}

		}
	
	//=======Offline Data========================
	
private class GetDataOffline extends AsyncTask<Void, Void, Void> {

		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(ProductListing.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Reading the cached JSON saved by the online load
			File yourFile = new File("/sdcard/appData/LocalCache/product.json");
			String jsonStr = null;
			// Without a cache file nothing is parsed, items stays empty and the user is told a
			// connection is needed.
			if (yourFile.exists()) {
			try {
			FileInputStream stream = new FileInputStream(yourFile);

			FileChannel fc = stream.getChannel();
			// Maps the whole file read-only and decodes it in one call; an IOException leaves
			// jsonStr null, which leads to the error log below.
			MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
			jsonStr = Charset.defaultCharset().decode(bb).toString();
			stream.close();

			} catch (IOException e) {
			e.printStackTrace();
			}
			

			Log.d("Response: ", "> " + jsonStr);

			// This parse mirrors the one in GetDataOnline; both must change together if the response
			// format changes.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONArray home = jsonObj.getJSONArray("Home");
					JSONObject jsonObj1 = home.getJSONObject(0);
					
					jsonObj1.getString(TAG_SUCCESS);
					
					
					String url = jsonObj1.getString("image_path");
					category_list = jsonObj1.getJSONArray("category_list");

					for (int i = 0; i < category_list.length(); i++) {
						JSONObject c = category_list.getJSONObject(i);
						product_list = c.getJSONArray("product_list");
						// A category with fewer than three products can't fill its row: it is skipped
						if (product_list.length() < 3)
							continue;
						String category = c.getString("cat_name");
				        String category_id = c.getString("cat_id");
				        items.add(new SectionItem(category,category_id));
						
						JSONObject c1 = product_list.getJSONObject(0);
						JSONObject c2 = product_list.getJSONObject(1);
						JSONObject c3 = product_list.getJSONObject(2);

						String img_url1 = url + c1.getString("p_img");
						String img_url2 = url + c2.getString("p_img");
						String img_url3 = url + c3.getString("p_img");
						String title1 = c1.getString("p_name");
						String title2 = c2.getString("p_name");
						String title3 = c3.getString("p_name");
						String pro_code1 = c1.getString("p_code");
						String pro_code2 = c2.getString("p_code");
						String pro_code3 = c3.getString("p_code");
						String price1 = c1.getString("p_price");
						String price2 = c2.getString("p_price");
						String price3 = c3.getString("p_price");
						items.add(new EntryItem(img_url1, img_url2,img_url3,title1, title2, title3,pro_code1,pro_code2,pro_code3,price1,price2,price3));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
				
			}
			}	
			else{
				// The toast is posted through runOnUiThread because doInBackground runs off the
				// main thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "Need Internet Connection", Toast.LENGTH_LONG).show();
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();
			
            // Also runs when no cache file existed, setting an adapter over an empty list after
            // the toast.
            EntryAdapter adapter = new EntryAdapter(ProductListing.this, items);
			lv1.setAdapter(adapter);
			
			}

}
}
