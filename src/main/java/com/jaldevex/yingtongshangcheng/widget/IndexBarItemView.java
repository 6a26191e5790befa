/*
 * A centered text row of the index bar. Only the flag given at construction decides its red, bold
 * look; a plain entry keeps the TextView defaults.
 */
package com.jaldevex.yingtongshangcheng.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An entry of the index bar; a special entry is bold and red.
 */
public class IndexBarItemView extends TextView {

	public IndexBarItemView(Context context, boolean special) {
		super(context);
		setGravity(Gravity.CENTER);
		if (special) {
			setTextColor(Color.RED);
			setTypeface(Typeface.DEFAULT_BOLD);
		}
	}
}
