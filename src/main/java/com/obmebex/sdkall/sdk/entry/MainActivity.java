/*
 * Builds a scrollable column of test buttons in code and sends each tap, chosen by the button's
 * view id, to one QYManager call: init, login, role report, pay, logout, account switch or exit.
 * Results come back on one SDKListener, which appends a line to the text view at the bottom of the
 * column. Init is the only call that hands this listener and the activity to QYManager. After the
 * framework's own handling, most lifecycle callbacks, plus activity results, new intents and
 * permission results, are forwarded to QYManager.
 */
package com.obmebex.sdkall.sdk.entry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.utils.LogUtil;

public class MainActivity extends Activity implements View.OnClickListener {


    /**
     * Holds the buttons and the result view; it is wrapped in the ScrollView so that a long result
     * log can scroll.
     */
    private LinearLayout container;

    /**
     * The listener's only output; it grows by append and is never cleared.
     */
    TextView tvResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One params object serves both the ScrollView and the column, so both fill the window.
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Shared by every button: full width, height sized to the label.
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(containerLayoutParams);

        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(containerLayoutParams);
        scrollView.addView(container);

        // Each id set here must match a case in onClick. Layout order is not id order: the role
        // button (16) and the pay button (14) sit between login (12) and logout (13). A new button
        // needs an id that is not yet used, plus its own case.
        Button btInit=new Button(this);
        btInit.setLayoutParams(btnLayoutParams);
        btInit.setText("初始化");
        btInit.setId(11);
        btInit.setOnClickListener(this);
        container.addView(btInit);

        Button btLogin=new Button(this);
        btLogin.setLayoutParams(btnLayoutParams);
        btLogin.setText("登 录");
        btLogin.setId(12);
        btLogin.setOnClickListener(this);
        container.addView(btLogin);

        Button role=new Button(this);
        role.setLayoutParams(btnLayoutParams);
        role.setText("角色信息");
        role.setId(16);
        role.setOnClickListener(this);
        container.addView(role);

        Button btPay=new Button(this);
        btPay.setLayoutParams(btnLayoutParams);
        btPay.setText("pay");
        btPay.setId(14);
        btPay.setOnClickListener(this);
        container.addView(btPay);

        Button btLogout=new Button(this);
        btLogout.setLayoutParams(btnLayoutParams);
        btLogout.setText("注 销");
        btLogout.setId(13);
        btLogout.setOnClickListener(this);
        container.addView(btLogout);

        Button switchAcount=new Button(this);
        switchAcount.setLayoutParams(btnLayoutParams);
        switchAcount.setText("切换账号");
        switchAcount.setId(17);
        switchAcount.setOnClickListener(this);
        container.addView(switchAcount);

        Button btSdkExit=new Button(this);
        btSdkExit.setLayoutParams(btnLayoutParams);
        btSdkExit.setText("退 出");
        btSdkExit.setId(15);
        btSdkExit.setOnClickListener(this);
        container.addView(btSdkExit);



        // Added last, so results appear below all the buttons.
        tvResult = new TextView(this);
        tvResult.setTextColor(Color.BLACK);
        tvResult.setText("");
        container.addView(tvResult);

        // The ScrollView, not the column, becomes the content view, because it is the outer
        // parent.
        setContentView(scrollView);

    }


    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        // An id with no case falls through, and the tap does nothing.
        switch (btnId) {
            case 11://sdk初始化
                SdkInitInfo mInfo= new SdkInitInfo();
                // The activity itself goes to the SDK as its context.
                mInfo.setmCtx(this);
                QYManager.getInstace().init(mInfo,mListener);
                break;
            case 12:
                QYManager.getInstace().login();
                break;
            case 13:
                QYManager.getInstace().logout();
                break;
            case 14:
                QYManager.getInstace().pay(getPayInfo());
                break;
            case 15:
                QYManager.getInstace().sdkExit();
                break;
            case 16:
                // Sends two reports in a row with the same role data: infoType 0 first, then
                // infoType 1.
                QYManager.getInstace().sdkRoleInfo(getRoleInfo());
                QYManager.getInstace().sdkRoleInfo(getRoleInfo2());
                break;
            case 17:
                QYManager.getInstace().sdkSwitchUser();
                break;
        }

    }

    /**
     * super is not called, so Back does not finish the activity here. The app closes only when the
     * SDK reports exit code 0 to onExit.
     */
    @Override
    public void onBackPressed() {
        QYManager.getInstace().sdkExit();
    }

    /**
     * Set true only when onInit receives code 0.
     */
    boolean isInited =false;
    SDKListener mListener=new SDKListener() {
        @Override
        public void onInit(int code) {
            // Code 0 means success; any other value is shown as a failure.
            if(code==0){
                isInited=true;
                tvResult.append("\n初始化成功");
            }else{
                tvResult.append("\n初始化失败");
            }

        }

        @Override
        public void onLogin(Object result, int loginState) {
            // Only a successful login (state 0) delivers a CallbackInfo, so the cast is valid only
            // in that branch; a null result in the other branch would throw on toString.
            if (loginState==0) {//只用登录成功的时候才有CallbackInfo返回
                CallbackInfo callbackInfo= (CallbackInfo) result;
                LogUtil.log("callbackInfo==>>"+callbackInfo.toString());
                tvResult.append("\n"+callbackInfo.toString());
            }else{
                tvResult.append("\n"+result.toString());
            }
        }

        @Override
        public void onLogout(int code) {
            // Only code 0 writes text; any other logout code adds nothing.
            switch (code) {
                case 0://成功
                    tvResult.append("\n注销成功");
                    break;
            }
        }

        public void onPay(int code) {
            // Code 0 is the only success; 1, 2, 3 and any unlisted code share the failure message.
            switch (code){
                case 0:
                    tvResult.append("\n支付流程完成");
                    break;
                case 1:
                case 2:
                case 3:
                default:
                    tvResult.append("\n支付失败或者退出支付页面");
                    break;
            }
        }

        public void onExit(int exitcode) {
            LogUtil.log("exitcode:" + exitcode);
            switch (exitcode) {
                // Code 0 destroys the SDK and then kills this process, so the app ends here and
                // does not go through its normal finish.
                case 0:// 确定退出
                    QYManager.getInstace().sdkDestroy();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                case 1:
                default:
                    break;
            }

        }

    };

    /**
     * One instance is reused: every pay tap overwrites its fields through getPayInfo.
     */
    QYPayInfo paymentInfo=new QYPayInfo();

    /**
     * Role report with infoType 0. Times are Unix seconds as decimal strings: a clock of
     * 1700000000123 ms gives "1700000000".
     */
    private RoleInfos getRoleInfo(){
        RoleInfos info=new RoleInfos();
        info.setInfoType(0);
        info.setRoleId("10088");
        info.setRoleLevel("88");
        info.setServerId("1002");
        info.setRoleName("天行者");
        info.setServerName("紫荆之巅");
        info.setCreateRoleTime(System.currentTimeMillis()/1000+"");
        info.setBalance("0");
        info.setPartyName("无帮派");
        info.setRoleUpLevelTime(System.currentTimeMillis()/1000 +"");

        return info;
    }
    /**
     * Same role data as getRoleInfo, but with infoType 1.
     */
    private RoleInfos getRoleInfo2(){
        RoleInfos info=new RoleInfos();
        info.setInfoType(1);
        info.setRoleId("10088");
        info.setRoleLevel("88");
        info.setServerId("1002");
        info.setRoleName("天行者");
        info.setServerName("紫荆之巅");
        info.setCreateRoleTime(System.currentTimeMillis()/1000+"");
        info.setBalance("0");
        info.setPartyName("无帮派");
        info.setRoleUpLevelTime(System.currentTimeMillis()/1000 +"");

        return info;
    }
    /**
     * Same role data again, with infoType 2.
     */
    private RoleInfos getRoleInfo3(){
        RoleInfos info=new RoleInfos();
        info.setInfoType(2);
        info.setRoleId("10088");
        info.setRoleLevel("88");
        info.setServerId("1002");
        info.setRoleName("天行者");
        info.setServerName("紫荆之巅");
        info.setCreateRoleTime(System.currentTimeMillis()/1000+"");
        info.setBalance("0");
        info.setPartyName("无帮派");
        info.setRoleUpLevelTime(System.currentTimeMillis()/1000 +"");
        return info;
    }

    private QYPayInfo getPayInfo(){
        // The order id is the current time in milliseconds, so two taps within the same
        // millisecond send the same id.
        paymentInfo.setCpOrderId(System.currentTimeMillis()+"");
        paymentInfo.setRoleId("10088");
        paymentInfo.setRoleName("天行者");
        paymentInfo.setCallBackStr("透传字段");
        paymentInfo.setProductId("商品对应的productId");
        paymentInfo.setMoney(1);
        paymentInfo.setNoticeUrl("http://www.baidu.com");
        paymentInfo.setPayType(1);
        paymentInfo.setMoreCharge(0);
        paymentInfo.setProductName("黄金右脚");//本次充值的商品名
        paymentInfo.setRate(10);//RMB:USD 汇率
        paymentInfo.setGameGold("元宝");//游戏币单位
        paymentInfo.setExStr("ext");//cp额外信息
        return paymentInfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // QYManager gets each lifecycle call after super has run, the same order used in every
        // override below.
        QYManager.getInstace().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QYManager.getInstace().onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QYManager.getInstace().onReStart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                             Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        QYManager.getInstace().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        QYManager.getInstace().onNewIntent(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        QYManager.getInstace().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QYManager.getInstace().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK is destroyed here too, as well as on the exit path in onExit.
        QYManager.getInstace().sdkDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QYManager.getInstace().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
