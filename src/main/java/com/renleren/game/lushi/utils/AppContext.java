/*
 * Static slot for the app Context; null until HearthStone.onCreate stores its activity in it.
 */
package com.renleren.game.lushi.utils;

import android.content.Context;

/**
 * Holds the Context that HearthStone.onCreate sets and SDK.init reads.
 */
public class AppContext {
	public static Context context;
}
