package com.normetec;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
