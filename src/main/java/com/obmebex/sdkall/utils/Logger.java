/*
 * Debug logger under tag pgame_sdk, active only while DEBUG is true, turning arrays, exceptions
 * and plain objects into one message each.
 */
package com.obmebex.sdkall.utils;

import android.util.Log;

import java.lang.reflect.Array;

public class Logger {

	private static final String TAG = "pgame_sdk";
	public static boolean DEBUG = true;

	public static void d(String className, Object obj) {
		if (DEBUG) {
			String s;
			if (obj == null) {
				s = "null";
			} else {
				@SuppressWarnings("rawtypes")
				Class clz = obj.getClass();
				// Each array element goes on its own line after the prefix, so d("Foo", new
				// int[]{1, 2}) logs "[ Foo ]  1\n2"; a null obj gives plain "null" with no prefix.
				if (clz.isArray()) {
					StringBuilder sb = new StringBuilder("[ ").append(className)
					.append(" ]  ");
					int len = Array.getLength(obj);
					for (int i = 0; i < len; i++) {
						if (i != 0) {
							sb.append("\n");
						}

						sb.append(Array.get(obj, i));
					}
					s = sb.toString();

				} else if (obj instanceof Exception) {
					// Exceptions are printed to standard error and nothing is sent to Log.
					Exception e = (Exception) obj;
					e.printStackTrace();
					return;
				} else {
					s = new StringBuilder("[ ").append(className)
					.append(" ]  ").append(obj).toString();
				}
			}

			Log.d(TAG, s);
		}
	}

	public static void d(String className, String s, Throwable tr) {
		if (DEBUG) {
			// Only the null case adds the className prefix; with a throwable the message is logged
			// as given.
			if (tr == null) {
				d(className, s);
			} else {
				Log.d(TAG, s, tr);
			}
		}
	}
}
