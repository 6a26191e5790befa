/*
 * Shows a two-level menu of HomeItem.MenuItem groups. A group with sub-items expands into a single
 * child row, which holds a nested ExpandableListView driven by ExListAdapter2 over all of that
 * group's sub-items. A group with no sub-items opens Level1Detail with its title when clicked.
 * setPos lets a caller make that open happen by itself the next time that group's view is built.
 * Ids are plain positions.
 */
package com.jaldevex.yingtongshangcheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldevex.yingtongshangcheng.R;
import com.jaldevex.yingtongshangcheng.newview.Level1Detail;
import com.jaldevex.yingtongshangcheng.view.ecommerce.HomeItem;

import java.util.ArrayList;

public class ExListAdapter extends BaseExpandableListAdapter {
	private ArrayList<HomeItem.MenuItem> Group;
	private ExpandableListView exls, exls2; // 声明ExpandableListView对象
	private ListView ls;
	private TextView tv, tv1, tv2;
	private ImageView img, img1, img2;
	private RelativeLayout rl;
	private Context context;
	/**
	 * -1 means no group is pending; any other value names a leaf group to open when it is next
	 * rendered.
	 */
	private int pos = -1;

	public ExListAdapter(ArrayList<HomeItem.MenuItem> arr, Context con) {
		Group = arr;
		context = con;

	}

	@Override
	public int getGroupCount() {
		return Group.size();
	}

	// 设置显示的Item
	public void setPos(int i) {
		pos = i;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: a group with 4 sub-items reports 1 child, the nested list, a group with 1 also
		// reports 1, and a group with 0 reports 0, so it cannot expand.
		return  Group.get(groupPosition).getSub().size()>1?1 :Group.get(groupPosition).getSub().size();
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
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.catalog3_exls_group, null);

		tv = (TextView) convertView.findViewById(R.id.catalog3_exls_group_tv);
		img = (ImageView) convertView
				.findViewById(R.id.catalog3_exls_group_img);

		
		final String title = Group.get(groupPosition).getTitle();
		tv.setText( title);
		
		if (Group.get(groupPosition).getSub().size() == 0) {
			// The activity starts during view rendering, and pos is reset right after, so later
			// redraws do not start it again.
			if (pos == groupPosition) {
				Intent i = new Intent(context, Level1Detail.class);
				i.putExtra("title",title  );
				context.startActivity(i);
				pos = -1;
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, Level1Detail.class);
					i.putExtra("title", title );
					context.startActivity(i);
				}
			});
		} else {
			// The arrow image follows the expansion state; leaf groups keep the image from the
			// layout.
			if (isExpanded) {
				img.setImageResource(R.drawable.next2_2);
			} else {
				img.setImageResource(R.drawable.next1_1);
			}

		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ArrayList<HomeItem.MenuItem> arr = Group.get(groupPosition).getSub();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.catalog3_exls_child, null);

		}

		exls = (ExpandableListView) convertView
				.findViewById(R.id.catalog3_exls2);

		// A new nested adapter is built over the full sub-list on every call, even when
		// convertView is reused.
		ExListAdapter2 adapter = new ExListAdapter2(arr, context);

		exls.setAdapter(adapter);
		exls.setGroupIndicator(null);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false makes no child row selectable at this level.
		return false;
	}
}
