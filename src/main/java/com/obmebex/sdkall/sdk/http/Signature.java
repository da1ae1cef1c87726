/*
 * Thin static delegates: parse passes the parameter map to MD5Utils.getSortParams, and MD5 hashes
 * a string through Utils.md5Encode.
 */
package com.obmebex.sdkall.sdk.http;

import android.content.Context;

import com.obmebex.sdkall.utils.MD5Utils;
import com.obmebex.sdkall.utils.Utils;

import java.util.HashMap;

/**
 * 账号和支付请求的签名，与平台请求共用同一个签名方法 {@link MD5Utils}。
 */
public class Signature {

	public static String parse(Context context, HashMap<String, Object> params) {
		return MD5Utils.getSortParams(context, params);
	}

	public static String MD5(String str) {
		return Utils.md5Encode(str);
	}
}
