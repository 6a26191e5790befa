/*
 * measureSize needs the view to have layout params already, since getLayoutParams can be null; on
 * a screen 1080 pixels wide the view becomes 270 by 270.
 */
package com.jaldevex.yingtongshangcheng.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class Util {

	/**
	 * Sizes the view to a square of a quarter of the screen's width.
	 */
	public static void measureSize(Context context, View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = context.getResources().getDisplayMetrics().widthPixels / 4;
		params.height = params.width;
		view.setLayoutParams(params);
	}
}
