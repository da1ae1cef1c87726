/*
 * Holds the reply to a charge request: an order id, a result string and a partner value, under
 * keys "a", "b" and "c". It reads and writes through the inherited json field.
 */
package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/** 充值请求结果对象 */
public class ChargeResult extends JsonParseInterface {
	/** 订单号 */
	public String orderId;
	/** 结果字符串 */
	public String resultStr;
	/** 渠道方特殊参数 */
	public String partnerId;

	@Override
	public JSONObject buildJson() {
		json = new JSONObject();
		try {
			put("a", orderId);
			put("b", resultStr);
			put("c", partnerId);
			return json;
		} catch (JSONException e) {
			// Unlike several sibling classes, the trace is printed whether or not Logger.DEBUG is
			// on, and then null is returned.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void parseJson(JSONObject object) {
		if (object == null)
			return;
		json = object;
		orderId = getString("a");
		resultStr = getString("b");
		partnerId = getString("c");
	}

	@Override
	public String getShortName() {
		return "j";
	}

	@Override
	public String toString() {
		return "ChargeResult:[orderId=" + orderId + ", resultStr=" + resultStr
				+ ", partnerId=" + partnerId + "]";
	}

}
