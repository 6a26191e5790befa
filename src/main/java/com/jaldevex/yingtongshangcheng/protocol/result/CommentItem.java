/*
 * One comment, filled by Gson from the answer's JSON; with getters only, nothing but parsing or
 * deserialization sets its fields.
 */
package com.jaldevex.yingtongshangcheng.protocol.result;

import com.jaldevex.yingtongshangcheng.protocol.base.SoapItem;

public class CommentItem extends SoapItem {
	private String userName;
	private String date;
	private String content;

	public String getUserName() {
		return userName;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}
}
