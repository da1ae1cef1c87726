/*
 * Carries contact details and verification-code settings under keys "a" to "f", using the
 * inherited json field and its put and get helpers in both directions.
 */
package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;
import com.obmebex.sdkall.sdk.util.Logger;

import org.json.JSONObject;

public class BindCheckPojo extends JsonParseInterface {

	public String tel;
	public String email;
	public String noteVCcode;
	public int noteVCtime;
	public int noteVCtype;
	public int noteVCInterval;

	@Override
	public JSONObject buildJson() {
		// json is replaced outside the try, so even on failure the field holds the new, partly
		// filled object while the caller gets null.
		json = new JSONObject();
		try {
			put("a", tel);
			put("b", email);
			put("c", noteVCcode);
			put("d", noteVCtime);
			put("e", noteVCtype);
			put("f", noteVCInterval);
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
		// Assigned first so the getters read this object. The three integers default to 0 when
		// their keys are missing.
		json = object;
		tel = getString("a");
		email = getString("b");
		noteVCcode = getString("c");
		noteVCtime = getInt("d", 0);
		noteVCtype = getInt("e", 0);
		noteVCInterval = getInt("f", 0);
	}

	@Override
	public String getShortName() {
		return "d";
	}

	@Override
	public String toString() {
		return "BindCheckPojo [tel=" + tel + ", email=" + email
				+ ", noteVCcode=" + noteVCcode + ", noteVCtime=" + noteVCtime
				+ ", noteVCtype=" + noteVCtype + ", noteVCInterval="
				+ noteVCInterval + "]";
	}

}
