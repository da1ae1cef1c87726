package com.obmebex.sdkall.sdk.entity;

/** 充值支付方式 */
public class PayChannelList {
	/** 支付渠道id */
	public int paymentId;
	/** 支付渠道名称 */
	public String paymentName;
	/** 支付类型 */
	public int paymentType;
	/** 是否选中 */
	public boolean isSelect;
	/** 可选金额, 如 "10元,20元" */
	public String selectMoney;
}
