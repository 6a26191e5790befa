/*
 * Gson fills list from the answer's JSON list array; the class is Serializable for FileCache.
 */
package com.jaldevex.yingtongshangcheng.protocol.result;

import java.io.Serializable;
import java.util.ArrayList;

public class BussinesItemsResult implements Serializable {
	public ArrayList<BussnissItem> list;
}
