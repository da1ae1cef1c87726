/*
 * Adds one callback receiving a phone number plus an int type.
 */
package com.obmebex.sdkall.sdk.interfaces;

public interface JsBindPhoneInterface extends JsBaseInterface {
	 void phone(String phone, int type);
}
