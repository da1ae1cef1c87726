package com.obmebex.sdkall.sdk.interfaces;

/**
 * resultCode 0 means success; resultMsg is logged with toString, so it must not be null.
 */
public interface OnpayListener {
	public void payResult(int resultCode, Object resultMsg);
}
