/*
 * Reads this app's manifest meta-data and caches the ApplicationInfo, the meta-data bundle and two
 * keys from it in static fields shared by every caller. Each getter fills its cache on the first
 * call that finds a value and returns that value afterwards, so later calls ignore their context
 * argument.
 */
package com.obmebex.sdkall.sdk.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Objects;

public class ApplicationHelper {
    private static ApplicationInfo appInfo;
    private static Bundle metaInfo;
    private static String weiboAppKey;
    private static String qqAppid;

    /**
     * If the lookup fails, the trace is printed and appInfo stays null, so the next call tries
     * again and this call returns null.
     */
    public static ApplicationInfo getAppInfo(Context mContext)
    {
        if (appInfo==null) {
            try {
                appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appInfo;
    }

    public static Bundle getMetaData(Context mContext)
    {
        // A null metaData is not cached, so it is looked up again on the next call.
        if (metaInfo==null && getAppInfo(mContext)!=null) {
            metaInfo = getAppInfo(mContext).metaData;
        }
        // Without app info or meta-data an empty bundle is returned, so every key reads as missing.
        return metaInfo!=null ? metaInfo : Bundle.EMPTY;
    }

    public static String getQQAppId(Context mContext)
    {
        // A missing key leaves the field null, so the meta-data is read again on each later call.
        if (qqAppid==null){
            // A missing key stays null rather than becoming the string "null".
            qqAppid=Objects.toString(getMetaData(mContext).get("com_2y9y_qq_appId"), null);
        }
        return qqAppid;
    }

    public static String getWeiboKey(Context mContext)
    {
        if (weiboAppKey==null){
            weiboAppKey=Objects.toString(getMetaData(mContext).get("com_2y9y_weibo_appKey"), null);
        }
        return weiboAppKey;
    }
}
