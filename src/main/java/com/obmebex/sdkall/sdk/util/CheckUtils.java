/*
 * Checks payment parameters and returns null when all pass, otherwise an error message. Each
 * failing check overwrites res, so when several fail, the last failing check's message is
 * returned.
 */
package com.obmebex.sdkall.sdk.util;

/**
 * 校验工具
 */
public class CheckUtils {
	
	public static String check(int money, String callBackInfo, String serverId,
			String roleName, String roleId){
		String res = null;
		
		// 检查金额：
		if (money == 0) {
			res =  "充值金额不能为0";
		}

		// 检查游戏服务器回调字段:
		if (callBackInfo == null) {
			res = "CallBackInfo不能传null，可以传“”";
		}

		// 检查服务器ID:
		if (serverId == null || serverId.equals("")) {
			res =  "serverID 不能为空值";
		}

		// 检查角色名字:
		if (roleName == null || roleName.equals("")) {
			res = "roleName不能为空值";
		}
		// 检查角色ID:
		if (roleId == null || roleId.equals("")) {
			res =  "roleId不能为空值";
		}
		
		return res;
	}

}
