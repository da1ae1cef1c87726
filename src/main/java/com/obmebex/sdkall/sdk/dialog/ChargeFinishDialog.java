/*
 * Shows a payment result message with one confirm button whose tap decides, from the order status
 * and payment id captured at construction, whether the host activity closes too. With status 1 the
 * dialog closes and the activity finishes; otherwise the dialog closes, and only ids 23, 24 and 25
 * also finish the activity. For example, status 0 with id 24 finishes the activity, while status 0
 * with id 27 leaves it open.
 */
package com.obmebex.sdkall.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.sdkall.entity.PayResult;
import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;
import com.obmebex.sdkall.sdk.util.Logger;

public class ChargeFinishDialog extends Dialog {
	public static final String CLASS_NAME = "ChargeFinishDialog";
	private Activity mActivity;
	private String mDescr;

	/**
	 * Copied from PayResult.orderStatus; stays 0 when no result is given, which sends the button
	 * to its non-status-1 branch.
	 */
	private int cardPayStatus;
	/**
	 * Stays 0 in the constructors that take no id, so none of the id checks in the button match.
	 */
	private int currentPayID;
	private Drawable drawable;
	private StateListDrawable stateListDrawable;
	
	public ChargeFinishDialog(Activity activity, String discr) {
		super(activity);
		mActivity = activity;
		mDescr = discr;
		ininUI();
	}
	
	public ChargeFinishDialog(Activity activity, String discr, PayResult payResult) {
		super(activity);
		mActivity = activity;
		mDescr = discr;
		if(null != payResult)
		cardPayStatus = payResult.orderStatus;
		ininUI();
	}
	
	public ChargeFinishDialog(Activity activity, String discr, PayResult payResult, int currentPayID) {
		super(activity);
		mActivity = activity;
		mDescr = discr;
		this.currentPayID = currentPayID;
		if(null != payResult)
		cardPayStatus = payResult.orderStatus;
		ininUI();
	}

	
	public void ininUI(){
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LinearLayout ll = new LinearLayout(mActivity);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER);
		// The null checks let ininUI reuse drawables already built for this instance instead of
		// loading them again.
		if(drawable == null){
			// A nine-patch stretches to fit the message without distorting its edges.
			drawable =  BitmapCache.getInstance().getNinePatchDrawable(mActivity, "chargebackgrd.9.png");
		}
		ll.setBackgroundDrawable(drawable);
		ll.setPadding(DimensionUtil.dip2px(mActivity, 10),DimensionUtil.dip2px(mActivity, 10), DimensionUtil.dip2px(mActivity, 10), DimensionUtil.dip2px(mActivity, 10));
		
		TextView textView = new TextView(mActivity);
		textView.setTextSize(18);
		textView.setTextColor(0xFF2A2A2A);
		textView.setText(mDescr);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.rightMargin = DimensionUtil.dip2px(mActivity, 15);
		lp.leftMargin = DimensionUtil.dip2px(mActivity, 15);
		lp.topMargin = DimensionUtil.dip2px(mActivity, 5);
		ll.addView(textView, lp);
		
		Button okButton = new Button(mActivity);
		
		if(stateListDrawable == null)
			stateListDrawable = BitmapCache.getInstance().getStateListDrawableColor(0xFFFF7E00, 0xFFE27000, 7,
				0);
		okButton.setBackgroundDrawable(stateListDrawable);
		
		
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		okButton.setText("确  定");
		okButton.setTextColor(Color.WHITE);
		okButton.setTextSize(18);
		lp.topMargin = DimensionUtil.dip2px(mActivity, 25);
		lp.bottomMargin = DimensionUtil.dip2px(mActivity, 10);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is cancelled before the branches run, so every tap closes it whatever
				// the status and id.
				cancel();
				Logger.d(CLASS_NAME,"Ok_btn click");
				if (cardPayStatus == 1){	//如果处于支付中状态
						Logger.d(CLASS_NAME,"finish paying and finish avtivity");
								dismiss();
								cancel();
								mActivity.finish();
					
				}else{
					// With id 27 the dialog closes and the activity stays open, since 27 is not
					// among the ids checked next.
					if(currentPayID == 27) {
						Logger.d(CLASS_NAME, "AliPayFast is ending");
						dismiss();
						cancel();
					}
					dismiss();
					cancel();
					Logger.d(CLASS_NAME,"cardPay is No pay ");
					if ((currentPayID == 23) || 
							(currentPayID == 24) ||
							(currentPayID == 25)) {	//并且是充值卡充值方式
						Logger.d(CLASS_NAME,"Cardpay is ending");
						mActivity.finish();
						dismiss();
						cancel();	//关闭所有对话框
					}
					
				}
				
			}
		});
		okButton.setPadding(DimensionUtil.dip2px(mActivity, 20),
				DimensionUtil.dip2px(mActivity, 5), 
				DimensionUtil.dip2px(mActivity, 20),
				DimensionUtil.dip2px(mActivity, 5));
		ll.addView(okButton, lp);
		
		
		// Content is set last, after the whole tree is built and the no-title feature has been
		// requested.
		setContentView(ll);
	}

}
