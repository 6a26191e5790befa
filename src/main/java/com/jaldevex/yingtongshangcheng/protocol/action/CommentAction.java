/*
 * Asks for a page of comments, parsed into CommentItemsResult; until setPage is called the
 * parameters have no page key, and each call replaces the last.
 */
package com.jaldevex.yingtongshangcheng.protocol.action;

import com.jaldevex.yingtongshangcheng.protocol.base.SoapAction;
import com.jaldevex.yingtongshangcheng.protocol.result.CommentItemsResult;

/**
 * A page of comments; the callers keep the page number.
 */
public class CommentAction extends SoapAction<CommentItemsResult> {

	public CommentAction(ACTION_TYPE type, String method) {
		super(type, method, CommentItemsResult.class);
	}

	public void setPage(int page) {
		addJsonParam("page", page);
	}
}
