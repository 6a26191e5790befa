/*
 * Built only through its constructor; it is neither a SoapItem nor Serializable, so FileCache
 * cannot keep it.
 */
package com.jaldevex.yingtongshangcheng.protocol.result;

/**
 * An entry of the index bar; type -2 marks an entry of its own look.
 */
public class IndexerBarEntry {
	public long id;
	public int type;
	public String text;

	public IndexerBarEntry(long id, int type, String text) {
		this.id = id;
		this.type = type;
		this.text = text;
	}
}
