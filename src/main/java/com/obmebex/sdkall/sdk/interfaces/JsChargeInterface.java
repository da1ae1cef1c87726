/*
 * Adds fetching charge data as text and reporting a charge result code and message.
 */
package com.obmebex.sdkall.sdk.interfaces;

public interface JsChargeInterface extends JsBaseInterface {
	/** 获取  支付 数据 */
	 String getChargeData();
	 
	 void returnCharge(int code, String msg);
}
