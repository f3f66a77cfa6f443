/*
 * Static wrapper over android.util.Log for info messages; release builds get no output from it.
 */
package com.garrador.utils;

import android.util.Log;

import com.example.youhua.BuildConfig;

public class LogUtil {

	/**
	 * Logs only while BuildConfig.DEBUG is set.
	 */
	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, msg);
		}
	}
}
