/*
 * Extends Response with a ChargeResult data field exposed through a getter and setter.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.ChargeResult;

public class PayResponse extends Response
{
	ChargeResult data;

	public ChargeResult getData()
	{
		return data;
	}

	public void setData(ChargeResult data)
	{
		this.data = data;
	}
	
	
	
}
