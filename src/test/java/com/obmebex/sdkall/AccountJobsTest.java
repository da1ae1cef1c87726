package com.obmebex.sdkall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.dialog.LoginDialog;
import com.obmebex.sdkall.sdk.dialog.UserAgreementDialog;
import com.obmebex.sdkall.sdk.entry.MainActivity;
import com.obmebex.sdkall.sdk.ui.RegistLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Issue 4: login, one-key register, the agreement dialog and switch account, from the entry demo. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StandInServer server;
    private MainActivity demo;

    @Before
    public void setUp() {
        TestSupport.resetSdk();
        server = TestSupport.server();
        demo = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String screen() {
        return TestSupport.screenText(demo.findViewById(android.R.id.content));
    }

    private void init() {
        demo.findViewById(11).performClick();
        TestSupport.await(() -> screen().contains("初始化成功"));
    }

    /** 登 录 (or 切换账号): the LoginDialog that opens. */
    private Dialog openLogin(int buttonId) {
        demo.findViewById(buttonId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        return dialog;
    }

    private static <T extends View> List<T> views(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) {
            into.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, into);
            }
        }
        return into;
    }

    private static List<EditText> fields(Dialog dialog) {
        return views(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>());
    }

    private static void clickText(Dialog dialog, String text) {
        for (TextView v : views(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            if (text.contentEquals(v.getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    private static void typeAndLogin(Dialog dialog, String account, String password) {
        fields(dialog).get(0).setText(account);
        fields(dialog).get(1).setText(password);
        clickText(dialog, "登录");
    }

    /** 一键注册: the RegistLayout, once the stand-in's account is in it. */
    private static RegistLayout quickRegister(Dialog dialog) {
        clickText(dialog, "一键注册");
        RegistLayout regist = (RegistLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        TestSupport.await(() -> !regist.getUserAccount().isEmpty());
        return regist;
    }

    private void awaitLoggedIn(String userid) {
        TestSupport.await(() -> screen().contains("userId=" + userid + ", platformUserId=" + userid));
    }

    @Test
    public void loginChecksTokenFetchesSignInfoAndPrefillsTheNextDialog() {
        String userid = server.addAccount("player01", "secret01");
        init();
        Dialog dialog = openLogin(12);
        typeAndLogin(dialog, "player01", "secret01");
        awaitLoggedIn(userid);
        assertFalse(dialog.isShowing());
        assertTrue(server.requests("login").get(0).get("args").contains(userid));
        assertEquals(userid, server.requests("getUserInfo").get(0).get("platformUserId"));

        List<EditText> next = fields(openLogin(12));
        assertEquals("player01", next.get(0).getText().toString());
        assertEquals("secret01", next.get(1).getText().toString());
    }

    @Test
    public void quickRegisterLogsTheNewAccountIn() {
        init();
        RegistLayout regist = quickRegister(openLogin(12));
        assertEquals(1, server.requests("/user/register_quick").size());
        assertFalse(regist.getPassword().isEmpty());
        regist.findViewById(RegistLayout.ID_REGIST).performClick();
        TestSupport.await(() -> !server.requests("getUserInfo").isEmpty());
        awaitLoggedIn(server.requests("getUserInfo").get(0).get("platformUserId"));
    }

    @Test
    public void agreementLinkOpensTheDialogAndItsCloseButtonClosesIt() {
        init();
        quickRegister(openLogin(12)).findViewById(RegistLayout.ID_USERSERVICE).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof UserAgreementDialog && agreement.isShowing());
        ImageView close = views(agreement.getWindow().getDecorView(), ImageView.class, new ArrayList<>()).get(0);
        close.performClick();
        assertFalse(agreement.isShowing());
    }

    @Test
    public void switchAccountLogsOutThenLogsTheSecondAccountIn() {
        String first = server.addAccount("player01", "secret01");
        String second = server.addAccount("player02", "secret02");
        init();
        typeAndLogin(openLogin(12), "player01", "secret01");
        awaitLoggedIn(first);

        Dialog dialog = openLogin(17);
        assertTrue(screen().contains("注销成功"));
        typeAndLogin(dialog, "player02", "secret02");
        awaitLoggedIn(second);
    }

    @Test
    public void loginBeforeInitAndRefusedInputSendNothing() {
        // 登 录 before init has finished: -21
        demo.findViewById(11).performClick();
        demo.findViewById(12).performClick();
        assertTrue(screen().contains("登录失败"));
        TestSupport.await(() -> screen().contains("初始化成功"));

        Dialog dialog = openLogin(12);
        typeAndLogin(dialog, "", "secret01");
        assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
        typeAndLogin(dialog, "player01", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        typeAndLogin(dialog, "player01", "12345");
        assertEquals("密码不能少于6位且不能大于32位", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/user/login").isEmpty());

        RegistLayout regist = quickRegister(dialog);
        regist.findViewById(RegistLayout.ID_CHECK).performClick();
        regist.findViewById(RegistLayout.ID_REGIST).performClick();
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());
        regist.findViewById(RegistLayout.ID_CHECK).performClick();
        regist.editAccount.setText("9player");
        regist.findViewById(RegistLayout.ID_REGIST).performClick();
        assertEquals("请输入账号6-20字母或数字，并以字母开头", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("login").isEmpty());
    }
}
