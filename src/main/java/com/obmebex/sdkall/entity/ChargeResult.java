/*
 * Plain holder for an order id and its notify address, with a toString that lists both for
 * logging.
 */
package com.obmebex.sdkall.entity;

/**
 * 下单返回的订单信息（submitOrder 返回的 data）
 */
public class ChargeResult {
	/**
	 * 订单号
	 */
	public String orderId;
	/**
	 * 支付完成后通知的地址
	 */
	public String notifyUrl;

	@Override
	public String toString() {
		return "ChargeResult [orderId=" + orderId + ", notifyUrl=" + notifyUrl + "]";
	}
}
