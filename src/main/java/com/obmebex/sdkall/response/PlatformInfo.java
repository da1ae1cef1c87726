/*
 * Mutable holder of platform settings: app identifiers and keys, a refresh frequency, platform
 * user fields, extension strings and game version-update details. Every field is public and also
 * has a plain getter and setter, so callers may use either route and both see the same value.
 * Nothing checks or converts values on the way in or out.
 */
package com.obmebex.sdkall.response;

/**
 * 平台设置对象，包括渠道包的appid、appkey、运营appkey，还有渠道包名称与平台刷新时间等等
 */
public class PlatformInfo {
	/**
	 * Prints all nineteen fields in declaration order, including appkey and xxwanAppkey verbatim;
	 * a null String field appears as "null".
	 */
	@Override
	public String toString() {
		return "PlatformInfo [appid=" + appid + ", appkey=" + appkey
				+ ", xxwanAppkey=" + xxwanAppkey + ", refreshtime="
				+ refreshtime + ", platformId=" + platformId
				+ ", platformUserId=" + platformUserId + ", appExt=" + appExt
				+ ", platformUsername=" + platformUsername + ", appExt2="
				+ appExt2 + ", luntanUrl=" + luntanUrl + ", appname=" + appname
				+ ", ext=" + ext + ", ext2=" + ext2
				+ ",  isGameHasNewVersion=" + isGameHasNewVersion + ", isGameNeedForceUpdate="
				+ isGameNeedForceUpdate + ", curGameVersionCode=" + curGameVersionCode + ", curGameVersionName="
				+ curGameVersionName + ", gameNewVersionUrl=" + gameNewVersionUrl + ", gameNewVersionInfo=" + gameNewVersionInfo + "]";
	}

	public String appid; // 应用ID
	public String appkey; // 密钥
	public String xxwanAppkey; // 营运密钥

	/**
	 * Both ints default to 0 until set; no unit or range is enforced here.
	 */
	public int refreshtime; // 运营平台设置的刷新频率
	public int platformId; // 平台标识
	/**
	 * These String fields start as null, unlike the version strings further down, which start
	 * empty.
	 */
	public String platformUserId;
	public String appExt;
	public String platformUsername;
	public String appExt2;
	public String luntanUrl;

	public String appname;// 应用名称
	public String ext;
	public String ext2;

	/**
	 * The flags are plain ints, not booleans; the 0/1 meaning in the trailing comments is not
	 * enforced, so any int can be stored.
	 */
	public int isGameHasNewVersion = 0;	//  0表示无新版本更新， 1表示有更新
	public int isGameNeedForceUpdate = 0;	// 0表示普通版本更新，1表示强制版本更新
	/**
	 * Initialised to empty strings so readers get a non-null value before anything is assigned.
	 */
	public String curGameVersionCode = "";	// 当前版本号
	public String curGameVersionName = "";	// 当前版本名称
	public String gameNewVersionUrl = "";	// 新版本更新地址
	public String gameNewVersionInfo = "";	// 版本更新说明
	
	/**
	 * Each accessor reads or writes the public field directly, with no validation or copying, so a
	 * setter also accepts null.
	 */
	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getXxwanAppkey() {
		return xxwanAppkey;
	}

	public void setXxwanAppkey(String xxwanAppkey) {
		this.xxwanAppkey = xxwanAppkey;
	}

	public int getRefreshtime() {
		return refreshtime;
	}

	public void setRefreshtime(int refreshtime) {
		this.refreshtime = refreshtime;
	}

	public int getPlatformId() {
		return platformId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public String getPlatformUserId() {
		return platformUserId;
	}

	public void setPlatformUserId(String platformUserId) {
		this.platformUserId = platformUserId;
	}

	public String getAppExt() {
		return appExt;
	}

	public void setAppExt(String appExt) {
		this.appExt = appExt;
	}

	public String getPlatformUsername() {
		return platformUsername;
	}

	public void setPlatformUsername(String platformUsername) {
		this.platformUsername = platformUsername;
	}

	public String getAppExt2() {
		return appExt2;
	}

	public void setAppExt2(String appExt2) {
		this.appExt2 = appExt2;
	}

	public String getLuntanUrl() {
		return luntanUrl;
	}

	public void setLuntanUrl(String luntanUrl) {
		this.luntanUrl = luntanUrl;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	/**
	 * Returns the raw int, 0 unless set; nothing here maps it to a boolean.
	 */
	public int getIsGameHasNewVersion()
	{
		return isGameHasNewVersion;
	}

	public void setIsGameHasNewVersion(int isGameHasNewVersion)
	{
		this.isGameHasNewVersion = isGameHasNewVersion;
	}

	public int getIsGameNeedForceUpdate()
	{
		return isGameNeedForceUpdate;
	}

	/**
	 * Any int is accepted; values other than 0 or 1 are stored unchanged.
	 */
	public void setIsGameNeedForceUpdate(int isGameNeedForceUpdate)
	{
		this.isGameNeedForceUpdate = isGameNeedForceUpdate;
	}

	public String getCurGameVersionCode()
	{
		return curGameVersionCode;
	}

	public void setCurGameVersionCode(String curGameVersionCode)
	{
		this.curGameVersionCode = curGameVersionCode;
	}

	public String getCurGameVersionName()
	{
		return curGameVersionName;
	}

	public void setCurGameVersionName(String curGameVersionName)
	{
		this.curGameVersionName = curGameVersionName;
	}

	public String getGameNewVersionUrl()
	{
		return gameNewVersionUrl;
	}

	public void setGameNewVersionUrl(String gameNewVersionUrl)
	{
		this.gameNewVersionUrl = gameNewVersionUrl;
	}

	public String getGameNewVersionInfo()
	{
		return gameNewVersionInfo;
	}

	public void setGameNewVersionInfo(String gameNewVersionInfo)
	{
		this.gameNewVersionInfo = gameNewVersionInfo;
	}


}
