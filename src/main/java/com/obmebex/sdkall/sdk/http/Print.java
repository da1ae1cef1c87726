/*
 * Gates all logging behind one static switch that starts off, so nothing is logged until
 * setIsAcceptPrint(true) is called.
 */
package com.obmebex.sdkall.sdk.http;

import android.util.Log;

public class Print {

    private static boolean isAcceptPint=false;
    
    public static void setIsAcceptPrint(boolean b){
        isAcceptPint=b;
    }
    
    public static void out(String content){
        if(isAcceptPint){
            // out always logs at error level under the fixed tag.
            Log.e("YYYYY", content);
        }
    }
    
    public static void log(int type,String tag,String msg) {
        
        if(isAcceptPint){

            // Levels 1 to 5 map to verbose, debug, info, warn and error; any other value, such as
            // 0 or 6, logs as warn.
            switch (type) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                             break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            default:
                Log.w(tag, msg);
                break;
            }
            
        }
    }
    
}
