/*
 * Builds a payment confirmation screen inside containers inherited from ChargeAbstractLayout: a
 * white block of order, account and amount rows separated by thin lines, then confirm and cancel
 * buttons, then a horizontal progress bar. The detail block starts hidden while the buttons stay
 * visible below it. Button clicks come to this class's onClick and are passed on to whatever
 * listener was registered through setmButtoClickListener, and the two ID constants let that
 * listener tell confirm from cancel. The account and amount text views are public fields so
 * callers can replace their default text.
 */
package com.obmebex.sdkall.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.dialog.AutoLoginDialog;
import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;

public class ChargeWebView extends ChargeAbstractLayout implements android.view.View.OnClickListener {

    public Context mContext;


    public LinearLayout mContentLayout;
    public ProgressBar mBar;

    public TextView mAccountTv;
    public TextView mNeedPayTv;

    public Button confirmBtn;
    public Button cancelBtn;
    AutoLoginDialog autoDialog;
    /**
     * Button IDs that the forwarded listener can compare with view.getId() to tell confirm from
     * cancel.
     */
    public static final int ID_CONFIRM = 1;
    public static final int ID_CANCEL = 2;

    public ChargeWebView(Context context) {
        super(context);
        mContext = context;
        initUI();

    }


    @Override
    public void webViewLoadUrl(String url) {

    }

    @Override
    public void webviewLoadData(String url) {

    }

    public void initUI() {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels and are not converted from dp, unlike the row and button
        // heights that go through dip2px.
        llp.setMargins(0, 25, 0, 30);
        mContentLayout = new LinearLayout(mContext);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout.setBackgroundColor(Color.WHITE);
        mSubject.addView(mContentLayout, llp);
        // The block starts GONE and takes no layout space until something makes it visible; the
        // buttons are added to mSubject separately and do not depend on this.
        mContentLayout.setVisibility(View.GONE);

        {//窗口最上的一根线
            View line = new View(mContext);
            llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            line.setBackgroundColor(Color.parseColor("#eeeeee"));

            mContentLayout.addView(line, llp);

        }

        // One LayoutParams object is shared by all three rows, so any change to it affects every
        // row.
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtil.dip2px(mContext, 45));
        rowLp.setMargins(10, 0, 10, 0);

        {
            LinearLayout layout1 = new LinearLayout(mContext);
            layout1.setOrientation(LinearLayout.HORIZONTAL);
            layout1.setGravity(Gravity.CENTER_VERTICAL);
            mContentLayout.addView(layout1, rowLp);
            // Weight 1 with zero width makes the label take the free space, which pushes the value
            // text to the right end of the row.
            LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_tv.weight = 1;
            TextView tv1 = new TextView(mContext);
            tv1.setText("订单信息");
            tv1.setTextColor(Color.GRAY);
            layout1.addView(tv1, lp_tv);

            TextView tv2 = new TextView(mContext);
            tv2.setText("游戏充值");
            tv2.setTextSize(12);
            tv2.setTextColor(Color.GRAY);
            layout1.addView(tv2);
        }


        {//横着的线
            View line2 = new View(mContext);
            line2.setBackgroundColor(Color.parseColor("#EEeeee"));
            llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            llp.leftMargin = 10;
            mContentLayout.addView(line2, llp);

        }


        // This weighted params object is shared by the "支付帐号" and "需付款" labels.
        LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_tv.weight = 1;


        {
            LinearLayout layout3 = new LinearLayout(mContext);
            layout3.setOrientation(LinearLayout.HORIZONTAL);
            layout3.setGravity(Gravity.CENTER_VERTICAL);
            mContentLayout.addView(layout3, rowLp);
            TextView tv5 = new TextView(mContext);
            tv5.setText("支付帐号");
            tv5.setTextColor(Color.GRAY);
            layout3.addView(tv5, lp_tv);

            // Public so callers can replace the default account text shown here.
            mAccountTv = new TextView(mContext);
            mAccountTv.setText("支付宝账户");
            mAccountTv.setTextSize(12);
            mAccountTv.setTextColor(Color.GRAY);
            layout3.addView(mAccountTv);
        }

        {//横着的线

            View line4 = new View(mContext);
            llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            llp.leftMargin = 10;
            line4.setBackgroundColor(Color.parseColor("#eeeeee"));
            mContentLayout.addView(line4, llp);

        }

        {
            LinearLayout layout2 = new LinearLayout(mContext);
            layout2.setOrientation(LinearLayout.HORIZONTAL);
            layout2.setGravity(Gravity.CENTER_VERTICAL);
            mContentLayout.addView(layout2, rowLp);
            TextView tv3 = new TextView(mContext);
            tv3.setText("需付款");
            tv3.setTextColor(Color.GRAY);
            layout2.addView(tv3, lp_tv);

            // Public so callers can set the amount; it shows "0元" until then.
            mNeedPayTv = new TextView(mContext);
            mNeedPayTv.setText("0元");
            mNeedPayTv.setTextSize(12);
            mNeedPayTv.setTextColor(Color.GRAY);
            layout2.addView(mNeedPayTv);
        }


        {//最下的线

            View line3 = new View(mContext);
            llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            line3.setBackgroundColor(Color.parseColor("#eeeeee"));
            mContentLayout.addView(line3, llp);

        }


        confirmBtn = new Button(mContext);
        // The two colours passed to getStateListDrawableColor give the button its state-dependent
        // background, with a corner value of 7.
        confirmBtn.setBackgroundDrawable(BitmapCache.getStateListDrawableColor(0xff7ed0ff, 0xff9fd6ff, 7, 0));
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtil.dip2px(mContext, 45));
        confirmBtn.setTextColor(Color.WHITE);
        // The 200-pixel top margin leaves a fixed gap between the detail block and the confirm
        // button.
        ll.setMargins(20, 200, 20, 40);
        confirmBtn.setLayoutParams(ll);
        confirmBtn.setId(ID_CONFIRM);
        confirmBtn.setText("确认付款");
        // Both buttons send their clicks to this class's onClick, which forwards them to
        // mButtoClickListener.
        confirmBtn.setOnClickListener(this);

        cancelBtn = new Button(mContext);
        cancelBtn.setBackgroundDrawable(BitmapCache.getStateListDrawableColor(0xffd3d3d3, 0xff818181, 7, 0));
        ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtil.dip2px(mContext, 45));
        cancelBtn.setTextColor(Color.WHITE);
        ll.setMargins(20, 10, 20, 20);
        cancelBtn.setLayoutParams(ll);
        cancelBtn.setId(ID_CANCEL);
        cancelBtn.setText("取消付款");
        cancelBtn.setOnClickListener(this);

        // Adding the buttons after mContentLayout places them below it in mSubject.
        mSubject.addView(confirmBtn);
        mSubject.addView(cancelBtn);


        // Uses the horizontal style so the bar draws as a progress strip instead of a spinner.
        mBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        mBarLayout.addView(mBar);
    }

    private OnClickListener mButtoClickListener;

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setmButtoClickListener(OnClickListener listener) {
        this.mButtoClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Without a registered listener, clicks on confirm and cancel are ignored.
        if (mButtoClickListener != null) {
            mButtoClickListener.onClick(view);
        }
    }


}
