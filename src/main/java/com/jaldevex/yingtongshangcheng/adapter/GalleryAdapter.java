/*
 * Supplies image cells for a gallery-style list of SoapItem entries, each cast to InfoItem, and
 * highlights the cell at the selected position. setSelectItem moves the highlight and redraws only
 * when the position actually changes. The image source depends on the media type: "0" and "1" use
 * iconURL, "2" uses the video image URL, and a null URL or one of five characters or fewer falls
 * back to a default drawable.
 */
package com.jaldevex.yingtongshangcheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaldevex.yingtongshangcheng.R;
import com.jaldevex.yingtongshangcheng.protocol.base.SoapItem;
import com.jaldevex.yingtongshangcheng.protocol.result.InfoItem;
import com.jaldevex.yingtongshangcheng.utils.ImageLoader;
import com.jaldevex.yingtongshangcheng.utils.Util;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Every element must be an InfoItem, or the cast in getView fails.
     */
    private List<SoapItem> list;
    /**
     * Starts at 0, so the first cell is highlighted before setSelectItem is ever called.
     */
    private int selectItem = 0;
    private ImageView img;
    public GalleryAdapter(Context context ,List<SoapItem> list){
    	this.context = context;
    	this.list = list;
    }
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setSelectItem(int selectItem) {
        // Skipping an unchanged position avoids a full redraw of every cell.
        if (this.selectItem != selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoItem item = (InfoItem) list.get(position);
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.home_gallery_item, null);
			img = (ImageView)convertView.findViewById(R.id.gallery_img);
			// The ImageView itself is the tag, so a recycled cell skips findViewById.
			convertView.setTag(img);
		}else{
			img = (ImageView)convertView.getTag();
		}
		 // Both branches must set the background because a recycled view may still carry another
		 // position's highlight.
		 if(selectItem == position){
	        	img.setBackgroundResource(R.drawable.news_top);
	            }else{
	            	img.setBackgroundColor(Color.TRANSPARENT);
	            }
        
		// getMediaType must not be null; for any value other than "0", "1" or "2" no image is set,
		// so a recycled cell keeps its old picture.
		if(item.getMediaType().equals("0")){
			// A five-character URL such as "x.png" shows the default drawable; a six-character one
			// is loaded.
			if(item.iconURL!=null&&item.iconURL.length()>5){
				ImageLoader.getInstance().DisplayImage(new ImageLoader.Imager(item.iconURL, img));
			}else{
				img.setImageResource(R.drawable.info_default);
			}
			Util.measureSize(context, img);
		}else if(item.getMediaType().equals("1")){
			if(item.iconURL!=null&&item.iconURL.length()>5){
				ImageLoader.getInstance().DisplayImage(new ImageLoader.Imager(item.iconURL, img));
			}else{
				img.setImageResource(R.drawable.info_default);
			}
			Util.measureSize(context, img);
		}else if(item.getMediaType().equals("2")){
			if(item.getVideoImgUrl()!=null&&item.getVideoImgUrl().length()>5){
				ImageLoader.getInstance().DisplayImage(new ImageLoader.Imager(item.getVideoImgUrl(), img));
			}else{
				img.setImageResource(R.drawable.info_default);
			}
			Util.measureSize(context, img);
		}
        
		return convertView;
	}
}
