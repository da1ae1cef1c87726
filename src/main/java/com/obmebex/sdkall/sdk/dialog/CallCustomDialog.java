/*
 * Shows a rounded confirmation card with the customer phone number from Constants and two equal
 * buttons; cancel closes it, and call opens the phone dialer with that number before closing. The
 * card is built from three stacked parts, a white header with rounded top corners, a 1 px divider
 * and a button row, and each button rounds only its outer bottom corner so the pieces read as one
 * shape. onClick tells the buttons apart by the ids assigned in initUI.
 */
package com.obmebex.sdkall.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.util.Constants;
import com.obmebex.sdkall.sdk.util.DimensionUtil;
import com.obmebex.sdkall.sdk.util.Logger;

public class CallCustomDialog extends Dialog implements View.OnClickListener{
	
	private Context mContext;
	/**
	 * Passed straight to RoundRectShape, whose radii are pixels, so corners are 10 px at any
	 * screen density.
	 */
	private float cornerRadius = 10.0f;
	
	/**
	 * Ids set on the two buttons and matched in onClick; they only need to differ from each other.
	 */
	private static final int ID_CANCLE = 10001;
	private static final int ID_CALL = 10002;
	
	public CallCustomDialog(Context context) {
		super(context);
		this.mContext = context;
		initUI();
		
	}
	
	public void initUI(){
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The no-title feature must be requested before addContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LinearLayout content = new LinearLayout(mContext);
		content.setOrientation(LinearLayout.VERTICAL);
		// RoundRectShape takes 8 radii as x,y pairs for the top-left, top-right, bottom-right and
		// bottom-left corners. With cornerRadius = 10, all four corners are rounded.
		float [] outerR = new float [] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius };
		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
		drawable.getPaint().setColor(0xa0383838);
		content.setBackgroundDrawable(drawable);
		// The width is 259 dp and the height is WRAP_CONTENT.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(DimensionUtil.dip2px(mContext, 259),LayoutParams.WRAP_CONTENT);

		addContentView(content, llp);
		
		LinearLayout phoneLayout = new LinearLayout(mContext);
		phoneLayout.setGravity(Gravity.CENTER);
		// Only the first four values, the top-left and top-right pairs, are rounded so the header
		// matches the card's top edge.
		outerR = new float [] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0 };
		drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
		drawable.getPaint().setColor(Color.WHITE);
		phoneLayout.setBackgroundDrawable(drawable);
		llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				DimensionUtil.dip2px(mContext, 55));
		content.addView(phoneLayout, llp);
		
		
		TextView text = new TextView(mContext);
		text.setText("是否拨打");
		text.setTextColor(Color.rgb(0,168,255));
		phoneLayout.addView(text,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		TextView textView = new TextView(mContext);
		textView.setText(Constants.Customer_Constants.CUSTOMER_PHONE );
		textView.setTextColor(Color.BLACK);
		phoneLayout.addView(textView,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		
		
		TextView line = new TextView(mContext);
		// setHeight takes pixels, so the divider is 1 px tall on every screen.
		line.setHeight(1);
		line.setBackgroundColor(0xff999999);
		content.addView(line, LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		
		LinearLayout buttonLayout = new LinearLayout(mContext);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		content.addView(buttonLayout, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		
		Button cancle = new Button(mContext);
		cancle.setId(ID_CANCLE);
		cancle.setOnClickListener(this);
		cancle.setText("取消");
		cancle.setTextColor(Color.rgb(0,168,255));
		// Only the last pair, the bottom-left corner, is rounded because this button sits at the
		// card's lower left.
		outerR = new float [] { 0, 0, 0, 0, 0, 0, cornerRadius, cornerRadius };
		drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
		drawable.getPaint().setColor(Color.WHITE);
		cancle.setBackgroundDrawable(drawable);
		llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		// Weight 1 on a shared params object, reused for the call button, makes both buttons split
		// the row width equally beside the 1 px divider.
		llp.weight = 1;
		buttonLayout.addView(cancle, llp);
		
		TextView line2 = new TextView(mContext);
		line2.setWidth(1);
		line2.setBackgroundColor(0xff999999);
		buttonLayout.addView(line2, LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
		
		Button call = new Button(mContext);
		call.setId(ID_CALL);
		call.setOnClickListener(this);
		call.setText("呼叫");
		call.setTextColor(Color.rgb(0,168,255));
		// The fifth and sixth values round the bottom-right corner for the right-hand button.
		outerR = new float [] { 0, 0, 0, 0, cornerRadius, cornerRadius, 0, 0 };
		drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
		drawable.getPaint().setColor(Color.WHITE);
		call.setBackgroundDrawable(drawable);
		
		buttonLayout.addView(call, llp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case ID_CANCLE:
			cancel();
			break;
			
		case ID_CALL:
			Logger.d("LoginLayout", "打电话------------->");
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Intent intent = new Intent(android.content.Intent.ACTION_DIAL,
					Uri.parse("tel:" + Constants.Customer_Constants.CUSTOMER_PHONE));
			mContext.startActivity(intent);
			cancel();
			break;

		}
		
	}

}
