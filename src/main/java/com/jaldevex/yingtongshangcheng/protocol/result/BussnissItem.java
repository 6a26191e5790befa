/*
 * Gson fills the fields by name from the listing JSON, private ones included; mediaType and
 * videoImgUrl have only getters, so only parsing sets them.
 */
package com.jaldevex.yingtongshangcheng.protocol.result;

import com.jaldevex.yingtongshangcheng.protocol.base.SoapItem;

/**
 * A listing. mediaType is "0" text, "1" picture or "2" video, whose picture is videoImgUrl.
 */
public class BussnissItem extends SoapItem {
	public int id;
	public int shopId;
	public String title;
	public String description;
	public String[] iconURL;
	public String price;
	public int favoraterNum;
	private String mediaType;
	private String videoImgUrl;

	public String getMediaType() {
		return mediaType;
	}

	public String getVideoImgUrl() {
		return videoImgUrl;
	}
}
