/*
 * Backs an expandable category list in which each group is a HomeItem.MenuItem and its children
 * come from that item's getSub() list. A group row shows a picture, title and subtitle, and swaps
 * its arrow image and background when expanded. Groups with no children, and every child row, open
 * CatalogGoodsActivity with the clicked item's id and title as the "level3Id" and "level3Name"
 * extras. Every row view is inflated fresh on each call, so convertView is never reused.
 */
package com.jaldevex.yingtongshangcheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldevex.yingtongshangcheng.R;
import com.jaldevex.yingtongshangcheng.utils.ImageLoader;
import com.jaldevex.yingtongshangcheng.utils.Util;
import com.jaldevex.yingtongshangcheng.view.ecommerce.CatalogGoodsActivity;
import com.jaldevex.yingtongshangcheng.view.ecommerce.HomeItem;

import java.util.ArrayList;

public class ExListAdapter2 extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList<HomeItem.MenuItem> Group;
	/**
	 * These hold only the views of the row built last, because each getGroupView or getChildView
	 * call overwrites them.
	 */
	private ImageView img,img2;
	private TextView tv1,tv2;
	private TextView tv;
	private ImageView img3,img4;
	private TextView tv3;
	
	public ExListAdapter2(ArrayList<HomeItem.MenuItem> Group,Context context){
		this.Group = Group;
		this.context = context;
	}
	@Override
	public int getGroupCount() {
		return Group.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// getSub() must not be null; an empty list gives zero children, the same case getGroupView
		// treats as a clickable leaf.
		return Group.get(groupPosition).getSub().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return Group.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return Group.get(groupPosition).getSub().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are unique only within a group: the first child of every group gets 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		// Final so the click listener below can capture this group's item.
		final HomeItem.MenuItem item = Group.get(groupPosition);
		
		// Passing null as the parent means the layout root's own layout params are not applied.
		convertView = LayoutInflater.from(context).inflate(R.layout.catalog3_exls_group2, null);
		img = (ImageView)convertView.findViewById(R.id.catalog3_exls_group2_img);
		img2 = (ImageView)convertView.findViewById(R.id.catalog3_exls_group2_img2);
		tv1 = (TextView)convertView.findViewById(R.id.catalog3_exls_group2_tv1);
		tv2 = (TextView)convertView.findViewById(R.id.catalog3_exls_group2_tv2);
		Util.measureSize(context, img);
		ImageLoader.getInstance().DisplayImage(new ImageLoader.Imager(Group.get(groupPosition).getPic(), img));
		tv1.setText(Group.get(groupPosition).getTitle());
		tv2.setText(Group.get(groupPosition).getSubTitle());
		
		// Both branches run because the expanded state can change between calls for the same
		// group.
		if(isExpanded){	//如果该项是打开的话，修改图片和背景颜色
			img2.setImageResource(R.drawable.next2_2);
			convertView.findViewById(R.id.catalog3_exls_group2_rl).setBackgroundColor(Color.parseColor("#fafafa"));
		}else{
			img2.setImageResource(R.drawable.next1_1);
			convertView.findViewById(R.id.catalog3_exls_group2_rl).setBackgroundColor(Color.TRANSPARENT);
		}
		
		// Only leaf groups get a listener, because a click listener on the row would consume the
		// click that otherwise expands or collapses a group with children.
		if(Group.get(groupPosition).getSub().size()==0){ //如果没有子列表，可以点击跳转
		  convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,CatalogGoodsActivity.class);
				intent.putExtra("level3Id", item.getId());
				intent.putExtra("level3Name", item.getTitle());
				context.startActivity(intent);
			}
		  });
		}
		
		return convertView;
	}

	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Final so the click listener can capture this child.
		final HomeItem.MenuItem child = Group.get(groupPosition).getSub().get(childPosition); 
		convertView = LayoutInflater.from(context).inflate(R.layout.catalog3_exls_child2, null);
		img3 = (ImageView)convertView.findViewById(R.id.catalog3_exls_child2_img);
		img4 = (ImageView)convertView.findViewById(R.id.catalog3_exls_child2_img2);
		tv3 = (TextView)convertView.findViewById(R.id.catalog3_exls_child2_tv1);
		tv3.setText(child.getTitle() );
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,CatalogGoodsActivity.class);
				intent.putExtra("level3Id", child.getId());
				intent.putExtra("level3Name", child.getTitle());
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child clicks go through the listener set in getChildView, not through the list's own
		// child selection.
		return false;
	}

}
