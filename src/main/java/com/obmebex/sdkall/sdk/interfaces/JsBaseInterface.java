/*
 * Shared base callbacks: a close action and opening a deal by URL string.
 */
package com.obmebex.sdkall.sdk.interfaces;

public interface JsBaseInterface {
	 void Close();
	 void openDeal(String url);
}
