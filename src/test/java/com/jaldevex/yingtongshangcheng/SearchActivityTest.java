/*
 * Starts whichever activity the manifest names as the launcher, so the test checks that the search
 * screen is the start screen as well as checking its list and count.
 */
package com.jaldevex.yingtongshangcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldevex.yingtongshangcheng.protocol.result.BussnissItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchActivityTest extends ShopTestCase {

	@Test
	public void launcherListsListingsAndTheirCountAndKeywordNarrowsThem() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo start = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		Activity search = Robolectric.buildActivity(Class.forName(start.activityInfo.name).asSubclass(Activity.class),
				launcher).setup().get();
		settle();

		// The same rows object is asserted on again after the search, so the search must refill it
		// rather than replace it.
		ListAdapter rows = rows((ListView) search.findViewById(R.id.list));
		assertEquals(3, rows.getCount());
		assertEquals("明前龙井", ((BussnissItem) rows.getItem(0)).title);
		// The size view only has to contain the count, e.g. "3", not match the whole text.
		assertTrue(((TextView) search.findViewById(R.id.size)).getText().toString().contains("3"));

		((EditText) search.findViewById(R.id.keyword)).setText("红茶");
		// performClick runs the search button's listener directly.
		search.findViewById(R.id.search).performClick();
		settle();
		assertEquals(1, rows.getCount());
		assertEquals("祁门红茶", ((BussnissItem) rows.getItem(0)).title);
		assertTrue(((TextView) search.findViewById(R.id.size)).getText().toString().contains("1"));
	}
}
