/*
 * Application subclass that runs RequestInctence's app setup after QYApplication's own onCreate.
 */
package com.obmebex.sdkall.sdk.entry;

import android.util.Log;

import com.obmebex.sdkall.sdk.activity.QYApplication;
import com.obmebex.sdkall.sdk.activity.RequestInctence;

public class MyApplication extends QYApplication{

    @Override
    public void onCreate() {
        super.onCreate();
        RequestInctence.getInstance().initApp(this);
        Log.e("MyApplication","=========>>onCreate()");
    }

}
