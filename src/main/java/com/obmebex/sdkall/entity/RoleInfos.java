/*
 * Mutable bean for the role data a game reports: an int infoType plus role, server, party and
 * balance fields held as strings. Each field has a getter and setter that store and return the
 * value unchanged, with no parsing or checks. toString prints all ten fields.
 */
package com.obmebex.sdkall.entity;

/**
 * 游戏方上报的角色信息
 */
public class RoleInfos {
	/**
	 * 0、1、2 上报服务器；1 表示进入游戏
	 */
	private int infoType;
	private String roleId;// 角色ID
	private String roleName;// 角色名称
	/**
	 * The level is kept as text; nothing in this class converts it or checks it as a number.
	 */
	private String roleLevel;// 角色等级
	private String serverId;// 服务器ID
	private String serverName;// 服务器名称
	/**
	 * Both time fields keep whatever string format the game sends; this class does not parse them.
	 */
	private String createRoleTime;// 角色创建时间
	private String roleUpLevelTime;// 角色升级时间
	private String partyName;// 帮派名称
	/**
	 * The balance is text too, so a value such as "12.50" keeps exactly the digits it was given.
	 */
	private String balance;// 虚拟币余额

	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getCreateRoleTime() {
		return createRoleTime;
	}

	public void setCreateRoleTime(String createRoleTime) {
		this.createRoleTime = createRoleTime;
	}

	public String getRoleUpLevelTime() {
		return roleUpLevelTime;
	}

	public void setRoleUpLevelTime(String roleUpLevelTime) {
		this.roleUpLevelTime = roleUpLevelTime;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	@Override
	public String toString() {
		return "RoleInfos [infoType=" + infoType + ", roleId=" + roleId
				+ ", roleName=" + roleName + ", roleLevel=" + roleLevel
				+ ", serverId=" + serverId + ", serverName=" + serverName
				+ ", createRoleTime=" + createRoleTime + ", roleUpLevelTime="
				+ roleUpLevelTime + ", partyName=" + partyName + ", balance="
				+ balance + "]";
	}
}
