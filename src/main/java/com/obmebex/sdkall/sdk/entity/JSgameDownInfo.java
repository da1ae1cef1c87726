/*
 * Holds what a download click carries, under keys "a" to "f", and works in both directions through
 * the inherited json field and helpers. getShortName returns null rather than a letter, unlike
 * most sibling classes.
 */
package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;
import com.obmebex.sdkall.sdk.util.Logger;

import org.json.JSONObject;

public class JSgameDownInfo extends JsonParseInterface {

	/** 点击的方式 */
	public int clickType = 0;
	/** 产品id */
	public int productId;
	/** 产品名称 */
	public String productName;
	/** 包名 */
	public String packageName;
	/** 下载地址 */
	public String downloadUrl;
	public String gameDetailUrl;

	@Override
	public JSONObject buildJson() {
		try {
			// Rebuilt each call. Any Exception, not only JSONException, makes the result null.
			json = new JSONObject();
			put("a", clickType);
			put("b", productId);
			put("c", productName);
			put("d", packageName);
			put("e", downloadUrl);
			put("f", gameDetailUrl);
			return json;
		} catch (Exception e) {
			if (Logger.DEBUG)
				e.printStackTrace();
			return null;
		}
	}

	@Override
	public void parseJson(JSONObject object) {
		if (object == null) {
			return;
		}
		// Set first so the getters read this object. clickType and productId default to 0 when
		// missing, and the strings are read through getString.
		json = object;
		clickType = getInt("a", 0);
		productId = getInt("b", 0);
		productName = getString("c");
		packageName = getString("d");
		downloadUrl = getString("e");
		gameDetailUrl = getString("f");
	}

	@Override
	public String getShortName() {
		return null;
	}

	@Override
	public String toString() {
		return "JSgameDownInfo [ clickType=" + clickType + ", productId="
				+ productId + ", productName=" + productName
				+ ", packageName=" + packageName + ", downloadUrl="
				+ downloadUrl + ", gameDetailUrl=" + gameDetailUrl + "]";
	}
}
