/*
 * One shared Gson instance maps JSON text onto a given class; any parse failure is printed and
 * becomes null.
 */
package com.obmebex.sdkall.request;

import com.google.gson.Gson;

public class JsonUtil {
	private static final Gson gson = new Gson();

	/**
	 * 把返回的json绑定到 clazz（含嵌套的 data），json 不合法时返回 null
	 */
	public static Object read2Object(String json, Class<?> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
