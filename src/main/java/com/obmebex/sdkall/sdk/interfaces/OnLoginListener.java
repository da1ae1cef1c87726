package com.obmebex.sdkall.sdk.interfaces;

/**
 * resultCode 0 means success; the object then carries the logged-in user.
 */
public interface OnLoginListener {
	public void loginResult(int resultCode, Object o);
}
