package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.http.Constants;
import com.obmebex.sdkall.sdk.util.Logger;

import org.json.JSONObject;

/**
 * 充值(deposit)接口的返回结果: {"code":4,"message":"...","content":"<订单号>"}.
 * content 只在 code 为 Constants.SUCCESS 时取出, 所以 getContent() 不为 null 即支付成功;
 * 返回为空或不是 JSON 时 content 为 null.
 */
public class BillingResult {
	private int code;
	private String message;
	private String content;

	public BillingResult(String json) {
		if (json == null) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(json);
			// optInt gives 0 when code is missing or not a number, so such a response never counts
			// as success.
			code = obj.optInt("code");
			// The null fallback keeps a missing message as null instead of an empty string.
			message = obj.optString("message", null);
			if (code == Constants.SUCCESS) {
				content = obj.optString("content", null);
			}
		} catch (Exception e) {
			if (Logger.DEBUG)
				e.printStackTrace();
		}
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "BillingResult [code=" + code + ", message=" + message
				+ ", content=" + content + "]";
	}
}
