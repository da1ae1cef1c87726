package com.obmebex.sdkall;

import static com.obmebex.sdkall.TestSupport.clickText;
import static com.obmebex.sdkall.TestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.sdk.entry.MainActivity;
import com.obmebex.sdkall.sdk.impl.ChargeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** Pay from the entry demo (order, ChargeDialog, deposit), its checks, and the inner-SDK demo. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * The entry demo's result text when a pay ends without success; the confirm-while-unpaid,
     * cancel and refused-order cases all wait for it.
     */
    private static final String FAILED = "支付失败或者退出支付页面";
    private StandInServer server;

    @Before
    public void setUp() {
        TestSupport.resetSdk();
        server = TestSupport.server();
    }

    /** The entry demo after 初始化, 登 录 and 角色信息. */
    private MainActivity loggedInDemo() {
        String userid = server.addAccount("payer01", "secret01");
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.init(demo);
        TestSupport.login(demo, "payer01", "secret01", userid);
        demo.findViewById(16).performClick();
        TestSupport.await(() -> server.requests("setUserInfo").size() == 2);
        return demo;
    }

    /** The ChargeDialog that opens once the order (the n-th) is back from the stand-in. */
    private ChargeDialog awaitChargeDialog(int orders) {
        // Waiting for the exact order count ties the wait to this pay's order rather than an
        // earlier one; a test's second pay passes 2.
        TestSupport.await(() -> server.requests("submitOrder").size() == orders
                && ShadowDialog.getLatestDialog() instanceof ChargeDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ChargeDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Money is fixed at 2 and cpOrderId at "cp-1"; the five string arguments let a test blank or
     * spoil one field at a time.
     */
    private static QYPayInfo payInfo(String noticeUrl, String roleId, String roleName, String gameGold, String exStr) {
        QYPayInfo info = new QYPayInfo();
        info.setNoticeUrl(noticeUrl);
        info.setRoleId(roleId);
        info.setRoleName(roleName);
        info.setGameGold(gameGold);
        info.setExStr(exStr);
        info.setMoney(2);
        info.setCpOrderId("cp-1");
        return info;
    }

    @Test
    public void payOrdersThenDepositsUnpaidAndPaid() {
        MainActivity demo = loggedInDemo();
        demo.findViewById(14).performClick();
        clickText(awaitChargeDialog(1), "确认付款");
        TestSupport.await(() -> screen(demo).contains(FAILED));
        Map<String, String> order = server.requests("submitOrder").get(0);
        // The order carries 100 times the deposit's amount: here "100" against "1", and in the
        // cancel test a money of 2 becomes "200".
        assertEquals("100", order.get("money"));
        assertEquals("10088", order.get("roleId"));
        assertEquals("天行者", order.get("roleName"));
        assertEquals("1002", order.get("serverId"));
        assertEquals("ext", order.get("attr"));
        assertTrue(order.get("cpOrderId").matches("\\d+"));
        Map<String, String> deposit = server.requests("/pay/deposit").get(0);
        assertEquals("1", deposit.get("amount"));
        assertEquals("天行者", deposit.get("role"));
        assertEquals("10088", deposit.get("roleid"));
        assertEquals("1002", deposit.get("server"));
        assertTrue(server.requests("/notify/pay").isEmpty());

        server.setPaid(true);
        demo.findViewById(14).performClick();
        // Order counts are cumulative, so this is the second submitOrder.
        clickText(awaitChargeDialog(2), "确认付款");
        TestSupport.await(() -> screen(demo).contains("支付流程完成") && !server.requests("/notify/pay").isEmpty());
        // the stand-in knows the order id that reached the notifyUrl, and says so in the toast
        TestSupport.await(() -> "支付结果已通知".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelPayFailsAndAnEmptyExtraStringGoesAsExt() {
        MainActivity demo = loggedInDemo();
        demo.findViewById(14).performClick();
        ChargeDialog dialog = awaitChargeDialog(1);
        clickText(dialog, "取消付款");
        TestSupport.await(() -> screen(demo).contains(FAILED));
        assertFalse(dialog.isShowing());
        assertTrue(server.requests("/pay/deposit").isEmpty());

        // Pays through QYManager directly with an empty extra string; the order still carries attr
        // "ext", as the demo's does.
        QYManager.getInstace().pay(payInfo("http://127.0.0.1:18080/cp", "7", "r", "金", ""));
        awaitChargeDialog(2);
        assertEquals("ext", server.requests("submitOrder").get(1).get("attr"));
        assertEquals("200", server.requests("submitOrder").get(1).get("money"));
    }

    @Test
    public void refusedOrderFailsThePay() {
        MainActivity demo = loggedInDemo();
        server.reset(); // the stand-in forgets the user, so it refuses the order
        demo.findViewById(14).performClick();
        TestSupport.await(() -> screen(demo).contains(FAILED));
    }

    @Test
    public void payChecksComeBeforeAnyOrder() {
        // Only init here, with no login, and a listener that records the init code and each pay
        // code in call order.
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        SdkInitInfo init = new SdkInitInfo();
        init.setmCtx(demo);
        QYManager.getInstace().init(init, new SDKListener() {
            public void onInit(int code) { codes.add(code); }
            public void onLogin(Object res, int code) { }
            public void onLogout(int code) { }
            public void onExit(int code) { }
            public void onPay(int code) { codes.add(code); }
        });
        TestSupport.await(() -> codes.contains(0));
        String url = "http://127.0.0.1:18080/cp";
        // Blank notice URL, role id, role name and game gold each give -31, the ftp URL gives -32,
        // and the valid call, made without a login, gives -33.
        QYManager.getInstace().pay(payInfo("", "7", "r", "金", "x"));
        QYManager.getInstace().pay(payInfo(url, "", "r", "金", "x"));
        QYManager.getInstace().pay(payInfo(url, "7", "", "金", "x"));
        QYManager.getInstace().pay(payInfo(url, "7", "r", "", "x"));
        QYManager.getInstace().pay(payInfo("ftp://127.0.0.1/cp", "7", "r", "金", "x"));
        QYManager.getInstace().pay(payInfo(url, "7", "r", "金", "x"));
        // Asserted with no wait after the calls, so each rejection reaches onPay before pay
        // returns.
        assertEquals(List.of(0, -31, -31, -31, -31, -32, -33), codes);
        assertTrue(server.requests("submitOrder").isEmpty());
    }

    @Test
    public void innerSdkDemoShowsTheUserAndThePayResult() {
        server.addAccount("payer02", "secret02");
        com.obmebex.sdkall.sdk.MainActivity demo = Robolectric.buildActivity(com.obmebex.sdkall.sdk.MainActivity.class).setup().get();
        TestSupport.typeAndLogin(TestSupport.openLogin(demo, 1), "payer02", "secret02");
        TestSupport.await(() -> screen(demo).contains("username=payer02"));

        demo.findViewById(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChargeDialog);
        clickText(dialog, "确认付款");
        TestSupport.await(() -> screen(demo).contains("支付失败或关闭支付界面"));
        Map<String, String> deposit = server.requests("/pay/deposit").get(0);
        // Amount, server, role and role id are the inner demo's own fixed pay values, as the
        // deposit request carries them.
        assertEquals("6", deposit.get("amount"));
        assertEquals("S1201", deposit.get("server"));
        assertEquals("jone", deposit.get("role"));
        assertEquals("1100", deposit.get("roleid"));
    }
}
