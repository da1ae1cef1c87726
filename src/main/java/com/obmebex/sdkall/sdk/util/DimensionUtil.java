/*
 * Converts dip, sp and design-height pixels into device pixels, rounding each result by adding 0.5
 * before truncating to int.
 */
package com.obmebex.sdkall.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸转换
 */
public class DimensionUtil {

	/** compatibleToHeight 的设计稿高度（像素） */
	private static final float DESIGN_HEIGHT = 480f;

	/**
	 * dip 转 px
	 */
	public static int dip2px(Context context, int dip) {
		float density = context.getResources().getDisplayMetrics().density;
		// For example, 10 dip at density 1.5 gives 15.5, which truncates to 15.
		return (int) (dip * density + 0.5f);
	}

	/**
	 * sp 转 px
	 */
	public static int sp2px(Context context, int sp) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scaledDensity + 0.5f);
	}

	/**
	 * 按屏幕高度缩放：设计稿高 480 像素时的 px，换算成当前屏幕的 px
	 */
	public static int compatibleToHeight(Context context, int px) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// For example, 100 px on a screen 1080 pixels tall gives 100*1080/480 = 225, plus 0.5,
		// which truncates to 225.
		return (int) (px * dm.heightPixels / DESIGN_HEIGHT + 0.5f);
	}
}
