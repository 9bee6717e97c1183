package com.renleren.game.lushi.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
