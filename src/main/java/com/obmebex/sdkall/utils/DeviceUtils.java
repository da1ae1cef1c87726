/*
 * Adds getUUID and isPermission to the inherited phone helpers by delegating to this package's
 * Utils, which itself extends the SDK-level Utils.
 */
package com.obmebex.sdkall.utils;

import android.content.Context;

/**
 * 框架层的设备工具：手机标识沿用 {@link com.obmebex.sdkall.sdk.http.DeviceUtils}，
 * UUID与权限检查沿用 {@link com.obmebex.sdkall.sdk.util.Utils}。
 */
public class DeviceUtils extends com.obmebex.sdkall.sdk.http.DeviceUtils {

	public static String getUUID() {
		return Utils.getUUID();
	}

	public static boolean isPermission(Context context) {
		return Utils.isPermission(context);
	}
}
