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
	/** 可选金额, 以分为单位、逗号分隔, 如 "1000,5000"（Utils.payMoneyList 去掉末两位得到元） */
	public String selectMoney;
}
