/*
 * Single shared AppMain subclass that adds a log line to the application-level init and otherwise
 * defers to AppMain.
 */
package com.obmebex.sdkall.sdk.activity;

import android.app.Activity;
import android.app.Application;

import com.obmebex.sdkall.utils.LogUtil;

public class RequestInctence extends AppMain {

	public RequestInctence() {
	}

	private static RequestInctence instance = null;

	/**
	 * Logs on every call; the instance is built on the first call and reused after that.
	 */
	public static RequestInctence getInstance() {
		LogUtil.log("------- RequestInctence getInstance -------");

		if (instance == null) {
			instance = new RequestInctence();
		}

		return instance;
	}

	@Override
	public void initApp(Application application) {
		super.initApp(application);
		LogUtil.log("=======>>RequestInctence initApp()");
	}

	@Override
	public void initApp(Activity activity) {
		super.initApp(activity);
	}

}
