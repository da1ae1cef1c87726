/*
 * Centred loading placeholder that switches between a spinning progress bar and a tappable "网络不给力
 * 点击刷新" retry text, both stacked in one FrameLayout, or hides both at once. Callers pick the state
 * with allviewgone, showprogress or showBtn.
 */
package com.obmebex.sdkall.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends LinearLayout {

    private ProgressBar progressBar;
    private TextView refresh_btn;
    private FrameLayout refresh_view;
    public LoadingView(Context context) {
        super(context);
        initview(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview(context);
    }

    private void initview(Context mcontext) {
        this.setGravity(Gravity.CENTER);
        refresh_view = new FrameLayout(mcontext);
        refresh_btn = new TextView(mcontext);
        refresh_btn.setText("网络不给力\n 点击刷新");
        refresh_btn.setTextColor(0xdd444444);
        refresh_btn.setTextSize(18);
        // Both children share one FrameLayout, so the show methods below hide
        // one of them to keep them from overlapping.
        refresh_view.addView(refresh_btn, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressBar = new ProgressBar(mcontext);
        refresh_view.addView(progressBar, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.addView(refresh_view,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    }
    /**
     * Hides the whole frame, both children included, and frees its layout space.
     */
    public void allviewgone() {
        refresh_view.setVisibility(View.GONE);
    }
    /**
     * The frame is made visible first because allviewgone may have hidden it.
     */
    public void showprogress() {
        refresh_view.setVisibility(View.VISIBLE);
        refresh_btn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
    /**
     * Each call replaces the retry text's click listener with the one passed in.
     */
    public void showBtn(OnClickListener clickListener) {
        refresh_view.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        refresh_btn.setVisibility(View.VISIBLE);
        refresh_btn.setOnClickListener(clickListener);
    }
}
