/*
 * Reads SDK assets: the sorted splash image paths under assets/splash, and single config values
 * looked up through PropertiesUtils.
 */
package com.obmebex.sdkall.utils;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetsUtil {
	/**
	 * 闪屏图片所在的 assets 目录
	 */
	public static final String SPLASH_DIR = "splash";

	/**
	 * assets/splash 下的闪屏图片（按文件名排序），没有时为空列表
	 */
	public static List<String> getSplashFile(Context context) {
		List<String> files = new ArrayList<String>();
		try {
			String[] names = context.getAssets().list(SPLASH_DIR);
			if (names != null) {
				// Sorting makes the order follow the file names, so a.png comes before b.png. The
				// returned paths are relative to the assets root, for example "splash/a.png".
				Arrays.sort(names);
				for (String name : names) {
					files.add(SPLASH_DIR + "/" + name);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return files;
	}

	/**
	 * assets/game_config.properties 中 key 对应的值
	 */
	public static String getVauleInConfig(Context context, String key) {
		return PropertiesUtils.getProerties(context, key);
	}
}
