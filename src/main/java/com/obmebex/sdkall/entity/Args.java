/*
 * Wraps one string field, args, for JSON exchange under the key "args": buildJson writes it into a
 * fresh json object through the inherited put, and parseJson keeps the given object and reads the
 * field back with getString.
 */
package com.obmebex.sdkall.entity;

import com.obmebex.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证token的参数：args 为 {userid, openuid, nickname, sex, logintime, Sign} 的json串，以 "args" 上传
 */
public class Args extends JsonParseInterface {
	public String args;

	@Override
	public JSONObject buildJson() {
		try {
			json = new JSONObject();
			put("args", args);
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
			// A failed put yields null instead of a partial object, so callers must check for
			// null.
			return null;
		}
	}

	@Override
	public void parseJson(JSONObject json) {
		if (json == null) {
			return;
		}
		this.json = json;
		this.args = getString("args");
	}

	@Override
	public String getShortName() {
		return "args";
	}

	@Override
	public String toString() {
		return "Args [args=" + args + "]";
	}
}
