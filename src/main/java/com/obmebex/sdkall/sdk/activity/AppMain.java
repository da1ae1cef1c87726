/*
 * Base MidInterface implementation whose application-level init only logs and whose activity-level
 * init does nothing, left for subclasses to extend.
 */
package com.obmebex.sdkall.sdk.activity;

import android.app.Activity;
import android.app.Application;

import com.obmebex.sdkall.utils.LogUtil;

public abstract class AppMain implements MidInterface {

	@Override
	public void initApp(Application application) {
		LogUtil.log("======>>>AppMain initApp");
	}

	@Override
	public void initApp(Activity activity) {

	}

}
