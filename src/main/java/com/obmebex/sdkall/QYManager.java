/*
 * Subclass of QYSdkManager whose private constructor assigns a QianYouRequest instance, built from
 * the inherited mCtx, to the inherited request field.
 */
package com.obmebex.sdkall;

import android.util.Log;

import com.obmebex.sdkall.frame.QYSdkManager;
import com.obmebex.sdkall.sdk.request.QianYouRequest;

public class QYManager extends QYSdkManager {

    private QYManager(){
        Log.e("mmmm", "---------------- QYManager construtor -------------------");
        request = QianYouRequest.getInstance(mCtx);
    }
    
}
