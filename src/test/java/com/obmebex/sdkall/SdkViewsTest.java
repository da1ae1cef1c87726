/*
 * Builds each SDK dialog, view and adapter row on a plain activity with the arguments its
 * constructor takes, then checks through assertShown that the expected texts appear and every
 * ImageView has a drawable or a background. Dialogs are shown first and checked through their
 * window's decor view; adapter rows come from getView with a null convertView and a throwaway
 * LinearLayout parent.
 */
package com.obmebex.sdkall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obmebex.sdkall.entity.Session;
import com.obmebex.sdkall.sdk.adapter.ChattingAdapter;
import com.obmebex.sdkall.sdk.adapter.MoneyListAdapter;
import com.obmebex.sdkall.sdk.adapter.PopupWinAdapter;
import com.obmebex.sdkall.sdk.dialog.AutoLoginDialog;
import com.obmebex.sdkall.sdk.dialog.CallCustomDialog;
import com.obmebex.sdkall.sdk.dialog.ChargeFinishDialog;
import com.obmebex.sdkall.sdk.dialog.LoadingDialog;
import com.obmebex.sdkall.sdk.entity.ChatMessage;
import com.obmebex.sdkall.sdk.entity.PayChannelList;
import com.obmebex.sdkall.sdk.impl.LoginActivityImpl;
import com.obmebex.sdkall.sdk.ui.ChargePaymentListLayout;
import com.obmebex.sdkall.sdk.ui.ChargeViewNoCar;
import com.obmebex.sdkall.sdk.ui.LoadingView;
import com.obmebex.sdkall.sdk.ui.LoginLayout;
import com.obmebex.sdkall.sdk.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The SDK's dialogs, views and adapters, built as their constructors expect, show their text and art. */
@RunWith(RobolectricTestRunner.class)
public class SdkViewsTest {

    @Before
    public void setUp() {
        // Starts from nulled SDK statics, since Robolectric carries statics over from earlier
        // tests.
        TestSupport.resetSdk();
    }

    @Test
    public void dialogsViewsAndAdaptersShowTextAndArt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);

        assertShown(shown(new AutoLoginDialog(activity, "player01")), "正在登录...", "帐号：player01", "切换帐号");
        View finish = shown(new ChargeFinishDialog(activity, "充值成功"));
        assertShown(finish, "充值成功", "确  定");
        // Beyond the texts, the finish dialog's own layout, the first child of its content frame,
        // must carry a background.
        assertNotNull(((ViewGroup) finish.findViewById(android.R.id.content)).getChildAt(0).getBackground());
        assertShown(shown(new CallCustomDialog(activity)), "是否拨打", Constants.Customer_Constants.CUSTOMER_PHONE, "取消", "呼叫");
        // showLoadingDialog is static and leaves the dialog in LoadingDialog.loadindDialog, where
        // its spinner is looked for.
        LoadingDialog.showLoadingDialog(activity);
        assertTrue(!TestSupport.views(LoadingDialog.loadindDialog.getWindow().getDecorView(), ProgressBar.class,
                new ArrayList<>()).isEmpty());
        assertShown(new LoadingView(activity), "网络不给力");

        PayChannelList alipay = new PayChannelList();
        alipay.paymentId = 13;
        alipay.paymentName = "支付宝";
        // selectMoney is a comma list of amounts; row 1 of the money list shows "5000" as "50元", a
        // hundredth of the listed value.
        alipay.selectMoney = "1000,5000";
        List<PayChannelList> channels = List.of(alipay);
        // The first constructor argument is passed as null; the channel list is set again through
        // setMessageChannelList before the checks.
        ChargePaymentListLayout payments = new ChargePaymentListLayout(null, channels, activity);
        payments.setMessageChannelList(channels);
        assertShown(payments, "游戏充值");
        assertShown(payments.adapter.getView(0, null, parent), "支付宝");
        // The JSON's two values, "首充" and "多送一倍", must appear as texts beside the fixed labels.
        assertShown(new ChargeViewNoCar("{\"a\":\"首充\",\"b\":\"多送一倍\"}", 0, activity), "充值金额(元)：", "确定充值", "首充", "多送一倍");
        assertShown(new MoneyListAdapter(activity, alipay).getView(1, null, parent), "50元");

        // Directions 0 and 1 give the two sides of the chat; for the direction-1 row only the
        // content is asserted.
        List<ChatMessage> chat = new ArrayList<>();
        chat.add(message(0, 3, "客服", "您好"));
        chat.add(message(1, 4, "我", "充值未到账"));
        ChattingAdapter chatting = new ChattingAdapter(activity, chat);
        assertShown(chatting.getView(0, null, parent), "客服", "您好");
        assertShown(chatting.getView(1, null, parent), "充值未到账");

        Session saved = new Session();
        saved.userAccount = "player01";
        // The adapter lists saved sessions by account and takes a login implementation and layout
        // built on the same activity.
        PopupWinAdapter popup = new PopupWinAdapter(new ArrayList<>(List.of(saved)),
                new LoginActivityImpl(activity), new LoginLayout(activity));
        assertShown(popup.getView(0, null, parent), "player01");
    }

    private static ChatMessage message(int direction, int flag, String user, String content) {
        ChatMessage m = new ChatMessage();
        m.setDirection(direction);
        m.setFlag(flag);
        m.setUserName(user);
        m.setContent(content);
        m.setTime("03-07-14:05");
        return m;
    }

    /**
     * Shows the dialog and returns its window's decor view, so texts anywhere in the dialog's
     * window are searched.
     */
    private static View shown(Dialog dialog) {
        dialog.show();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Every text is on screen, and every image view has its art (a drawable or a background). */
    private static void assertShown(View root, String... texts) {
        // The failure message carries the whole collected screen text, to see what was shown
        // instead.
        String screen = TestSupport.screenText(root);
        for (String text : texts) {
            assertTrue(text + " not in:\n" + screen, screen.contains(text));
        }
        for (ImageView view : TestSupport.views(root, ImageView.class, new ArrayList<>())) {
            assertTrue(view + " has no art", view.getDrawable() != null || view.getBackground() != null);
        }
    }
}
