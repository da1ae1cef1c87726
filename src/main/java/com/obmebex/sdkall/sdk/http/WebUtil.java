/*
 * Small helpers that delegate to PropertiesUtils and StreamUtils, plus a read of the stored lag
 * between server time and device time.
 */
package com.obmebex.sdkall.sdk.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 请求相关的小工具
 */
public class WebUtil {

	/**
	 * assets/game_sdk_conf.properties 的全部地址（与 {@link PropertiesUtils} 同一个文件）
	 */
	public Properties getProperties(Context context) throws IOException {
		return new PropertiesUtils().getProperties(context);
	}

	/**
	 * 服务器与本机的时差（秒），UserManager.parseCof 保存在 "cof" 的 "lag"；没有时为0
	 */
	public static long getAPISystemTime(Context context) {
		// Returns 0 when the key has never been written.
		return context.getSharedPreferences("cof", Context.MODE_PRIVATE).getLong("lag", 0);
	}

	public static String read(InputStream is) throws IOException {
		return StreamUtils.read(is);
	}
}
