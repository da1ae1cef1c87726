/*
 * Static accessors for private SharedPreferences files, where each call opens the file by name and
 * missing keys read as "" or false. Writes use apply, so the disk write is queued while later
 * reads through the same preferences object already see the new value.
 */
package com.obmebex.sdkall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写SharedPreferences：每个值存在(文件名, key)下。
 */
public class SharedPreferencesUtils {

	/**
	 * MODE_PRIVATE limits the file to this app.
	 */
	private static SharedPreferences getSp(Context context, String fileName) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String fileName, String key) {
		return getSp(context, fileName).getString(key, "");
	}

	public static void setString(Context context, String fileName, String key, String value) {
		getSp(context, fileName).edit().putString(key, value).apply();
	}

	public static boolean getBoolean(Context context, String fileName, String key) {
		return getSp(context, fileName).getBoolean(key, false);
	}

	public static void setBoolean(Context context, String fileName, String key, boolean value) {
		getSp(context, fileName).edit().putBoolean(key, value).apply();
	}

	public static void setInt(Context context, String fileName, String key, int value) {
		getSp(context, fileName).edit().putInt(key, value).apply();
	}
}
