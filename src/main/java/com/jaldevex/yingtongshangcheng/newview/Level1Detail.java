/*
 * Shows nothing but a title, taken from the starting intent's "title" extra; without that extra,
 * getStringExtra gives null.
 */
package com.jaldevex.yingtongshangcheng.newview;

import android.app.Activity;
import android.os.Bundle;

/**
 * The detail of a level-1 catalogue entry without sub entries, titled with its title.
 */
public class Level1Detail extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
	}
}
