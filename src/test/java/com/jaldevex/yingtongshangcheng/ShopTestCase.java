package com.jaldevex.yingtongshangcheng;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
		mService = new ShopService(0);
		System.setProperty("shop.service", "http://localhost:" + mService.getPort() + "/Service.asmx");
	}

	@After
	public void stopService() {
		mService.stop();
	}

	/** The adapter of a list that has header or footer rows. */
	protected static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Runs the main looper until the answers of the background work started so far have arrived
	 * and nothing more has come for a while.
	 */
	protected static void settle() throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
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
