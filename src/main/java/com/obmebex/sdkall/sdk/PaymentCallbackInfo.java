/*
 * Payment result record; unlike LoginCallbackInfo, success is 1 and failure 0, with desc and money
 * held as strings.
 */
package com.obmebex.sdkall.sdk;

public class PaymentCallbackInfo {
	
	public static final int STATUS_SUCCESS = 1;
	public static final int STATUS_FAILURE = 0; 
	
	public int statusCode;
	public String desc;
	public String money;
	
	@Override
	public String toString() {
		return "PaymentCallbackInfo [statusCode=" + statusCode + ", desc="
				+ desc + ", money=" + money + "]";
	}

}
