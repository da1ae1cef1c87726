/*
 * Null-tolerant string checks: getCleanString turns null into "" and trims, while isNullOrEmpty
 * does not trim, so " " counts as non-empty.
 */
package com.obmebex.sdkall.sdk.util;

/**
 * 字符串工具
 */
public class StrUtil {

	/**
	 * 去掉首尾空白，null 返回 ""
	 */
	public static String getCleanString(String str) {
		if (str == null) {
			return "";
		}
		return str.trim();
	}

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
