/*
 * Holds the detail data for one app and maps it to and from a JSON object keyed "a" through "f".
 * buildJson ignores put failures and returns whatever was filled. parseJson sets an absent
 * productId to -1, absent text to null and an absent captureOrientation to 0.
 */
package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;

import org.json.JSONObject;

/**
 * app的详情对象
 */
public class AppInfoDetail extends JsonParseInterface {
	/**
	 * app的id
	 */
	public int productId;
	/**
	 * 截图地址，以 | 分隔
	 */
	public String captureUrl;
	/**
	 * 更新时间
	 */
	public String newTime; 
	/**
	 * 最低系统配置
	 */
	public String lowestSystem;
	/**
	 * 游戏,应用介绍
	 */
	public String introduction;
	public int captureOrientation;
	@Override
	public JSONObject buildJson() {
		
		JSONObject object = new JSONObject();
		try {
			object.put("a", productId);
			object.put("b", captureUrl);
			object.put("c", newTime);
			object.put("d", lowestSystem);
			object.put("e", introduction);
			object.put("f", captureOrientation);
		} catch (Exception e) {
		}
		return object;
	}

	@Override
	public String getShortName() {
		return "l";
	}

	/**
	 * A key holding the wrong type throws, which stops parsing there, so fields after it keep
	 * their previous values.
	 */
	@Override
	public void parseJson(JSONObject object) {
		if (object == null) {
			return;
		}
		try {
			productId = (object.isNull("a") ? -1 : object.getInt("a"));
			captureUrl = (object.isNull("b") ? null : object.getString("b"));
			newTime = (object.isNull("c") ? null : object.getString("c"));
			lowestSystem = (object.isNull("d") ? null : object.getString("d"));
			introduction = (object.isNull("e") ? null : object.getString("e"));
			captureOrientation = (object.isNull("f") ? 0 : object.getInt("f"));
		} catch (Exception e) {
		}
	}
}
