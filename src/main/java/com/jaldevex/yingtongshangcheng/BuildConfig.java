package com.jaldevex.yingtongshangcheng;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
