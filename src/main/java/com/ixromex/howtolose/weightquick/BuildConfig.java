package com.ixromex.howtolose.weightquick;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
