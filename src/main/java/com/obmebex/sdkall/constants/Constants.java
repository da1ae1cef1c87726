/*
 * Holds static configuration values and loading or error texts for the SDK, plus a lazily created
 * singleton that carries mutable debug and log flags.
 */
package com.obmebex.sdkall.constants;

import com.obmebex.sdkall.request.Api;

import java.util.HashMap;

public class Constants {

    public static final String URL_SEREV = Api.SERVER_URL;
    public static final String IMSI_FILE = "/pgame/data/code/DQ.DAT";

    public static final int PAYMENT_ID = 22;

    /**
     * Mutable version string, separate from the constant SDK_VERSION below.
     */
    public static String SDKVERSION = "1.1.8";

    /**
     * Public mutable statics that start empty until other code assigns them.
     */
    public static String channel = "";
    public static String appkey = "";

    private final String DEBUGSERVER = "debugServer";

    public static Constants instance;
    private boolean Debug;
    private HashMap<String, String> debugMap;
    private boolean LogFlag;

    /**
     * Builds the object on the first call and returns that same object on later calls until
     * destory clears it.
     */
    public static Constants getInstance() {
        if (Constants.instance == null) {
            Constants.instance = new Constants();
        }
        return Constants.instance;
    }

    private Constants() {
    }

    public void setDebug(boolean debug) {
        Debug = debug;
    }

    public boolean isDebug() {
        return Debug;
    }

    public void setLogFalg(boolean logFlag){
        LogFlag = logFlag;
        
    }
    public boolean isLogFlag(){
        return LogFlag;
        
    }

    /**
     * Only drops the static reference, so the next getInstance call builds a fresh object with
     * both flags back at false.
     */
    public void destory() {
        instance = null;
    }

    // 加载动画的提示
    public static final String TEXT_LOADING_INIT_BEGIN = "初始化...";
    public static final String TEXT_LOADING_LOGIN_BEGIN = "登录中...";
    public static final String TEXT_LOADING_PAY_BEGIN = "加载中...";
    public static final String TEXT_LOADING_TOKEN_CHECKING = "验证中...";

    public static final String ERROR_MSG_NO_THIS_INTERFACE = "该接口没有实现";
    public static final String ERROR_MSG_NO_LOGIN = "该用户尚未登录";

    /**
     * DeviceProperties reads this value as its sdkVersion.
     */
    public static final String SDK_VERSION = "2.6.0";
}
