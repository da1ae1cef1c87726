/*
 * Adds reads of int and boolean manifest meta-data and an MD5 hex encoder to the inherited SDK
 * utilities. Every method catches its exceptions and returns a fallback value instead.
 */
package com.obmebex.sdkall.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 框架层的工具类：元数据与设备信息沿用SDK层的 {@link com.obmebex.sdkall.sdk.util.Utils}，
 * 这里只补充整型、布尔型元数据和MD5。
 */
public class Utils extends com.obmebex.sdkall.sdk.util.Utils {

	private static Bundle getMetaData(Context ctx) throws PackageManager.NameNotFoundException {
		// metaData is null when the manifest declares none, so the callers' getInt or getBoolean
		// then throws and falls into their catch.
		return ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
				PackageManager.GET_META_DATA).metaData;
	}

	/**
	 * 读取整型的meta-data，没有配置时返回-1
	 */
	public static int getIntNoXMeTaData(Context ctx, String key) {
		try {
			return getMetaData(ctx).getInt(key, -1);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 读取布尔型的meta-data，没有配置时返回false
	 */
	public static boolean getbooleanMeTaData(Context ctx, String key) {
		try {
			return getMetaData(ctx).getBoolean(key, false);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 32位小写MD5
	 */
	public static String md5Encode(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns byte -1 into 255, printed as ff, and %02x pads 0x0a to
				// 0a, so the 16 digest bytes always give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
