/*
 * Shows a borderless centered spinner with an optional text label beside it; a static field keeps
 * the last dialog shown through showLoadingDialog so the static helpers can replace or close it.
 */
package com.obmebex.sdkall.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog{
	
	public RotateAnimation rotate;
	
	public TextView textView;
	
	/**
	 * Set by showLoadingDialog and never cleared, so it keeps the last dialog and its Context
	 * after cancel.
	 */
	public static  LoadingDialog loadindDialog;
	
	public LoadingDialog(Context context) {
		super(context);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setGravity(Gravity.CENTER);
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(lp);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		ProgressBar bar = new ProgressBar(context);
		// The linear interpolator keeps the spinner turning at a steady speed.
		bar.setInterpolator(context,android.R.anim.linear_interpolator);
		layout.addView(bar,lp);
		
		// Starts empty; callers set text through this public field.
		textView = new TextView(context);
		textView.setTextSize(15);
		layout.addView(textView);
		
		
		setContentView(layout);
	}
	
	/**
	 * Builds a full-turn rotation, 1000 ms per turn, repeating forever at linear speed, without
	 * attaching it to any view.
	 */
	public void initAnimation(){
		rotate = new RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		LinearInterpolator lir = new LinearInterpolator();
		rotate.setFillEnabled(false);
		rotate.setDuration(1000);
		rotate.setRepeatMode(Animation.RESTART);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(lir);
	}
	
	public static void showLoadingDialog(Context context){
		// A second call first closes the earlier dialog, so only one shows at a time.
		cancleLoadingDialog();
		loadindDialog = new LoadingDialog(context);
		loadindDialog.show();
	}
	
	public static void cancleLoadingDialog(){
		// The isShowing check makes this a no-op when no dialog exists or it is already closed.
		if(null != loadindDialog && loadindDialog.isShowing()){
			loadindDialog.cancel();
		}
	}

}
