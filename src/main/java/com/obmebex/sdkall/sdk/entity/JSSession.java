/*
 * Holds login-session values under keys "a" to "e" for outbound JSON only. parseJson does nothing,
 * and isLogin is sent as 0 unless a caller sets it.
 */
package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;
import com.obmebex.sdkall.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JSSession extends JsonParseInterface {

	/** 01 用户id */
	public int sessionId;
	/** 02 用户名 */
	public String userName;
	/** 03 密码 */
	public String password;
	/** 04 登录状态 */
	public int isLogin = 0;
	/** 05 手机号 */
	public String bindMobile;

	@Override
	public String toString() {
		return "Session [sessionId=" + sessionId + ", userName=" + userName
				+ ", password=" + password + ", isLogin=" + isLogin
				+ ", bindMobile=" + bindMobile + "]";
	}

	@Override
	public JSONObject buildJson() {
		try {
			// Replaced per call; on JSONException the trace is printed only with Logger.DEBUG on,
			// and null is returned.
			json = new JSONObject();
			put("a", sessionId);
			put("b", userName);
			put("c", password);
			put("d", isLogin);
			put("e", bindMobile);
			return json;
		} catch (JSONException e) {
			if (Logger.DEBUG)
				e.printStackTrace();
			return null;
		}
	}

	/**
	 * Empty, so the fields change only by direct assignment.
	 */
	@Override
	public void parseJson(JSONObject object) {

	}

	@Override
	public String getShortName() {
		return "b";
	}

}
