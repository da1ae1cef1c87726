/*
 * Callbacks through which SdkHttpTask reports a request's outcome; the task delivers at most one
 * of the three per request.
 */
package com.obmebex.sdkall.http.normalhttptask;

/**
 * 通用异步请求后台，要注意！onFail 在后台线程中回调
 */
public interface SdkHttpListener {

	public void onResponse(String responseStr); // 请求结果，responseStr为null表示为请求失败

	public void onCancelled(); // 用于在请求没完成前就退出了解请求时，清除相关数据

    public void onFail(String responseStr);// 非200的返回
}
