/*
 * Loads comments through a CommentAction calling "getcomments" and shows each one as user name,
 * date and content. The page counter starts at 1 and advances only after a successful response.
 * moveToFristPage resets it, while moveToNextPage just sends its current value to the action. Each
 * loadData installs a fresh listener that captures whether to append or replace, then submits the
 * action. setListView wires pull-to-refresh to a first-page reload and the footer to an appending
 * next-page load.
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
import com.jaldevex.yingtongshangcheng.protocol.result.CommentItem;
import com.jaldevex.yingtongshangcheng.protocol.result.CommentItemsResult;
import com.jaldevex.yingtongshangcheng.widget.PullRefenceList;

public class CommentAdapter extends ArrayListAdapter<SoapItem> {

	private CommentAction mAction;
	private int page = 1 ;
	public CommentAdapter(Context c) {
		super(c);
		mAction = new CommentAction(SoapAction.ACTION_TYPE.ACTION_COMMON, "getcomments");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_comment_item, null);
		}

		CommentItem item = (CommentItem) mList.get(position);
		convertView.setTag(item);

		((TextView) convertView.findViewById(R.id.comment_userName))
				.setText(item.getUserName());
		((TextView) convertView.findViewById(R.id.comment_date)).setText(item
				.getDate());
		((TextView) convertView.findViewById(R.id.comment_content))
				.setText(item.getContent());

		return convertView;
	}

	@Override
	public void moveToFristPage() {
		page = 1 ;
		mAction.setPage(page);
	}

	@Override
	public void moveToNextPage() {
		mAction.setPage(page);
	}

	public void setType(int i) {
		// The type and SubjectId values are sent as JSON parameters on every later request.
		mAction.addJsonParam("type",i);
	}

	public void setSubjectId(int SubjectId) {
		mAction.addJsonParam("SubjectId",SubjectId);
	}
	
	public void loadData(){
		loadData(false);
	}
	
	public void loadData(final boolean isAdd) {
		showProgress();
		
		mAction.setActionListener(new SoapAction.ActionListener<CommentItemsResult>() {

			@Override
			public void onError(int resultCode) {
				refenceComplete( null);
			}

			@Override
			public void onSucceed(CommentItemsResult data) {

				if (isAdd) {
					addItems(data.list);
				} else {
					setList(data.list);
				}
				
				refenceComplete(data.list );
				// Example: the first load asks for page 1 and moves the counter to 2, so the
				// footer's next request asks for page 2. A failed load leaves the counter alone,
				// so a retry asks for the same page.
				page++ ;
			}
			
		});
		
		ProtocolManager.getProtocolManager().submitAction(mAction);
	}

	
	@Override
	public void setListView(ListView listView) {
		super.setListView(listView);
		listView.setAdapter(this);
		if (mListView instanceof PullRefenceList) {
			((PullRefenceList) mListView)
					.setonRefreshListener(new PullRefenceList.OnRefreshListener() {
						@Override
						public void onRefresh() {
							removeAll();
							moveToFristPage();
							loadData();
						}
					});

			((PullRefenceList) mListView).setFootOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					moveToNextPage();
					loadData(true);
				}
			});
		}
	}
}
