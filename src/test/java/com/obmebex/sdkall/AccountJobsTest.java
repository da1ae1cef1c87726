/*
 * Drives the account flows of the entry demo MainActivity under Robolectric against a
 * StandInServer, checking the requests the server records and the resulting UI. setUp calls
 * TestSupport.resetSdk and takes the server before the Activity is built. Most tests then call
 * init and open the login dialog with view 12.
 */
package com.obmebex.sdkall;

import static com.obmebex.sdkall.TestSupport.awaitLoggedIn;
import static com.obmebex.sdkall.TestSupport.clickText;
import static com.obmebex.sdkall.TestSupport.init;
import static com.obmebex.sdkall.TestSupport.login;
import static com.obmebex.sdkall.TestSupport.openLogin;
import static com.obmebex.sdkall.TestSupport.screen;
import static com.obmebex.sdkall.TestSupport.typeAndLogin;
import static com.obmebex.sdkall.TestSupport.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.obmebex.sdkall.sdk.UserDeclare;
import com.obmebex.sdkall.sdk.dialog.LoadingDialog;
import com.obmebex.sdkall.sdk.dialog.UserAgreementDialog;
import com.obmebex.sdkall.sdk.entry.MainActivity;
import com.obmebex.sdkall.sdk.http.UserManager;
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

/** Login, one-key register, the agreement dialog and switch account, from the entry demo. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StandInServer server;
    private MainActivity demo;

    @Before
    public void setUp() {
        TestSupport.resetSdk();
        server = TestSupport.server();
        // setup() takes the Activity through create, start and resume, so its views exist for
        // findViewById.
        demo = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** 一键注册: the RegistLayout, once the stand-in's account is in it. */
    private static RegistLayout quickRegister(Dialog dialog) {
        clickText(dialog, "一键注册");
        // The layout is read as the first child of the dialog's content view, so this cast fails
        // unless the register screen is the one showing.
        RegistLayout regist = (RegistLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Returns only after the generated account has filled the form.
        TestSupport.await(() -> !regist.getUserAccount().isEmpty());
        return regist;
    }

    @Test
    public void loginChecksTokenFetchesSignInfoAndPrefillsTheNextDialog() {
        String userid = server.addAccount("player01", "secret01");
        init(demo);
        Dialog dialog = login(demo, "player01", "secret01", userid);
        assertFalse(dialog.isShowing());
        // The login request's args carry the platform user id, and getUserInfo is then asked for
        // that same id.
        assertTrue(server.requests("login").get(0).get("args").contains(userid));
        assertEquals(userid, server.requests("getUserInfo").get(0).get("platformUserId"));

        // Reopening the dialog shows the last account and password prefilled in its first two
        // EditTexts, in view order.
        List<EditText> next = views(openLogin(demo, 12).getWindow().getDecorView(), EditText.class, new ArrayList<>());
        assertEquals("player01", next.get(0).getText().toString());
        assertEquals("secret01", next.get(1).getText().toString());
    }

    @Test
    public void quickRegisterLogsTheNewAccountIn() {
        init(demo);
        RegistLayout regist = quickRegister(openLogin(demo, 12));
        // Opening the register screen sends exactly one register_quick request.
        assertEquals(1, server.requests("/user/register_quick").size());
        assertFalse(regist.getPassword().isEmpty());
        // Registering with the generated credentials is enough to reach getUserInfo and a
        // logged-in demo.
        regist.findViewById(RegistLayout.ID_REGIST).performClick();
        TestSupport.await(() -> !server.requests("getUserInfo").isEmpty());
        awaitLoggedIn(demo, server.requests("getUserInfo").get(0).get("platformUserId"));
    }

    @Test
    public void agreementLinkOpensTheDialogAndItsCloseButtonClosesIt() {
        init(demo);
        quickRegister(openLogin(demo, 12)).findViewById(RegistLayout.ID_USERSERVICE).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof UserAgreementDialog && agreement.isShowing());
        // The first ImageView in the agreement's window is taken as its close button.
        ImageView close = views(agreement.getWindow().getDecorView(), ImageView.class, new ArrayList<>()).get(0);
        close.performClick();
        assertFalse(agreement.isShowing());
    }

    @Test
    public void switchAccountLogsOutThenLogsTheSecondAccountIn() {
        String first = server.addAccount("player01", "secret01");
        String second = server.addAccount("player02", "secret02");
        init(demo);
        login(demo, "player01", "secret01", first);

        // View 17 first logs the current account out, shown by 注销成功, and then opens a login dialog
        // for the next one.
        Dialog dialog = openLogin(demo, 17);
        assertTrue(screen(demo).contains("注销成功"));
        typeAndLogin(dialog, "player02", "secret02");
        awaitLoggedIn(demo, second);
    }

    @Test
    public void loginBeforeInitAndRefusedInputSendNothing() {
        // 登 录 before init has finished: -21
        demo.findViewById(11).performClick();
        // Clicking 11 and then 12 at once tries login before init has finished, which the demo
        // reports as 登录失败.
        demo.findViewById(12).performClick();
        assertTrue(screen(demo).contains("登录失败"));
        // Init is awaited so the input checks below do not hit the same early-login path.
        TestSupport.await(() -> screen(demo).contains("初始化成功"));

        Dialog dialog = openLogin(demo, 12);
        // Each refused input only raises a toast, and a 5-character password such as 12345 is
        // below the minimum.
        typeAndLogin(dialog, "", "secret01");
        assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
        typeAndLogin(dialog, "player01", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        typeAndLogin(dialog, "player01", "12345");
        assertEquals("密码不能少于6位且不能大于32位", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/user/login").isEmpty());

        RegistLayout regist = quickRegister(dialog);
        // The agreement starts ticked, so this first click unticks it and register asks for it to
        // be ticked. The second click ticks it again.
        regist.findViewById(RegistLayout.ID_CHECK).performClick();
        regist.findViewById(RegistLayout.ID_REGIST).performClick();
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());
        regist.findViewById(RegistLayout.ID_CHECK).performClick();
        // 9player does not start with a letter, so register refuses it.
        regist.editAccount.setText("9player");
        regist.findViewById(RegistLayout.ID_REGIST).performClick();
        assertEquals("请输入账号6-20字母或数字，并以字母开头", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("login").isEmpty());
    }

    @Test
    public void clearUserForgetsTheSavedPasswords() {
        String userid = server.addAccount("player01", "secret01");
        init(demo);
        login(demo, "player01", "secret01", userid);
        // Saving a password first gives clearUser something to remove from both the mpwd and pwd
        // files.
        UserDeclare.setPwd(demo, "secret01");
        UserDeclare.clearUser(demo);
        assertFalse(demo.getSharedPreferences("mpwd", Context.MODE_PRIVATE).contains("pwd"));
        assertFalse(demo.getSharedPreferences("pwd", Context.MODE_PRIVATE).contains("pwd"));
    }

    @Test
    public void aSecondLoadingDialogClosesTheFirst() {
        LoadingDialog.showLoadingDialog(demo);
        // The first dialog is captured before the second show replaces loadindDialog.
        Dialog first = LoadingDialog.loadindDialog;
        LoadingDialog.showLoadingDialog(demo);
        LoadingDialog.cancleLoadingDialog();
        assertFalse(first.isShowing());
    }

    @Test
    public void wrongPasswordLogsNothingInAndTheRightOneThen() {
        String userid = server.addAccount("player01", "secret01");
        init(demo);
        Dialog dialog = openLogin(demo, 12);
        typeAndLogin(dialog, "player01", "wrong001");
        // Waiting for the first /user/login keeps the second attempt from overlapping it.
        TestSupport.await(() -> !server.requests("/user/login").isEmpty());
        typeAndLogin(dialog, "player01", "secret01");
        awaitLoggedIn(demo, userid);
        // login is a different request from /user/login and is sent once per successful login, so
        // the wrong password added none.
        assertEquals(1, server.requests("login").size());
    }

    @Test
    public void editedRegisterFormRegistersWhatWasTyped() {
        init(demo);
        RegistLayout regist = quickRegister(openLogin(demo, 12));
        // onCheckIsTextEditor confirms that the generated account field stays editable before it
        // is overwritten.
        assertTrue(regist.editAccount.onCheckIsTextEditor());
        regist.editAccount.setText("player77");
        regist.editPwd.setText("secret77");
        regist.findViewById(RegistLayout.ID_REGIST).performClick();
        TestSupport.await(() -> !server.requests("getUserInfo").isEmpty());
        awaitLoggedIn(demo, server.requests("getUserInfo").get(0).get("platformUserId"));
        // The typed name, not the generated one, reaches /user/register and becomes the current
        // user.
        assertEquals("player77", server.requests("/user/register").get(0).get("username"));
        assertEquals("player77", UserDeclare.getUser(demo).getUsername());
    }

    @Test
    public void registerSmsCodeIsAskedAndCheckedForOneName() throws Exception {
        // UserManager is used directly, without init or login.
        UserManager um = new UserManager(demo);
        um.getSmsCodeForRegister("13800000000");
        // Both calls take the same phone number, and the check is that the two requests carry the
        // same username.
        um.valSmsCodeForRegister("13800000000", "123456");
        assertEquals(server.requests("/user/val_sms_code").get(0).get("username"),
                server.requests("/user/get_sms_code").get(0).get("username"));
    }
}
