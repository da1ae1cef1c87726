/*
 * Mutable bean for the payment request a game passes in: order and role ids, product, amount,
 * notify address, pay type, rate, currency and extra pass-through strings. Values arrive only
 * through setters, which store them as given. toString prints every field, including the ones that
 * have no getter.
 */
package com.obmebex.sdkall.entity;

/**
 * 游戏方传入的支付信息
 */
public class QYPayInfo {
	private String cpOrderId;// cp订单号
	private String roleId;// 角色ID
	private String roleName;// 角色名称
	private String callBackStr;// 透传字段
	private String productId;// 商品ID
	private String productName;// 商品名称
	/**
	 * Held as an int, so only whole amounts fit; a price such as 6.5 cannot be represented here.
	 */
	private int money;// 金额（元）
	private String noticeUrl;// 支付结果通知地址
	private int payType;// 支付类型
	private int moreCharge;
	private int rate;// 汇率
	private String gameGold;// 游戏币单位
	private String exStr;// cp额外信息
	private String currency;// 币种

	public String getCpOrderId() {
		return cpOrderId;
	}

	/**
	 * Like every setter in this class, this stores the value unchanged, with no null or range
	 * checks.
	 */
	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getCallBackStr() {
		return callBackStr;
	}

	public void setCallBackStr(String callBackStr) {
		this.callBackStr = callBackStr;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getNoticeUrl() {
		return noticeUrl;
	}

	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setMoreCharge(int moreCharge) {
		this.moreCharge = moreCharge;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getGameGold() {
		return gameGold;
	}

	public void setGameGold(String gameGold) {
		this.gameGold = gameGold;
	}

	public String getExStr() {
		return exStr;
	}

	public void setExStr(String exStr) {
		this.exStr = exStr;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Lists all fourteen fields in declaration order, so everything the game passed, including
	 * callBackStr and exStr, shows up in logs.
	 */
	@Override
	public String toString() {
		return "QYPayInfo [cpOrderId=" + cpOrderId + ", roleId=" + roleId
				+ ", roleName=" + roleName + ", callBackStr=" + callBackStr
				+ ", productId=" + productId + ", productName=" + productName
				+ ", money=" + money + ", noticeUrl=" + noticeUrl
				+ ", payType=" + payType + ", moreCharge=" + moreCharge
				+ ", rate=" + rate + ", gameGold=" + gameGold + ", exStr="
				+ exStr + ", currency=" + currency + "]";
	}
}
