/*
 * Holds the listing query as JSON parameters. Each setter overwrites its own key, and the page key
 * is present from construction on.
 */
package com.jaldevex.yingtongshangcheng.protocol.action;

import com.jaldevex.yingtongshangcheng.protocol.base.SoapAction;
import com.jaldevex.yingtongshangcheng.protocol.result.BussinesItemsResult;

/**
 * A page of the shop's listings. The page starts at 1.
 */
public class BusinessAction extends SoapAction<BussinesItemsResult> {

	private int mPage = 1;

	public BusinessAction(ACTION_TYPE type, String method) {
		super(type, method, BussinesItemsResult.class);
		addJsonParam("page", mPage);
	}

	public void setKeyword(String keyword) {
		addJsonParam("keyword", keyword);
	}

	public void setStype(int stype) {
		addJsonParam("stype", stype);
	}

	public void setType(int type) {
		addJsonParam("type", type);
	}

	public void setMemberID(int id) {
		addJsonParam("MemberID", id);
	}

	public void moveToNextPage() {
		// This is a pre-increment: on a fresh action the first call sends page 2 and a second call
		// page 3, and moveToFristPage brings it back to 1.
		addJsonParam("page", ++mPage);
	}

	public void moveToFristPage() {
		mPage = 1;
		addJsonParam("page", mPage);
	}
}
