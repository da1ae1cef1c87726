package com.obmebex.sdkall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Shared test helpers: the stand-in server, waiting for the real HTTP round trips, the text on a
 * screen, and a fresh SDK for each test (Robolectric keeps statics from test to test).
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
        StandInServer server = StandInServer.start();
        server.reset();
        Api.SERVER_URL = StandInServer.PLATFORM_URL;
        return server;
    }

    /** Runs the main looper, sleeping a little between rounds, until cond holds; fails after 15 s. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 15 s");
            }
            try {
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

    /** Clears the SDK's static singletons and login state, so a test starts fresh. */
    public static void resetSdk() {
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
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("resetSdk: " + c.getName() + "." + name, e);
        }
    }
}
