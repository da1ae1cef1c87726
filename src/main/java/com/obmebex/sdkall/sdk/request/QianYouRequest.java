/*
 * Connects QYSDKManager's login and payment screens to the AllMainRequest framework. doThirdLogin
 * and sdkSwitchUser open the login view; a code 0 result supplies a User whose fields are packed
 * into JSON and passed to checkTokenByServer, and loadData2 reports login success to the framework
 * only when the response code is 15. doThirdPay stores the order id in a static field and opens
 * the payment view with the role info last passed to sdkRoleInfo, so sdkRoleInfo must run first;
 * payListener then reports success or failure with that id. The activity lifecycle hooks are
 * empty.
 */
package com.obmebex.sdkall.sdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.UserInfos;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.ActionsResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.sdk.QYSDKManager;
import com.obmebex.sdkall.sdk.UserDeclare;
import com.obmebex.sdkall.sdk.entity.User;
import com.obmebex.sdkall.sdk.interfaces.OnLoginListener;
import com.obmebex.sdkall.sdk.interfaces.OnpayListener;
import com.obmebex.sdkall.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QianYouRequest extends AllMainRequest {
    public static final String TAG = QianYouRequest.class.getSimpleName();
    /**
     * Single shared instance made on the first getInstance call; later calls ignore their context
     * argument.
     */
    private static QianYouRequest instance;

    /**
     * Built from the constructor's context cast to Activity, so the first context given to
     * getInstance must be an Activity.
     */
    private final QYSDKManager mSDKManager;

    /**
     * Last logged-in user, set by loginListener or mHandler and read by loadData2 to fill the
     * callback ids.
     */
    private User user;
    /**
     * Latest role info from sdkRoleInfo; doThirdPay reads the server id, role id and role name
     * from it.
     */
    private RoleInfos roles;
    /**
     * Order id of the latest payment, read by payListener and mHandler when reporting success.
     */
    public static String orderId;
    StringBuffer result = new StringBuffer();

    private QianYouRequest(Context mCtx) {
        super(mCtx);
        // Switches on the debug and log flags in the shared Constants whenever the instance is
        // built.
        Constants.getInstance().setDebug(true);
        Constants.getInstance().setLogFalg(true);
        mSDKManager = QYSDKManager.getInstance((Activity) mCtx);
    }

    public static QianYouRequest getInstance(Context mCtx) {
        LogUtil.log("------- QuanYouRequest getInstance -------");
        if (instance == null) {
            instance = new QianYouRequest(mCtx);
        }
        return instance;
    }

    @Override
    public void setcurrentmCtx(Activity activity) {

    }

    @Override
    public String getSDKVersionName() {
        return "2.6.0";
    }

    @Override
    public void doThridInit(final OnThirdSdkListener listener) {
        // 初始化第三方
        LogUtil.log("------- QuanYouRequest init --------");
        // Reports init success at once, as no third-party setup runs here.
        listener.onInitSucces();
    }

    @Override
    public void doThirdLogin(final OnThirdSdkListener listener) {
        // 登陆第三方
        LogUtil.log("--------- QuanYouRequest login --------");
        // The result arrives later through loginListener, not through the listener passed in.
        logins();
    }

    /**
     * Logout is reported as successful right away through the framework's target listener.
     */
    @Override
    public void doThridLogout(final OnThirdSdkListener listener) {
        // 退出登录第三方
        getTargetsdkListener().onLogoutSuccess();
    }

    @Override
    public void showFlaot(Activity currentAct) {
    }

    @Override
    public void hideFlaot(Activity currentAct) {
    }

    @Override
    public void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult,
                           OnThirdSdkListener listenner) {
        // 第三方支付
        LogUtil.log("payInfo = " + payInfo);
        // Saved before opening the payment view so the asynchronous result handlers can pass it to
        // onPaySuccess.
        orderId = chargeResult.orderId;
        LogUtil.log("serverID:" + roles.getServerId() + " roleId:"
                + roles.getRoleId() + " roleName:" + roles.getRoleName()
                + " callBackStr:" + payInfo.getCallBackStr() + " money:"
                + payInfo.getMoney() + " PayType:" + payInfo.getPayType()
                + " notifyUrl:" + chargeResult.notifyUrl);
        // The outcome of this view comes back through payListener.
        mSDKManager
                .showPaymentView(roles.getServerId(), roles.getRoleId(),
                        roles.getRoleName(), payInfo.getCallBackStr(),
                        payInfo.getMoney(), payInfo.getPayType(), payListener,
                        2, chargeResult.notifyUrl);

    }

    /**
     * Exit is confirmed immediately on the caller's listener.
     */
    @Override
    public void doThridExit(final OnThirdSdkListener listener) {
        // 第三方退出游戏
        listener.onExitSuccess();
    }

    @Override
    public boolean isexitbyExitView() {
        return false;
    }

    @Override
    public void sdkRoleInfo(RoleInfos roleInfo) {
        // The base class receives the info even when it is null; only non-null info replaces
        // roles.
        super.sdkRoleInfo(roleInfo);
        if (roleInfo == null) {
            return;
        }
        roles = roleInfo;
        Log.e("roleinfo=====>>", roles.toString());

        switch (roleInfo.getInfoType()) {
            case 0:
                roleInfo.getServerId();
                break;
            case 1:
                roleInfo.getServerId();
                break;
            case 2:
                roleInfo.getServerId();
                break;
            default:
                LogUtil.log("The InfoType is null");
                break;
        }
    }

    @Override
    public void sdkSwitchUser() {
        // Reports logout first, then reopens the login view; the new login flows through
        // loginListener as usual.
        getTargetsdkListener().onLogoutSuccess();
        logins();
    }

    @Override
    public void sdkDestroy() {
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public String getTargetPlatgormId() {
        return "000000";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void logins() {
        mSDKManager.showLoginView(loginListener, 1);
    }

    /**
     * Acts only on code 0, casting obj to User and starting the token check; other codes produce
     * no callback from here.
     */
    OnLoginListener loginListener = new OnLoginListener() {

        @Override
        public void loginResult(int code, Object obj) {

            if (code == 0) {
                user = (User) obj;
                LogUtil.log("mHandler user--->>" + user.toString());
                checkToken(user.getUserid(), user.getOpenuid(),
                        user.getNickname(), user.getSex(), user.getLogintime(),
                        user.getSign());
            }
        }

    };

    /**
     * Code 0 reports success with the stored orderId; any other code reports failure with message
     * "支付失败" and code -36. resultMsg is dereferenced for logging, so it must be non-null.
     */
    OnpayListener payListener = new OnpayListener() {

        @Override
        public void payResult(int resultCode, Object resultMsg) {
            LogUtil.log("payresult-->>" + resultMsg.toString());
            if (resultCode == 0) {
                getTargetsdkListener().onPaySuccess(orderId);
            } else {
                getTargetsdkListener().onPayFail("支付失败", -36);
            }
        }
    };

    /**
     * Wraps the user's fields as a JSON string in Args.args and sends them through
     * checkTokenByServer.
     */
    private void checkToken(String userid, String openuid, String nickname,
                            String sex, String logintime, String Sign) {
        Args args = new Args();
        args.args = getJsonStr(userid, openuid, nickname, sex, logintime, Sign);
        checkTokenByServer(args);
    }

    /**
     * Builds a flat object under six fixed keys, e.g. userid "u1" gives {"userid":"u1",...}; a key
     * with a null value is left out because JSONObject.put with null removes it, and a
     * JSONException yields an empty string.
     */
    private String getJsonStr(String userid, String openuid, String nickname,
                              String sex, String logintime, String Sign) {
        String json = "";
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", userid);
            obj.put("openuid", openuid);
            obj.put("nickname", nickname);
            obj.put("sex", sex);
            obj.put("logintime", logintime);
            obj.put("Sign", Sign);

            json = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void loadEmptyData2(int what, Response o) {
        // Only hides the dialog and logs; no login or pay callback fires for an empty response.
        hideDialog();
        LogUtil.log("loadEmptyData response code:" + o.getCode() + " | msg:" + o.getMessage() + " | what:" + what);
    }

    @Override
    public void loadData2(int what, Response o) {
        hideDialog();

        LogUtil.log("----------- TargetRequest callback -----------");
        LogUtil.log("response code:" + o.getCode() + " | msg:" + o.getMessage() + " | what:" + what);
        CallbackInfo callbackInfo = new CallbackInfo();
        // Casts the response to LoginResponse and reads its data and args before the code check,
        // so every response reaching here must carry both; infos is only logged.
        LoginResponse loginResponse = (LoginResponse) o;
        ActionsResponse ar = loginResponse.getData();
        UserInfos infos = ar.getArgs();
        LogUtil.log("infos-->>" + infos.toString());
        // 15: token check succeeded
        if (o.getCode() == 15) {
            // Both ids come from the locally held user, not from the server response.
            callbackInfo.userId = user.getUserid();
            callbackInfo.platformUserId = user.getUserid();

            LogUtil.log("check token back--->>>" + callbackInfo.userId + " | " + callbackInfo.platformUserId);

            getTargetsdkListener().onLoginSuccess(callbackInfo);
        } else {
            // Any other code forwards the server message and code as a login failure.
            getTargetsdkListener().onLoginFail(o.getMessage(), o.getCode());
        }
    }


    /**
     * Message-based path: what 1 reloads the user from UserDeclare and runs the token check, what
     * 2 picks pay success or failure by comparing obj with "支付流程完成". Messages with a null obj and
     * other what values do nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {// 登陆成功
                    if (msg.obj != null) {
                        // The user is read from UserDeclare, not from msg.obj; obj only has to be
                        // non-null.
                        user = UserDeclare.getUser(mCtx);
                        LogUtil.log("mHandler user--->>" + user.toString());
                        checkToken(user.getUserid(), user.getOpenuid(),
                                user.getNickname(), user.getSex(),
                                user.getLogintime(), user.getSign());
                    }

                }
                break;
                case 2: {
                    if (msg.obj != null) {
                        if (msg.obj.equals("支付流程完成")) {
                            getTargetsdkListener().onPaySuccess(orderId);
                        } else {
                            getTargetsdkListener().onPayFail("支付失败", -36);
                        }
                    }
                }
                break;

            }
        }
    };

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onReStart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }


}
