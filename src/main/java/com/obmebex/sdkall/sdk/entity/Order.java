/*
 * Order bean holding only string fields, each stored as given. Several fields, including
 * signature, signedData, sku, payTime and verifykey, have getters but no setters, so none of this
 * class's methods assign them; userName and game can only be set.
 */
package com.obmebex.sdkall.sdk.entity;

/** 订单 */
public class Order {
	private String signature;
	private String signedData;
	private String oid;
	/**
	 * Accessors follow this spelling, getCreatTime and setCreatTime.
	 */
	private String creatTime;
	private String role;
	private String server;
	private String currency;
	/**
	 * amount and currency are strings; nothing here parses or validates them.
	 */
	private String amount;
	/**
	 * Accessors follow this spelling, getGlod and setGlod.
	 */
	private String glod;
	private String agentOrder;
	private String agentMoney;
	private String sku;
	private String itemType;
	private String description;
	private String payTime;
	private String callbackInfo;
	private String verifykey;
	private String userName;
	private String game;

	public String getSignature() {
		return signature;
	}

	public String getSignedData() {
		return signedData;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getGlod() {
		return glod;
	}

	public void setGlod(String glod) {
		this.glod = glod;
	}

	public String getAgentOrder() {
		return agentOrder;
	}

	public String getAgentMoney() {
		return agentMoney;
	}

	public String getSku() {
		return sku;
	}

	public String getItemType() {
		return itemType;
	}

	public String getDescription() {
		return description;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getCallbackInfo() {
		return callbackInfo;
	}

	public void setCallbackInfo(String callbackInfo) {
		this.callbackInfo = callbackInfo;
	}

	public String getVerifykey() {
		return verifykey;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setGame(String game) {
		this.game = game;
	}
}
