package com.Velvovio.Cultivation;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
