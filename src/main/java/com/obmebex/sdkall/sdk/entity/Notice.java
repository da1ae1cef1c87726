package com.obmebex.sdkall.sdk.entity;

/** 公告 */
public class Notice {
	/** 重要程度: 1 为强制 */
	public int importance;
}
