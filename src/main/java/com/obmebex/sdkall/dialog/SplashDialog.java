/*
 * Full-screen, non-cancelable dialog that shows the listed asset images one after another in a
 * single ImageView and then dismisses itself. show() resets index and shows the first image. Each
 * showNext posts nextRunnable on a main-looper handler, and that runnable either shows the next
 * image or, after the last one, dismisses the dialog.
 */
package com.obmebex.sdkall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obmebex.sdkall.utils.SDKLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 闪屏：依次显示 assets 中的闪屏图片，总共显示 time 毫秒后自行关闭
 */
public class SplashDialog extends Dialog {

	private final Context mCtx;
	private final List<String> splashFiles;
	private final int time;
	private final ImageView imageView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int index;

	public SplashDialog(Context context, List<String> splashFiles, int time) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		this.mCtx = context;
		this.splashFiles = splashFiles;
		this.time = time;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		setCancelable(false);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);
	}

	@Override
	public void show() {
		super.show();
		// Resetting here makes a second show() start again from the first file; showNext needs at
		// least one entry in splashFiles, since it reads get(index).
		index = 0;
		showNext();
	}

	// 每张图片显示 time / 张数 毫秒，最后一张显示完后关闭
	private final Runnable nextRunnable = new Runnable() {
		@Override
		public void run() {
			// index was already advanced by showNext, so index < size means at least one file is
			// still waiting to be shown.
			if (index < splashFiles.size()) {
				showNext();
			} else if (isShowing()) {
				dismiss();
			}
		}
	};

	private void showNext() {
		// The post-increment uses the current file and moves index on in one step.
		String file = splashFiles.get(index++);
		try {
			InputStream is = mCtx.getAssets().open(file);
			imageView.setImageDrawable(Drawable.createFromStream(is, file));
			is.close();
		} catch (IOException e) {
			SDKLog.d("splash file error: " + file);
		}
		// Each image gets an equal integer share of time, e.g. time 3000 with 2 files waits 1500
		// ms per image, so the dialog closes about 3000 ms after show().
		handler.postDelayed(nextRunnable, time / splashFiles.size());
	}
}
