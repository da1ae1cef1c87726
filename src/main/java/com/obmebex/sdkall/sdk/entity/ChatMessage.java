/*
 * Bean for one chat message, with direction, sender, time, content and a flag, each exposed
 * through a getter and setter.
 */
package com.obmebex.sdkall.sdk.entity;

/** 聊天消息 */
public class ChatMessage {
	/** 方向：0 收到的，1 发出的 */
	private int direction;
	/** 发送者 */
	private String userName;
	/** 时间 */
	private String time;
	/** 内容 */
	private String content;
	/** 消息标记（3、4 决定气泡的颜色） */
	public int flag;

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * flag is also a public field, so it can be changed without going through setFlag.
	 */
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
