package org.norredex.customlist;

// Represents a single photo listing list view item (three entries per row)
public class EntryItem implements Item {

	/**
	 * One row holds three entries; the suffix 1, 2 or 3 ties each URL, title, code and price
	 * to one slot.
	 */
	public final String img_url1,img_url2,img_url3,title1, title2,title3,pro_code1, pro_code2,pro_code3,price1,price2,price3;

	/**
	 * All twelve arguments are Strings, so a swapped order still compiles.
	 */
	public EntryItem(String img_url1, String img_url2,String img_url3,String title1, String title2,String title3, String pro_code1, String pro_code2,String pro_code3, String price1,
			String price2, String price3) {
		this.img_url1 = img_url1;
		this.img_url2 = img_url2;
		this.img_url3 = img_url3;
		this.title1 = title1;
		this.title2 = title2;
		this.title3 = title3;
		this.pro_code1 = pro_code1;
		this.pro_code2 = pro_code2;
		this.pro_code3 = pro_code3;
		this.price1 = price1;
		this.price2 = price2;
		this.price3 = price3;

	}

	@Override
	public boolean isSection() {
		return false;
	}

	@Override
	public boolean isStarred() {
		return false;
	}

}
