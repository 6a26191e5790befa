/*
 * Sized to the picture's aspect ratio and filled through the shared ImageLoader.
 */
package com.jaldevex.yingtongshangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jaldevex.yingtongshangcheng.protocol.result.Adv;
import com.jaldevex.yingtongshangcheng.utils.ImageLoader;

/**
 * Shows an ad's picture.
 */
public class AdvView extends ImageView {

	public AdvView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdjustViewBounds(true);
	}

	public void bindData(Adv adv) {
		// Size 0 decodes the picture at full size; rebinding drops a late picture of the earlier
		// ad.
		ImageLoader.getInstance().DisplayImage(new ImageLoader.Imager(adv.picUrl, this));
	}
}
