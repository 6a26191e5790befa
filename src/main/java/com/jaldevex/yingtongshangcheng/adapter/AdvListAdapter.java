/*
 * Feeds advertisement entries into image rows. Each call inflates a fresh view_image layout, binds
 * its Adv to the AdvView, stores the Adv as the view's tag and attaches the shared click listener
 * if one is set. The paging hooks are left empty.
 */
package com.jaldevex.yingtongshangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldevex.yingtongshangcheng.R;
import com.jaldevex.yingtongshangcheng.protocol.result.Adv;
import com.jaldevex.yingtongshangcheng.widget.AdvView;

public class AdvListAdapter extends ArrayListAdapter<Adv> {

	private LayoutInflater mInflater;

	private View.OnClickListener adClick;


	public AdvListAdapter(Context c) {
		super(c);
		mInflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = mInflater.inflate(R.layout.view_image, null);
		AdvView advView = (AdvView) convertView.findViewById(R.id.image);
		advView.setTag(getItem(position));
		advView.bindData((Adv) getItem(position));

		if (adClick != null) {
			advView.setOnClickListener(adClick);
		}

		return convertView;
	}

	/**
	 * Rows read this listener when they are built, so rows already rendered keep whatever listener
	 * they had.
	 */
	public void setAdClick(View.OnClickListener adClick) {
		this.adClick = adClick;
	}


	@Override
	public void moveToNextPage() {
		
	}


	@Override
	public void moveToFristPage() {
		
	}

}
