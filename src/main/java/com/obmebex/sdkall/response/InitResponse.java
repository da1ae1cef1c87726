/*
 * Extends Response with a QYPlatform data field read and written through accessors.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.QYPlatform;

public class InitResponse extends Response
{
	QYPlatform data;

	public QYPlatform getData()
	{
		return data;
	}

	public void setData(QYPlatform data)
	{
		this.data = data;
	}
	
	
}
