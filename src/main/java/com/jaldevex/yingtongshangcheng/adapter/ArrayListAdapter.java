/*
 * Keeps an adapter's rows in one list that setList replaces and addItems extends, each change
 * followed by notifyDataSetChanged so the attached list redraws. Subclasses supply the row views
 * and the paging. They call showProgress before a load and refenceComplete after it, and both act
 * only when the list view given to setListView is a PullRefenceList.
 */
package com.jaldevex.yingtongshangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jaldevex.yingtongshangcheng.widget.PullRefenceList;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: rows in mList, paged by moveToFristPage and moveToNextPage. On a
 * PullRefenceList, showProgress and refenceComplete show a running load; the footer stays
 * tappable after any load, so the user can tap it again after a failed one.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected LayoutInflater inflater;
	protected List<T> mList = new ArrayList<T>();
	protected ListView mListView;

	public ArrayListAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
	}

	public void setListView(ListView listView) {
		mListView = listView;
	}

	public void setList(List<? extends T> list) {
		mList.clear();
		addItems(list);
	}

	/**
	 * The list must not be null: ArrayList.addAll throws NullPointerException before
	 * notifyDataSetChanged is reached.
	 */
	public void addItems(List<? extends T> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public void removeAll() {
		mList.clear();
		notifyDataSetChanged();
	}

	public void showProgress() {
		// instanceof is false for null as well, so before setListView, or with a plain ListView,
		// this does nothing.
		if (mListView instanceof PullRefenceList) {
			((PullRefenceList) mListView).setLoading(true);
		}
	}

	/**
	 * Ends the running load and the pull refresh; list is the page loaded, or null on failure.
	 */
	public void refenceComplete(List<?> list) {
		if (mListView instanceof PullRefenceList) {
			((PullRefenceList) mListView).setLoading(false);
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so an item's id changes whenever rows before it are added or
		// removed.
		return position;
	}

	public abstract void moveToNextPage();

	public abstract void moveToFristPage();
}
