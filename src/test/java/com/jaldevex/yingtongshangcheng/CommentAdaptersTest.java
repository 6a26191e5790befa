/*
 * Checks both comment adapters against the test service by reading user names back from the row
 * views, and checks how ProtocolManager reports service errors.
 */
package com.jaldevex.yingtongshangcheng;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.jaldevex.yingtongshangcheng.adapter.ArrayListAdapter;
import com.jaldevex.yingtongshangcheng.adapter.CommentAdapter;
import com.jaldevex.yingtongshangcheng.adapter.GoodsDetailAdapter;
import com.jaldevex.yingtongshangcheng.protocol.action.CommentAction;
import com.jaldevex.yingtongshangcheng.protocol.base.ProtocolManager;
import com.jaldevex.yingtongshangcheng.protocol.base.SoapAction;
import com.jaldevex.yingtongshangcheng.protocol.result.BussnissItem;
import com.jaldevex.yingtongshangcheng.protocol.result.CommentItem;
import com.jaldevex.yingtongshangcheng.protocol.result.CommentItemsResult;
import com.jaldevex.yingtongshangcheng.widget.PullRefenceList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.ShopService;

public class CommentAdaptersTest extends ShopTestCase {

	private final Application mContext = RuntimeEnvironment.getApplication();
	private final PullRefenceList mList = new PullRefenceList(mContext, null);

	/**
	 * getView is called with no view to reuse, so each row is built fresh from the current data.
	 */
	private String users(ArrayListAdapter<?> adapter) {
		String users = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			users += ((TextView) adapter.getView(i, null, mList).findViewById(R.id.comment_userName)).getText();
		}
		return users;
	}

	@Test
	public void subjectCommentsPageByFooterAndReloadByPull() throws Exception {
		CommentAdapter comments = new CommentAdapter(mContext);
		comments.setType(1);
		comments.setSubjectId(1);
		comments.setListView(mList);
		comments.loadData();
		settle();
		assertEquals("阿明小红老王", users(comments));
		assertEquals("很好喝", ((CommentItem) comments.getItem(0)).getContent());
		// Page one holds three comments; the footer adds the fourth, and the pull goes back to the
		// first three.
		tapFooter(mList);
		settle();
		assertEquals("阿明小红老王阿杰", users(comments));
		pull(mList);
		settle();
		assertEquals("阿明小红老王", users(comments));
	}

	@Test
	public void productCommentsPageAndAFailedPageIsRetriedByTheNextTap() throws Exception {
		BussnissItem goods = new BussnissItem();
		goods.id = 1;
		goods.shopId = 1;
		GoodsDetailAdapter comments = new GoodsDetailAdapter(mContext, goods);
		comments.setListView(mList);
		comments.loadData();
		settle();
		assertEquals("阿明小芳老张", users(comments));

		// The port is kept so that the service can come back at the same address.
		int port = mService.getPort();
		mService.stop();
		tapFooter(mList);
		settle();
		// The failed tap leaves the rows as they were.
		assertEquals("阿明小芳老张", users(comments));
		mService = new ShopService(port);
		tapFooter(mList);
		settle();
		// The next tap after the restart brings page two, so the failed page was retried, not
		// skipped.
		assertEquals("阿明小芳老张阿杰", users(comments));
		pull(mList);
		settle();
		assertEquals("阿明小芳老张", users(comments));
	}

	@Test
	public void serviceErrorsEndInOnError() throws Exception {
		// A one-element array lets the anonymous listener write a result that the test can read;
		// 200 marks success, apart from any error code.
		final int[] code = { 0 };
		CommentAction action = new CommentAction(SoapAction.ACTION_TYPE.ACTION_COMMON, "nosuch");
		action.setActionListener(new SoapAction.ActionListener<CommentItemsResult>() {
			@Override
			public void onSucceed(CommentItemsResult result) {
				code[0] = 200;
			}

			@Override
			public void onError(int resultCode) {
				code[0] = resultCode;
			}
		});
		ProtocolManager.getProtocolManager().submitAction(action);
		settle();
		// An unknown method gets HTTP 500, which is passed through as the code; with the service
		// stopped, the code is ERROR_NO_ANSWER. The same action is sent both times.
		assertEquals(500, code[0]);
		mService.stop();
		ProtocolManager.getProtocolManager().submitAction(action);
		settle();
		assertEquals(ProtocolManager.ERROR_NO_ANSWER, code[0]);
	}
}
