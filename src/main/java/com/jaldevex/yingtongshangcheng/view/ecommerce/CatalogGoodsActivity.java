/*
 * Lists one catalogue entry's sale goods in a PullRefenceList built in code. level3Id comes from
 * the intent, or 0 when that extra is absent, and is handed to the adapter's addJsonParam before
 * the list is attached and the first load runs.
 */
package com.jaldevex.yingtongshangcheng.view.ecommerce;

import android.app.Activity;
import android.os.Bundle;

import com.jaldevex.yingtongshangcheng.adapter.BusinessAdapter;
import com.jaldevex.yingtongshangcheng.widget.PullRefenceList;

/**
 * The goods of one level-3 catalogue entry, titled with its name.
 */
public class CatalogGoodsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("level3Name"));
		PullRefenceList list = new PullRefenceList(this, null);
		setContentView(list);

		BusinessAdapter adapter = new BusinessAdapter(BusinessAdapter.BUSINESS_TYPE.SALE_TYPE, this);
		adapter.addJsonParam("level3Id", getIntent().getIntExtra("level3Id", 0));
		adapter.setListView(list);
		adapter.loadData();
	}
}
