/*
 * Shows a fixed 300 by 250 dp popup with a green title bar and a close icon. Its body is a
 * scrolling TextView when type is 2 and a WebView for any other type. Callers construct it, then
 * set the title and either text through setcontent or a page through setLoadUrl. Only the view
 * matching the type is created, so setcontent works only for type 2 and setLoadUrl only for other
 * types.
 */
package com.obmebex.sdkall.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.XXwanAppService;
import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;
import com.obmebex.sdkall.sdk.util.Logger;
import com.obmebex.sdkall.sdk.util.MyApplication;

public class UserAgreementDialog extends Dialog {
    private Activity mActivity;
    private TextView titleText;
    private TextView textView;
    private String mUrl;
    private WebView webView;
    /**
     * Chooses both the body view and the close behaviour; it is fixed at construction.
     */
    private int type;
    public UserAgreementDialog(Activity activity,int type) {
        super(activity);
        mActivity=activity;
        this.type=type;
        initUI();
    }
    @SuppressWarnings("deprecation")
    public void initUI(){
        // The no-title feature must be requested before setContentView just below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout relativeLayout=new RelativeLayout(mActivity);
        relativeLayout.setId(2);
        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(DimensionUtil.dip2px(mActivity, 300),DimensionUtil.dip2px(mActivity, 250));
        // The size is given through these params, so the popup stays 300 by 250 dp whatever its
        // content.
        setContentView(relativeLayout,lp);
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundDrawable(BitmapCache.getInstance().getStateListDrawableColor(0xffffffff, 0xffffffff, 7, 0));

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        relativeLayout.addView(content, rlp);
        RelativeLayout titleLayout=new RelativeLayout(mActivity);
        titleLayout.setBackgroundDrawable(BitmapCache.getInstance().getStateListDrawableColor(0xff7cb600, 0xff7cb600, 1, 0));
        lp= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        content.addView(titleLayout, lp);
        titleText = new TextView(mActivity);
        titleText.setTextSize(18);
        titleText.setTextColor(0xffffffff);

        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rlp.topMargin = DimensionUtil.dip2px(mActivity, 5);
        rlp.bottomMargin = DimensionUtil.dip2px(mActivity, 5);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleLayout.addView(titleText,rlp);
        ImageView imageView=new ImageView(mActivity);
        imageView.setBackgroundDrawable(BitmapCache.getInstance().getDrawable(mActivity, "game_notice_close.png"));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                // Only for type 2: if XXwanAppService.notice.importance is 1, closing the notice
                // also exits the app. For other types the short-circuit means the notice is never
                // read.
                if (type==2&&XXwanAppService.notice.importance==1) {
                    Logger.d("UserAgreementDialog", "关闭整个程序------------------");
                    MyApplication.getInstance().exit();
                }
            }
        });
        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rlp.rightMargin = DimensionUtil.dip2px(mActivity, 5);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        titleLayout.addView(imageView, rlp);
        LinearLayout agreementLayout=new LinearLayout(mActivity);
        lp= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        agreementLayout.setPadding(DimensionUtil.dip2px(mActivity, 5), 0, DimensionUtil.dip2px(mActivity, 5), DimensionUtil.dip2px(mActivity, 5));
        content.addView(agreementLayout, lp);
        // Exactly one of textView or webView is created, and the other stays null.
        if (type==2) {
            ScrollView scroller = new ScrollView(mActivity);
            agreementLayout.addView(scroller, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            textView = new TextView(mActivity);
            textView.setTextSize(16);
            scroller.addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }else {
            webView = new WebView(mActivity);
            // Pages loaded through setLoadUrl can run JavaScript.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            agreementLayout.addView(webView,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        }

    }

    /**
     * Valid only for type 2, where textView exists.
     */
    public void setcontent(String content){
        textView.setText(content);
    }

    /**
     * Writes to the custom title bar, not the window title, which was removed with
     * FEATURE_NO_TITLE.
     */
    public void setTitle(String title){
        titleText.setText(title);
    }

    /**
     * Valid only when type is not 2, where webView exists; the page loads into the already-built
     * view.
     */
    public void setLoadUrl(String url){
        webView.loadUrl(url);
    }
}
