/*
 * A tree of catalogue entries in which each MenuItem is fixed at construction, except for its list
 * of sub entries.
 */
package com.jaldevex.yingtongshangcheng.view.ecommerce;

import java.util.ArrayList;

/**
 * The home screen's catalogue, whose entries are MenuItems.
 */
public class HomeItem {

	/**
	 * A catalogue entry and its sub entries (none when it is a leaf).
	 */
	public static class MenuItem {
		private final int mId;
		private final String mTitle;
		private final String mSubTitle;
		private final String mPic;
		private final ArrayList<MenuItem> mSub = new ArrayList<MenuItem>();

		public MenuItem(int id, String title, String subTitle, String pic) {
			mId = id;
			mTitle = title;
			mSubTitle = subTitle;
			mPic = pic;
		}

		public int getId() {
			return mId;
		}

		public String getTitle() {
			return mTitle;
		}

		public String getSubTitle() {
			return mSubTitle;
		}

		public String getPic() {
			return mPic;
		}

		/**
		 * Returns the live list, not a copy: sub entries are added through it, and for a leaf it
		 * is empty, never null.
		 */
		public ArrayList<MenuItem> getSub() {
			return mSub;
		}
	}
}
