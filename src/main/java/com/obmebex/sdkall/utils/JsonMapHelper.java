package com.obmebex.sdkall.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonMapHelper {
	/**
	 * 把 JSONObject 的每个 key 放进 Map，json 为 null 时返回空 Map
	 */
	public static Map<String, Object> parseJSONObject(JSONObject json) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (json == null) {
			return map;
		}
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// opt() keeps JSONObject.NULL and nested objects as they are; nothing is converted.
			map.put(key, json.opt(key));
		}
		return map;
	}
}
