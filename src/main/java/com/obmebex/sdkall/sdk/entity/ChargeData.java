/*
 * Carries a charge request passed in by the game, under keys "a" through "o", through the
 * inherited json field and helpers. It also implements Serializable, so the whole object can be
 * sent by Java serialization as well as by JSON. buildJson gives null on a JSONException, and
 * parseJson ignores a null argument.
 */
package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;
import com.obmebex.sdkall.sdk.util.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏传递过来的充值对象
 */
public class ChargeData extends JsonParseInterface implements Serializable {

	private static String CLASS_NAME = ChargeData.class.getSimpleName();
	
	public String roleId;
	public String roleName;
	public String serverId;
	public int money;
	public int paymentId;
	public String callBackInfo;
	public String syncGameUrl;
	public String yeepayAccount;
	public String yeepayPwd;
	public String serverType;
	public String operatorType;
	public int isfmm;
	public String spCode;
	public String cmdUp;
	/**
	 * parseJson defaults this to 1 when key "o" is missing, unlike the other integers.
	 */
	public int yeepayFee;// 支付金额

	@Override
	public JSONObject buildJson() {
		try {
			// Replaced on every build, so a stale object from an earlier parse or build is never
			// extended.
			json = new JSONObject();
			put("a", roleId);
			put("b", roleName);
			put("c", serverId);
			put("d", money);
			put("e", paymentId);
			put("f", callBackInfo);
			put("g", syncGameUrl);
			put("h", yeepayAccount);
			put("i", yeepayPwd);
			put("j", serverType);
			put("k", operatorType);
			put("l", isfmm);
			put("m", spCode);
			put("n", cmdUp);
			put("o", yeepayFee);
			return json;
		} catch (JSONException e) {
			if (Logger.DEBUG)
				e.printStackTrace();
			return null;
		}
	}

	@Override
	public void parseJson(JSONObject object) {
		if (object == null)
			return;
		// json is set before any getter, because getString and getInt read from it.
		json = object;
		roleId = getString("a");
		roleName = getString("b");
		serverId = getString("c");
		// money, paymentId and isfmm fall back to 0 when their keys are absent.
		money = getInt("d", 0);
		paymentId = getInt("e", 0);
		callBackInfo = getString("f");
		syncGameUrl = getString("g");
		yeepayAccount = getString("h");
		yeepayPwd = getString("i");
		serverType = getString("j");
		operatorType = getString("k");
		isfmm = getInt("l", 0);
		spCode = getString("m");
		cmdUp = getString("n");
		// Defaults to 1, not 0. For example, an object without "o" yields yeepayFee 1 while money,
		// with "d" also missing, yields 0.
		yeepayFee = getInt("o", 1);
	}

	@Override
	public String getShortName() {
		return "g";
	}

	/**
	 * yeepayFee is printed under the label moneyType.
	 */
	@Override
	public String toString() {
		return "ChargeData [roleId=" + roleId + ", roleName=" + roleName
				+ ", serverId=" + serverId + ", money=" + money
				+ ", paymentId=" + paymentId + ", callBackInfo=" + callBackInfo
				+ ", syncGameUrl=" + syncGameUrl + ", yeepayAccount="
				+ yeepayAccount + ", yeepayPwd=" + yeepayPwd + ", serverType="
				+ serverType + ", operatorType=" + operatorType + ", isfmm="
				+ isfmm + ", spCode=" + spCode + ", cmdUp=" + cmdUp
				+ ", moneyType=" + yeepayFee + "]";
	}

}
