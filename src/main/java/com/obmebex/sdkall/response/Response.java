/*
 * Base holder for the code and message fields of a server reply, with plain getters and setters;
 * both fields are package-visible.
 */
package com.obmebex.sdkall.response;

/**
 * 服务器返回的基类：{"code":..,"message":..,"data":{..}}，code 为 15 表示成功
 */
public class Response
{
	int code;
	String message;

	public Response()
	{
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
