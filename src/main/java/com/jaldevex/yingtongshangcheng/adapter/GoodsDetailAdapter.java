/*
 * Lists one product's comments page by page through a single CommentAction built for that product
 * and shop. loadData submits the action through ProtocolManager and, on success, either replaces
 * or appends the returned items and then advances the page counter; an error only ends the
 * refresh. When attached to a PullRefenceList, pull-to-refresh clears the list and reloads page 1,
 * and a footer click requests the next page and appends it.
 */
package com.jaldevex.yingtongshangcheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldevex.yingtongshangcheng.R;
import com.jaldevex.yingtongshangcheng.protocol.action.CommentAction;
import com.jaldevex.yingtongshangcheng.protocol.base.ProtocolManager;
import com.jaldevex.yingtongshangcheng.protocol.base.SoapAction;
import com.jaldevex.yingtongshangcheng.protocol.base.SoapItem;
import com.jaldevex.yingtongshangcheng.protocol.result.BussnissItem;
import com.jaldevex.yingtongshangcheng.protocol.result.CommentItem;
import com.jaldevex.yingtongshangcheng.protocol.result.CommentItemsResult;
import com.jaldevex.yingtongshangcheng.widget.PullRefenceList;

public class GoodsDetailAdapter extends ArrayListAdapter<SoapItem> {

	/**
	 * Next page to request: starts at 1 and is advanced only after a successful load.
	 */
	private int page = 1;
	private CommentAction mAction;

	public GoodsDetailAdapter(Context context, BussnissItem goods) {
		super(context);
        // Created once, with its ProductID and CompanyID parameters, and reused for every page;
        // only its page and listener change later.
        mAction = new CommentAction(SoapAction.ACTION_TYPE.ACTION_COMMON,"ProductAttr");
        mAction.addJsonParam("ProductID", goods.id);
        mAction.addJsonParam("CompanyID", goods.shopId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_comment_item, null);
		
		// Every element of mList must be a CommentItem.
		CommentItem item = (CommentItem) mList.get(position);
		// The tag carries the comment so a click handler can read it from the row.
		convertView.setTag(item);
		
		TextView userName = (TextView) convertView.findViewById(R.id.comment_userName);
		userName.setText(item.getUserName());
		TextView dateText = (TextView) convertView.findViewById(R.id.comment_date);
		dateText.setText(item.getDate());
		TextView content = (TextView) convertView.findViewById(R.id.comment_content);
		content.setText(item.getContent());
		
		return convertView;
	}

	@Override
	public void moveToFristPage() {
        page = 1;
        mAction.setPage(page);
	}

	@Override
	public void moveToNextPage() {
        // Does not increment: onSucceed already advanced page, so after page 1 loads this sends 2,
        // and after a failed load the same page is requested again.
        mAction.setPage(page);
	}
	
	public void loadData() {
		loadData(false);
	}

	public void loadData(final boolean isAdd) {
		showProgress();
        // Each call replaces the listener, so a result is handled with the isAdd mode of the
        // latest request.
        mAction.setActionListener(new SoapAction.ActionListener<CommentItemsResult>() {

            @Override
            public void onSucceed(CommentItemsResult result) {
            	if(isAdd){
            		addItems(result.list);
            	}else{
            		setList(result.list);
            	}
            	// refenceComplete is called on both success and error (with null), so the list
            	// leaves its loading state either way.
            	refenceComplete(result.list);
                page++;
            }

			@Override
			public void onError(int resultCode) {
				refenceComplete(null);
			}
            
        });
        ProtocolManager.getProtocolManager().submitAction(mAction);
	}

	@Override
	public void setListView(ListView listView) {
		super.setListView(listView);
		
		// The adapter attaches itself, so callers need only call setListView.
		listView.setAdapter(this);
		
		if(mListView instanceof PullRefenceList){
        	((PullRefenceList)mListView).setonRefreshListener(new PullRefenceList.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Order matters: clear the rows, reset to page 1, then load in replace mode.
					removeAll();
	        		moveToFristPage();
	        		loadData();
				}
    		});
        	((PullRefenceList)mListView).setFootOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					moveToNextPage();
	        		loadData(true);
				}
			});
        }
	}

}
