/*
 * Plain holder for the values passed at SDK start-up: an Android Context, a server id and a debug
 * flag, each with a getter and setter and no checks, so fields stay null or false until set.
 */
package com.obmebex.sdkall.entity;

import android.content.Context;

public class SdkInitInfo {
	/**
	 * 上下文对象
	 */
	private Context mCtx;
	/**
	 * 区服的id
	 */
	private String platfromserverId;

	/**
	 * 是否为调试模式
	 */
	private boolean debugModle;

	public Context getmCtx() {
		return mCtx;
	}

	public void setmCtx(Context mCtx) {
		this.mCtx = mCtx;
	}
	public String getPlatfromserverId() {
		return platfromserverId;
	}

	public void setPlatfromserverId(String platfromserverId) {
		this.platfromserverId = platfromserverId;
	}


	public boolean isDebugModle() {
		return debugModle;
	}

	/**
	 * 设置是否为调试模式
	 */
	public void setDebugModle(boolean debugModle) {
		this.debugModle = debugModle;
	}

}
