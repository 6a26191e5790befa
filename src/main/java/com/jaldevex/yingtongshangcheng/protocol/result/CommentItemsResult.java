/*
 * Gson fills list from the comments answer's JSON list array.
 */
package com.jaldevex.yingtongshangcheng.protocol.result;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentItemsResult implements Serializable {
	public ArrayList<CommentItem> list;
}
