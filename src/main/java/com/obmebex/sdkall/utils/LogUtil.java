/*
 * Writes messages at error level under tag midLog, only while isLog is exactly "T".
 */
package com.obmebex.sdkall.utils;

import android.util.Log;

public class LogUtil {
	public static final String TAG = "midLog";
	static String isLog = "T";
	
	public static void log(String msg){
		if(isLog.equals("T")){
			Log.e(TAG, msg);
		}
	}
}
