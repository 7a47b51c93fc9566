package org.norredex.customlist;

// Common interface for the items shown in the list views
public interface Item {

	/**
	 * Each item reports both flags; the two item classes shown always return false.
	 */
	boolean isSection();
	boolean isStarred();

}
