/*
 * Builds a request signature. The TreeMap copy orders the keys naturally, and the joined string is
 * then hashed by Utils.md5Encode. For example, {b=2, a=1} signs "a=1&b=2", and a null value is
 * written as "null".
 */
package com.obmebex.sdkall.utils;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按key排序后拼成 key=value&key=value，再取MD5。
 */
public class MD5Utils {

	public static String getSortParams(Context context, Map<String, Object> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(map).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		LogUtil.log("sign params===>>>" + sb);
		return Utils.md5Encode(sb.toString());
	}
}
