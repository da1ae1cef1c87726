/*
 * Drives init, the splash and privacy dialogs, role reports, logout, exit and lifecycle through
 * the demo activities under Robolectric against a StandInServer. The helpers lean on the main
 * Looper's clock and on SDK state. splashDone advances the clock 2000 ms to close the splash, and
 * splashFirst sets xx_splash in the meta-data before an Activity is built. sdkRequest reads
 * QYSdkManager's private static request field by reflection, which is null once exit or destroy
 * has torn the SDK down.
 */
package com.obmebex.sdkall;

import static com.obmebex.sdkall.TestSupport.init;
import static com.obmebex.sdkall.TestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;

import com.obmebex.sdkall.dialog.SDKDialog;
import com.obmebex.sdkall.dialog.SplashDialog;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.frame.QYSdkManager;
import com.obmebex.sdkall.http.normalhttptask.SdkHttpListener;
import com.obmebex.sdkall.http.normalhttptask.SdkHttpTask;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.request.Api;
import com.obmebex.sdkall.sdk.entry.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** Init (splash, privacy dialog), role info, logout, exit and lifecycle through QYManager. */
@RunWith(RobolectricTestRunner.class)
public class FrameJobsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        TestSupport.resetSdk();
        server = TestSupport.server();
    }

    private static void splashDone() {
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof SplashDialog && splash.isShowing());
        // Idling 2000 ms of main-looper time runs the splash's delayed close without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // splashtime
        assertFalse(splash.isShowing());
    }

    /** Sets the manifest's xx_splash, so the splash shows while the platform request runs. */
    private static void splashFirst() {
        Context app = RuntimeEnvironment.getApplication();
        // The package's manifest data is edited in place, so meta-data read after this call sees
        // xx_splash as true, and this must run before the Activity is built.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("xx_splash", true);
    }

    /** 登 录 through the real LoginDialog with an account the stand-in knows. */
    private void login(Activity a) {
        // The account is added inside the call, so each login uses frameuser with a user id the
        // server has just issued.
        TestSupport.login(a, "frameuser", "abc12345", server.addAccount("frameuser", "abc12345"));
    }

    private static AlertDialog exitDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您是否确定退出游戏？", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static Object sdkRequest() throws Exception {
        // The field is private and static, so it is made accessible and read with a null target.
        Field f = QYSdkManager.class.getDeclaredField("request");
        f.setAccessible(true);
        return f.get(null);
    }

    @Test
    public void initSendsRuntimeConfThenSplashShowsAfterSuccess() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        init(demo);
        Map<String, String> sent = server.requests("getSdkRuntimeConf").get(0);
        assertEquals("1001", sent.get("appId")); // qy_game_id without its 2-character prefix
        splashDone(); // xx_splash false: the splash comes after init
    }

    @Test
    public void splashFirstInitFinishesAfterSplashCloses() {
        splashFirst();
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        // View 11 starts init, and with xx_splash set the splash shows at once while the request
        // runs.
        demo.findViewById(11).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SplashDialog);
        // Init has already succeeded, but the demo is not told until the splash closes, as the
        // next two checks show.
        TestSupport.await(() -> AllMainRequest.isGetInitSuccess); // the reply came while the splash shows
        assertFalse(screen(demo).contains("初始化成功"));
        splashDone();
        TestSupport.await(() -> screen(demo).contains("初始化成功"));
    }

    @Test
    public void splashFirstInitFailureIsReportedAndLeavesNoWaitDialog() {
        splashFirst();
        // Nothing listens on port 1 on localhost, so the init request cannot connect.
        Api.SERVER_URL = "http://127.0.0.1:1/main/index.php?m=index&"; // nothing listens there
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        demo.findViewById(11).performClick();
        TestSupport.await(() -> screen(demo).contains("初始化失败"));
        splashDone();
        // Idling after the splash closes lets any queued dialog show before the check that no
        // SDKDialog is left open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SDKDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void httpTaskGivesANon200BodyToOnFailOnly() throws Exception {
        // Port 0 lets the JDK server pick a free port, which getAddress reads back for the URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            byte[] body = "busy".getBytes(StandardCharsets.UTF_8);
            // A 503 with a body checks that a non-200 reply goes to onFail with that body as text.
            ex.sendResponseHeaders(503, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        List<String> got = new ArrayList<>();
        new SdkHttpTask(RuntimeEnvironment.getApplication()).doGet(new SdkHttpListener() {
            public void onResponse(String responseStr) { got.add("response:" + responseStr); }
            public void onCancelled() { }
            public void onFail(String responseStr) { got.add("fail:" + responseStr); }
        }, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        TestSupport.await(() -> !got.isEmpty());
        // Sleeping and idling again give any late second callback time to arrive, so a one-item
        // list proves onResponse was not called as well.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        http.stop(0);
        assertEquals(List.of("fail:busy"), got);
    }

    @Test
    public void initTipsReplyOpensPrivacyDialogAndAgreeClosesIt() {
        // With setInitTips(true), the init reply leads to the privacy AlertDialog, which is found
        // below by its text.
        server.setInitTips(true);
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        init(demo);
        AlertDialog privacy = null;
        // All shown dialogs are scanned because init also shows a splash, and the last match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && screenOf(d).contains("服务协议和隐私政策")) {
                privacy = (AlertDialog) d;
            }
        }
        assertTrue(privacy.isShowing());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 同意
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privacy.isShowing());
    }

    private static String screenOf(Dialog d) {
        return TestSupport.screenText(d.getWindow().getDecorView());
    }

    @Test
    public void roleInfoReportsReachStandIn() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        init(demo);
        login(demo);
        // View 16 sends role info. The demo makes two setUserInfo reports, infoType 0 and then 1,
        // and only the second carries the role fields.
        demo.findViewById(16).performClick();
        TestSupport.await(() -> server.requests("setUserInfo").size() == 2);
        List<Map<String, String>> sent = server.requests("setUserInfo");
        assertEquals("0", sent.get(0).get("infoType"));
        assertEquals("1", sent.get(1).get("infoType"));
        assertEquals("10088", sent.get(1).get("roleId"));
        assertEquals("天行者", sent.get(1).get("roleName"));
        assertEquals("88", sent.get(1).get("roleLevel"));
        assertEquals("1002", sent.get(1).get("serverId"));
        assertEquals("紫荆之巅", sent.get(1).get("serverName"));
    }

    @Test
    public void logoutAfterLoginShowsSuccessAndBeforeLoginShowsNothing() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        init(demo);
        String before = screen(demo);
        demo.findViewById(13).performClick(); // not logged in: onLogout(-1)
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing the whole screen text shows that the -1 logout callback changed nothing
        // visible.
        assertEquals(before, screen(demo));
        login(demo);
        demo.findViewById(13).performClick();
        TestSupport.await(() -> screen(demo).contains("注销成功"));
    }

    @Test
    public void exitNoGivesMinus37AndYesDestroysSdk() throws Exception {
        // Clearing the logs first keeps earlier midLog entries out of the exit-code checks.
        ShadowLog.clear();
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        init(demo);
        // View 15 shows the exit AlertDialog, where 否 reports -37 and leaves the process alive.
        demo.findViewById(15).performClick();
        exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 否
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("midLog").stream().anyMatch(l -> l.msg.equals("exitcode:-37")));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // The back key opens the same dialog, where 是 reports 0, clears QYSdkManager.request and
        // kills the process, which ShadowProcess only records.
        demo.onBackPressed();
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 是
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("midLog").stream().anyMatch(l -> l.msg.equals("exitcode:0")));
        assertNull(sdkRequest());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesSdkBeforeAndAfterInit() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The first lifecycle round runs before init and must pass without error.
        c.pause().stop().restart().start().resume();
        init(c.get());
        // Init sets QYSdkManager.request, and the destroy at the end of the second round sets it
        // back to null.
        assertTrue(sdkRequest() != null);
        c.newIntent(new Intent());
        // A new intent and a permission result with empty arrays are passed through between the
        // two rounds.
        c.get().onRequestPermissionsResult(5, new String[0], new int[0]);
        c.pause().stop().restart().start().resume().pause().stop().destroy();
        assertNull(sdkRequest());
    }

    @Test
    public void secondDemoAsksForInitThenPermissionsThenReportsThreeRoles() {
        // This is the second demo, a different MainActivity class in sdk.activity, which holds
        // every button behind init.
        com.obmebex.sdkall.sdk.activity.MainActivity demo =
                Robolectric.buildActivity(com.obmebex.sdkall.sdk.activity.MainActivity.class).setup().get();
        // Views 12, 16, 14, 13, 17 and 15 each answer 請先初始化 before init, and the toast is reset so
        // that each check sees its own.
        for (int id : new int[] {12, 16, 14, 13, 17, 15}) {
            ShadowToast.reset();
            demo.findViewById(id).performClick();
            assertEquals("请先初始化", ShadowToast.getTextOfLatestToast());
        }
        init(demo);
        // After init this demo asks for permissions, with READ_PHONE_STATE first and
        // WRITE_EXTERNAL_STORAGE third.
        String[] asked = shadowOf(demo).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[2]);
        login(demo);
        demo.findViewById(16).performClick();
        // This demo reports three roles, with infoType 0, 1 and 2 in order.
        TestSupport.await(() -> server.requests("setUserInfo").size() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(i), server.requests("setUserInfo").get(i).get("infoType"));
        }
    }

    @Test
    public void initErrorPaths() {
        // -13: no context
        final List<Integer> codes = new ArrayList<>();
        // A bare SdkInitInfo has no context, so init answers -13 before the assertion runs.
        QYManager.getInstace().init(new SdkInitInfo(), new SDKListener() {
            public void onInit(int code) { codes.add(code); }
            public void onLogin(Object res, int code) { }
            public void onLogout(int code) { }
            public void onExit(int code) { }
            public void onPay(int code) { }
        });
        assertEquals(List.of(-13), codes);

        // -11: network off, nothing sent
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, init fails with a toast and sends no getSdkRuntimeConf request.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        demo.findViewById(11).performClick();
        TestSupport.await(() -> screen(demo).contains("初始化失败"));
        assertEquals("无法连接网络,请检查网络情况。", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("getSdkRuntimeConf").isEmpty());
    }
}
