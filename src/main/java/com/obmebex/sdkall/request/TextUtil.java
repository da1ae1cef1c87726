/*
 * Cuts text down to its outermost braces, e.g. ok{a:1}x becomes {a:1}; without a usable brace pair
 * the input is returned unchanged.
 */
package com.obmebex.sdkall.request;

public class TextUtil {
	/**
	 * 去掉第一个 '{' 之前和最后一个 '}' 之后的字符
	 */
	public static String string2Json(String s) {
		if (s == null || s.indexOf("{") < 0 || s.lastIndexOf("}") < s.indexOf("{")) {
			return s;
		}
		return s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1);
	}
}
