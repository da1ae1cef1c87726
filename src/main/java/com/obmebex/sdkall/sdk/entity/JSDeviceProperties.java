/*
 * Holds a small set of device and package identifiers under keys "a" to "h" for outbound JSON
 * only. version and sdkType start with the same literals as the constants in DeviceProperties, but
 * here they are instance fields that callers may change.
 */
package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JSDeviceProperties extends JsonParseInterface {

	/** 序列码 */
	public String uuid;
	/** IMEI */
	public String imei;
	/** douId */
	public String douId;
	/** 当前dou id */
	public String currentDouid;
	/** 包名 */
	public String packageName;

	/** sdk版本号 */
	public String version = "1.1.5";
	/** 当前uuid */
	public String currentUUID;
	/** sdk类型 */
	public String sdkType = "0";

	@Override
	public String toString() {
		return "JSDeviceProperties [uuid=" + uuid + ", imei=" + imei
				+ ", douId=" + douId + ", currentDouid=" + currentDouid
				+ ", packageName=" + packageName + ", version=" + version
				+ ", currentUUID=" + currentUUID + ", sdkType=" + sdkType + "]";
	}

	@Override
	public JSONObject buildJson() {
		try {
			// Each call starts a new object. A JSONException prints its trace unconditionally and
			// yields null.
			json = new JSONObject();
			put("a", uuid);
			put("b", imei);
			put("c", douId);
			put("d", currentDouid);
			put("e", packageName);
			put("f", version);
			put("g", currentUUID);
			put("h", sdkType);
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Empty, so parsed input never reaches these fields.
	 */
	@Override
	public void parseJson(JSONObject object) {

	}

	/**
	 * Returns "a", the same short name that DeviceProperties returns.
	 */
	@Override
	public String getShortName() {
		return "a";
	}

}
