/*
 * Holds one product's image URL, title, code and price as final strings for a list row.
 */
package org.norredex.customlist;

// Represents a single collection list view item
public class CollectionItem implements Item {

	public final String img_url1,title1, pro_code1, price1;

	public CollectionItem(String img_url1, String title1, String pro_code1 ,String price1) {
		this.img_url1 = img_url1;
		this.title1 = title1;
		this.pro_code1 = pro_code1;
		this.price1 = price1;

	}

	@Override
	public boolean isSection() {
		// Always false, so this row is never treated as a section header or starred.
		return false;
	}

	@Override
	public boolean isStarred() {
		return false;
	}

}
