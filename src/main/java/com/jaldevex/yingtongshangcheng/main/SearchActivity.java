/*
 * Builds the search screen from one sale-type BusinessAdapter that fills the list. Its
 * SizeCallback writes each page's row count into the size view, and the search button restarts
 * loading with the typed keyword. The first load runs at the end of onCreate, with no keyword set.
 */
package com.jaldevex.yingtongshangcheng.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldevex.yingtongshangcheng.R;
import com.jaldevex.yingtongshangcheng.adapter.BusinessAdapter;
import com.jaldevex.yingtongshangcheng.widget.PullRefenceList;

/**
 * The app's start: the shop's listings, searched by keyword, with the count of the rows that the
 * last page brought.
 */
public class SearchActivity extends Activity {

	public interface SizeCallback {
		void backSize(int size);
	}

	private BusinessAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		final EditText keyword = (EditText) findViewById(R.id.keyword);
		final TextView size = (TextView) findViewById(R.id.size);

		mAdapter = new BusinessAdapter(BusinessAdapter.BUSINESS_TYPE.SALE_TYPE, this);
		mAdapter.setmSizeCallback(new SizeCallback() {
			@Override
			public void backSize(int count) {
				size.setText("本页 " + count + " 条");
			}
		});
		mAdapter.setListView((PullRefenceList) findViewById(R.id.list));

		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyword, the emptied rows and the first page are all in place before
				// loadData asks for the new results.
				mAdapter.setKeyword(keyword.getText().toString());
				mAdapter.removeAll();
				mAdapter.moveToFristPage();
				mAdapter.loadData();
			}
		});
		mAdapter.loadData();
	}
}
