package org.norredex.customlist;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds data fields used for list view items
 * */
public class namedata implements Serializable  {

	
	/**
	 * Changing this id makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	// shared list of entries
	public static ArrayList<namedata> array_list;  
	public  String madar_title = null,madar_pub = null,madar_desc = null;
	/**
	 * Static fields are shared by every instance and are not written by serialization.
	 */
	public  static String point = null,rank = null,reutilize= null,street_rap=null;
	public  static String notification_status = null;
	public  static String picDate = null;
	// image title
	public  String title = null;
	public String img_url = null;
	public String upload_by = null;
	public String pic_uploaded_on = null;
	// image full detail page
	public String pic_detail_page_link = null;
	public String email = null;
	// profile picture
	public String photo = null;
	public String name = null;
	public String username = null;
	public String adress_lat = null;
	public String adress_long = null;
	public String format_adreess = null;
	
		
}
