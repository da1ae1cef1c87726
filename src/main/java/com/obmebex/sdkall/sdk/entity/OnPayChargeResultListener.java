/*
 * Callback interface that receives the order result once it has been fetched.
 */
package com.obmebex.sdkall.sdk.entity;

/** 获取订单结果的回调 */
public interface OnPayChargeResultListener {
	public void onGetChargeResult(ChargeResult result);
}
