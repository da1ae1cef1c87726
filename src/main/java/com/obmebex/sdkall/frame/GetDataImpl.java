/*
 * Sends game-platform requests to the SDK server and keeps the device and session data that go
 * with them. getIntance creates one shared instance from a Context, which is stored statically,
 * must be an Activity, and sets up ContextUtil, DeviceProperties and Constants. Each request
 * method copies fields from the caller's QYPlatform, flattens entity JSON through JsonMapHelper
 * into a HashMap, adds a few keys, and passes the result through getParams to an Api call.
 * mSession must be set before orders or role info are sent, and recyle clears the instance so the
 * next getIntance builds a new one.
 */
package com.obmebex.sdkall.frame;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import cn.shumaguo.net.http.AjaxParams;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.ChargeData;
import com.obmebex.sdkall.entity.DeviceProperties;
import com.obmebex.sdkall.entity.ExceptionLog;
import com.obmebex.sdkall.entity.PayResult;
import com.obmebex.sdkall.entity.QYGameRoleInfo;
import com.obmebex.sdkall.entity.QYPlatform;
import com.obmebex.sdkall.entity.Session;
import com.obmebex.sdkall.request.Api;
import com.obmebex.sdkall.sdk.request.QianYouRequest;
import com.obmebex.sdkall.utils.ContextUtil;
import com.obmebex.sdkall.utils.JsonMapHelper;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.SDKLog;
import com.obmebex.sdkall.utils.SharedPreferencesUtils;
import com.obmebex.sdkall.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

public class GetDataImpl implements IGetDataImpl{
	private static final String		CLASS_NAME					= GetDataImpl.class
			.getSimpleName();
	public static QYPlatform curPlatformInfo = null;
	/**
	 * Shared login state; getOrderIdfromSdkServe and submitGameRoleInfo read its userId and throw
	 * NullPointerException while it is still null.
	 */
	public static Session			mSession = null;
	public static String				curSessionId				= null;
	/**
	 * Static, and replaced by each constructor run, so every instance and the static payFinish
	 * share the latest device data.
	 */
	public static DeviceProperties	mDeviceProperties;

	private static GetDataImpl		instance	= null;
	private static Context			mCtx;
	private final Constants			constants;
	private static SQLiteDatabase	mDb;

	/**
	 * Private so that instances come only from getIntance; the Context is kept statically and
	 * later cast to Activity for every Api call.
	 */
	private GetDataImpl(Context ctx) {
		mCtx = ctx;
		ContextUtil.init(ctx);
		mDeviceProperties = new DeviceProperties(mCtx);
		constants = Constants.getInstance();
	}

	/**
	 * Only the first call's ctx is used; later calls return the existing instance and ignore the
	 * argument until recyle clears it.
	 */
	public static GetDataImpl getIntance(Context ctx) {
		if (instance == null) {
			instance = new GetDataImpl(ctx);
		}
		return instance;

	}
	public void setPlatFromVersion(String platfromVersion){
		SDKLog.d("platfromVersion=="+platfromVersion);
		// The platform version string is stored in the device properties' area field, so it goes
		// out with every request that flattens mDeviceProperties.
		mDeviceProperties.setArea(platfromVersion);
	}
	@Override
	public void getPlatformInfofromSdkServe(QYPlatform platformInfo) {
		SDKLog.p("是否测试服务器  Debug ", "" + constants.isDebug());
		SDKLog.p("是否为Log模式 ", "" + constants.isLogFlag());
		// Shows a short warning toast while the log flag is on, as a visible reminder during
		// testing.
		if (constants.isLogFlag()) {
			Toast.makeText(GetDataImpl.mCtx, "尚未关闭Log,请勿上线", Toast.LENGTH_SHORT)
					.show();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params = getPlatformInfoAndDevicesPropertiesMap(platformInfo);
		Api.create().inti((Activity) mCtx, getParams(params),
				1);
	}

	/**
	 * Every key and value is turned into a String by concatenation, so a null value is sent as the
	 * text "null"; each pair is also logged.
	 */
	private static AjaxParams getParams(HashMap<String, Object> map) {
		AjaxParams param = new AjaxParams();
		Iterator iter = map.entrySet().iterator();
		System.out.println("=================================================================");
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			LogUtil.log(key + " : " + val + "   ");
			param.put(key+"", val + "");
		}
		System.out.println("=================================================================");
		return param;
	}

	@Override
	public void getOrderIdfromSdkServe(QYPlatform platformInfo,
			ChargeData callerData) {

		QYPlatform info = new QYPlatform();
		// appId and appKey fall back to fixed defaults when the caller's value is null or empty.
		if(platformInfo.appId!=null&&!platformInfo.appId.equals(""))
			info.appId = platformInfo.appId;
		else
			info.appId = "00000000";
		if(platformInfo.appKey!=null&&!platformInfo.appKey.equals(""))
			info.appKey = platformInfo.appKey;
		else
			info.appKey = "YOUR_APP_KEY";
		// platformId is taken from Utils.getMeTaData with key com_game_channel, not from the
		// caller's object.
		info.platformId =  Utils.getMeTaData(mCtx, "com_game_channel");
		info.platformUserId = platformInfo.platformUserId;
		info.appname=platformInfo.appname;

		info.curGameVersionCode = GetDataImpl.mDeviceProperties.gameVersionNo;
		info.curGameVersionName = GetDataImpl.mDeviceProperties.gameVersionName;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params = getPlatformInfoAndDevicesPropertiesandChargeDataMap(info,
				callerData);

		// Added after flattening, so it replaces any userAccount key from the entity JSON;
		// mSession must be non-null here.
		params.put("userAccount", mSession.userId);

		// currency is put only when set, replacing whatever callerData's JSON supplied under that
		// key.
		if (callerData.currency != null) {
			params.put("currency", callerData.currency);
		}
		Api.create().getOrderInfo((Activity) mCtx, getParams(params),
				5);

	}

	@Override
	public void saveChargeData2Sever(PayResult payResult) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params = getDevicesPropertiesAndPayResultMap(payResult);
	}

	/**
	 * Each JSON builder nests an entity's buildJson under its getShortName key, skips null
	 * entities and always adds the device properties block.
	 */
	private JSONObject getDevicesPropertiesAndPayResult(PayResult payResult) {
		JSONObject json = new JSONObject();
		if (payResult != null) {
			json.put(payResult.getShortName(), payResult.buildJson());
		}

		// 设置 DeviceProperties 信息
		json.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());
		return json;
	}

	/**
	 * Flattens only the pay result's fields; a null payResult gives an empty map.
	 */
	private HashMap<String, Object> getDevicesPropertiesAndPayResultMap(
			PayResult payResult) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (payResult != null) {
			map.putAll(JsonMapHelper.parseJSONObject(payResult.buildJson()));
		}
		return map;
	}

	private JSONObject getPlatformInfoAndDevicesPropertiesandChargeData(
			QYPlatform platformInfo, ChargeData callerData) {
		JSONObject json = new JSONObject();
		if (platformInfo != null) {
			json.put(platformInfo.getShortName(), platformInfo.buildJson());
		}
		if (callerData != null) {
			json.put(callerData.getShortName(), callerData.buildJson());
		}
		// 设置 DeviceProperties 信息
		json.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());
		return json;
	}

	/**
	 * Later putAll calls overwrite earlier keys, so a field present in both platformInfo and
	 * callerData keeps callerData's value; of the device data only uuid and networkInfo are added.
	 */
	private HashMap<String, Object> getPlatformInfoAndDevicesPropertiesandChargeDataMap(
			QYPlatform platformInfo, ChargeData callerData) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (platformInfo != null) {
			map.putAll(JsonMapHelper.parseJSONObject(platformInfo.buildJson()));
		}
		if (callerData != null) {
			map.putAll(JsonMapHelper.parseJSONObject(callerData.buildJson()));

		}

		// 设置 无重复属性
		map.put("uuid", mDeviceProperties.uuid);
		map.put("networkInfo", mDeviceProperties.networkInfo);

		return map;
	}

	private JSONObject getPlatformInfoAndDevicesPropertiesJson(
			QYPlatform platformInfo) {
		JSONObject json = new JSONObject();
		if (platformInfo != null) {
			json.put(platformInfo.getShortName(), platformInfo.buildJson());
		}
		// 设置 DeviceProperties 信息
		json.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());
		return json;
	}
	/**
	 * Device properties are merged last and win on duplicate keys. If flattening throws, the map
	 * already built, which may be partial, is returned and the stack trace is printed only in log
	 * mode.
	 */
	private HashMap<String, Object> getPlatformInfoAndDevicesPropertiesMap(
			QYPlatform platformInfo) {
		HashMap<String, Object> map = null;
		try {
			map = new HashMap<String, Object>();
			if (platformInfo != null) {
				map.putAll(JsonMapHelper.parseJSONObject(platformInfo
						.buildJson()));
			}

			map.putAll(JsonMapHelper.parseJSONObject(mDeviceProperties
					.buildJson()));
		} catch (Exception e) {
			if (Constants.getInstance().isLogFlag()) {
				e.printStackTrace();
			}
		}
		return map;
	}

	private JSONObject getPlatformInfoAndSessionAndDevicesPropertiesJson(
			QYPlatform platformInfo, Session session) {
		JSONObject json = new JSONObject();
		if (platformInfo != null) {
			json.put(platformInfo.getShortName(), platformInfo.buildJson());
		}
		if (session != null) {
			json.put(session.getShortName(), session.buildJson());
		}
		// 设置 DeviceProperties 信息
		json.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());
		return json;
	}
	private HashMap<String, Object> getPlatformInfoAndSessionAndDevicesPropertiesJsonMap(
			QYPlatform platformInfo ) {
		HashMap<String, Object> map =new HashMap<String, Object>();
		if (platformInfo != null) {
			map.putAll(JsonMapHelper.parseJSONObject(platformInfo.buildJson()));
		}
		return map;
	}

	private JSONObject getExceptionandDevicesPropertiesJson(
			ExceptionLog exceptionLog) {
		JSONObject json = new JSONObject();
		if (exceptionLog != null) {
			json.put(exceptionLog.getShortName(), exceptionLog.buildJson());
		}
		// 设置 DeviceProperties 信息
		json.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());
		return json;
	}

	private JSONObject getGameRoleInfoAndDevicesPropertiesJsonandplatformInfo(
			QYGameRoleInfo roleInfo, QYPlatform platformInfo) {
		JSONObject json = new JSONObject();
		if (roleInfo != null) {
			json.put(roleInfo.getShortName(), roleInfo.buildJson());
		}
		if (platformInfo != null) {
			json.put(platformInfo.getShortName(), platformInfo.buildJson());

		}
		// 设置 DeviceProperties 信息
		json.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());
		return json;
	}
	/**
	 * Merge order is role info, then platform, then device properties, so on a shared key the
	 * device value is the one sent.
	 */
	private HashMap<String, Object>  getGameRoleInfoAndDevicesPropertiesJsonandplatformInfoMap(
			QYGameRoleInfo roleInfo, QYPlatform platformInfo) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (roleInfo != null) {
			map.putAll(JsonMapHelper.parseJSONObject(roleInfo.buildJson()));
		}
		if (platformInfo != null) {
			map.putAll(JsonMapHelper.parseJSONObject(platformInfo.buildJson()));

		}
		map.putAll(JsonMapHelper.parseJSONObject(mDeviceProperties
				.buildJson()));
		return map;
	}

	private JSONObject getArgsAndDevicesPropertiesJsonandPlatformInfo(
			Args args, QYPlatform platformInfo) {
		JSONObject json = new JSONObject();
		if (args != null) {
			json.put(args.getShortName(), args.buildJson());
		}
		if (platformInfo != null) {
			json.put(platformInfo.getShortName(), platformInfo.buildJson());
		}

		// 设置 DeviceProperties 信息
		json.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());
		return json;
	}

	private HashMap<String, Object> getArgsAndDevicesPropertiesJsonandPlatformInfoMap(
			Args args) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (args != null) {
			map.putAll(JsonMapHelper.parseJSONObject(args.buildJson()));
		}
		return map;
	}

	@Override
	public void sendException2Server(ExceptionLog log) {
	}

	@Override
	public void submitGameRoleInfo(QYGameRoleInfo roleInfo,
								   QYPlatform platformInfo) {
		QYPlatform info = new QYPlatform();

		// roleInfo must be non-null here even though the map builder tolerates null, because
		// createRoleTime is read directly below.
		info.appId = platformInfo.appId;
		info.appKey=platformInfo.appKey;
		info.platformId = platformInfo.platformId;
		info.platformUserId = platformInfo.platformUserId;
		info.appname = platformInfo.appname;
		info.curGameVersionCode = GetDataImpl.mDeviceProperties.gameVersionNo;
		info.curGameVersionName = GetDataImpl.mDeviceProperties.gameVersionName;

		HashMap<String, Object> params = new HashMap<String, Object>();
		params = getGameRoleInfoAndDevicesPropertiesJsonandplatformInfoMap(
				roleInfo, info);
		params.put("userName", mSession.userId);
		params.put("roleCTime",roleInfo.createRoleTime);
		System.out.println("cT::"+roleInfo.createRoleTime);
		Api.create().submitRoleInfo((Activity) mCtx, getParams(params),
				4);

	}

	@Override
	public void submitArgs2Server(Args args, QYPlatform platformInfo) {
		HashMap<String, Object> params = new HashMap<String, Object>();

		// Only the flattened Args fields go to Api.checkToken.
		params = getArgsAndDevicesPropertiesJsonandPlatformInfoMap(args);

		Api.create().checkToken((Activity) mCtx, getParams(params),
				1);
	}

	private JSONObject getSessionAndDevicesPropertiesJson() {
		JSONObject json = new JSONObject();

		// 设置 Session 信息
		if (GetDataImpl.mSession != null) {
			json.put(GetDataImpl.mSession.getShortName(), GetDataImpl.mSession.buildJson());
		}

		// 设置 DeviceProperties 信息
		json.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());

		return json;
	}
	/**
	 * Static, so it relies on mCtx from an earlier getIntance call and on QianYouRequest.orderId
	 * already holding the current order id.
	 */
	public static void payFinish(String url){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderid", QianYouRequest.orderId);
		Api.create().payFinish(url, (Activity) mCtx, getParams(params),
				6);

	}
	@Override
	public void recyle() {
		// Tears down the shared helpers before clearing instance; static fields such as mSession
		// and mDeviceProperties keep their values.
		ContextUtil.getInstance().destory();
		constants.destory();
		instance = null;
	}

	@Override
	public void sendException2Server(String exceptionJson) {
		if (exceptionJson == null) {
			return;
		}

	}

	/**
	 * The exception and device JSON is stored as one string through SharedPreferencesUtils under
	 * the names exception and exception_MSG.
	 */
	public void saveExceptionAndDevicesPropertiesToXML(ExceptionLog exceptionLog) {
		String jsontoxml = getExceptionandDevicesPropertiesJson(exceptionLog).toString();
		SharedPreferencesUtils.setString(mCtx, "exception", "exception_MSG", jsontoxml);
	}

	private JSONObject getExceptionLogAndDevicesPropertiesJson(
			ExceptionLog exceptionLog) {
		JSONObject json = new JSONObject();
		if (exceptionLog != null) {
			json.put(exceptionLog.getShortName(), exceptionLog.buildJson());
		}
		// 设置 DeviceProperties 信息
		json.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());
		return json;
	}

	private JSONObject getDevicesPropertiesJson() {
		JSONObject json = new JSONObject();

		// 设置 DeviceProperties 信息
		json.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());
		return json;
	}

	/**
	 * HashMap iteration order is not fixed, so with requestId 7 the suffix holds requestId=7, a=1
	 * and b=1 in an unspecified order, for example "/pay?a=1&b=1&requestId=7".
	 */
	public String getUrl(String detailUrl,int requestId) {
		HashMap<String, Integer> hashMap=new HashMap<String, Integer>();
		hashMap.put("requestId", requestId);
		hashMap.put("a",1);
		hashMap.put("b", 1);
		Set<String> keys = hashMap.keySet();
		StringBuffer sb = null;
		for (String key : keys) {
			int value = hashMap.get(key).intValue();
			if (sb == null) {
				sb = new StringBuffer();
				sb.append("?");
			} else {
				sb.append("&");
			}
			sb.append(key);
			sb.append("=");
			sb.append(value);

		}
		detailUrl += sb.toString();
		return detailUrl;
	}

	/**
	 * A null or empty map returns url unchanged, because sb stays null when there are no keys;
	 * values are appended as their String form.
	 */
	public String getUrl(String url, HashMap<String, Object> params) {
		if(params==null){
			return url;
		}
		Set<String> keys = params.keySet();
		StringBuffer sb = null;
		for (String key : keys) {
			Object value = params.get(key);
			if (sb == null) {
				sb = new StringBuffer();
				sb.append("?");
			} else {
				sb.append("&");
			}
			sb.append(key);
			sb.append("=");
			sb.append(value);

		}
		if (sb != null) {
			url += sb.toString();
		}
		return url;
    }

	@Override
	public void getSignInfofromSever(QYPlatform platformInfo) {
		QYPlatform info = new QYPlatform();

		info.appId = platformInfo.appId;
		info.platformId = platformInfo.platformId;
		info.platformUserId = platformInfo.platformUserId;
		info.platformUsername = platformInfo.platformUsername;
		// ext falls back to the literal "ext" when null or empty; the request carries only the
		// copied platform fields, not device properties.
		if (platformInfo.ext != null && !platformInfo.ext.equals(""))
			info.ext = platformInfo.ext;
		else
			info.ext = "ext";

		HashMap<String, Object> params = new HashMap<String, Object>();
		params = getPlatformInfoAndSessionAndDevicesPropertiesJsonMap(info);
		getParams(params);
		Api.create().getSignInfo((Activity) mCtx, getParams(params),
				3);

	}

}
