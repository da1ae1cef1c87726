/*
 * Holds one shared Android Context in a lazily created singleton: init stores it only on the first
 * call, getInstance returns null until then, and destory clears both the instance and its context.
 */
package com.obmebex.sdkall.utils;

import android.content.Context;

public class ContextUtil {
    private Context mCtx;
    private static ContextUtil instance;

    private ContextUtil(Context mCtx) {
        this.mCtx = mCtx;
    }

    public static ContextUtil getInstance() {
        return instance;
    }

    public static void init(Context mCtx) {
        if (instance == null) {
            instance = new ContextUtil(mCtx);
        }
    }

    public Context getmCtx() {
        return mCtx;
    }

    public void setmCtx(Context mCtx) {
        this.mCtx = mCtx;
    }

    public void destory() {
        instance = null;
        mCtx = null;
    }
}
