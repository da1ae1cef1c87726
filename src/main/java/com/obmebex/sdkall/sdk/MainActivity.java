/*
 * Demo activity that builds its UI in code (a login button, a recharge button and a text view) and
 * routes their clicks into the QYSDKManager singleton. Login and payment results return through
 * listeners, which post them to mHandler. The handler then writes the result's toString into the
 * text view. The floating view is requested in onResume and removed in onPause. onDestroy also
 * calls recycle on the manager.
 */
package com.obmebex.sdkall.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.entity.User;
import com.obmebex.sdkall.sdk.interfaces.OnLoginListener;
import com.obmebex.sdkall.sdk.interfaces.OnpayListener;
import com.obmebex.sdkall.sdk.util.LogUtil;
import com.obmebex.sdkall.sdk.util.Logger;

public class MainActivity extends Activity implements OnClickListener{
	private static String CLASS_NAME = MainActivity.class.getSimpleName();
	private TextView textView;
	private QYSDKManager mSDKManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(CLASS_NAME, "onCreate-------------");
		
		float scale = getResources().getDisplayMetrics().density;
	    
		// getInstance constructs the manager only when none exists, so the activity passed first
		// becomes its context until recycle nulls the instance.
		mSDKManager = QYSDKManager.getInstance(this);
		

	    LinearLayout ll = new LinearLayout(this);

	    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
	        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	    ll.setBackgroundColor(Color.BLACK);

	    ScrollView sv = new ScrollView(this);

	    ll.addView(sv, llp);

	    LinearLayout ll2 = new LinearLayout(this);

	    ll2.setOrientation(LinearLayout.VERTICAL);

	    sv.addView(ll2, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	    
	    Button login=new Button(this);
	    // Ids 1 and 2 are matched by the switch in onClick; changing one here means changing the
	    // matching case there.
	    login.setId(1);
	    login.setOnClickListener(this);
	    login.setText("登录");
	    ll2.addView(login);
	    
	    Button chager=new Button(this);
	    chager.setId(2);
	    chager.setOnClickListener(this);
	    chager.setText("充值");
	    ll2.addView(chager);
	    
	    textView=new TextView(this);
	    ll2.addView(textView);
	    
	    
	    setContentView(ll);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			mSDKManager.showLoginView(loginListener, 1);
			break;
		case 2:
			// Fixed demo arguments; showPaymentView shows a toast and returns if there is no
			// network, and returns silently if callBackInfo exceeds 255 characters.
			mSDKManager.showPaymentView("S1201", "1100","jone", "info", 6,
					1, payListener, 2,"url");
			break;
		default:
			break;
		}
		
	}
	
	OnLoginListener loginListener = new OnLoginListener() {

		@Override
		public void loginResult(int code, Object obj) {
			// Only code 0 is handled; obj is cast to User, and a failed cast is caught and printed
			// rather than thrown out of the callback.
			if (code == 0) {
				try {
					User user=(User)obj;
					LogUtil.log(user.toString()+"");
					// Tagged what 1 so handleMessage writes it to textView on the handler's
					// thread.
					mHandler.obtainMessage(1, user).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
	OnpayListener payListener=new OnpayListener() {
		
		@Override
		public void payResult(int code, Object obj) {
			if (code==0) {
				// Every result, whatever the code, is posted as what 2 with the raw object.
				mHandler.obtainMessage(2, obj).sendToTarget();
			}else {
				mHandler.obtainMessage(2, obj).sendToTarget();
			}
		}
	};
	
	/**
	 * Created during activity construction on the main thread, so it binds to the main looper and
	 * handleMessage may touch textView.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			StringBuffer result=new StringBuffer();
			switch (msg.what) {
			case 1:
				{
					// A null obj leaves the text unchanged; case 1 adds a trailing newline, case 2
					// does not.
					if (msg.obj!=null) {
						result=result.append(msg.obj.toString());
						textView.setText(result+"\n");
					}
				}
				break;
			case 2:{
				if (msg.obj!=null) {
					result=result.append(msg.obj.toString());
					textView.setText(result);
				}
			}
				break;
		
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		Logger.d(CLASS_NAME, "onResume-------------");
		// Requested at x 0, y 700 on every resume, and removed again in onPause.
		mSDKManager.showFloatView(this, 0, 700);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Logger.d(CLASS_NAME, "onPause-------------");
		mSDKManager.removeFloatView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d(CLASS_NAME, "onDestroy-------------");
		mSDKManager.removeFloatView();
		// recycle resets the saved login flag, stops the service and nulls the singleton, so the
		// next getInstance builds a fresh manager.
		mSDKManager.recycle();
	}

}
