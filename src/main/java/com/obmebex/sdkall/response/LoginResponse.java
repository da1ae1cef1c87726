/*
 * Extends Response whose data is an ActionsResponse, which in turn wraps UserInfos.
 */
package com.obmebex.sdkall.response;

public class LoginResponse extends Response{

	ActionsResponse data;

	public ActionsResponse getData() {
		return data;
	}

	public void setData(ActionsResponse data) {
		this.data = data;
	}
	
	
}
