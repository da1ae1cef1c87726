/*
 * Formats objects for debug logging under one fixed tag, while the static DEBUG flag is set.
 */
package com.obmebex.sdkall.sdk.util;

import android.util.Log;

import java.lang.reflect.Array;

public class Logger {

	public static boolean DEBUG = true;
	private static final String TAG = "xxwan_sdk";

	public static void d(String className, Object obj) {
		if (DEBUG) {
			String s = null;
			if (obj == null) {
				s = "null";
			} else {
				Class<?> clz = obj.getClass();
				// Arrays print one element per line after the bracketed class name, so an int
				// array {1, 2} from class A becomes "[ A ]  1\n2".
				if (clz.isArray()) {
					StringBuilder sb = new StringBuilder("[ ").append(className).append(" ]  ");
					int len = Array.getLength(obj);
					for (int i = 0; i < len; i++) {
						if (i != 0) {
							sb.append("\n");
						}
						sb.append(Array.get(obj, i));
					}
					s = sb.toString();
				} else if (obj instanceof Exception) {
					((Exception) obj).printStackTrace();
					// Exceptions go to the standard error stack trace only, not to Log.d.
					return;
				} else {
					s = new StringBuilder("[ ").append(className).append(" ]  ").append(obj).toString();
				}

			}
			Log.d(TAG, s);
		}
	}

	public static void d(String className, String s, Throwable tr) {
		if (DEBUG) {
			if (tr == null) {
				// A null throwable falls back to the prefixed object overload; a non-null one logs
				// s without the class name prefix.
				Logger.d(className, s);
			} else {
				Log.d(TAG, s, tr);
			}
		}
	}
}
