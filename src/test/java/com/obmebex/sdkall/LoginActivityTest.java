/*
 * Opens sdk.LoginActivity the way LoginActivityImpl.start launches it. start records an Intent on
 * the application, open() builds the Activity from that Intent, and a main-looper Handler keeps
 * copies of the messages it is sent. The tests then drive the LoginLayout and RegistLayout views
 * directly and check server requests, toasts and the user preferences file.
 */
package com.obmebex.sdkall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obmebex.sdkall.sdk.LoginActivity;
import com.obmebex.sdkall.sdk.LoginCallbackInfo;
import com.obmebex.sdkall.sdk.http.UserManager;
import com.obmebex.sdkall.sdk.impl.LoginActivityImpl;
import com.obmebex.sdkall.sdk.ui.LoginLayout;
import com.obmebex.sdkall.sdk.ui.RegistLayout;
import com.obmebex.sdkall.sdk.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** sdk.LoginActivity opened through LoginActivityImpl.start, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final List<Message> received = new ArrayList<>();
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetSdk();
    }

    private View screen() {
        // The current screen is the content view's first child, which switches between LoginLayout
        // and RegistLayout.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void open() {
        Application app = RuntimeEnvironment.getApplication();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the original is recycled once handleMessage
                // returns.
                received.add(Message.obtain(msg));
            }
        };
        // 7 is the what value the result message must carry, which the first test checks at the
        // end.
        LoginActivityImpl.start(app, handler, 7);
        // Under Robolectric, start only records the Intent, so the Activity is built here from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void logsInRegistersGoesBackAndCalls() {
        StandInServer server = TestSupport.server();
        server.addAccount("player01", "secret01");
        open();
        LoginLayout login = (LoginLayout) screen();
        // A drawable on image_user shows the layout has loaded its images.
        assertNotNull(login.image_user.getDrawable());

        // 立即登录 logs in what was typed
        login.editAccount.setText("player01");
        login.editPwd.setText("secret01");
        login.btnStartLogin.performClick();
        // The login request is sent and currentUser is set before performClick returns, so no
        // waiting is needed.
        assertEquals("player01", server.requests("/user/login").get(0).get("username"));
        assertEquals("player01", UserManager.currentUser.getUsername());

        // 立即注册 shows a generated account; its 立即注册 (121) saves that account
        login.btnRegist.performClick();
        RegistLayout regist = (RegistLayout) screen();
        // The generated account must be non-empty, since registering saves it under that name.
        String generated = regist.getUserAccount();
        assertFalse(generated.isEmpty());
        regist.findViewById(RegistLayout.ID_REGIST).performClick();
        // Registering stores the account name as a key in the user preferences file.
        assertTrue(activity.getSharedPreferences("user", Context.MODE_PRIVATE).contains(generated));

        // back (123) returns to LoginLayout
        regist.findViewById(RegistLayout.ID_EXIT).performClick();
        // assertSame checks that the original LoginLayout instance comes back rather than a
        // rebuilt one.
        assertSame(login, screen());

        // 客服电话 → CallCustomDialog → 呼叫 dials
        login.findViewById(LoginLayout.ID_CALL).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // clickText finds the 呼叫 button by its text, and the resulting ACTION_DIAL Intent carries
        // the customer phone constant as a tel: URI.
        TestSupport.clickText(dialog, "呼叫");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Constants.Customer_Constants.CUSTOMER_PHONE, dial.getDataString());

        // the back key on LoginLayout finishes and hands the LoginCallbackInfo on with what
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, received.get(0).what);
        assertTrue(received.get(0).obj instanceof LoginCallbackInfo);
    }

    @Test
    public void emptyFieldsAndUntickedAgreementSendNothing() {
        StandInServer server = TestSupport.server();
        open();
        LoginLayout login = (LoginLayout) screen();

        // The account is checked before the password, so the first click toasts 请输入帐号 and the
        // second, with an account filled in, toasts 请输入密码.
        login.btnStartLogin.performClick();
        assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
        login.editAccount.setText("player01");
        login.btnStartLogin.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/user/login").isEmpty());

        login.btnRegist.performClick();
        RegistLayout regist = (RegistLayout) screen();
        // The agreement starts ticked, so one click unticks it and register is then refused.
        regist.findViewById(RegistLayout.ID_CHECK).performClick();
        regist.findViewById(RegistLayout.ID_REGIST).performClick();
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());
        // The generated account is not saved while the agreement is unticked.
        assertFalse(activity.getSharedPreferences("user", Context.MODE_PRIVATE).contains(regist.getUserAccount()));
    }

    @Test
    public void registerSavesTheAccountTypedIntoTheForm() {
        StandInServer server = TestSupport.server();
        open();
        ((LoginLayout) screen()).btnRegist.performClick();
        RegistLayout regist = (RegistLayout) screen();
        // Overwriting both fields makes register send and save the typed name instead of the
        // generated one.
        regist.editAccount.setText("player77");
        regist.editPwd.setText("secret77");
        regist.findViewById(RegistLayout.ID_REGIST).performClick();
        assertEquals("player77", server.requests("/user/register").get(0).get("username"));
        assertTrue(activity.getSharedPreferences("user", Context.MODE_PRIVATE).contains("player77"));
    }
}
