/*
 * Carries a reply's code and messages, mapped to the one-letter JSON keys a, b, d and e by
 * buildJson and parseJson through the held json field of the JsonParseInterface base.
 */
package com.obmebex.sdkall.entity;

import com.obmebex.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class Result extends JsonParseInterface {

	private static String CLASS_NAME = Result.class.getSimpleName();
	public int resultCode;
	public String resultDescr;
	public String chargeDescr;
	public int exlogFlag;
	public Args args;

	@Override
	public JSONObject buildJson() {
		try {
			json = new JSONObject();
			this.put("a", resultCode);
			this.put("b", resultDescr);
			this.put("d", chargeDescr);
			this.put("e",exlogFlag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		if (json==null) {
			return;
		}
		this.json = json;
		// 1 is passed as the fallback for both integers, unlike the 0 used for integers in the
		// other entities.
		this.resultCode = this.getInt("a",1);
		this.resultDescr =  this.getString("b");
		this.chargeDescr = this.getString("d");
		this.exlogFlag = this.getInt("e",1);
	}


	@Override
	public String getShortName() {
		return "r";
	}

	@Override
	public String toString() {
		return "Result [resultCode=" + resultCode + ", resultDescr="
				+ resultDescr + ", chargeDescr=" + chargeDescr + "]";
	}
	
}
