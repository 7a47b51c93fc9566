/*
 * Holds the app's service endpoints and the mutable state that screens hand to one another through
 * static fields. Endpoint strings are built once at class load by appending paths to
 * app_name_main, so the base must change there to affect them all.
 */
package com.normetec;

import java.util.ArrayList;

import org.norredex.customlist.EntryItem;
import org.norredex.customlist.Item;

public class Constants {

	public static String app_name_main = "http://api.example/webservice/";
	
	public static String url_principle_activity = app_name_main
			+ "app/webservice/home_product.php";
	
	/**
	 * Callers append cat_id as the cid value, as the collection list does.
	 */
	public static String url_collection_activity = app_name_main
			+ "app/webservice/product.php?cid=";
	
	public static String url_related = app_name_main
			+ "app/webservice/related-product.php?p_code=";
	
	public static String url_pricelist = app_name_main
			+ "app/pdf/PriceList.pdf";
	
	public static String url_catelogue = app_name_main
			+ "app/pdf/Catelogue.pdf"; 
	
	public static String check_version = app_name_main
			+ "app/webservice/catalogue_price_chk.php";
	
	public static String dash_delete_image_tag = "";
	public static int catalogue_number;
	public static int version;
	public static int price_number;
	
	public static int old_version;
	public static int old_catalogue_number;
	public static int old_price_number;

	/**
	 * Eleven banner image addresses, numbered one to eleven under the same base.
	 */
	public static String []arr_banner1 ={app_name_main +"app/banners/banner1.png",
									 app_name_main +"app/banners/banner2.png",
									 app_name_main +"app/banners/banner3.png",
									 app_name_main +"app/banners/banner4.png",
									 app_name_main +"app/banners/banner5.png",
									 app_name_main +"app/banners/banner6.png",
									 app_name_main +"app/banners/banner7.png",
									 app_name_main +"app/banners/banner8.png",
									 app_name_main +"app/banners/banner9.png",
									 app_name_main +"app/banners/banner10.png",
									 app_name_main +"app/banners/banner11.png",
	};

	public static ArrayList<Item> items;
	public static EntryItem ei;
	/**
	 * The collection grid writes these on tap just before the detail screen starts; they are empty
	 * strings until then.
	 */
	public static String img_full_url ="";
	public static String prod_code ="";
	public static String prod_name ="";
	public static String prod_price ="";
	/**
	 * Also names the offline cache file, so two categories with the same title share one cache.
	 */
	public static String prod_title ="";

	public static String collection ="";
	public static String cat_id ="";

}
