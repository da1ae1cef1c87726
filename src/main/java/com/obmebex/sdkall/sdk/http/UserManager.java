/*
 * Wraps the SDK's account HTTP endpoints and the SharedPreferences files that cache their results
 * and the runtime configuration. Most endpoint methods follow one path: build the shared
 * parameters with addCommon, add their own fields, add a "sign" computed over that map, POST
 * through HttpUtils and parse the reply into a JSONObject, or return null when anything fails. The
 * static hostStr and appInfo are filled by whichever constructor ran last and are read by every
 * request, including the static setRank, so an instance must be constructed before any request is
 * sent. Login results are parsed into User objects by openUserWithData, parseJSON and parseUser,
 * and they are cached under the "user", "autoname", "userid" and "quick_login" preference files.
 * getSdkRuntimeConf and parseCof fill the "cof" file, which getConfByKey reads back.
 */
package com.obmebex.sdkall.sdk.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.obmebex.sdkall.sdk.UserDeclare;
import com.obmebex.sdkall.sdk.entity.NetworkError;
import com.obmebex.sdkall.sdk.entity.User;
import com.obmebex.sdkall.sdk.util.LogUtil;
import com.obmebex.sdkall.sdk.util.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {

	/**
	 * Used for resources, preferences, the network check and every HTTP call; it is held for the
	 * lifetime of this manager.
	 */
	Context context;
	/**
	 * Only the two-argument constructor sets handler and runnable; with the one-argument
	 * constructor the offline checks return null without showing anything.
	 */
	Handler handler;
	Runnable runnable;
	/**
	 * Replaced by openUserWithData on each call; getUserParams declares a local variable of the
	 * same name that hides this field.
	 */
	public static User currentUser;
	PropertiesUtils properties = new PropertiesUtils();

	public static String isPhoneBing = "0";

	public static final String QUICK_LOGIN_KEY = "user_json";
	public static final String QUICK_LOGIN_BINDING_KEY = "is_binding";
	private static final String QUICK_LOGIN_PATH = "quick_login";

	/**
	 * addCommon adds the "channel" parameter only when this is non-null, so requests built before
	 * any constructor has resolved the package info carry no channel.
	 */
	private static ApplicationInfo appInfo;
	/**
	 * URL prefix for every endpoint, taken from the "domain_host" string resource; each
	 * constructor overwrites it, and setRank reads it statically.
	 */
	private static String hostStr = "";

	public UserManager(Context context) {
		this.context = context;
		// The resource is looked up by name through RHelper rather than through a generated R
		// field.
		hostStr = context.getResources().getString(
				RHelper.getStringResIDByName(context, "domain_host"));
		// If the lookup throws, appInfo keeps its previous value (null before any successful
		// lookup).
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public UserManager(final Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		hostStr = context.getResources().getString(
				RHelper.getStringResIDByName(context, "domain_host"));

		// Posted to the handler by the offline checks, so the toast is shown on the handler's
		// thread rather than on the thread making the request.
		runnable = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, "网络出错", Toast.LENGTH_LONG).show();
			}
		};
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open:解析json赋值给user
	 */
	public User openUserWithData(JSONObject data) {
		User user = null;
		// JSONObject.toString yields at least "{}", so any non-null data passes this check and an
		// empty object still produces a User filled with defaults; a null data fails at the
		// toString call.
		if (!TextUtils.isEmpty(data.toString())) {
			user = new User();
			String sex = data.optString("sex", "");
			user.setSex(sex);
			String username = data.optString("username", "");
			user.setUsername(username);
			String accesstoken = data.optString("accesstoken", "");
			user.setAccesstoken(accesstoken);
			// A missing logintime defaults to the current time in milliseconds as a string, e.g.
			// "12345678".
			String logintime = data.optString("logintime",
					System.currentTimeMillis() + "");
			user.setLogintime(logintime);
			String nickname = data.optString("nickname", "");
			user.setNickname(nickname);
			String userid = data.optString("userid", "");
			user.setUserid(userid);
			String game = data.optString("game", "");
			user.setGame(game);
			// A missing account_status defaults to 1.
			int account_status = data.optInt("account_status", 1);
			user.setAccount_status(account_status);
			String channel = data.optString("channel", "");
			user.setChannel(channel);

			// Server and role fields are blanked here because they are only known after the player
			// enters a server.
			user.setServerid(""); // 登录时不赋值
			user.setServerName("");
			user.setRoleid(""); // 登录时不赋值
			user.setRolename(""); // 登录时不赋值
			user.setOauth(true);
			// Publishes the parsed user through the static field so other code can read the
			// logged-in user without holding this instance.
			currentUser = user;
		}

		return user;
	}

	/**
	 * Register:注册
	 */
	public JSONObject register(String username, String password) {
		// Offline guard shared by most endpoint methods: post the toast runnable if a handler
		// exists and return null without sending anything.
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}

		JSONObject json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		try {

			// The null check sits inside the try block, so a null argument returns null before any
			// URL is built or request is sent.
			if (username == null || password == null) {
				return null;
			}

			// The endpoint path comes from the properties file under the given key and is appended
			// to hostStr.
			url = hostStr + properties.getProerties(context, "register_url");
			LogUtil.log("UUUUUUUU-->>" + url);
			params = addCommon(context);
			params.put("username", username);
			params.put("password", password);

			// The signature is computed over the map as it stands, so it must stay the last put;
			// any parameter added after it is sent but not covered by "sign".
			params.put("sign", Signature.parse(context, params));
			is = HttpUtils.postByHttpClient(context, "regist", url, params);

			// A null stream or a body that is not a JSON object throws, the catch below prints it
			// and the method returns null.
			json = new JSONObject(StreamUtils.read(is));
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Register:用户第二天登陆自动登陆
	 */
	public JSONObject autoLogin(User user) {
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}

		JSONObject json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		try {
			if (user == null) {
				return null;
			}

			url = hostStr + properties.getProerties(context, "login_auto_url");
			LogUtil.log("UUUUUUUU-->>" + url);

			params = addCommon(context);
			params.put("username", user.getUsername());

			// Using the same key replaces the server-adjusted timestamp from addCommon with the
			// user's stored logintime, so the signed value is the login time.
			params.put("timestamp", user.getLogintime());
			params.put("accesstoken", user.getAccesstoken());

			params.put("sign", Signature.parse(context, params));
			is = HttpUtils.postByHttpClient(context, "autoLogin", url, params);

			json = new JSONObject(StreamUtils.read(is));
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Binding fields are sent only when non-empty, and the channel is fixed to "facebook"; compare
	 * the three-argument openLogin, which uses a different URL key and lets the caller choose the
	 * type.
	 */
	public JSONObject openLogin(String openuid, String openidinfo,
			String bindinguserid, String bindingpas, String bindingemail) {
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}

		JSONObject json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		try {
			if (openuid == null || openidinfo == null) {
				return null;
			}

			url = hostStr + properties.getProerties(context, "openid_url");

			params = addCommon(context);
			if (bindinguserid != null && !bindinguserid.equals("")) {
				params.put("bindinguserid", bindinguserid); // 意思是绑定普通游戏用户
			}

			if (bindingpas != null && !bindingpas.equals("")) {
				params.put("bindingpas", bindingpas); // 意思是绑定用户的密码
			}

			if (bindingemail != null && !bindingemail.equals("")) {
				params.put("bindingemail", bindingemail);
			}

			params.put("openuid", openuid);
			params.put("openidchannel", "facebook");
			params.put("openidinfo", openidinfo);
			params.put("sign", Signature.parse(context, params));

			Print.out("登录接口（密码）:" + url);
			is = HttpUtils.postByHttpClient(context, "openLogin", url, params);

			json = new JSONObject(StreamUtils.read(is));
			Print.out("openLogin==" + json.toString());
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Login:登录
	 */
	public JSONObject login(String username, String password) {
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}

		JSONObject json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		try {

			if (username == null || password == null) {
				return null;
			}

			url = hostStr + properties.getProerties(context, "login_url");
			LogUtil.log("UUUUUUUU-->>" + url);

			params = addCommon(context);
			params.put("username", username);
			// The password is passed through Signature.MD5 before signing, so both the sent value
			// and the signature use the transformed string; register sends the password as given.
			params.put("password", Signature.MD5(password)); // 放入时就要MD5加密
			params.put("sign", Signature.parse(context, params));

			is = HttpUtils.postByHttpClient(context, "login", url, params);

			json = new JSONObject(StreamUtils.read(is));
			Print.out("login==" + json.toString());
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Register:用户修改密码
	 */
	public JSONObject changePassword(String username, String password,
			String password_new) throws Exception {
		// Unlike the other request methods, changePassword has no try block, so stream, parse and
		// HTTP exceptions reach the caller; null arguments are not checked.
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}

		JSONObject json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;

		url = hostStr + properties.getProerties(context, "change_password_url");

		params = addCommon(context);

		params.put("username", username);
		params.put("password", password);// 旧密码
		params.put("newpassword", password_new);// 新密码
		params.put("sign", Signature.parse(context, params));

		is = HttpUtils.postByHttpClient(context, "changePassword", url, params);
		json = new JSONObject(StreamUtils.read(is));
		return json;
	}

	/**
	 * Register:忘记密码
	 */
	public JSONObject forgetPassword(String username, String email) {
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}

		JSONObject json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		try {

			url = hostStr + properties.getProerties(context, "forget_password_url");

			params = addCommon(context);
			params.put("username", username);
			// The email is sent under the "callnumber" key, the same key findPassword uses for a
			// phone number, at the same "forget_password_url" endpoint.
			params.put("callnumber", email);
			params.put("sign", Signature.parse(context, params));

			is = HttpUtils.postByHttpClient(context, "forgetPassword", url,
					params);
			json = new JSONObject(StreamUtils.read(is));
			Print.out("forgetPassword==" + json.toString());
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Register:修改密码忽略
	 */
	public JSONObject updatePasswordStatus(String username) {
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}

		JSONObject json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		try {

			url = hostStr + properties.getProerties(context, "ignore_change_url");
			LogUtil.log("UUUUUUUU-->>" + url);

			params = addCommon(context);
			params.put("username", username);
			params.put("sign", Signature.parse(context, params));

			is = HttpUtils.postByHttpClient(context, "updatePasswordStatus",
					url, params);
			json = new JSONObject(StreamUtils.read(is));
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 独立出来使用sp,并取出所有用户列表
	 */
	public ArrayList<String> getSavaUserNames() {
		// Every key in the "user" file is a username whose value is a saved login response, as
		// written by saveDataToXML.
		SharedPreferences sp = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		ArrayList<String> names = new ArrayList<String>();
		Map<String, String> datas = (Map<String, String>) sp.getAll();
		Set<Map.Entry<String, String>> sets = datas.entrySet();
		Iterator<Map.Entry<String, String>> it = sets.iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			String key = entry.getKey();
			String value = entry.getValue();
			try {
				JSONObject json = new JSONObject(value);
				if (json != null) {
					JSONObject json_data = json.optJSONObject("data");
					if (json_data != null) {
						boolean isOauth = json_data.optBoolean("isOauth", false);
						// Entries whose data.isOauth is true are left out; a missing flag counts
						// as false, so such accounts are listed.
						if (!isOauth) {// 判断是不是用facebook登录的
							names.add(key);
						}

					}
				}
			} catch (JSONException e) {
				// A value that is not valid JSON is printed and skipped, and the loop continues
				// with the next entry.
				e.printStackTrace();
			}

		}
		return names;
	}

	public static String getCurrentName(Context context) {
		// Reads the name under key "autoname" in the "autoname" file, returning "" when nothing is
		// stored.
		SharedPreferences sp = context.getSharedPreferences("autoname",
				Context.MODE_PRIVATE);
		String name = "";
		if (sp != null) {
			name = sp.getString("autoname", "");
		}
		return name;
	}

	public void saveUsernameByid(User user) {
		SharedPreferences HashUserSp = context.getSharedPreferences("userid",
				Context.MODE_PRIVATE);

		// The username comes from UserDeclare's current user, not from the argument; the argument
		// supplies only the userid used as the key.
		String username = UserDeclare.getUser(context).getUsername();
		if (username == null) {
			return;
		}

		String userid = user.getUserid();

		SharedPreferences.Editor editor = HashUserSp.edit();
		// Stored as userid -> username in the "userid" file, so a later save for the same id
		// replaces the name.
		editor.putString(userid, username);
		editor.commit();
	}

	/**
	 * 保存当前获取到的用户数据（json）到本地
	 */
	public void saveDataToXML(JSONObject json, String username) {

		SharedPreferences sp = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);

		// The editor is obtained before the argument checks; on the early returns it is dropped
		// without a commit, so nothing changes.
		SharedPreferences.Editor editor = sp.edit();

		if (json == null) {
			return;
		}

		if (username == null || username.equals("")) {
			return;
		}

		// 获得缓存的内容，保存
		Map<String, String> datas = (Map<String, String>) sp.getAll();
		if (datas != null) {
			Set<Map.Entry<String, String>> entrys = datas.entrySet();

			Iterator<Map.Entry<String, String>> entrysIt = entrys.iterator();
			while (entrysIt.hasNext()) {
				Map.Entry<String, String> entry = entrysIt.next();
				editor.putString(entry.getKey(), entry.getValue());
			}

			editor.putString(username, json.toString());

			Print.out("saveDataToXML==" + "保存了用户 " + username + "：" + json.toString());

			editor.commit();
		}
	}

	/**
	 * 一键登录
	 */
	public JSONObject quickLogin() {

		// Unlike register, this request has no offline check; a failure surfaces only as a null
		// return.
		JSONObject json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		try {

			url = hostStr + properties.getProerties(context, "register_quick_url");
			LogUtil.log("UUUUUUUU-->>" + url);

			params = addCommon(context);

			// Only the common parameters are signed and sent; no user fields are added.
			params.put("sign", Signature.parse(context, params));
			Print.out("quickLogin==" + "登录接口（一键注册）:" + url);
			is = HttpUtils.postByHttpClient(context, "autoRegist", url, params);

			json = new JSONObject(StreamUtils.read(is));
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 缓存一键登陆的数据
	 */
	public void saveQuickLoginData(String userData, boolean isBinding) {

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				QUICK_LOGIN_PATH, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// A null userData leaves the previously cached JSON in place, while the binding flag is
		// overwritten on every call.
		if (userData != null) {
			editor.putString(QUICK_LOGIN_KEY, userData);
		}
		editor.putBoolean(QUICK_LOGIN_BINDING_KEY, isBinding);
		editor.commit();
	}

	/**
	 * 获取一键登陆的数据
	 */
	public HashMap<String, Object> getQuickLoginData() {

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				QUICK_LOGIN_PATH, Context.MODE_PRIVATE);

		// Defaults are "" and false when nothing was cached, so the returned map always has both
		// keys.
		String userData = sharedPreferences.getString(QUICK_LOGIN_KEY, "");
		boolean isBinding = sharedPreferences.getBoolean(
				QUICK_LOGIN_BINDING_KEY, false);

		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put(QUICK_LOGIN_KEY, userData);
		params.put(QUICK_LOGIN_BINDING_KEY, isBinding);

		return params;
	}

	/**
	 * 公共的参数
	 */
	public static HashMap<String, Object> addCommon(Context context) {

		// Builds a fresh map on each call, so callers can add fields to it without affecting other
		// requests.
		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put("mobile", "android");
		params.put("phoneid", DeviceUtils.getPhoneId(context));

		// 以下将服务端时间与客户端时间做一个转换
		long lag = WebUtil.getAPISystemTime(context);

		// Seconds on the device clock plus the offset from WebUtil.getAPISystemTime, e.g. 12345678
		// ms gives 12345 s, and a lag of 20 makes the sent timestamp "12365".
		long timestamp = System.currentTimeMillis() / 1000;
		if (lag != 0) {
			timestamp += lag;
		}

		params.put("timestamp", timestamp + "");

		String pvc = Utils.getMeTaData(context, "com_game_pvc");
		params.put("pvc", pvc);

		String game = Utils.getNOXMeTaData(context, "com_game_name");

		params.put("game", game);

		// channel is only added once a constructor has resolved appInfo.
		if (appInfo != null) {
			String channel = Utils.getMeTaData(context, "com_game_channel");
			params.put("channel", channel);
		}

		return params;
	}

	/**
	 * 拿到当前user的对象
	 */
	public User getUser(Context context, String name) {
		try {
			SharedPreferences sp = context.getSharedPreferences("user",
					Context.MODE_PRIVATE);

			// A missing name yields "", which returns null, as does stored text that is not valid
			// JSON.
			String json = sp.getString(name, "");
			Print.out("getUser==根据名" + name + "本地獲取到的getUser：" + json);
			if (json.equals("")) {
				return null;
			}

			JSONObject data = new JSONObject(json);

			return parseJSON(data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * parseJSON: 重载parseJSON
	 */
	public User parseJSON(JSONObject data) {

		// If parseUser throws partway, this overload still returns the partly filled User, whereas
		// the String overload returns null on any failure.
		User user = null;
		if (data != null) {
			user = new User();
			try {
				parseUser(data, user);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return user;
	}

	public User parseJSON(String json) {

		User user = null;
		if (json != null) {
			user = new User();
			try {
				JSONObject data = new JSONObject(json);
				parseUser(data, user);
			} catch (Exception e) {
				e.printStackTrace();
				// Discards the partial user, so a null result means the text was null or could not
				// be parsed.
				user = null;
			}
		}
		return user;
	}

	/**
	 * parseUser: 详细封装user
	 */
	private void parseUser(JSONObject data, User user) throws JSONException {

		// Top-level fields of the response; optString and optInt give "" and 0 when they are
		// missing.
		user.setA(data.optString("a"));
		user.setMessage(data.optString("message"));
		user.setCode(data.optInt("code"));

		// The nested "data" is read as text and parsed again; for an object field optString gives
		// its JSON text, and text that is not an object throws a JSONException up to parseJSON.
		String mData = data.optString("data");

		if (mData != null && !mData.equals("")) {
			JSONObject us = new JSONObject(mData);
			user.setAccesstoken(us.optString("accesstoken"));
			user.setAccount_status(us.optInt("account_status"));
			user.setChannel(us.optString("channel"));
			user.setLogintime(us.optString("logintime"));
			user.setNickname(us.optString("nickname"));
			user.setOpenuid(us.optString("openuid"));
			user.setPassword(us.optString("password"));
			user.setRoleid(us.optString("roleid"));
			user.setRolename(us.optString("rolename"));
			user.setServerid(us.optString("serverid"));
			user.setSex(us.optString("sex"));
			user.setSign(us.optString("sign"));
			user.setUserid(us.optString("userid"));
			user.setUsername(us.optString("username"));
			user.setBind_username(us.optString("bind_username"));
			user.setGame(us.optString("game"));
			// bind_phone defaults to "0" while the other string fields default to "" and isOauth
			// to false.
			user.setBind_phone(us.optString("bind_phone", "0"));
			user.setIsBind(us.optString("is_bind"));
			user.setOauth(us.optBoolean("isOauth"));
		}
	}

	/**
	 * 把缓存的json给map
	 */
	public HashMap<String, Object> getUserParams() {

		// Token, nickname and login time come from UserDeclare's user, while only the username is
		// resolved from the local cache.
		User user = UserDeclare.getUser(context);

		HashMap<String, Object> map = new HashMap<String, Object>();

		String name = getCurrentName(context);

		// Looks up the saved response for the name under "autoname"; if none is cached, the bare
		// name is sent instead.
		User currentUser = getUser(context, name);

		if (currentUser != null) {
			Print.out("getUserParams==user.getUsername(): "
					+ currentUser.getUsername());
			map.put("username", currentUser.getUsername());
		} else {
			map.put("username", name);

		}

		map.put("accesstoken", user.getAccesstoken());
		map.put("nickname", user.getNickname());
		map.put("timestamp", user.getLogintime());
		return map;
	}

	/**
	 * fun:检测可不可以注册玩家
	 */
	public JSONObject bindingCheck(String username, String password,
			String email) {
		JSONObject json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		PropertiesUtils s = new PropertiesUtils();
		url = hostStr + s.getProerties(context, "bindingCheck_url");

		// Copies the common parameters into a new map before adding the check fields, then signs
		// the result.
		params = new HashMap<String, Object>();

		params.putAll(addCommon(context)); // 调用UserManager层中的addCOmmon获取公共参数

		params.put("username", username);// 放到通用的api接口中
		params.put("password", password);

		params.put("email", email);
		params.put("sign", Signature.parse(context, params));

		try {
			is = HttpUtils.postByHttpClient(context, "bindingCheck", url,
					params);
			// Any failure, including a null stream or a non-JSON body, leaves json null, which is
			// what the method returns.
			String str = WebUtil.read(is);
			json = new JSONObject(str);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * fun:已登陆一键用户授权该应用到第三方平台
	 */
	public JSONObject bindingQuickLoginData(String username, String password,
			String quick_username) {
		JSONObject json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		PropertiesUtils s = new PropertiesUtils();
		// Posts to the same URL key as bindingAccount; the two differ only by the email field and
		// the HttpUtils action name.
		url = hostStr + s.getProerties(context, "binding_account_url");

		params = new HashMap<String, Object>();

		params.putAll(addCommon(context)); // 调用UserManager层中的addCOmmon获取公共参数

		params.put("username", username);// 放到通用的api接口中
		params.put("password", password);

		params.put("oldusername", quick_username); // 一键注册用户是老用户名
		params.put("sign", Signature.parse(context, params));

		try {
			is = HttpUtils.postByHttpClient(context, "bindingAutoRegs", url,
					params);
			String str = WebUtil.read(is);
			Print.out("bindingQuickLoginData==" + str);
			json = new JSONObject(str);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * fun:已有账号用户授权该应用到第三方平台
	 */
	public JSONObject bindingAccount(String username, String password,
			String email, String quick_username) {
		JSONObject json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		PropertiesUtils s = new PropertiesUtils();
		// The quick-login username is sent as "oldusername" alongside the new credentials and
		// email.
		url = hostStr + s.getProerties(context, "binding_account_url");

		params = new HashMap<String, Object>();

		params.putAll(addCommon(context)); // 调用UserManager层中的addCOmmon获取公共参数

		params.put("username", username);// 放到通用的api接口中
		params.put("password", password);

		params.put("email", email);
		params.put("oldusername", quick_username);
		params.put("sign", Signature.parse(context, params));

		try {
			is = HttpUtils
					.postByHttpClient(context, "bindingAccount", url, params);
			String str = WebUtil.read(is);
			Print.out("bindingAccount==" + str);
			json = new JSONObject(str);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * fun:获取sdk配置
	 */
	public String getSdkRuntimeConf() {
		// Returns the raw response text rather than a JSONObject, so it can be passed straight to
		// parseCof.
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}

		String json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		PropertiesUtils s = new PropertiesUtils();
		url = hostStr + s.getProerties(context, "getSdkRuntimeConf_url");

		params = new HashMap<String, Object>();

		params.putAll(addCommon(context)); // 调用UserManager层中的addCOmmon获取公共参数
		params.put("sign", Signature.parse(context, params));

		try {
			is = HttpUtils.postByHttpClient(context, "getSdkRuntimeConf", url,
					params);
			json = WebUtil.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * fun:缓存配置到本地
	 */
	public void parseCof(String json) {

		// Both null and "" return before the preferences are opened, so the cached configuration
		// stays as it was.
		if (json == null) {
			return;
		}

		if (json.equals("")) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("cof",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		try {
			JSONObject object = new JSONObject(json);
			// A missing "data" field makes getString throw; the catch prints it and the finally
			// block still commits whatever was put before the failure.
			JSONObject data = new JSONObject(object.getString("data"));
			String session_id = data.optString("session_id");
			// An empty session_id keeps the previously stored one instead of clearing it.
			if (!session_id.equals("")) {

				editor.putString("session_id", session_id);
			}

			String logger = data.optString("logger");
			// Only the exact string "1" turns logging on; any other value, including a missing
			// field, stores false and turns Print off.
			if ("1".equals(logger)) {
				editor.putBoolean("logger", true);
				Print.setIsAcceptPrint(true);
			} else {
				editor.putBoolean("logger", false);
				Print.setIsAcceptPrint(false);
			}

			String timestamp = data.optString("timestamp");
			// 秒为单位的服务器时间
			if (!timestamp.equals("") && !"null".equals(timestamp)) {
				Print.out("timestamp: " + timestamp);

				// 这里受到本手机所显示的时间的影响
				long time_server = Long.valueOf(timestamp);// 服务端返还近来的时间
				// A timestamp that is not a number makes Long.valueOf throw, so the keys below are
				// not written, but the earlier ones are still committed.
				long time_load = System.currentTimeMillis() / 1000;

				// Positive when the server is ahead: server 1000 s and device 990 s store a lag of
				// 10, which addCommon later adds to its own timestamps.
				long lag = time_server - time_load;
				Print.out("服务端时间：" + time_server);
				Print.out("本手机时间：" + time_load);
				Print.out("保存时差：" + lag);

				editor.putLong("lag", lag);
			}

			String payment = data.optString("payment");
			editor.putString("payment", payment);

			String heartbeat_frequency = data
					.optString("heartbeat_frequency");
			// Kept only when non-empty, so a missing value leaves the previous frequency in place.
			if (!heartbeat_frequency.equals("")) {
				editor.putString("heartbeat_frequency", heartbeat_frequency);
			}

			// Facebook主页网站
			String fb_site = data.optString("fb_site");
			editor.putString("fb_site", fb_site);

			// 用户协议网站网址
			String agreement_site = data.optString("agreement_site");
			editor.putString("agreement_site", agreement_site);
			
			// 客户服务QQ号
			String service_qq = data.optString("service_qq");
			editor.putString("service_qq", service_qq);
			
			//客服邮箱
			String service_email= data.optString("service_email");
			editor.putString("service_email", service_email);
			
			//官网网址
			String official_site= data.optString("official_site");
			editor.putString("official_site", official_site);
			
			// 客户服务热线
			String service_tel = data.optString("service_tel");
			editor.putString("service_tel", service_tel);


			String setNotification = data.optString("setNotification");
			editor.putString("setNotification", setNotification);// 是否开启自定义通知栏样式

			String setTitle = data.optString("setTitle");
			editor.putString("setTitle", setTitle);// 通知栏标题

			String setTitleUrl = data.optString("setTitleUrl");
			editor.putString("setTitleUrl", setTitleUrl);// 通知栏标题图标

			String setText = data.optString("setText");
			editor.putString("setText", setText);// 通知栏提示文本

			String setUrl = data.optString("setUrl");
			editor.putString("setUrl", setUrl);// 点击通知栏之后跳转的外部浏览器地址

			// Defaults to "0" so a missing field stores false.
			String isration = data.optString("isration", "0");// 判断是不是可以跳转配权
			Print.out("isRation==" + isration);
			if ("1".equals(isration)) {
				editor.putBoolean("isRation", true);// 可以配权分享
			} else {
				editor.putBoolean("isRation", false);// 不可以配权分享
			}

			String visible_float = data.optString("visible_float");
			editor.putString("visible_float", visible_float); // 悬浮球

			// 保存推送内容
			String str_push_adv = data.optString("push_adv");
			Print.out("str_push_adv==" + str_push_adv);
			// Returning here still runs the finally block, so all settings above are committed
			// even when there is no push content.
			if (str_push_adv == null || "".equals(str_push_adv)) {
				return;
			}
			JSONArray json_push_advs = new JSONArray(str_push_adv);
			// Each element writes the same two keys, so only the last one's values are kept; with
			// three entries the third one's image and android_link remain.
			for (int i = 0; i < json_push_advs.length(); i++) {
				JSONObject json_push_adv = json_push_advs.getJSONObject(i);
				editor.putString("image",
						json_push_adv.optString("image"));
				editor.putString("android_link",
						json_push_adv.optString("android_link"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			editor.commit();
		}
	}

	/**
	 * fun:根据fun获取结果字符串(cof)
	 */
	public String getConfByKey(String key) {
		// Returns "" for any key parseCof never stored.
		SharedPreferences sp = context.getSharedPreferences("cof",
				Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	/**
	 * fun:获取到充值记录，使用map添加到ArrayList<>的方式给adapter适配器
	 */
	public ArrayList<HashMap<String, Object>> getDepositsRecord()
			throws Exception {
		// Failures of the HTTP call or the JSON parsing are thrown to the caller instead of being
		// caught here.
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}

		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		String url = hostStr + properties.getProerties(context, "deposits_url");
		HashMap<String, Object> params = addCommon(context);
		params.put("username", getCurrentName(context));
		params.put("sign", Signature.parse(context, params));
		InputStream is = HttpUtils.postByHttpClient(context, "payRecord", url,
				params);
		String json = StreamUtils.read(is);
		if (json == null || json.equals("")) {
			return null;
		}

		JSONObject jsonObjects = new JSONObject(json);

		String judeDataisHave = jsonObjects.optString("data", "");

		// An empty list, an empty string or the text "null" in "data" returns null rather than an
		// empty list, so callers must handle null both offline and for no records.
		if (judeDataisHave.equals("[]") || judeDataisHave.equals("")
				|| "null".equals(judeDataisHave) || judeDataisHave == null) {
			return null;
		}

		// If "data" holds something other than an array, getJSONArray throws to the caller.
		JSONArray jsonArray = jsonObjects.getJSONArray("data");

		for (int i = 0, len = jsonArray.length(); i < len; i++) {

			JSONObject jsonObject = jsonArray.getJSONObject(i);

			HashMap<String, Object> map = new HashMap<String, Object>();

			// Server field names are mapped to "deposit_record_" keys; each one defaults to ""
			// when missing.
			map.put("deposit_record_game", jsonObject.optString("game", ""));
			map.put("deposit_record_way", jsonObject.optString("paycode", ""));
			map.put("deposit_record_gold", jsonObject.optString("gold", ""));
			map.put("deposit_record_money", jsonObject.optString("money", ""));
			map.put("deposit_record_time", jsonObject.optString("time", ""));

			list.add(map);

		}
		return list;
	}

	/**
	 * Register:网络错误
	 */
	public String networkerror(NetworkError nst) {
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}
		String json = null;
		InputStream is = null;
		String url = null;
		HashMap<String, Object> params = null;
		PropertiesUtils s = new PropertiesUtils();
		url = hostStr + s.getProerties(context, "networkerror_url");

		params = new HashMap<String, Object>();

		params.putAll(addCommon(context)); // 调用UserManager层中的addCOmmon获取公共参数

		// The four NetworkError fields are sent as-is under time, action, code and status, then
		// signed.
		params.put("time", nst.ntime);
		params.put("action", nst.naction);
		params.put("code", nst.ncode);
		params.put("status", nst.nstatus);
		params.put("sign", Signature.parse(context, params));

		try {
			is = HttpUtils.postByHttpClient(context, "catchNetworkError", url,
					params);
			// Returns the raw response text, or null when the request or read fails.
			json = WebUtil.read(is);
			Print.out("networkerror==" + (json != null ? json
					: "null"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 根据用户名密码找回密码
	 */
	public JSONObject findPassword(String mUserName, String mPhoneNum) {
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}
		// An empty or null phone number returns null without sending a request.
		if (!isEmpty(mPhoneNum)) {
			JSONObject json = null;
			InputStream is = null;
			String url = hostStr
					+ properties.getProerties(context, "forget_password_url");
			HashMap<String, Object> params = addCommon(context);
			params.put("callnumber", mPhoneNum); // 用手机号码作为回调号码
			params.put("username", mUserName);
			params.put("sign", Signature.parse(context, params));

			try {
				is = HttpUtils.postByHttpClient(context, "findPasswordError",
						url, params);
				json = new JSONObject(StreamUtils.read(is));

			} catch (Exception e) {
				e.printStackTrace();
				json = null;
			}
			return json;
		}
		return null;
	}

	/**
	 * 发送短信验证码
	 */
	public JSONObject getSmsCode(String mPhoneNum) throws Exception {
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}
		if (!isEmpty(mPhoneNum)) {
			JSONObject json = null;
			InputStream is = null;
			String url = hostStr
					+ properties.getProerties(context, "get_sms_code_url");
			HashMap<String, Object> params = addCommon(context);
			params.put("phoneNum", mPhoneNum);
			// The username is the saved current name, whereas getSmsCodeForRegister sends the
			// phone number as the username.
			params.put("username", getCurrentName(context));
			params.put("sign", Signature.parse(context, params));

			is = HttpUtils.postByHttpClient(context, "getSmsCodeError", url,
					params);
			json = new JSONObject(StreamUtils.read(is));
			return json;
		}
		return null;
	}

	/**
	 * 发送短信验证码
	 */
	public JSONObject getSmsCodeForRegister(String mPhoneNum) throws Exception {
		if (!CheckNetUtils.isNetworkConnected(context)) {
			if (handler != null) {
				handler.post(runnable); // 执行
			}
			return null;
		}
		if (!isEmpty(mPhoneNum)) {
			JSONObject json = null;
			InputStream is = null;
			String url = hostStr + properties.getProerties(context, "get_sms_code_url");
			HashMap<String, Object> params = addCommon(context);
			params.put("phoneNum", mPhoneNum);
			// For registration there is no saved account yet, so the phone number doubles as the
			// username.
			params.put("username", mPhoneNum);
			params.put("sign", Signature.parse(context, params));

			is = HttpUtils.postByHttpClient(context, "getSmsCodeError", url,
					params);
			json = new JSONObject(StreamUtils.read(is));
			return json;
		}
		return null;
	}

	/**
	 * 验证短信
	 */
	public JSONObject valSmsCode(String mPhoneNum, String mVeriCode)
			throws Exception {
		// No offline check and no catch: network and parse failures are thrown to the caller.
		JSONObject json = null;
		InputStream is = null;
		String url = hostStr + properties.getProerties(context, "val_sms_code_url");
		HashMap<String, Object> params = addCommon(context);
		params.put("phoneNum", mPhoneNum);
		params.put("veriCode", mVeriCode);
		params.put("username", getCurrentName(context));
		System.out.println("params:" + params);
		params.put("sign", Signature.parse(context, params));

		is = HttpUtils.postByHttpClient(context, "valSmsCode", url, params);
		json = new JSONObject(StreamUtils.read(is));
		return json;
	}

	/**
	 * 验证短信
	 */
	public JSONObject valSmsCodeForRegister(String mPhoneNum, String mVeriCode)
			throws Exception {
		JSONObject json = null;
		InputStream is = null;
		String url = hostStr + properties.getProerties(context, "val_sms_code_url");
		HashMap<String, Object> params = addCommon(context);
		params.put("phoneNum", mPhoneNum);
		params.put("veriCode", mVeriCode);
		// As with getSmsCodeForRegister, the phone number stands in for the username.
		params.put("username", mPhoneNum);
		params.put("sign", Signature.parse(context, params));

		is = HttpUtils.postByHttpClient(context, "valSmsCode", url, params);
		json = new JSONObject(StreamUtils.read(is));
		return json;
	}

	/**
	 * 提交分享成功
	 */
	public void submitShareSuccess(String alias) {

		// Runs on the caller's thread, and the response stream is ignored; only exceptions are
		// printed.
		String url = hostStr
				+ properties.getProerties(context, "share_record_url");
		HashMap<String, Object> params = addCommon(context);
		params.put("alias", alias);
		params.put("username", getCurrentName(context));
		params.put("sign", Signature.parse(context, params));
		try {
			HttpUtils.postByHttpClient(context, "SubmitShareSuccess", url,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 触发事件的渠道排名（排行榜）
	 */
	public static void setRank(final Context context, final String rank)
			throws Exception {
		// The request runs on a new background thread, so this returns at once; hostStr must
		// already have been set by a constructor, or the URL is built on an empty host.
		new Thread() {
			@Override
			public void run() {
				try {
					PropertiesUtils s = new PropertiesUtils();
					String url = hostStr + s.getProerties(context, "rank_url");

					HashMap<String, Object> params = addCommon(context);

					params.put("rank", rank);

					params.put("username", getCurrentName(context));
					params.put("sign", Signature.parse(context, params));

					HttpUtils.postByHttpClient(context, "submitRank", url,
							params);

				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("submitRank异常");
				}
			}
		}.start();
	}

	/**
	 * Returns true only for null or "".
	 */
	public boolean isEmpty(String text) {
		return text == null || "".equals(text) ? true : false;
	}

	/**
	 * Uses the "openLogin_url" key with openid, openinfo and type, and has no offline check; any
	 * failure returns null.
	 */
	public JSONObject openLogin(String openid, String openinfo,
			String openidChannel) {
		String url = hostStr + properties.getProerties(context, "openLogin_url");
		System.out.println("openLogin---url---:" + url);
		HashMap<String, Object> params = addCommon(context);
		params.put("openid", openid);
		params.put("openinfo", openinfo);
		params.put("type", openidChannel);
		params.put("sign", Signature.parse(context, params));

		try {
			InputStream is = HttpUtils.postByHttpClient(context, "openLogin",
					url, params);
			return new JSONObject(StreamUtils.read(is));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
