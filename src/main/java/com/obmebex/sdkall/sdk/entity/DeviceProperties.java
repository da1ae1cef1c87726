/*
 * Gathers device, app and network facts from an Android Context when constructed and serializes
 * them under keys "a" through "t" plus "w". parseJson is empty, so data only flows outward. The
 * constructor fills most fields at once and then starts a background thread that later writes
 * latitude, longitude and area. buildJson is synchronized on the instance, and the thread writes
 * those fields under the same lock, so a build sees them either all before or all after an update.
 * A build that runs before the thread finishes sends 0.0 coordinates and a null area.
 */
package com.obmebex.sdkall.sdk.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.obmebex.sdkall.sdk.interfaces.JsonParseInterface;
import com.obmebex.sdkall.sdk.util.LocationUtil;
import com.obmebex.sdkall.sdk.util.Logger;
import com.obmebex.sdkall.sdk.util.NetworkImpl;
import com.obmebex.sdkall.sdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class DeviceProperties extends JsonParseInterface {

	private static String CLASS_NAME = DeviceProperties.class.getSimpleName();

	/** sdk版本号 */
	public static final String sdkVersion = "1.1.5";

	/** 手机型号 */
	public String phoneModel;
	/** 序列码 */
	public String uuid;
	/** IMEI */
	public String imei;
	/** 游戏版本信息 */
	public String gameVersionName;
	/** 游戏版本号 */
	public String gameVersionNo;
	/** 屏幕像素密度 */
	public int densityDpi;
	/** 屏幕宽度 */
	public int displayScreenWidth;
	/** 屏幕高度 */
	public int displayScreenHeight;
	/** 定位地址: 纬度 */
	public double latitude;
	/** 定位地址: 经度 */
	public double longitude;
	/** 定位地址: 地址信息 */
	public String area;
	/** 网络信息 */
	public String networkInfo;
	/** dou_id 号 */	
	public String douId;
	/** 包名 */
	public String packageName;

	/**
	 * Not assigned in this class; buildJson sends whatever a caller has set, which is null by
	 * default.
	 */
	public String deviceParams;
	
	/** 当前uuid */
	public String currentUUID;
	/** 当前dou id */
	public String currentDouId;
	
	/** sdk类型 */
	public static final String sdkType = "0";
	
	/** 手机操作系统版本号 */
	public String sysVersion;
	
	/**
	 * Sent under key "w" on every build, with 1 as its starting value.
	 */
	public int w = 1;

	/**
	 * ctx is final because the location thread still uses it after the constructor returns.
	 */
	public DeviceProperties(final Context ctx) {
		sysVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
		
		// 手机原始名
		phoneModel = android.os.Build.PRODUCT;
		imei = Utils.getIMEI(ctx);
		// 查询 imsi 码
		String imsiStr = Utils.getIMSI(ctx);
		// uuid takes the IMSI only when it is non-empty and shorter than 24 characters. For
		// example, a 15-character IMSI is used as is, while a null one makes uuid equal the IMEI,
		// which may itself be null.
		if (imsiStr == null || "".equals(imsiStr) || imsiStr.length() >= 24) {
			// imsi码不可用时 uuid = imei
			uuid = imei;
		} else {
			uuid = imsiStr;
		}
		// 查询出缓存的dou id
		douId = Utils.getDouId(ctx);
		
		TelephonyManager tManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// Reads the subscriber id directly, separately from the uuid choice above, so currentUUID
		// can be null while uuid holds the IMEI. Like getIMSI, only below Android 10 and with the
		// phone-state permission; otherwise it stays null.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Utils.isPermission(ctx)) {
			currentUUID = tManager.getSubscriberId();
		}
		
		currentDouId = Utils.getCurrentDouId(ctx);
		
		Log.d("douwan_sdk", "SDK版本  -->" + sdkVersion);
		Log.d("douwan_sdk", "缓存dou id -> " + douId);
		Log.d("douwan_sdk", "当前dou id ->" + currentDouId);

		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();
		// Density and pixel sizes are read once, from the default display at construction time,
		// and are not refreshed later.
		wm.getDefaultDisplay().getMetrics(dm);
		// 屏幕像素密度
		densityDpi = dm.densityDpi;
		// 屏幕像素宽度
		displayScreenWidth = dm.widthPixels;
		// 屏幕像素高度
		displayScreenHeight = dm.heightPixels;

		// 应用程序包名
		packageName = ctx.getPackageName();
		Log.d("douwan_sdk", "应用程序包名-->" + packageName);

		PackageManager packageManager = ctx.getPackageManager();
		PackageInfo packageInfo;
		// If the package lookup fails, gameVersionName and gameVersionNo stay null.
		try {
			packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
			gameVersionName = packageInfo.versionName;
			gameVersionNo = String.valueOf(packageInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			if (Logger.DEBUG)
				e.printStackTrace();
		}
		
		networkInfo = NetworkImpl.getNetworkTypeName(ctx);

		// A null network type is replaced by "unknown", so key "m" carries text even when the type
		// can't be read.
		if (networkInfo == null) {
			networkInfo = "unknown";
		}
		
		// 获取当前位置信息
		Thread t = new Thread() {
			@Override
			public void run() {
				final Location location = LocationUtil.getLocation(ctx);
				// With no location, the three location fields keep their defaults of 0.0, 0.0 and
				// null.
				if(location != null) {
					String tmp = LocationUtil.getAddress(location.getLongitude(), location.getLatitude());
					// The three are set together, under the lock that buildJson takes, so the
					// sent data never mixes old and new values. area keeps its previous value when
					// the address lookup returns null.
					synchronized (DeviceProperties.this) {
						longitude = location.getLongitude();
						latitude = location.getLatitude();
						if(tmp != null) {
							area = tmp;
							Logger.d(CLASS_NAME,tmp);
						}
					}
				}
			}
		};

		t.start();
	}

	/**
	 * Synchronized so that it never reads the location fields while the background thread is
	 * writing them. It returns null on JSONException.
	 */
	@Override
	public synchronized JSONObject buildJson() {
		try {
			json = new JSONObject();
			// sdkVersion and sdkType are static constants and go out identically from every
			// instance.
			put("a", sdkVersion);
			put("b", phoneModel);
			put("c", uuid);
			put("d", imei);
			put("e", gameVersionName);
			put("f", gameVersionNo);
			put("g", densityDpi);
			put("h", displayScreenWidth);
			put("i", displayScreenHeight);
			put("j", latitude);
			put("k", longitude);
			put("l", area);
			put("m", networkInfo);
			put("n", douId);
			put("o", packageName);
			put("p", deviceParams);
			put("q", currentUUID);
			put("r", currentDouId);
			put("s", sdkType);
			put("t", sysVersion);
			put("w", w);
			return json;
		} catch (JSONException e) {
			if (Logger.DEBUG)
				e.printStackTrace();
			return null;
		}
	}

	/**
	 * Does nothing; every value comes from the constructor or from direct field assignment.
	 */
	@Override
	public void parseJson(JSONObject object) {

	}

	@Override
	public String getShortName() {
		return "a";
	}

	@Override
	public String toString() {
		return "DeviceProperties [sdkVersion=" + sdkVersion + ", phoneModel="
				+ phoneModel + ", uuid=" + uuid + ", imei=" + imei
				+ ", gameVersionName " + gameVersionName + ", gameVersionNo="
				+ gameVersionNo + ", densityDpi=" + densityDpi
				+ ", displayScreenWidth=" + displayScreenWidth
				+ ", displayScreenHeight=" + displayScreenHeight + ", latitude="
				+ latitude + ", longitude=" + longitude + ", area=" + area
				+ ", networkInfo=" + networkInfo + ", douId=" + douId
				+ ", packageName=" + packageName + ", deviceParams="
				+ deviceParams + ", currentUUID=" + currentUUID
				+ ", currentDouId=" + currentDouId + ", sdkType=" + sdkType
				+ ", sysVersion=" + sysVersion + "]";
	}
	
	
}
