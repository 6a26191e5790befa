/*
 * Shows business listings fetched through a BusinessAction, as sale-style rows for sale and
 * favorite types or buy-style rows for the buy type. Setters forward the keyword, search type,
 * member and shop filters into the action's parameters. loadData picks the action's type code and
 * submits it to the ProtocolManager. The one shared listener then replaces or appends rows
 * according to the isAdd flag of the last loadData call. Successful replacing results are cached,
 * and when the adapter is attached to a PullRefenceList, pull-to-refresh reloads from the first
 * page while the footer click appends the next page.
 */
package com.jaldevex.yingtongshangcheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldevex.yingtongshangcheng.R;
import com.jaldevex.yingtongshangcheng.main.SearchActivity;
import com.jaldevex.yingtongshangcheng.protocol.action.BusinessAction;
import com.jaldevex.yingtongshangcheng.protocol.base.ProtocolManager;
import com.jaldevex.yingtongshangcheng.protocol.base.SoapAction;
import com.jaldevex.yingtongshangcheng.protocol.base.SoapItem;
import com.jaldevex.yingtongshangcheng.protocol.result.BussinesItemsResult;
import com.jaldevex.yingtongshangcheng.protocol.result.BussnissItem;
import com.jaldevex.yingtongshangcheng.utils.FileCache;
import com.jaldevex.yingtongshangcheng.utils.ImageLoader;
import com.jaldevex.yingtongshangcheng.widget.PullRefenceList;

public class BusinessAdapter extends ArrayListAdapter<SoapItem> {

	public enum BUSINESS_TYPE {
		SALE_TYPE, BUY_TYPE, FAVORITE_TYPE
	}

	private BUSINESS_TYPE type;
	private BusinessAction mAction;
	/**
	 * Zero means the action type comes from the listing type; loadData passes any other value to
	 * the action unchanged.
	 */
	private int searchType;

	/**
	 * The shared listener reads this flag when a response arrives, so it reflects whichever
	 * loadData call ran last.
	 */
	private boolean isAdd;
	
	private SearchActivity.SizeCallback mSizeCallback;
	
	
	
	public void setmSizeCallback(SearchActivity.SizeCallback mSizeCallback) {
		this.mSizeCallback = mSizeCallback;
	}

	public BusinessAdapter(BUSINESS_TYPE type, Context c) {
		super(c);
		this.type = type;

		// Without an explicit method name the action calls "gqlist".
		mAction = new BusinessAction(SoapAction.ACTION_TYPE.ACTION_COMMON, "gqlist");
		mAction.setActionListener(mActionListener);
	}
	
	
	public BusinessAdapter(BUSINESS_TYPE type, Context c , String method) {
		super(c);
		this.type = type;
		mAction = new BusinessAction(SoapAction.ACTION_TYPE.ACTION_COMMON, method);
		mAction.setActionListener(mActionListener);
	}

	public void addJsonParam(String key, Object param) {
		mAction.addJsonParam(key, param);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (BUSINESS_TYPE.SALE_TYPE == type
				|| BUSINESS_TYPE.FAVORITE_TYPE == type) {
			convertView = saleView(position, convertView);
		}

		else if (BUSINESS_TYPE.BUY_TYPE == type) {
			convertView = buyView(position, convertView);
		}

		return convertView;
	}

	public void setKeyword(String k) {
		mAction.setKeyword(k);
	}

	public void setStype(int i) {
		mAction.setStype(i);
	}

	public void setShopId(int i) {
		addJsonParam("ShopId", i);
	}

	public BUSINESS_TYPE getType() {
		return type;
	}

	/**
	 * Switching type empties the current rows; the next loadData refills them for the new layout.
	 */
	public void setType(BUSINESS_TYPE type) {
		this.type = type;
		mList.clear();
		removeAll();
	}

	public void setMemberID(int ID) {
		mAction.setMemberID(ID);
	}

	@Override
	public void setListView(ListView listView) {
		super.setListView(listView);
		// The adapter attaches itself to the list, so callers only need to call setListView.
		listView.setAdapter(this);

		if (mListView instanceof PullRefenceList) {
			((PullRefenceList) mListView)
					.setonRefreshListener(new PullRefenceList.OnRefreshListener() {
						@Override
						public void onRefresh() {
							// Refresh clears the rows and resets paging before loading, so the
							// response replaces rather than appends.
							removeAll();
							moveToFristPage();
							loadData();
						}
					});

			((PullRefenceList) mListView).setFootOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The footer advances the action's page and loads with isAdd true, so the
					// results are appended.
					moveToNextPage();
					loadData(true);
				}
			});
		}
	}

	/**
	 * Buy rows reuse convertView and bind only the title and description.
	 */
	private View buyView(int position, View convertView) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_buy_item, null);
		}

		BussnissItem item = (BussnissItem) mList.get(position);
		convertView.setTag(item);

		((TextView) convertView.findViewById(R.id.title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.snipping))
				.setText(item.description);

		return convertView;
	}

	/**
	 * Sale rows are inflated anew on each call; if position lies past the end of mList, the method
	 * returns null.
	 */
	private View saleView(int position, View convertView) {
		View view = null;
		if (mList.size() > position) {

			BussnissItem item = (BussnissItem) mList.get(position);

			view = inflater.inflate(R.layout.list_sale_item, null);
			view.setTag(item);
			ImageView icon = (ImageView) view.findViewById(R.id.icon);

			// Types "0" and "1" both show the first iconURL entry, but only when it is longer than
			// five characters; type "2" shows the video image; any other type leaves the icon as
			// inflated.
			if (item.getMediaType().equals("0")) // 纯文本
			{
				if (item.iconURL != null && item.iconURL.length > 0
						&& item.iconURL[0].length() > 5) {

					if (icon != null)
						ImageLoader.getInstance().DisplayImage(
								new ImageLoader.Imager(item.iconURL[0], icon,
										mContext.getResources()
												.getDimensionPixelSize(
														R.dimen.mult_ima_height), 0));
				} else {
					icon.setImageResource(R.drawable.info_default);
					icon.invalidate();
				}
			}

			else if (item.getMediaType().equals("1")) // 纯图片
			{
				if (item.iconURL != null && item.iconURL.length > 0
						&& item.iconURL[0].length() > 5) {

					if (icon != null)
						ImageLoader.getInstance().DisplayImage(
								new ImageLoader.Imager(item.iconURL[0], icon,
										mContext.getResources()
												.getDimensionPixelSize(
														R.dimen.mult_ima_height), 0));
				} else {
					icon.setImageResource(R.drawable.info_default);
					icon.invalidate();
				}

			} else if (item.getMediaType().equals("2")) // 纯视频
			{
				if (item.getVideoImgUrl() != null) {

					if (icon != null)
						ImageLoader.getInstance().DisplayImage(
								new ImageLoader.Imager(item.getVideoImgUrl(), icon,
										mContext.getResources()
												.getDimensionPixelSize(
														R.dimen.mult_ima_height), 0));
				} else {
					icon.setImageResource(R.drawable.info_default);
					icon.invalidate();
				}

			}

			((TextView) view.findViewById(R.id.title)).setText(item.title);
			((TextView) view.findViewById(R.id.snipping))
					.setText(item.description);
			((TextView) view.findViewById(R.id.price)).setText(item.price);
			((TextView) view.findViewById(R.id.commt_num)).setText(""
					+ item.favoraterNum);
		}
		return view;
	}

	@Override
	public void moveToNextPage() {
		mAction.moveToNextPage();
	}

	@Override
	public void moveToFristPage() {
		mAction.moveToFristPage();
	}

	public void loadData(boolean isAdd) {
		
		this.isAdd = isAdd;
		showProgress();

		// Example: searchType 0 with FAVORITE_TYPE sends type 1, while searchType 0 with BUY_TYPE
		// leaves the action's previous type in place. searchType 5 sends 5 whatever the listing
		// type.
		if(searchType == 0){
			if (type == BUSINESS_TYPE.SALE_TYPE) {
				mAction.setType(0);
			} else if (type == BUSINESS_TYPE.FAVORITE_TYPE) {
				mAction.setType(1);
			}
		}else{
			mAction.setType(searchType);
		}
		
		ProtocolManager.getProtocolManager().submitAction(mAction);
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public void loadData() {
		loadData(false);
	}

	private SoapAction.ActionListener<BussinesItemsResult> mActionListener = new SoapAction.ActionListener<BussinesItemsResult>() {

		@Override
		public void onError(int resultCode) {
			// A failed first-page load falls back to the cached result of the last successful one; a
			// failed next page adds nothing.
			if (!isAdd)
				onSucceed((BussinesItemsResult) FileCache.getInstance().get(type+"_"+mAction.getJsonParam("stype")));
			refenceComplete(null);
		}

		@Override
		public void onSucceed(BussinesItemsResult data) {

			// A null result leaves the rows unchanged and skips both refenceComplete and the size
			// callback.
			if (data != null) {
				if (isAdd) {
					addItems(data.list);
				} else {
					setList(data.list);
					// The key joins the enum name and the stype parameter, so SALE_TYPE with stype
					// 3 gives "SALE_TYPE_3". Only replacing loads are cached, never appended
					// pages.
					FileCache.getInstance().put(type+"_"+mAction.getJsonParam("stype"), data,true);
				}
				
				refenceComplete(data.list );
				
				// The callback gets the size of this response's page, not the total row count.
				if(mSizeCallback!=null)
					mSizeCallback.backSize(data.list.size());
			}
		}
		
	};

}
