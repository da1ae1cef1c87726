/*
 * Static helpers around the platform's connectivity and wifi services, plus an HttpClient factory.
 * Each status query looks up the active network afresh and turns a missing service or network into
 * false or null instead of throwing.
 */
package com.obmebex.sdkall.http.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * 网络状态工具：是否联网、网络类型、wifi的mac地址，以及请求用的HttpClient。
 */
public class NetworkImpl {

	/**
	 * 15 000 ms, used for both the connect timeout and the socket read timeout of each client
	 * built by getNewHttpClient.
	 */
	private static final int TIME_OUT = 15 * 1000;

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService can return null, so a null result here means there is either no manager
		// or no active network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * 判断网络是否连接
	 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// An active network that is still connecting counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 网络类型名称，如WIFI、MOBILE；无网络时返回null
	 */
	public static String getNetworkTypeName(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info == null ? null : info.getTypeName();
	}

	/**
	 * 获取wifi的mac地址，取不到时返回null
	 */
	public static String getPhoneMac(Context context) {
		// Goes through the application context to obtain the wifi service.
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		if (wifi == null) {
			return null;
		}
		WifiInfo info = wifi.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}

	/**
	 * 带连接和读取超时的HttpClient
	 */
	public static HttpClient getNewHttpClient(Context context) {
		// Each call builds a new client, so no connection state is shared between requests.
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), TIME_OUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), TIME_OUT);
		return client;
	}
}
