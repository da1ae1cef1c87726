/*
 * Application whose startup only writes an error-level log line.
 */
package com.obmebex.sdkall.sdk.activity;

import android.app.Application;
import android.util.Log;

public class QYApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		Log.e("QYApplication", "=========>>onCreate()");

	}

}
