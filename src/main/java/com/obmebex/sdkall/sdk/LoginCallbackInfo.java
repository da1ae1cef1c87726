/*
 * Public, mutable result record for a login attempt: a status code plus user name, timestamp,
 * sign, token, session and related values.
 */
package com.obmebex.sdkall.sdk;

/**
 * 登录回调信息
 */
public class LoginCallbackInfo {

	// 登录回调的几种情况
	public static final int STATUS_SUCCESS = 0;  // 登录成功
	public static final int STATUS_FAILURE = -1; // 登录失败
	public static final int STATUS_CLOSE_VIEW = -2; // 关闭界面
	
	/**
	 * Meant to hold one of the three STATUS_ constants; success here is 0, while
	 * PaymentCallbackInfo uses 1.
	 */
	public int statusCode; // 状态码
	public String userName; // 用户名
	public String timestamp; // 获取到的时间戳
	public String sign; // 获取到的签名
	public String tokenId;

	public int isEnableShareGame;//是否允许分享游戏
	public String sessionId;
	public String gmUid;
	/**
	 * Boxed Integer, so it stays null until set, whereas the int fields default to 0.
	 */
	public Integer productId;	
	public String amounts = null;
	
	
	@Override
	public String toString() {
		return "LoginCallbackInfo [statusCode=" + statusCode + ", userName="
				+ userName + ", timestamp=" + timestamp + ", sign=" + sign
				+ ", tokenId=" + tokenId + ", isEnableShareGame="
				+ isEnableShareGame + ", sessionId=" + sessionId + ", gmUid="
				+ gmUid + ", productId=" + productId + ", amounts=" + amounts
				+ "]";
	}
	
	
}
