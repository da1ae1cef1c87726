/*
 * Builds, in code, one of two borderless translucent dialogs: the one-argument constructor makes a
 * small box holding only a spinner, and the two-argument constructor makes an auto-login panel
 * with a logo, an account-switch link, a spinner, a status line and the given account. Each
 * constructor stores the context, and the account where given, before calling its builder, because
 * the builders read mContext for every view and every dp conversion. Tapping the switch link
 * cancels the dialog, so an OnCancelListener set by the caller runs.
 */
package com.obmebex.sdkall.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;

public class AutoLoginDialog extends Dialog{
    private LinearLayout content;
    private Context mContext;
    int countdown = 3;
    private String mAccount;
    /**
     * Public view id given to the account-switch label in initUI.
     */
    public static final int CHANGE_ACCOUNT = 10001;
    private RotateAnimation rotate;
    public static final int CACLE_AUTOLOGIN = 110;
    public AutoLoginDialog(Context context) {
        super(context);
        mContext = context;
        initUI2();
    }

    /**
     * The account is stored before initUI runs because initUI writes it into the account line.
     */
    public AutoLoginDialog(Context context, String account) {
        super(context);
        mContext = context;
        mAccount = account;
        initUI();
    }
    public TextView tv;
    Button cancel;
    /**
     * tv is created only by initUI2, so this relies on the one-argument constructor; besides the
     * text, it sets 45 dp side and 20 dp top and bottom padding on the box.
     */
    public void setTvText(String text){
        tv.setText(text);
        content.setPadding(DimensionUtil.dip2px(mContext, 45), DimensionUtil.dip2px(mContext, 20),
                DimensionUtil.dip2px(mContext, 45), DimensionUtil.dip2px(mContext, 20));
    }

    public void initUI2(){
        // Window features must be requested before any content is set, or Android throws; the
        // transparent window background leaves only content's own background visible.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        content = new LinearLayout(mContext);
        tv = new TextView(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 0xa0000000 is black with alpha 0xa0, about 63% opaque.
        content.setBackgroundDrawable(BitmapCache.getInstance().getStateListDrawableColor(0xa0000000, 0xa0000000, 7, 0));

        // The box is 50 dp square; the 30 dp spinner below plus its 5 dp top and bottom margins
        // takes 40 dp of that height.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(DimensionUtil.dip2px(mContext, 50),
                DimensionUtil.dip2px(mContext, 50));
        this.setContentView(content, llp);

        llp = new LinearLayout.LayoutParams(DimensionUtil.dip2px(mContext, 30),
                DimensionUtil.dip2px(mContext, 30));
        llp.setMargins(0, DimensionUtil.dip2px(mContext, 5), 0, DimensionUtil.dip2px(mContext, 5));
        ProgressBar bar = new ProgressBar(getContext());
        content.addView(bar,llp);
    }

    public void initUI(){
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(DimensionUtil.dip2px(mContext, 5), DimensionUtil.dip2px(mContext, 5),
                DimensionUtil.dip2px(mContext, 5), DimensionUtil.dip2px(mContext, 5));
        // Same alpha 0xa0 as the compact box, over a near-white color.
        content.setBackgroundDrawable(BitmapCache.getInstance().getStateListDrawableColor(0xa0f8f8f8, 0xa0f8f8f8, 7, 0));
        this.setContentView(content);

        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        // The RelativeLayout holds the logo on the left and the switch link on the right as one
        // header row.
        content.addView(relativeLayout, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.FILL_PARENT);


        ImageView imageLogo = new ImageView(mContext);
        imageLogo.setBackgroundDrawable(BitmapCache.getInstance().getDrawable(mContext, "mx_logo.png"));
        // The logo is fixed at 150 by 30 dp, 10 dp in from the left edge.
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(DimensionUtil.dip2px(mContext, 150),
                DimensionUtil.dip2px(mContext, 30));
        rll.leftMargin = DimensionUtil.dip2px(mContext, 10);
        rll.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayout.addView(imageLogo, rll);

        LinearLayout changeLayout = new LinearLayout(mContext);
        changeLayout.setOrientation(LinearLayout.HORIZONTAL);
        changeLayout.setGravity(Gravity.CENTER);
        ImageView imageChange = new ImageView(mContext);
        imageChange.setBackgroundDrawable(BitmapCache.getInstance().getDrawable(mContext, "change_account.png"));
        changeLayout.addView(imageChange);
        TextView textChange = new TextView(mContext);
        textChange.setId(CHANGE_ACCOUNT);
        textChange.setTextSize(14);
        textChange.setTextColor(Color.BLACK);
        textChange.setText("切换帐号");
        // cancel() rather than dismiss() so the cancel listener runs as well as any dismiss
        // listener.
        textChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.rightMargin = DimensionUtil.dip2px(mContext, 10);
        changeLayout.addView(textChange,llp);
        // The icon-and-label group sits 20 dp from the right edge, centered vertically in the
        // header row.
        rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rll.rightMargin = DimensionUtil.dip2px(mContext, 20);
        rll.addRule(RelativeLayout.CENTER_VERTICAL);
        rll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayout.addView(changeLayout, rll);


        // The spinner here is 25 dp, smaller than the 30 dp one in the compact box, with the same
        // 5 dp vertical margins.
        llp = new LinearLayout.LayoutParams(DimensionUtil.dip2px(mContext, 25),
                DimensionUtil.dip2px(mContext, 25));
        llp.setMargins(0, DimensionUtil.dip2px(mContext, 5), 0, DimensionUtil.dip2px(mContext, 5));
        ProgressBar bar = new ProgressBar(getContext());
        content.addView(bar,llp);

        TextView textLogin = new TextView(mContext);
        textLogin.setTextSize(12);
        textLogin.setTextColor(Color.BLACK);
        textLogin.setText("  正在登录...");
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(textLogin, llp);


        TextView textAccount = new TextView(mContext);
        textAccount.setTextSize(14);
        textAccount.setTextColor(Color.BLACK);
        // A null mAccount is concatenated as the four letters null.
        textAccount.setText("帐号：" + mAccount);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.topMargin = DimensionUtil.dip2px(mContext, 10);
        content.addView(textAccount, llp);
    }

    /**
     * Prepares a spinning animation without starting it: 0 to 350 degrees around the center, 700
     * ms per pass, linear speed, restarting forever; rotate stays null until this is called.
     */
    public void initAnimation(){
        rotate = new RotateAnimation(0,350, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        rotate.setInterpolator(lir);
        rotate.setDuration(700);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setRepeatCount(Animation.INFINITE);
    }
}
