/*
 * Tracks one touch gesture at a time. A pull begins at ACTION_DOWN only when the list is at its
 * top and no refresh is running, each move shows how far it has gone, and a release past 60 dp
 * starts onRefresh. The refresh lasts until setLoading(false), which also hides the header. The
 * footer is not a selectable list item, so taps reach it only through setFootOnClickListener.
 */
package com.jaldevex.yingtongshangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that reloads when pulled down past its top and let go, and whose footer row loads the
 * next page when tapped.
 */
public class PullRefenceList extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final TextView mHeader;
	private final TextView mFooter;
	private OnRefreshListener mOnRefreshListener;
	/** Where the pull started, or -1 when the list is not being pulled from its top. */
	private float mStartY = -1;
	private boolean mRefreshing;

	public PullRefenceList(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = row(context, "松开刷新");
		mHeader.setVisibility(View.GONE);
		// wrapped, so that the hidden header takes no room
		LinearLayout header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER_HORIZONTAL);
		header.addView(mHeader);
		// Passing false for isSelectable keeps the header and footer from raising item clicks.
		addHeaderView(header, null, false);
		mFooter = row(context, "更多");
		addFooterView(mFooter, null, false);
	}

	private static TextView row(Context context, String text) {
		TextView row = new TextView(context);
		row.setText(text);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, 24, 0, 24);
		return row;
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	public void setFootOnClickListener(View.OnClickListener listener) {
		mFooter.setOnClickListener(listener);
	}

	/**
	 * Shows whether a load is running; its end also ends a refresh.
	 */
	public void setLoading(boolean loading) {
		mFooter.setText(loading ? "加载中…" : "更多");
		if (!loading) {
			mRefreshing = false;
			mHeader.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// pulled is measured from the previous mStartY before the switch, so ACTION_DOWN always
		// sees 0; at density 2 the threshold is 120 pixels.
		float pulled = mStartY < 0 ? 0 : event.getY() - mStartY;
		boolean past = pulled > 60 * getResources().getDisplayMetrics().density;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = getFirstVisiblePosition() == 0 && !mRefreshing ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pulled > 0) {
				mHeader.setText(past ? "松开刷新" : "下拉刷新");
				mHeader.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mStartY = -1;
			// Only a real release refreshes. ACTION_CANCEL, a short pull or a missing listener
			// just hides the header, unless a refresh is already running.
			if (past && event.getAction() == MotionEvent.ACTION_UP && mOnRefreshListener != null) {
				mRefreshing = true;
				mHeader.setText("正在刷新…");
				mOnRefreshListener.onRefresh();
			} else if (!mRefreshing) {
				mHeader.setVisibility(View.GONE);
			}
			break;
		}
		// The event is always passed on, so the list still scrolls during a pull.
		return super.onTouchEvent(event);
	}
}
