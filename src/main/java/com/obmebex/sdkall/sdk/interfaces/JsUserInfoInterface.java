/*
 * Adds user info lookup by int key and a password update taking an old token and type.
 */
package com.obmebex.sdkall.sdk.interfaces;

public interface JsUserInfoInterface extends JsBaseInterface {
	 String getUserInfo(int key);
	 
	 void updatePwdInfo(String oldToken, int uType);
	 
}
