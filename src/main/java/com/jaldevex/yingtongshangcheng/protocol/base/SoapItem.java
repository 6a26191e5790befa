package com.jaldevex.yingtongshangcheng.protocol.base;

import java.io.Serializable;

/**
 * Base of the items that the shop's service answers. Items are Serializable, since FileCache
 * keeps results on disk.
 */
public class SoapItem implements Serializable {
}
