/*
 * Holds app and platform settings as public fields and converts them to and from a JSONObject
 * through the JsonParseInterface base. parseJson copies keys into fields, buildJson writes fields
 * back out, and toString gives a one-line dump. Both directions go through the shared json field,
 * and each method replaces it before working. Keys match field names one for one, but the two
 * directions cover different sets of keys.
 */
package com.obmebex.sdkall.entity;

import com.obmebex.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class QYPlatform extends JsonParseInterface {
	public String appId;
	public String appKey;

	public String xxwanAppkey;		//rsa登陆用的区分渠道的key
	/**
	 * 每天刷新帐号和密码页面时间
	 */
	public int refreshtime;
	public String platformId;    //平台标识
	public String platformUserId;    //平台下用户id
	public String appExt;        //透传给cp的参数
	public String platformUsername;
	public String appExt2;
	/**
	 * 论坛地址
	 */
	public String luntanUrl;
	public String appname;//游戏名称
	/**
	 * 平台分派给用户的唯一标识
	 */
	public String ext;
	public String ext2;
	public String gameName;

	public String apexl;
	public String apexp;
	
	/**
	 * These four start as empty strings, but parseJson overwrites each with whatever getString
	 * returns for its key, so the empty default holds only until a parse.
	 */
	public String curGameVersionCode = "";
	public String curGameVersionName = "";
	public String gameNewVersionUrl = "";
	public String gameNewVersionInfo = "";

	@Override
	public JSONObject buildJson() {
		try {
			// A fresh object is made on each call, so keys from an earlier parse are not carried
			// over; apexl, apexp, gameNewVersionUrl and gameNewVersionInfo are read by parseJson
			// but not written here.
			json = new JSONObject();
			this.put("appId",appId);
			this.put("appKey",appKey);
			this.put("xxwanAppkey",xxwanAppkey);
			this.put("refreshtime",refreshtime);
			this.put("platformId", platformId);
			this.put("platformUserId", platformUserId);
			this.put("appExt", appExt);
			this.put("platformUsername", platformUsername);
			this.put("appExt2",appExt2);
			this.put("luntanUrl",luntanUrl);
			this.put("appname",appname);
			this.put("ext",ext);
			this.put("ext2",ext2);
			this.put("gameName", gameName);
			this.put("curGameVersionCode", curGameVersionCode);
			this.put("curGameVersionName", curGameVersionName);
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
			toString();
			System.out.println("json--->>>" + json.toString());
			return json;
		}
	}

	@Override
	public void parseJson(JSONObject json) {
		// A null argument leaves every field and the held json as they were.
		if (json == null) {
			return;
		}
		// Stored first because the getters below take only a key and read from this held object.
		this.json = json;
		this.appId = this.getString("appId");
		this.appKey = this.getString("appKey");
		this.xxwanAppkey = this.getString("xxwanAppkey");
		// 0 is passed as the fallback for refreshtime.
		this.refreshtime=this.getInt("refreshtime", 0);
		this.platformId = this.getString("platformId");
		this.platformUserId = this.getString("platformUserId");
		this.appExt = this.getString("appExt");
		this.platformUsername = this.getString("platformUsername");
		this.appExt2 = this.getString("appExt2");
		this.luntanUrl=this.getString("luntanUrl");
		this.appname=this.getString("appname");
		this.ext =this.getString("ext");
		this.ext2 =this.getString("ext2");
		this.gameName=this.getString("gameName");
		this.apexl=this.getString("apexl");
		this.apexp=this.getString("apexp");

		this.curGameVersionCode = this.getString("curGameVersionCode");
		this.curGameVersionName = this.getString("curGameVersionName");

		this.gameNewVersionUrl=this.getString("gameNewVersionUrl");
		this.gameNewVersionInfo = this.getString("gameNewVersionInfo");
	}

	@Override
	public String getShortName() {
		return "platforminfo";
	}

	@Override
	public String toString() {
		return "PlatformInfo [appId=" + this.appId + ", appKey=" + appKey +", xxwanAppkey="+ xxwanAppkey +", refreshtime=" + refreshtime +", platformId=" + platformId
				+ ", platformUserId=" + platformUserId + ", appExt=" + appExt + ", platformUsername="
				+ platformUsername + ", appExt2="+ appExt2 +", luntanUrl="+ luntanUrl+", appname="+ appname+", ext="+ ext+", ext2="+ ext2+", curGameVersionCode=" + curGameVersionCode + ", curGameVersionName=" + curGameVersionName+
				", gameNewVersionUrl=" + gameNewVersionUrl + ", gameNewVersionInfo=" + gameNewVersionInfo + "]";
	}

}
