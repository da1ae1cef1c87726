/*
 * Shows a login window built in code, with account and password fields, a login button and a
 * one-tap register button, and reports the signed-in user to an OnLoginListener. Login and
 * registration make UserManager network calls on plain background threads. Each success path
 * stores the user through OtherManager and UserDeclare, then calls onPostLogin, which fills
 * LoginCallbackInfo and the global XXwanAppService.mSession and closes the dialog. One-tap
 * register first asks the server for a generated account and swaps the content to a RegistLayout,
 * whose buttons route back to onClick here. The static user and registLayout fields are shared
 * between worker threads and the UI-thread handler.
 */
package com.obmebex.sdkall.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.sdk.LoginCallbackInfo;
import com.obmebex.sdkall.sdk.UserDeclare;
import com.obmebex.sdkall.sdk.XXwanAppService;
import com.obmebex.sdkall.sdk.common.executor.AsyncTaskExecInterface;
import com.obmebex.sdkall.sdk.common.executor.AsyncTaskExecManager;
import com.obmebex.sdkall.entity.Session;
import com.obmebex.sdkall.sdk.entity.User;
import com.obmebex.sdkall.sdk.http.Print;
import com.obmebex.sdkall.sdk.http.UserManager;
import com.obmebex.sdkall.sdk.interfaces.OnLoginListener;
import com.obmebex.sdkall.sdk.ui.RegistLayout;
import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;
import com.obmebex.sdkall.sdk.util.LogUtil;
import com.obmebex.sdkall.sdk.util.Logger;
import com.obmebex.sdkall.sdk.util.NetworkImpl;
import com.obmebex.sdkall.sdk.util.OtherManager;
import com.obmebex.sdkall.sdk.util.SharedPreferencesUtils;
import com.obmebex.sdkall.sdk.util.Utils;

import org.json.JSONObject;

public class LoginDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Message code supplied by the caller and stored as Message.what when a callback message is
     * built.
     */
    private final int mWhatCallback;
    private final AsyncTaskExecInterface     mAsyncTaskExecInterface;
    public Context mContext;
    private EditText editAccount;
    private EditText editPwd;
    private final LoginCallbackInfo lbi;
    private final OnLoginListener   loginListener;
    /**
     * Static so that the handler and onClick reach the same registration view; it is assigned only
     * when the one-tap register button is pressed.
     */
    private static      RegistLayout registLayout;
    private static final String CLASS_NAME = LoginDialog.class.getSimpleName();
    private AutoLoginDialog autoDialog;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the dialog.
     * Worker threads post here instead of touching views themselves: what 1 copies the generated
     * account into the registration fields, and what 2 hides the dialog.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("tag", "------------> msg.what = "+msg.what);
            switch (msg.what) {
                case 1:
                    // Only posted after quickLogin produced a non-null user; registLayout was
                    // assigned before that worker started, so both are set here.
                    registLayout.editAccount.setText(user.getUsername());
                    registLayout.editPwd.setText(user.getPassword());
                    break;
                case 2:
                    // Posted by onPostLogin right after it queues dismiss on the UI thread.
                    hide();
                    break;

            }
        };
    };
    /**
     * Passed to loginListener. It starts as an empty User and is replaced by each parsed user,
     * which can be null on the one-tap path.
     */
    private User callbackUser;
    private String mUserAccount;
    private String mPassword;

    /**
     * um and rgeJson carry the quickLogin response from the one-tap step into ID_REGIST, which
     * reuses it when the generated fields were left unchanged.
     */
    UserManager um;
    JSONObject rgeJson;
    /**
     * The last parsed user. It is written by worker threads and read by the handler and by
     * onPostLogin.
     */
    static User user;


    /**
     * The window feature must be requested before InitUI adds content, which is why those lines
     * come first. Prefill happens in two stages: the in-memory session first, then any stored
     * user, which overrides the session values.
     */
    public LoginDialog(Context context, OnLoginListener loginListener, int what) {
        super(context);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mContext=context;
        mAsyncTaskExecInterface = new AsyncTaskExecManager().build();
        lbi = new LoginCallbackInfo();
        callbackUser=new User();
        this.loginListener = loginListener;
        InitUI(context);
        mWhatCallback=what;
        setCanceledOnTouchOutside(false);

        // Set by onPostLogin after an earlier successful login in this process.
        if (XXwanAppService.mSession!=null) {
            mUserAccount=XXwanAppService.mSession.userAccount;
            mPassword=XXwanAppService.mSession.password;
            editAccount.setText(mUserAccount);
            editPwd.setText(mPassword);
		}
        // The stored password comes from the same preference key that onPostLogin writes, so the
        // pair matches the last successful login.
        if (UserDeclare.getUser(context)!=null) {
            User user=UserDeclare.getUser(context);
            mUserAccount=user.getUsername();
            mPassword = SharedPreferencesUtils.getString(mContext, "mpwd", "pwd");
            // Logs only whether a password exists and masks its value.
            LogUtil.log("mPassword---->>>>"+(mPassword == null ? "null" : "******"));
            editAccount.setText(mUserAccount);
            editPwd.setText(mPassword);
        }
    }
    @SuppressWarnings("deprecation")
    private void InitUI(Context context) {
        int paddtop = DimensionUtil.dip2px(getContext(), 30);
        int paddleft = DimensionUtil.dip2px(getContext(), 10);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(paddleft, paddtop, paddleft, paddtop);
        content.setBackgroundDrawable(BitmapCache
                .getStateListDrawableColor(
                        0xffffffff, 0xffffffff, 7, 0));
        TextView title = new TextView(mContext);
        title.setText("手游SDK");
        title.setBackgroundColor(Color.TRANSPARENT);
        title.setTextSize(22);
        title.setTextColor(0xff333333);
        // These wrap-and-center params are shared by the title and both input rows.
        LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ls.gravity = Gravity.CENTER;
        content.addView(title, ls);

        View line = new View(getContext());
        line.setBackgroundColor(0xff333333);
        content.addView(line, new LinearLayout.LayoutParams(DimensionUtil.dip2px(
                getContext(), 320), 1));


        LinearLayout userIdview = new LinearLayout(getContext());
        int userIdviewpadding = DimensionUtil.dip2px(getContext(), 10);
        userIdview.setPadding(userIdviewpadding, userIdviewpadding,
                userIdviewpadding, userIdviewpadding);
        userIdview.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams userId_ed_lp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        TextView userId_tx = new TextView(getContext());
        userId_tx.setText("帐号:");
        userId_tx.setTextColor(0xff333333);
        userId_tx.setTextSize(18);
        userIdview.addView(userId_tx, userId_ed_lp);
        // The field starts at 300 px; weight 1 then gives it the width left in the row after the
        // label.
        userId_ed_lp = new LinearLayout.LayoutParams(300,
                LayoutParams.WRAP_CONTENT);
        userId_ed_lp.weight = 1;
        userId_ed_lp.leftMargin = DimensionUtil.dip2px(getContext(), 10);
        editAccount = new EditText(mContext);
        editAccount.setTextColor(Color.parseColor("#000000"));
        editAccount.setSingleLine();
        editAccount.setEnabled(true);
        userIdview.addView(editAccount, userId_ed_lp);
        
        content.addView(userIdview, ls);
        LinearLayout passwordview = new LinearLayout(getContext());
        passwordview.setPadding(userIdviewpadding, userIdviewpadding,
                userIdviewpadding, userIdviewpadding);
        passwordview.setGravity(Gravity.CENTER);
        passwordview.setOrientation(LinearLayout.HORIZONTAL);
        TextView password_tx = new TextView(getContext());
        password_tx.setText("密码:");
        password_tx.setTextColor(0xff333333);
        password_tx.setTextSize(18);
        userId_ed_lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        passwordview.addView(password_tx, userId_ed_lp);
        userId_ed_lp = new LinearLayout.LayoutParams(300,
                LayoutParams.WRAP_CONTENT);
        userId_ed_lp.weight = 1;
        userId_ed_lp.leftMargin = DimensionUtil.dip2px(getContext(), 10);
        editPwd = new EditText(mContext);
        editPwd.setSingleLine();
        editPwd.setEnabled(true);
        passwordview.addView(editPwd, userId_ed_lp);
        
        content.addView(passwordview, ls);
        // Full-width params shared by both buttons. The topMargin set later on this same object
        // also reaches the login button, because addView keeps the reference.
        ls = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        Button login = new Button(getContext());
        login.setText("登录");
        login.setBackgroundDrawable(BitmapCache
                .getStateListDrawableColor(
                        0xff7ed0ff, 0xff9fd6ff, 7, 0));
        content.addView(login, ls);

        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is read on the UI thread before the worker starts, and the worker uses
                // these fields.
                mUserAccount = editAccount.getText().toString();
                mPassword = editPwd.getText().toString();
                if (checkAccountAndPwd(mUserAccount,mPassword)) {
                    Print.out("------登录请求----");
                    // The request runs off the main thread, so onPostLogin is also reached from
                    // this background thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            UserManager manager=new UserManager(mContext);
                            JSONObject userJson=manager.login(mUserAccount, mPassword);
                            Print.out("userJson---->>"+userJson);
                            user=UserManager.currentUser=manager.parseJSON(userJson);
                            // On an empty or unparseable response the thread ends without calling
                            // onPostLogin, and the dialog stays as it is.
                            if (user==null||TextUtils.isEmpty(user.getUsername())) {
                                return;
                            }
                            callbackUser=user;
                            Print.out("User---->>"+user.toString());
                            // Persists the response, remembers the name, turns on auto-login and
                            // registers the user globally, all before the listener is told.
                            manager.saveDataToXML(userJson, user.getUsername());
                            OtherManager.rememberCurrentUserName(mContext, user.getUsername());
                            OtherManager.setAuto(mContext, true);
                            UserDeclare.setUser(user);
                            UserDeclare.saveUserToSP(mContext, userJson);						
                            LogUtil.log("------- ID_REGIST ------end ");
                            onPostLogin(true);
                        }
                    }).start();

                }

            }
        });
        Button registerButton = new Button(getContext());
        ls.topMargin = paddleft;
        registerButton.setText("一键注册");
        registerButton.setBackgroundDrawable(BitmapCache
                .getStateListDrawableColor(
                        0xfffff272, 0xfffff996, 7, 0));
        content.addView(registerButton, ls);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh view is built on each press, and its buttons report to this dialog's
                // onClick.
                registLayout = new RegistLayout(mContext);
                registLayout.setMbtnListener(LoginDialog.this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        um = new UserManager(mContext);
                        // The generated-account response is kept in rgeJson so that ID_REGIST can
                        // reuse it without a second request.
                        rgeJson = um.quickLogin();
                        Print.out("rgeJson---->>>>"+rgeJson);
                        user=UserManager.currentUser=um.parseJSON(rgeJson);
                        // Assigned before the null check, so callbackUser can become null when the
                        // request fails.
                        callbackUser=user;
                        if (user==null) {
                            return;
                        }
                        Print.out("User---->>"+user.toString());
                        // Hands the field update to the UI thread (what 1).
                        mHandler.sendEmptyMessage(1);
                    }
                }).start();
                // Replaces the login layout at once while the request is still running; the fields
                // fill in when message 1 arrives.
                setContentView(registLayout);
            }
        });

        TextView tv_sdkversion=new TextView(getContext());
        tv_sdkversion.setText("版本号："+ Constants.SDKVERSION);
        tv_sdkversion.setTextColor(Color.RED);
        tv_sdkversion.setGravity(Gravity.CENTER);
        // The 40 px top padding is raw pixels, not dp.
        tv_sdkversion.setPadding(0, 40, 0, 0);
        ls = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        content.addView(tv_sdkversion, ls);
        addContentView(content, new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case RegistLayout.ID_USERSERVICE:
                // Requires mContext to be an Activity; the cast throws ClassCastException
                // otherwise.
                UserAgreementDialog agreementDialog=new UserAgreementDialog((Activity)mContext, 1);
                agreementDialog.setCanceledOnTouchOutside(true);
                agreementDialog.setTitle("用户协议");
                agreementDialog.setLoadUrl("http://sdk.example/protocol.html");
                agreementDialog.show();



                break;
            case RegistLayout.ID_REGIST:
			/*
			 * 注册按钮点击事件
			 */
                boolean isCheck=SharedPreferencesUtils.getBoolean(mContext, "service", "isReadService");
                if (!isCheck) {
                    Toast.makeText(mContext, "请勾选服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!NetworkImpl.isNetworkConnected(mContext)) {
                    Utils.toastInfo(mContext,"网络连接失败，请检查网络设置");
                    return;
                }
                // Reads whatever is in the registration fields, which may still be the generated
                // account.
                mUserAccount=registLayout.getUserAccount();
                mPassword=registLayout.getPassword();
                if (checkAccountAndPwd(mUserAccount,mPassword)) {
                    // Registration adds username rules on top of the shared account and password
                    // checks.
                    if (checkRegisteAndAccount(mUserAccount)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                um=new UserManager(mContext);
                                // If the fields still match the generated account exactly, that
                                // parsed user is used with no further request. An edited name or
                                // password, or a null parse, triggers register with the typed
                                // values.
                                user=UserManager.currentUser=um.parseJSON(rgeJson);
                                if (user==null||!mUserAccount.equals(user.getUsername())||!mPassword.equals(user.getPassword())) {
                                    // 帐号或密码已改过：注册输入的帐号密码
                                    rgeJson=um.register(mUserAccount, mPassword);
                                    user=UserManager.currentUser=um.parseJSON(rgeJson);
                                }
                                if (user==null||TextUtils.isEmpty(user.getUsername())) {
                                    return;
                                }
                                callbackUser=user;
                                // The same persistence steps as the login path, applied to the
                                // registration response.
                                um.saveDataToXML(rgeJson, user.getUsername());
                                OtherManager.rememberCurrentUserName(mContext, user.getUsername());
                                OtherManager.setAuto(mContext, true);
                                UserDeclare.setUser(user);
                                UserDeclare.saveUserToSP(mContext, rgeJson);
                                LogUtil.log("------- ID_REGIST ------end ");
                                onPostLogin(true);

                            }
                        }).start();

                    }
                }
                break;
            default:
                break;

        }

    }

    private void toast(String Msg){
        Toast.makeText(mContext, Msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Checks run in order and stop at the first failure with a toast: empty account, empty
     * password, Utils.validPassWord, then network. For example, account "abc" with password ""
     * shows the password prompt and returns false without checking the network.
     */
    public boolean checkAccountAndPwd(String userName,String password) {
        if (userName==null||userName.length()==0) {
            toast("请输入帐号");
            return false;
        }

        if (password==null||password.length()==0) {
            toast("请输入密码");
            return false;
        }
        Pair<Boolean, String> resultPW = Utils.validPassWord(password);
        if (!resultPW.first) {
            toast(resultPW.second);
            return false;
        }
        if (!NetworkImpl.isNetworkConnected(mContext)) {
            toast("网络连接失败，请检查网络设置");
            return false;
        }
        return true;
    }

    /**
     * Assumes userName is non-null, which checkAccountAndPwd has already ensured on the only call
     * path. Digits-only names are rejected after trimming: " 123 " fails, while "a123" passes this
     * check.
     */
    public boolean checkRegisteAndAccount(String userName) {
        Pair<Boolean, String> resultUser = Utils.validUserName(userName);
        if (!resultUser.first) {
            toast(resultUser.second);
            return false;
        }
        if (userName.trim().matches("^[0-9]+$")) {
            toast("帐号不能为纯数字");
            return false;
        }
        return true;
    }
    private <T> void startTask(
            final AsyncTask<T, ?, ?> task, String task_key, T... args) {
        autoDialog=new AutoLoginDialog(mContext);
        mAsyncTaskExecInterface.execute(task, args);
        autoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
				if (!task.isCancelled()) {
					task.cancel(true);
				}
            }
        });
        showDialog();
    }

    /**
     * Runs on the worker thread that finished the request, so loginResult is also invoked on that
     * thread. On success it copies the static user into lbi and a new session and saves the
     * password; on failure it only sets statusCode to -1. In both cases the listener is called if
     * callbackUser is non-null.
     */
    public void onPostLogin(boolean isLogin) {
        if (isLogin&& loginListener!=null) {
            lbi.userName=user.getUsername();
			lbi.timestamp=user.getLogintime();
			lbi.statusCode=0;
			lbi.sign=user.getSign();
			lbi.tokenId=user.getAccesstoken();
			lbi.productId=22;
			lbi.sessionId=user.getAccesstoken();
			lbi.gmUid=user.getUserid();

            // A new session replaces any earlier one, and the next LoginDialog prefills from it.
            XXwanAppService.mSession=new Session();
            XXwanAppService.mSession.userAccount = user.getUsername();

            XXwanAppService.mSession.loginTime = user.getLogintime();
            XXwanAppService.mSession.sign = user.getSign();
            XXwanAppService.mSession.tokenId = user.getAccesstoken();
            XXwanAppService.mSession.productId = 22;
            XXwanAppService.mSession.gmUid = user.getUserid();
            XXwanAppService.mSession.password=user.getPassword();
            // This is the value the constructor reads back to prefill the password field.
            SharedPreferencesUtils.setString(mContext, "mpwd", "pwd", user.getPassword());
            Logger.d(CLASS_NAME, "callbackUser---->"+callbackUser.toString());
        }
        else {
            lbi.statusCode=-1;

		}

        if (callbackUser!=null) {
            // The first argument is 0 whether or not isLogin is true.
            loginListener.loginResult(0, callbackUser);
        }
        if(isLogin){
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            mHandler.sendEmptyMessage(2);

        }

    }

    private void sendCallbackInfo() {
        if(lbi!=null&& loginListener!=null) {
            Message message = Message.obtain();
            message.obj = callbackUser;
            message.what = mWhatCallback;
            Logger.d(CLASS_NAME, "lbi---->"+callbackUser.toString());
        }
    }



    /**
     * Cancels the progress dialog if it is showing; does nothing before one has been created.
     */
    public void hideDialog(){
        if (autoDialog!=null&&autoDialog.isShowing()){
            autoDialog.cancel();
        }
    }

    private void showDialog(){
        if (autoDialog!=null){
            autoDialog.show();
        }
    }
}
