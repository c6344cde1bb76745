/*
 * Static logging wrappers around android.util.Log, all switched off together by the DEBUG flag.
 * The flag starts as true and can be changed at runtime.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

import android.util.Log;

public class LogUtils {
	private static boolean DEBUG = true;
	
	public static void v(String tag, String msg) {
		logger("v", tag, msg);
	}

	public static void d(String tag, String msg) {
		logger("d", tag, msg);
	}

	public static void i(String tag, String msg) {
		logger("i", tag, msg);
	}

	public static void w(String tag, String msg) {
		logger("w", tag, msg);
	}

	public static void e(String tag, String msg) {
		logger("e", tag, msg);
	}

	public static boolean isDEBUG() {
		return DEBUG;
	}

	public static void setDEBUG(boolean DEBUG) {
		LogUtils.DEBUG = DEBUG;
	}

	/**
	 * Any level string other than v, d, i or w is logged as an error. Prefixing with "" turns a
	 * null msg into the text "null".
	 */
	private static void logger(String caseName, String tag, String msg) {
		if (!DEBUG)
			return;
		switch (caseName) {
		case "v":
			Log.v(tag, "" + msg);
			break;
		case "d":
			Log.d(tag, "" + msg);
			break;
		case "i":
			Log.i(tag, "" + msg);
			break;
		case "w":
			Log.w(tag, "" + msg);
			break;
		default:
			Log.e(tag, "" + msg);
			break;
		}
	}
}
