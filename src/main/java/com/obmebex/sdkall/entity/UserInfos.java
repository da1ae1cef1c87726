/*
 * Public-field holder for a user's id, open id, nickname, sex and login time, which toString
 * prints in that order.
 */
package com.obmebex.sdkall.entity;

/**
 * 验证token返回的用户信息（data.args），与上传的 Args 字段一致
 */
public class UserInfos {
	public String userid;
	public String openuid;
	public String nickname;
	public String sex;
	public String logintime;

	@Override
	public String toString() {
		return "UserInfos [userid=" + userid + ", openuid=" + openuid
				+ ", nickname=" + nickname + ", sex=" + sex + ", logintime="
				+ logintime + "]";
	}
}
