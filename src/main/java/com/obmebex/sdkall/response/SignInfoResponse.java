/*
 * Extends Response with a Session data field exposed through a plain getter and setter.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.Session;

public class SignInfoResponse extends Response{
	Session data;

	public Session getData() {
		return data;
	}

	public void setData(Session data) {
		this.data = data;
	}
	
	

}
