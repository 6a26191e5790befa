/*
 * A plain ad value filled through its constructor; AdvView shows the picture at picUrl.
 */
package com.jaldevex.yingtongshangcheng.protocol.result;

import com.jaldevex.yingtongshangcheng.protocol.base.SoapItem;

/**
 * An ad: its picture and the link that a tap on it follows.
 */
public class Adv extends SoapItem {
	public String picUrl;
	public String link;

	public Adv(String picUrl, String link) {
		this.picUrl = picUrl;
		this.link = link;
	}
}
