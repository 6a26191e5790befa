/*
 * Starts a ShopService on a free port before each test, points the shop.service property at it and
 * stops it afterwards. The helpers drive list views, read the width of a shown bitmap and pump the
 * main looper, so answers from the service reach the views before a test asserts.
 */
package com.jaldevex.yingtongshangcheng;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.ShopService;

/**
 * Runs each test against the shop service's stand-in, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {

	protected ShopService mService;

	@Before
	public void startService() throws Exception {
		// Port 0 lets the system pick a free port, which getPort then reads back from the bound
		// server.
		mService = new ShopService(0);
		System.setProperty("shop.service", "http://localhost:" + mService.getPort() + "/Service.asmx");
	}

	@After
	public void stopService() {
		mService.stop();
	}

	/** The adapter of a list that has header or footer rows. */
	protected static ListAdapter rows(ListView list) {
		// The cast fails unless the list has wrapped its adapter for header or footer views.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Taps the footer row of a PullRefenceList. */
	protected static void tapFooter(ListView list) {
		// Takes the last position of the list's adapter as the footer, so this only taps the
		// footer while it is the last row.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	/** Pulls the list down from its top and lets go. */
	protected static void pull(ListView list) {
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Moves 400 pixels down 10 ms after the press, then releases at the same place 10 ms
		// later.
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 400, 0));
	}

	/** The width of the picture shown: 8 tea.png, 6 cup.png, 24 info_default. */
	protected static int pictureWidth(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	/**
	 * Runs the main looper until the answers of the background work started so far have arrived
	 * and nothing more has come for a while.
	 */
	protected static void settle() throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// Polls every 10 ms for at most 1000 rounds, about 10 s. quiet stays 0 until the first
		// message arrives and is reset to 1 after each batch, so the loop ends once 29 polls in a
		// row, about 290 ms, find the looper idle.
		for (int wait = 0, quiet = 0; wait < 1000 && quiet < 30; wait++) {
			Thread.sleep(10);
			if (!main.isIdle()) {
				main.idle();
				quiet = 1;
			} else if (quiet > 0) {
				quiet++;
			}
		}
	}
}
