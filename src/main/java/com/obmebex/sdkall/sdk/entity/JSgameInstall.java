/*
 * Holds an installation status for one package under keys "a" and "b" for outbound JSON only.
 * parseJson is empty and getShortName returns null.
 */
package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;
import com.obmebex.sdkall.sdk.util.Logger;

import org.json.JSONObject;

public class JSgameInstall extends JsonParseInterface {

	/** 包名 */
	public String packageName;
	/** 状态 */
	public int status = 0;

	@Override
	public JSONObject buildJson() {
		try {
			// Rebuilt each call. Any Exception yields null, with the trace printed only when
			// Logger.DEBUG is on.
			json = new JSONObject();
			put("a", packageName);
			put("b", status);
			return json;
		} catch (Exception e) {
			if (Logger.DEBUG)
				e.printStackTrace();
			return null;
		}
	}

	@Override
	public void parseJson(JSONObject object) {

	}

	@Override
	public String getShortName() {
		return null;
	}

	@Override
	public String toString() {
		return "JSgameInstall [ packageName=" + packageName + ", status="
				+ status + "]";
	}
}
