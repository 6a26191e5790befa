/*
 * Checks the app's list, gallery and index-bar adapters against the shop service that ShopTestCase
 * starts. Each test builds an adapter over hand-made items whose picture addresses point at that
 * server and asks it for row views. It calls settle() so pictures loaded in the background land,
 * then checks what the rows show and what a tap starts. Started activities are caught through the
 * shadow of a plain Activity. Where the next screen matters, that screen is built from the
 * captured Intent.
 */
package com.jaldevex.yingtongshangcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldevex.yingtongshangcheng.adapter.AdvListAdapter;
import com.jaldevex.yingtongshangcheng.adapter.ExListAdapter;
import com.jaldevex.yingtongshangcheng.adapter.ExListAdapter2;
import com.jaldevex.yingtongshangcheng.adapter.GalleryAdapter;
import com.jaldevex.yingtongshangcheng.adapter.IndexerBarAdapter;
import com.jaldevex.yingtongshangcheng.newview.Level1Detail;
import com.jaldevex.yingtongshangcheng.protocol.base.SoapItem;
import com.jaldevex.yingtongshangcheng.protocol.result.Adv;
import com.jaldevex.yingtongshangcheng.protocol.result.BussnissItem;
import com.jaldevex.yingtongshangcheng.protocol.result.IndexerBarEntry;
import com.jaldevex.yingtongshangcheng.protocol.result.InfoItem;
import com.jaldevex.yingtongshangcheng.view.ecommerce.CatalogGoodsActivity;
import com.jaldevex.yingtongshangcheng.view.ecommerce.HomeItem.MenuItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ViewAdaptersTest extends ShopTestCase {

	/**
	 * JUnit makes a new instance for each test, so every test has its own Activity and an empty
	 * queue of started intents.
	 */
	private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

	private String pic(String name) {
		// Uses the port of the server started in @Before, so it can only be called inside a test,
		// not from a field initializer.
		return "http://localhost:" + mService.getPort() + "/pic/" + name;
	}

	/** A leaf, and a group of a leaf (31) and a group with one child (321). */
	private ArrayList<MenuItem> catalogue() {
		MenuItem tea = new MenuItem(2, "茶叶", "", pic("tea.png"));
		tea.getSub().add(new MenuItem(31, "绿茶", "西湖", pic("tea.png")));
		tea.getSub().add(new MenuItem(32, "白茶", "福鼎", pic("cup.png")));
		// get(1) is 白茶 (32), so 银针 (321) becomes its only child while 绿茶 (31) stays a leaf.
		tea.getSub().get(1).getSub().add(new MenuItem(321, "银针", "", pic("cup.png")));
		return new ArrayList<MenuItem>(Arrays.asList(new MenuItem(1, "茶具", "", null), tea));
	}

	@Test
	public void level1LeafOpensItsDetailOnTapAndOnceAfterSetPosAndAGroupNestsLevel2() throws Exception {
		ExListAdapter level1 = new ExListAdapter(catalogue(), mActivity);
		level1.getGroupView(0, false, null, null).performClick();
		Intent detail = shadowOf(mActivity).getNextStartedActivity();
		assertEquals("茶具", Robolectric.buildActivity(Level1Detail.class, detail).setup().get().getTitle());
		// After setPos(0), building group view 0 twice must queue exactly one Intent carrying the
		// title. getNextStartedActivity removes what it returns, so the second call finds nothing.
		level1.setPos(0);
		level1.getGroupView(0, false, null, null);
		level1.getGroupView(0, false, null, null);
		assertEquals("茶具", shadowOf(mActivity).getNextStartedActivity().getStringExtra("title"));
		assertNull(shadowOf(mActivity).getNextStartedActivity());

		// Group 1 is 茶叶, and its child row nests a level-2 list over that group's subs, whose
		// group 1 is 白茶.
		View child = level1.getChildView(1, 0, true, null, null);
		ExpandableListView level2 = (ExpandableListView) child.findViewById(R.id.catalog3_exls2);
		assertEquals("白茶", ((MenuItem) level2.getExpandableListAdapter().getGroup(1)).getTitle());
	}

	@Test
	public void level2RowsShowTheirStateAndOpenTheGoodsOfTheirEntry() throws Exception {
		ExListAdapter2 level2 = new ExListAdapter2(catalogue().get(1).getSub(), mActivity);
		View leaf = level2.getGroupView(0, false, null, null);
		// Built as expanded, unlike the leaf, so the two arrow icons and the background of an open
		// row can be compared.
		View open = level2.getGroupView(1, true, null, null);
		settle();
		assertEquals(8, pictureWidth((ImageView) leaf.findViewById(R.id.catalog3_exls_group2_img)));
		assertEquals("福鼎", ((TextView) open.findViewById(R.id.catalog3_exls_group2_tv2)).getText().toString());
		assertEquals(R.drawable.next1_1, shadowOf(((ImageView) leaf.findViewById(R.id.catalog3_exls_group2_img2))
				.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.next2_2, shadowOf(((ImageView) open.findViewById(R.id.catalog3_exls_group2_img2))
				.getDrawable()).getCreatedFromResId());
		assertEquals(0xfffafafa, ((ColorDrawable) open.getBackground()).getColor());

		open.performClick();
		assertNull(shadowOf(mActivity).getNextStartedActivity());
		// Child 0 of 白茶 is 银针, so the Intent carries level3Id 321, while tapping the group row
		// itself started nothing.
		level2.getChildView(1, 0, true, null, null).performClick();
		assertEquals(321, shadowOf(mActivity).getNextStartedActivity().getIntExtra("level3Id", 0));

		leaf.performClick();
		Activity goods = Robolectric.buildActivity(CatalogGoodsActivity.class,
				shadowOf(mActivity).getNextStartedActivity()).setup().get();
		settle();
		assertEquals("绿茶", goods.getTitle());
		// The goods list has header or footer rows, so rows() unwraps its adapter. Position 2 is
		// the third record the screen got from the service.
		ListAdapter rows = rows((ListView) ((ViewGroup) goods.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(5, ((BussnissItem) rows.getItem(2)).id);
	}

	@Test
	public void galleryShowsPicturesByMediaTypeOnTheSelectedBackground() throws Exception {
		// The second argument picks the picture source. "1" uses the first address (tea.png, 8
		// wide). "0" shows info_default (24) even though "x" is no address. "2" uses the third
		// argument (cup.png, 6).
		GalleryAdapter gallery = new GalleryAdapter(mActivity, Arrays.<SoapItem>asList(new InfoItem(pic("tea.png"), "1", null),
				new InfoItem("x", "0", null), new InfoItem(null, "2", pic("cup.png"))));
		ImageView[] pictures = new ImageView[3];
		for (int i = 0; i < 3; i++) {
			pictures[i] = (ImageView) gallery.getView(i, null, null).findViewById(R.id.gallery_img);
		}
		settle();
		assertEquals(8, pictureWidth(pictures[0]));
		assertEquals(24, pictureWidth(pictures[1]));
		assertEquals(6, pictureWidth(pictures[2]));
		// No selection was set, yet position 0 already gets the news_top background. After
		// setSelectItem(1) that background moves to row 1, and row 0 gets a ColorDrawable of 0.
		assertEquals(R.drawable.news_top, shadowOf(pictures[0].getBackground()).getCreatedFromResId());

		gallery.setSelectItem(1);
		View first = gallery.getView(0, null, null).findViewById(R.id.gallery_img);
		View second = gallery.getView(1, null, null).findViewById(R.id.gallery_img);
		assertEquals(0, ((ColorDrawable) first.getBackground()).getColor());
		assertEquals(R.drawable.news_top, shadowOf(second.getBackground()).getCreatedFromResId());
	}

	@Test
	public void adRowShowsItsPictureAndATapHandsOverTheAd() throws Exception {
		// A one-element array lets the anonymous listener hand back the view it was called with.
		final View[] tapped = new View[1];
		Adv adv = new Adv(pic("cup.png"), "http://localhost/ad");
		AdvListAdapter ads = new AdvListAdapter(mActivity);
		ads.setList(Collections.singletonList(adv));
		ads.setAdClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tapped[0] = v;
			}
		});
		ImageView row = (ImageView) ads.getView(0, null, null).findViewById(R.id.image);
		settle();
		assertEquals(6, pictureWidth(row));
		row.performClick();
		// assertSame checks identity: the tapped view carries the very Adv object given to setList
		// as its tag.
		assertSame(adv, tapped[0].getTag());
	}

	@Test
	public void indexBarWrapsAroundAndGivesSpecialEntriesTheirOwnLook() {
		IndexerBarAdapter bar = new IndexerBarAdapter(mActivity);
		bar.setList(Arrays.asList(new IndexerBarEntry(1, 0, "A"), new IndexerBarEntry(2, -2, "★")));
		// Positions wrap around the two entries: 3 gives ★ and 2 gives A, as with 3 % 2 = 1 and 2
		// % 2 = 0, while getRealSize still reports 2.
		TextView special = (TextView) bar.getView(3, null, null);
		TextView plain = (TextView) bar.getView(2, null, null);
		assertEquals("★", special.getText().toString());
		assertEquals("A", plain.getText().toString());
		// The entry whose second value is -2 must be drawn in a different text color from the
		// plain entry.
		assertNotEquals(plain.getCurrentTextColor(), special.getCurrentTextColor());
		assertEquals(2, bar.getRealSize());
	}
}
