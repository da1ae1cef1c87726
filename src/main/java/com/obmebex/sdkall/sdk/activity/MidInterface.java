/*
 * Two initApp hooks: one takes the Application, the other an Activity.
 */
package com.obmebex.sdkall.sdk.activity;

import android.app.Activity;
import android.app.Application;

public interface MidInterface {

	public void initApp(Application application);

	public void initApp(Activity activity);

}
