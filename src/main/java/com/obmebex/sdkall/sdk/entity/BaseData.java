/*
 * Carries six base settings under keys "a" to "f". Unlike AppInfo, it goes through the inherited
 * json field and the put, getString and getInt helpers, which read and write that shared field.
 */
package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;
import com.obmebex.sdkall.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseData extends JsonParseInterface {
	public String gameKFTel;
	public String gameKFQQ;
	public int isShowLogo;
	public int bindMobelNum;
	public String spCode;
	public String spCmd;

	/**
	 * A fresh object replaces json before the puts, because the helpers write into that field. On
	 * JSONException the result is null, not a partial object.
	 */
	@Override
	public JSONObject buildJson() {
		try {
			json = new JSONObject();
			put("a", gameKFTel);
			put("b", gameKFQQ);
			put("c", isShowLogo);
			put("d", bindMobelNum);
			put("e", spCode);
			put("f", spCmd);
			return json;
		} catch (JSONException e) {
			if (Logger.DEBUG) e.printStackTrace();
			return null;
		}
	}

	@Override
	public void parseJson(JSONObject object) {
		if(object == null) {
			return;
		}
		// json must be set before the getters run, because they read from it. Both integers
		// default to 0.
		json = object;
		gameKFTel = getString("a");
		gameKFQQ = getString("b");
		isShowLogo = getInt("c",0);
		bindMobelNum = getInt("d",0);
		spCode = getString("e");
		spCmd = getString("f");
	}

	@Override
	public String getShortName() {
		return "c";
	}

	@Override
	public String toString() {
		return "BaseData [gameKFTel=" + gameKFTel + ", gameKFQQ=" + gameKFQQ
				+ ", isShowLogo=" + isShowLogo + ", bindMobelNum="
				+ bindMobelNum + ", spCode=" + spCode + ", spCmd=" + spCmd
				+ "]";
	}

}
