/*
 * Login user bean: the reply status (code, message) plus account, session, server and role data,
 * all stored as given with no checks. Only some fields have getters; a, account_status, channel,
 * game, the bind fields, isBind and oauth can only be set.
 */
package com.obmebex.sdkall.sdk.entity;

/**
 * 登录返回的用户信息（UserManager.parseUser 从服务器返回的 json 填充）
 */
public class User {

	private String a;
	private String message;
	private int code;

	private String userid;
	private String username;
	/**
	 * Kept as given; toString leaves it out, but getPassword still returns it.
	 */
	private String password;
	private String accesstoken;
	private String logintime;
	private String sign;
	private String nickname;
	private String sex;
	private String openuid;
	private int account_status;
	private String channel;
	private String game;
	private String serverid;
	private String serverName;
	private String roleid;
	private String rolename;
	private String bind_username;
	private String bind_phone;
	/**
	 * isBind is a string, so it holds whatever text is set, while oauth is a real boolean that
	 * defaults to false.
	 */
	private String isBind;
	private boolean oauth;

	public void setA(String a) {
		this.a = a;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAccesstoken() {
		return accesstoken;
	}

	public void setAccesstoken(String accesstoken) {
		this.accesstoken = accesstoken;
	}

	public String getLogintime() {
		return logintime;
	}

	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getOpenuid() {
		return openuid;
	}

	public void setOpenuid(String openuid) {
		this.openuid = openuid;
	}

	public void setAccount_status(int account_status) {
		this.account_status = account_status;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setGame(String game) {
		this.game = game;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setBind_username(String bind_username) {
		this.bind_username = bind_username;
	}

	public void setBind_phone(String bind_phone) {
		this.bind_phone = bind_phone;
	}

	public void setIsBind(String isBind) {
		this.isBind = isBind;
	}

	public void setOauth(boolean oauth) {
		this.oauth = oauth;
	}

	/**
	 * 密码不显示
	 */
	@Override
	public String toString() {
		// Besides password, a and serverName are also left out, while accesstoken and sign are
		// printed.
		return "User [code=" + code + ", message=" + message + ", userid="
				+ userid + ", username=" + username + ", nickname=" + nickname
				+ ", sex=" + sex + ", openuid=" + openuid + ", logintime="
				+ logintime + ", sign=" + sign + ", accesstoken=" + accesstoken
				+ ", account_status=" + account_status + ", channel=" + channel
				+ ", game=" + game + ", serverid=" + serverid + ", roleid="
				+ roleid + ", rolename=" + rolename + ", bind_username="
				+ bind_username + ", bind_phone=" + bind_phone + ", isBind="
				+ isBind + ", oauth=" + oauth + "]";
	}
}
