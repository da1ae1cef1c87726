/*
 * Callbacks a secondary SDK uses to report to the main SDK. Init, login, logout, exit and pay each
 * report success or failure, failures carrying a message and code. A separate callback passes a
 * Session and QYPlatform.
 */
package com.obmebex.sdkall.listener;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPlatform;
import com.obmebex.sdkall.entity.Session;

/**
 * 主sdk 提供给 次sdk的listener
 */
public interface OnThirdSdkListener {
	
	  void onInitSucces();

	  void onInitFail(String msg, int code);

	  void onLoginSuccess(CallbackInfo callbackInfo);

	  void onLoginFail(String msg, int code);
	
	  void onLogoutSuccess();

	  void onLogoutFail(String msg, int code);
	
	  void onExitSuccess();

	  void onExitFail(String msg, int code);

	  void onPaySuccess(String orderId);

	  void onPayFail(String msg, int code);
	  
	  void onSelfPlatformLoginSuccess(Session session,QYPlatform mPlatform);

}
