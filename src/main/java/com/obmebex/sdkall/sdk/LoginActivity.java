/*
 * Android activity that hands its lifecycle, focus, key, touch and result callbacks to a
 * LoginActivityImpl built in onCreate. Every other callback dereferences that impl, so it must be
 * created before any of them run.
 */
package com.obmebex.sdkall.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.obmebex.sdkall.sdk.impl.LoginActivityImpl;
import com.obmebex.sdkall.sdk.util.Logger;
import com.obmebex.sdkall.utils.LogUtil;

/**
 * SDK的登录界面
 */
public class LoginActivity extends Activity {
	private LoginActivityImpl loginActivityImlp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.log("LoginActivity --- onCreate");
		// 加载登录视图
		loginActivityImlp = new LoginActivityImpl(this);
		// The impl receives this activity and the saved state, so it builds its views against this
		// activity.
		loginActivityImlp.onCreate(savedInstanceState);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		loginActivityImlp.onWindowFocusChanged();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The impl gets each key first; only when it returns false does the default activity
		// handling run.
		if (loginActivityImlp.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Logger.d("LoginActivity", "onPause------------->");
		loginActivityImlp.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d("LoginActivity", "onDestroy------------->");
		loginActivityImlp.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The result of super is discarded; the impl alone decides whether the touch counts as
		// consumed.
		super.onTouchEvent(event);
		return loginActivityImlp.onTouchEvent(event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go straight to the impl without calling super.
		loginActivityImlp.onActivityResult(requestCode, resultCode, data);
	}
}
