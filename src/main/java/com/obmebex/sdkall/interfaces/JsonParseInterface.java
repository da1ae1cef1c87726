/*
 * Base class for objects converted to and from the JSONObject in the json field; subclasses
 * implement buildJson and parseJson with these helpers. The put helpers skip empty keys, and the
 * String put also skips empty values. Each get helper returns its default when json is null, the
 * key is empty, or the key is missing or JSON null.
 */
package com.obmebex.sdkall.interfaces;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParseInterface {
	
	/**
	 * The put helpers do not create this object, so a subclass must assign it before calling them
	 * or they throw NullPointerException.
	 */
	protected JSONObject json;
	
	public abstract String getShortName();
	public abstract JSONObject buildJson();
	public abstract void parseJson(JSONObject json);
	
	protected void put(String key, int value) throws JSONException{
		if(!TextUtils.isEmpty(key)){
			json.put(key, value);
		}
	}
	
	protected void put(String key, float value) throws JSONException{
		if(!TextUtils.isEmpty(key)){
			json.put(key, value);
		}
	}
	
	protected void put(String key, double value) throws JSONException{
		if(!TextUtils.isEmpty(key)){
			json.put(key, value);
		}
	}
	
	protected void put(String key, long value) throws JSONException{
		if(!TextUtils.isEmpty(key)){
			json.put(key, value);
		}
	}
	
	/**
	 * Unlike the other put overloads, this one catches JSONException itself, so it never throws
	 * one despite its declaration.
	 */
	protected void put(String key, String value) throws JSONException{
		try {
			if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
				json.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A value that cannot be read as an int makes getInt throw, and the default is returned. For
	 * example, "abc" gives defaultValue.
	 */
	protected int getInt(String key, int defaultValue){
		int ret = defaultValue;
		try {
			ret = isNullKey(key) ? defaultValue : json.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	protected boolean getBoolean(String key, boolean defaultValue){
		boolean ret = defaultValue;
		try {
			ret = isNullKey(key) ? defaultValue : json.getBoolean(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	protected double getDouble(String key, double defaultValue){
		double ret = defaultValue;
		try {
			ret = isNullKey(key) ? defaultValue : json.getDouble(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	protected long getLong(String key, long defaultValue){
		long ret = defaultValue;
		try {
			ret = isNullKey(key) ? defaultValue : json.getLong(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Returns "" rather than null when the key is absent or unreadable, so callers need no null
	 * check.
	 */
	protected String getString(String key){
		String ret = "";
		try {
			ret = isNullKey(key) ? "" : json.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Returns true when json is null, the key is empty, or json.isNull reports the key missing or
	 * mapped to JSON null.
	 */
	boolean isNullKey(String key){
		return json != null && !TextUtils.isEmpty(key) && !json.isNull(key)?false:true;
	}
}
