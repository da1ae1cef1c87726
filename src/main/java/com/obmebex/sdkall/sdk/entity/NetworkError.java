package com.obmebex.sdkall.sdk.entity;

/**
 * 网络错误记录，DBManager_NetworkError 表 tb_networkerrors 的一行
 */
public class NetworkError {
	/** 自增id */
	public String nid;
	/** 时间（秒） */
	public String ntime;
	/** 请求的动作，如 login */
	public String naction;
	/** http状态码，请求未完成时为 -1 */
	public String ncode;
	/** 错误描述 */
	public String nstatus;

	/**
	 * Every column is a string, including the numeric id, time and code, because HttpUtils fills
	 * them as text.
	 */
	@Override
	public String toString() {
		return "NetworkError [nid=" + nid + ", ntime=" + ntime + ", naction="
				+ naction + ", ncode=" + ncode + ", nstatus=" + nstatus + "]";
	}
}
