/*
 * Feeds an index bar with IndexerBarEntry rows, each shown in an IndexBarItemView. Entries whose
 * type is -2 get their own view type and a styled view. setList swaps the data and redraws, and
 * the counts treat a null list as empty.
 */
package com.jaldevex.yingtongshangcheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jaldevex.yingtongshangcheng.protocol.result.IndexerBarEntry;
import com.jaldevex.yingtongshangcheng.widget.IndexBarItemView;

import java.util.List;

public class IndexerBarAdapter extends BaseAdapter {

    private Context mContext;
    private List<IndexerBarEntry> mList;

    public IndexerBarAdapter(Context context) {
        mContext = context;
    }
    
    public void setList(List<IndexerBarEntry> list) {
		// Keeps the caller's list itself; changes made to it later appear only after another
		// redraw.
		mList = list;
		notifyDataSetChanged();
    }
    
    public int getRealSize(){
    	return mList == null?0:mList.size();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int index) {
        // An index at or past the end gives null here and an id of 0 in getItemId.
        return index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int index) {
        return index < mList.size() ? mList.get(index).id : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int index) {
        // The modulo keeps the lookup inside the list: index 7 with 5 entries reads entry 2. Type
        // -2 maps to view type 1 and every other type to 0, within the two types declared above.
        return mList.get(index % mList.size()).type == -2 ? 1 : 0;
    }

    @Override
    public View getView(int index, View v, ViewGroup parent) {
    	IndexerBarEntry item = mList.get(index % mList.size());
        if (v == null) {
            // The type -2 style is fixed when the view is created; it has its own view type, so a
            // recycled view always has the entry's style.
            v = new IndexBarItemView(mContext, item.type == -2);
        }
        ((IndexBarItemView) v).setText(item.text);
        // The tag carries the entry so a touch or click handler can read it from the view.
        v.setTag(item);
        return v;
    }

}
