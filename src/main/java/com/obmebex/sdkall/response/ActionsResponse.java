/*
 * Holds a UserInfos value under args, nested as LoginResponse's data.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.UserInfos;

public class ActionsResponse
{
	UserInfos args;

	public UserInfos getArgs() {
		return args;
	}

	public void setArgs(UserInfos args) {
		this.args = args;
	}
	
	
}
