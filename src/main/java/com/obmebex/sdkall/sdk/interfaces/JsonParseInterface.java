/*
 * Base for objects that move their data into and out of the protected json field. Subclasses fill
 * json in buildJson through the put helpers and read it in parseJson through the typed getters.
 * Each getter falls back to a caller-supplied default, or an empty string for getString, when the
 * key is empty, absent or JSON null, or when the value can't be converted. The json field must be
 * set before any put helper runs, because they use it without a null check.
 */
package com.obmebex.sdkall.sdk.interfaces;

import android.text.TextUtils;

import com.obmebex.sdkall.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParseInterface {
	protected JSONObject json;

	/**
	 * Empty or null names are skipped silently; the numeric overloads let any JSONException reach
	 * the caller.
	 */
	protected void put(String name, int value) throws JSONException {
		if (!TextUtils.isEmpty(name)) {
			json.put(name, value);
		}
	}

	protected void put(String name, float value) throws JSONException {
		if (!TextUtils.isEmpty(name)) {
			json.put(name, value);
		}
	}

	/**
	 * JSONObject.put rejects NaN and infinite doubles with a JSONException, which propagates from
	 * here.
	 */
	protected void put(String name, double value) throws JSONException {
		if (!TextUtils.isEmpty(name)) {
			json.put(name, value);
		}
	}

	protected void put(String name, long value) throws JSONException {
		if (!TextUtils.isEmpty(name)) {
			json.put(name, value);
		}
	}

	/**
	 * Unlike the numeric overloads, an empty or null value is also skipped, and errors are
	 * swallowed and printed only in debug builds.
	 */
	protected void put(String name, String value) throws JSONException {
		try {
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
				json.put(name, value);
			}
		} catch (JSONException e) {
			if (Logger.DEBUG) {
				e.printStackTrace();
			}
		}
	}

	protected int getInt(String name, int defaultValue) {
		try {
			// json.getInt also converts numeric strings, so "42" yields 42; a value such as "abc"
			// throws and the method returns defaultValue.
			return isNullKey(name) ? defaultValue : json.getInt(name);
		} catch (JSONException e) {
			if (Logger.DEBUG) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}

	protected boolean getBoolean(String name, boolean defaultValue) {
		try {
			return isNullKey(name) ? defaultValue : json.getBoolean(name);
		} catch (JSONException e) {
			if (Logger.DEBUG) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}

	protected double getDouble(String name, double defaultValue) {
		try {
			return isNullKey(name) ? defaultValue : json.getDouble(name);
		} catch (JSONException e) {
			if (Logger.DEBUG) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}

	protected long getLong(String name, long defaultValue) {
		try {
			return isNullKey(name) ? defaultValue : json.getLong(name);
		} catch (JSONException e) {
			if (Logger.DEBUG) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}

	protected String getString(String name) {
		try {
			return isNullKey(name) ? "" : json.getString(name);
		} catch (JSONException e) {
			if (Logger.DEBUG) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * True when json is absent, the name is empty, or the key is missing or holds JSON null; the
	 * getters then return the default without reading json.
	 */
	boolean isNullKey(String name) {
		if (json == null || TextUtils.isEmpty(name) || json.isNull(name)) {
			return true;
		}
		return false;
	}

	public abstract String getShortName();

	public abstract JSONObject buildJson();

	public abstract void parseJson(JSONObject json);
}
