/*
 * Holds one app or game entry and turns it into, and back from, a JSON object keyed by the single
 * letters "a" through "m". It does this through the buildJson and parseJson overrides of
 * JsonParseInterface. Two entries are equal exactly when their productId values match, so
 * hash-based sets and maps keep one entry per product id. actionState and hasInstalled are local
 * only and never pass through either JSON method.
 */
package com.obmebex.sdkall.sdk.entity;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;

import org.json.JSONObject;

public class AppInfo extends JsonParseInterface {

	private static final long serialVersionUID = 1L;
	/** 游戏ID */
	public int productId;
	/** 游戏名称 */
	public String productName;
	/** 游戏大小 */
	public double size;
	/** apk下载地址 */
	public String apkUrl;
	/** 图标地址 */
	public String iconUrl;
	/** 游戏类型 */
	public String gameType;
	/** 包名 */
	public String packageName;
	/** 下载量 */
	public int downloadCount;
	/** 评分 */
	public double rating;
	/**
	 * These start at 1 and 10, but parseJson overwrites them with 0 whenever key "j" or "k" is
	 * absent or JSON null.
	 */
	public int page = 1;
	public int pageSize = 10;
	/** apk版本号 */
	public int versionCode;
	/** apk版本名称 */
	public String versionName;
	
	/** 本地对应下载操作状态 */
	public int actionState = -1;
	
	public boolean hasInstalled = false;

	public AppInfo() {
	}
	
	@Override
	public boolean equals(Object o) {
		if(o == null) return false;
		
		if(o instanceof AppInfo) {
			if(((AppInfo)o).productId == this.productId) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Returns productId itself, which agrees with equals, since equals compares that field alone.
	 */
	@Override
	public int hashCode() {
		return productId;
	}

	/**
	 * If a put throws, the remaining keys are skipped and the partly filled object is still
	 * returned, never null.
	 */
	@Override
	public JSONObject buildJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("a", productId);
			object.put("b", productName);
			object.put("c", size);
			object.put("d", apkUrl);
			object.put("e", iconUrl);
			object.put("f", gameType);
			object.put("g", packageName);
			object.put("h", downloadCount);
			object.put("i", rating);
			object.put("j", page);
			object.put("k", pageSize);
			object.put("l", versionCode);
			object.put("m", versionName);
		} catch (Exception e) {
		}
		return object;
	}

	/**
	 * Each key is guarded by isNull. An absent productId becomes -1, absent text becomes null and
	 * other absent numbers become 0. A value of the wrong type throws, which leaves earlier fields
	 * updated and later ones unchanged.
	 */
	@Override
	public void parseJson(JSONObject object) {
		if (object == null) {
			return;
		}
		try {
			productId = (object.isNull("a") ? -1 : object.getInt("a"));
			productName = (object.isNull("b") ? null : object.getString("b"));
			size = (object.isNull("c") ? 0 : object.getDouble("c"));
			apkUrl = (object.isNull("d") ? null : object.getString("d"));
			iconUrl = (object.isNull("e") ? null : object.getString("e"));
			gameType = (object.isNull("f") ? null : object.getString("f"));
			// Stored with leading and trailing whitespace removed.
			packageName = (object.isNull("g") ? null : object.getString("g").trim());
			downloadCount = (object.isNull("h") ? 0 : object.getInt("h"));
			rating = (object.isNull("i") ? 0 : object.getDouble("i"));
			page = (object.isNull("j") ? 0 : object.getInt("j"));
			pageSize = (object.isNull("k") ? 0 : object.getInt("k"));
			versionCode = (object.isNull("l") ? 0 : object.getInt("l"));
			versionName = (object.isNull("m") ? null : object.getString("m"));
		} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return "k";
	}

	@Override
	public String toString() {
		return "AppInfo [productId=" + productId + ", productName="
				+ productName + ", size=" + size + " packageName="
				+ packageName + ", versionCode=" + versionCode + "]";
	}
}
