/*
 * Drives BusinessAdapter through PullRefenceList gestures and checks the rows it ends up holding.
 * Every load or gesture is followed by settle() before any assertion, and mService, tapFooter and
 * pull come from ShopTestCase. The expected ids, texts and widths are those the test service
 * answers.
 */
package com.jaldevex.yingtongshangcheng;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldevex.yingtongshangcheng.adapter.BusinessAdapter;
import com.jaldevex.yingtongshangcheng.adapter.BusinessAdapter.BUSINESS_TYPE;
import com.jaldevex.yingtongshangcheng.protocol.result.BussnissItem;
import com.jaldevex.yingtongshangcheng.utils.FileCache;
import com.jaldevex.yingtongshangcheng.widget.PullRefenceList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class BusinessAdapterTest extends ShopTestCase {

	private final Application mContext = RuntimeEnvironment.getApplication();
	/**
	 * One list is reused by every adapter of a test, and load attaches each adapter to it in turn.
	 */
	private final PullRefenceList mList = new PullRefenceList(mContext, null);

	private BusinessAdapter load(BusinessAdapter adapter) throws InterruptedException {
		adapter.setListView(mList);
		adapter.loadData();
		settle();
		return adapter;
	}

	/**
	 * Joins the ids with no separator, so "123456" means six rows with ids 1 to 6; that reading
	 * holds only for one-digit ids.
	 */
	private static String ids(BusinessAdapter adapter) {
		String ids = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			ids += ((BussnissItem) adapter.getItem(i)).id;
		}
		return ids;
	}

	@Test
	public void footerAppendsNextPageAndPullReloadsFirst() throws Exception {
		BusinessAdapter adapter = load(new BusinessAdapter(BUSINESS_TYPE.SALE_TYPE, mContext));
		assertEquals("123", ids(adapter));
		// The footer appends page two after page one, and the pull then replaces both with page
		// one alone.
		tapFooter(mList);
		settle();
		assertEquals("123456", ids(adapter));
		pull(mList);
		settle();
		assertEquals("123", ids(adapter));
	}

	@Test
	public void saleRowsShowPictureByMediaTypeAndBuyRowsTheirText() throws Exception {
		BusinessAdapter sale = load(new BusinessAdapter(BUSINESS_TYPE.SALE_TYPE, mContext));
		tapFooter(mList);
		settle();
		View[] rows = new View[6];
		for (int i = 0; i < 6; i++) {
			rows[i] = sale.getView(i, null, mList);
		}
		settle();
		// One expected picture width per row, in row order.
		int[] widths = { 8, 8, 6, 24, 24, 6 };
		for (int i = 0; i < 6; i++) {
			assertEquals("row " + i, widths[i], pictureWidth((ImageView) rows[i].findViewById(R.id.icon)));
		}
		assertEquals("青瓷茶杯", ((TextView) rows[2].findViewById(R.id.title)).getText().toString());
		assertEquals("龙泉窑", ((TextView) rows[2].findViewById(R.id.snipping)).getText().toString());
		assertEquals("¥30", ((TextView) rows[2].findViewById(R.id.price)).getText().toString());
		assertEquals("5", ((TextView) rows[2].findViewById(R.id.commt_num)).getText().toString());

		BusinessAdapter buy = new BusinessAdapter(BUSINESS_TYPE.BUY_TYPE, mContext);
		buy.setSearchType(2);
		View row = load(buy).getView(1, null, mList);
		assertEquals("求购茶具", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("一套", ((TextView) row.findViewById(R.id.snipping)).getText().toString());
		// Switching the type empties the rows.
		buy.setType(BUSINESS_TYPE.SALE_TYPE);
		assertEquals(0, buy.getCount());
	}

	@Test
	public void eachSettingReachesTheRequest() throws Exception {
		// Each filter narrows the answer: stype 2 with a keyword leaves only id 3, member 7's
		// favorites leave id 8, and shop 2's buy rows leave id 9.
		BusinessAdapter sale = new BusinessAdapter(BUSINESS_TYPE.SALE_TYPE, mContext);
		sale.setStype(2);
		sale.setKeyword("茶");
		assertEquals("3", ids(load(sale)));

		BusinessAdapter favorite = new BusinessAdapter(BUSINESS_TYPE.FAVORITE_TYPE, mContext);
		favorite.setMemberID(7);
		assertEquals("8", ids(load(favorite)));

		BusinessAdapter buy = new BusinessAdapter(BUSINESS_TYPE.BUY_TYPE, mContext);
		buy.setSearchType(2);
		buy.setShopId(2);
		assertEquals("9", ids(load(buy)));

		// The third argument names the service method; any other parameters go in through
		// addJsonParam.
		BusinessAdapter other = new BusinessAdapter(BUSINESS_TYPE.BUY_TYPE, mContext, "getcomments");
		other.addJsonParam("SubjectId", 2);
		assertEquals(1, load(other).getCount());
	}

	@Test
	public void failedLoadShowsTheCachedFirstPageOfItsTypeAndStypeOnce() throws Exception {
		BusinessAdapter online = new BusinessAdapter(BUSINESS_TYPE.SALE_TYPE, mContext);
		online.setStype(1);
		assertEquals("125", ids(load(online)));
		// The service stops and the FileCache singleton is dropped, so the offline adapter must
		// find the first page in the cache's file, not in its memory.
		mService.stop();
		ReflectionHelpers.setStaticField(FileCache.class, "sInstance", null);

		BusinessAdapter offline = new BusinessAdapter(BUSINESS_TYPE.SALE_TYPE, mContext);
		offline.setStype(1);
		assertEquals("125", ids(load(offline)));
		tapFooter(mList);
		settle();
		// The footer load fails as well, and the cached page is not added a second time.
		assertEquals("125", ids(offline));
	}
}
