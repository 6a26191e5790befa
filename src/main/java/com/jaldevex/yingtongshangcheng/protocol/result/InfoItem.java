/*
 * Unlike BussnissItem, it is built through its constructor rather than parsed, and it carries one
 * icon address instead of an array; mediaType and videoImgUrl are fixed after construction.
 */
package com.jaldevex.yingtongshangcheng.protocol.result;

import com.jaldevex.yingtongshangcheng.protocol.base.SoapItem;

/**
 * A news item of the gallery. mediaType is "0" text, "1" picture or "2" video, whose picture is
 * videoImgUrl.
 */
public class InfoItem extends SoapItem {
	public String iconURL;
	private String mediaType;
	private String videoImgUrl;

	public InfoItem(String iconURL, String mediaType, String videoImgUrl) {
		this.iconURL = iconURL;
		this.mediaType = mediaType;
		this.videoImgUrl = videoImgUrl;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getVideoImgUrl() {
		return videoImgUrl;
	}
}
