/*
 * Holds a charge request under keys "a" to "h" for outbound JSON only. parseJson is empty, so
 * incoming objects are ignored.
 */
package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JSCharge extends JsonParseInterface {
		
	/** 游戏中的角色名 */
	public String role;
	/** 游戏中的角色id */
	public String roleId;
	/** 游戏中的服务器名 */
	public String server;
	/** 游戏中的服务器Id */
	public String serverId;
	/** 要充值的价格 */
	public int money;
	/** 充值类型 */
	public int payType;
	/** 支付结果回调信息 */
	public String callBackInfo;
	/** 同步游戏回调的地址 */
	public String synCallBackURL;

	@Override
	public JSONObject buildJson() {
		try {
			// Rebuilt from scratch each call. On a JSONException the stack trace is printed
			// regardless of Logger.DEBUG, and the result is null.
			json = new JSONObject();
			put("a", role);
			put("b", roleId);
			put("c", server);
			put("d", serverId);
			put("e", money);
			put("f", payType);
			put("g", callBackInfo);
			put("h", synCallBackURL);
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void parseJson(JSONObject object) {
		 
	}

	/**
	 * Returns "c", the same short name that BaseData returns.
	 */
	@Override
	public String getShortName() {
		return "c";
	}

	/**
	 * payType is not included in this text.
	 */
	@Override
	public String toString() {
		return "Charge [role=" + role + ", roleId=" + roleId + ", server="
				+ server + ", serverId=" + serverId + ", money=" + money + ", "
				+" callBackInfo=" + callBackInfo + ", synCallBackURL=" + synCallBackURL + "]";
	}

	

}
