/*
 * Reads one value from the game_config.properties asset, loading the file again on each call;
 * returns "" when the file can't be opened or loaded, and null when the key is absent.
 */
package com.obmebex.sdkall.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {
	public static String getProerties(Context context,String valueName){
		Properties properties = new Properties();
		String str = "";
		try {
			AssetManager assetManager = context.getAssets();
			InputStream inputStream = assetManager.open("game_config.properties");
			properties.load(inputStream);
			str = properties.getProperty(valueName);
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
