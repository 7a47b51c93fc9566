/*
 * Immutable once built; through Item it always answers isSection true and isStarred false, and the
 * title and tag come back exactly as given.
 */
package org.norredex.customlist;

// Represents a section header row: a category's name, with its id as the tag
public class SectionItem implements Item {

	private final String title;
	private final String tag;

	public SectionItem(String title, String tag) {
		this.title = title;
		this.tag = tag;
	}

	public String getTitle() {
		return title;
	}

	public String getTag() {
		return tag;
	}

	@Override
	public boolean isSection() {
		return true;
	}

	@Override
	public boolean isStarred() {
		return false;
	}

}
