/*
 * Reads the newest last-known device position across enabled providers and turns coordinates into
 * address text through an HTTP GET. Both methods return null rather than throw when data,
 * permission or the request is missing or fails.
 */
package com.obmebex.sdkall.sdk.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.obmebex.sdkall.http.network.NetworkImpl;
import com.obmebex.sdkall.sdk.http.StreamUtils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * 位置信息
 */
public class LocationUtil {

	private static final String CLASS_NAME = LocationUtil.class.getSimpleName();

	/**
	 * 各定位方式最后一次的位置，取最新的一个；没有权限或没有位置时返回null
	 */
	public static Location getLocation(Context context) {
		LocationManager lm = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return null;
		}
		Location best = null;
		try {
			// getProviders(true) lists only enabled providers; a SecurityException ends the loop
			// and keeps whatever fix was found so far.
			for (String provider : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provider);
				// Compares fix times, so a newer network fix wins over an older GPS fix; providers
				// with no fix are skipped.
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			Logger.d(CLASS_NAME, "no location permission");
		}
		return best;
	}

	/**
	 * 经纬度查地址（{@link Constants.URL_Constants#URL_LBS}，经度在前），失败时返回null
	 */
	public static String getAddress(double longitude, double latitude) {
		String url = String.format(Constants.URL_Constants.URL_LBS, longitude, latitude);
		try {
			// Runs on the caller's thread and blocks for up to the client's 15-second timeouts.
			HttpResponse response = NetworkImpl.getNewHttpClient(null).execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return null;
			}
			String address = StreamUtils.read(response.getEntity().getContent());
			// A blank or whitespace-only body yields null; otherwise the trimmed text is returned.
			return address == null || address.trim().length() == 0 ? null : address.trim();
		} catch (Exception e) {
			Logger.d(CLASS_NAME, "getAddress fail: " + e);
			return null;
		}
	}
}
