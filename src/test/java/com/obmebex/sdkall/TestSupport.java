package com.obmebex.sdkall;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.frame.GetDataImpl;
import com.obmebex.sdkall.frame.QYSdkManager;
import com.obmebex.sdkall.request.Api;
import com.obmebex.sdkall.sdk.QYSDKManager;
import com.obmebex.sdkall.sdk.UserDeclare;
import com.obmebex.sdkall.sdk.XXwanAppService;
import com.obmebex.sdkall.sdk.dialog.LoginDialog;
import com.obmebex.sdkall.sdk.http.UserManager;
import com.obmebex.sdkall.sdk.impl.LoginActivityImpl;
import com.obmebex.sdkall.sdk.request.QianYouRequest;
import com.obmebex.sdkall.sdk.util.MyApplication;
import com.obmebex.sdkall.sdk.util.TSession;
import com.obmebex.sdkall.utils.ContextUtil;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Shared test helpers: the stand-in server, waiting for the real HTTP round trips, the text on a
 * screen, the demo's init and login, and a fresh SDK for each test (Robolectric keeps statics from test to test).
 */
public final class TestSupport {

    /** Static fields that hold init and login state; resetSdk sets them to null. */
    private static final Object[][] NULLED = {
            {QYSdkManager.class, "mCtx", "request", "instance"},
            {QianYouRequest.class, "instance", "orderId"},
            {QYSDKManager.class, "instance"},
            {Api.class, "api"},
            {GetDataImpl.class, "instance", "mCtx", "curPlatformInfo", "mSession", "curSessionId", "mDeviceProperties"},
            {AllMainRequest.class, "mAppid"},
            {UserDeclare.class, "user"},
            {UserManager.class, "currentUser", "appInfo"},
            {LoginDialog.class, "user", "registLayout"},
            {LoginActivityImpl.class, "mContext", "mCallback"},
            {XXwanAppService.class, "mContext", "mSession", "sessions"},
            {MyApplication.class, "instance"},
            {TSession.class, "instance"},
            {Constants.class, "instance"},
            {ContextUtil.class, "instance"},
    };

    private TestSupport() {
    }

    /** Starts the stand-in (once), forgets what it holds, and points Api.SERVER_URL at it. */
    public static StandInServer server() {
        // start() runs the server once per JVM. reset() runs on every call, so accounts from an
        // earlier test are gone.
        StandInServer server = StandInServer.start();
        server.reset();
        // resetSdk does not touch SERVER_URL, so it is set again on every call.
        Api.SERVER_URL = StandInServer.PLATFORM_URL;
        return server;
    }

    /** Runs the main looper, sleeping a little between rounds, until cond holds; fails after 15 s. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs the main-thread work that callbacks from the HTTP threads have
            // posted, then the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one met on the last round still
            // passes.
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 15 s");
            }
            try {
                // The sleep leaves the background HTTP threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of every TextView under root, one per line. */
    public static String screenText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Buttons and EditTexts are TextViews too, so their labels and typed text are included,
        // depth first.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** Every view of the given type under root (root included), in tree order, added to into. */
    public static <T extends View> List<T> views(View root, Class<T> type, List<T> into) {
        // root itself is tested, so a root of the type comes first.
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

    /** Clicks the first TextView (or Button) in the dialog that shows text; fails if there is none. */
    public static void clickText(Dialog dialog, String text) {
        for (TextView v : views(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            // Only an exact match counts. contentEquals compares the text whatever CharSequence
            // type getText returns.
            if (text.contentEquals(v.getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    /** The text of the activity's content view (a demo's buttons and its result log). */
    public static String screen(Activity a) {
        return screenText(a.findViewById(android.R.id.content));
    }

    /** Presses a demo's 初始化 (id 11) and waits for 初始化成功. */
    public static void init(Activity a) {
        a.findViewById(11).performClick();
        await(() -> screen(a).contains("初始化成功"));
    }

    /** Presses the button and returns the LoginDialog it opens. */
    public static Dialog openLogin(Activity a, int buttonId) {
        a.findViewById(buttonId).performClick();
        // The dialog must be open once the click returns, since it is read straight away.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        return dialog;
    }

    /** Types account and password into the LoginDialog's two fields and clicks 登录. */
    public static void typeAndLogin(Dialog dialog, String account, String password) {
        List<EditText> fields = views(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>());
        // Tree order puts the account field before the password field.
        fields.get(0).setText(account);
        fields.get(1).setText(password);
        clickText(dialog, "登录");
    }

    /** Waits for a demo to show the CallbackInfo of userid's login. */
    public static void awaitLoggedIn(Activity a, String userid) {
        await(() -> screen(a).contains("userId=" + userid + ", platformUserId=" + userid));
    }

    /** 登 录 (id 12) through the real LoginDialog, up to the demo showing userid; returns the dialog. */
    public static Dialog login(Activity a, String account, String password, String userid) {
        Dialog dialog = openLogin(a, 12);
        typeAndLogin(dialog, account, password);
        awaitLoggedIn(a, userid);
        return dialog;
    }

    /** Clears the SDK's static singletons and login state, so a test starts fresh. */
    public static void resetSdk() {
        // c[0] is the class, hence index 1. Fields that need a value other than null are set after
        // the loop; a primitive field throws IllegalArgumentException on a null value.
        for (Object[] c : NULLED) {
            for (int i = 1; i < c.length; i++) {
                set((Class<?>) c[0], (String) c[i], null);
            }
        }
        set(AllMainRequest.class, "isGetInitSuccess", false);
        set(AllMainRequest.class, "douId", "");
        set(AllMainRequest.class, "roleTokenId", "");
        set(AllMainRequest.class, "loginRoleId", "");
        set(XXwanAppService.class, "isLogin", false);
        set(UserManager.class, "hostStr", "");
    }

    private static void set(Class<?> c, String name, Object value) {
        try {
            // getDeclaredField finds only fields declared by c itself, not inherited ones.
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            // The null receiver works only for static fields; an instance field would throw
            // NullPointerException.
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            // The message names the class and field, so a renamed field shows which row is stale.
            throw new AssertionError("resetSdk: " + c.getName() + "." + name, e);
        }
    }
}
