package com.sysarex.huamian;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
