/*
 * Looks up a string resource id by name in the app's own package; getIdentifier returns 0 when
 * there is no such name.
 */
package com.obmebex.sdkall.sdk.http;

import android.content.Context;

/**
 * 按名字查找应用的资源id
 */
public class RHelper {

	/**
	 * R.string.name 的id，没有时为0
	 */
	public static int getStringResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "string",
				context.getPackageName());
	}
}
