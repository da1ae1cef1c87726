/*
 * Sends each SDK request to one server as an HTTP POST. The URL is SERVER_URL plus an action
 * fragment, and the body is the caller's params plus common game and device fields. Every endpoint
 * method except payFinish builds its body through getParams, which adds a timestamp and a sign.
 * payFinish posts to a URL the caller gives and adds only an order id. Each reply goes to a
 * JsonCallBack or JsonCallBack2, chosen per endpoint, with a response class and the caller's what
 * code, which those callbacks use to route the parsed result.
 */
package com.obmebex.sdkall.request;

import android.app.Activity;

import cn.shumaguo.net.HttpManager;
import cn.shumaguo.net.http.AjaxParams;

import com.obmebex.sdkall.response.BanlanceRespose;
import com.obmebex.sdkall.response.InitResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.PayResponse;
import com.obmebex.sdkall.response.RequestCostRespose;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.response.SignInfoResponse;
import com.obmebex.sdkall.sdk.request.QianYouRequest;
import com.obmebex.sdkall.sdk.util.LogUtil;
import com.obmebex.sdkall.utils.DeviceUtils;
import com.obmebex.sdkall.utils.MD5Utils;
import com.obmebex.sdkall.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class Api {
	private final HttpManager http;
	
	/**
	 * Shared instance returned by create. It is built on the first call and reused after that, so
	 * all requests go through the same HttpManager.
	 */
	private static Api api;
	
	private Api(){
		http = HttpManager.getInstance();
	}
	
	public static Api create(){
		if(api == null){
			api = new Api();
		}
		return api;
	}
	
	/**
	 * Ends in '&' so that each action constant, which also ends in '&', can be appended directly.
	 * It is not final, so it can be reassigned at runtime before requests are sent.
	 */
	public static String SERVER_URL = "https://api.example/main/index.php?m=index&";
	public static final String INIT = "a=getSdkRuntimeConf&";
	public static final String LOGIN = "a=login&";
	public static final String GET_SIGN_INFO = "a=getUserInfo&";
	public static final String ROLE_INFO = "a=setUserInfo&";
	public static final String ORDER_INFO = "a=submitOrder&";
	public static final String CHECK_BALANCE = "a=checkBalance&";
	public static final String REQUEST_COST = "a=costDeduction&";
	

	
	
	/**
	 * Adds the common fields to the caller's params, or to a new AjaxParams when param is null, so
	 * a non-null param is changed in place and returned. The map holds only the common fields and
	 * is what MD5Utils.getSortParams signs. Fields the caller supplies are not in the map, so they
	 * are not covered by the sign.
	 */
	private AjaxParams getParams(Activity context,AjaxParams param){
		AjaxParams params = new AjaxParams();
		if(param != null){
			params = param;
		}
		
		// Unix time in seconds. The same string goes into both the map and params, so the signed
		// value matches the sent one.
		String timestamp = (System.currentTimeMillis() / 1000) + "";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("game", Utils.getNOXMeTaData(context,"com_game_name"));//游戏key
		map.put("channel", Utils.getMeTaData(context,"com_game_channel"));//渠道ID
		map.put("mobile", "android");//手机上传android字符串
		map.put("phoneid", DeviceUtils.getPhoneId(context));//唯一识别码
		map.put("timestamp", timestamp);//时间戳
		map.put("apknum", Utils.getNOXMeTaData(context,"com_pakage_num"));//包数量
		
		map.put("pvc", Utils.getMeTaData(context,"com_game_pvc"));
		
		params.put("game", Utils.getNOXMeTaData(context,"com_game_name"));//游戏key
		params.put("channel", Utils.getMeTaData(context,"com_game_channel"));//渠道ID
		params.put("mobile", "android");//手机上传android字符串
		params.put("phoneid", DeviceUtils.getPhoneId(context));//唯一识别码
		params.put("timestamp", timestamp);//时间戳
		params.put("apknum", Utils.getNOXMeTaData(context,"com_pakage_num"));//包数量
		params.put("pvc", Utils.getMeTaData(context,"com_game_pvc"));
		// Put last, after all the signed fields are set, and never itself placed in the map.
		params.put("sign", MD5Utils.getSortParams(context,map));//sign 参数
		
		System.out.println("Api.params===>>>"+params.toString());
		
		
		
		return params;
		
	}
	
	/**
	 * Unlike getParams, adds no common fields and no sign. It adds only the order id held in the
	 * static QianYouRequest.orderId, so that field must be set before payFinish runs.
	 */
	private AjaxParams getParams2(Activity context,AjaxParams param){
		AjaxParams params = new AjaxParams();
		if(param != null){
			params = param;
		}
		
		
		params.put("orderid", QianYouRequest.orderId);//订单号
		
		System.out.println("Api.params===>>>"+params.toString());
		LogUtil.log("Api.params===>>>"+params.toString());
		
		return params;
		
	}
	

	/**
	 * 初始化
	 * @param activity
	 */
	public void inti(Activity activity,AjaxParams param,int what){
		// JsonCallBack's success path also reads data.initTips and may show the privacy dialog.
		http.post(SERVER_URL+INIT, getParams(activity,param), new JsonCallBack<Object>(activity,InitResponse.class,what));
	}

	/**
	 * 检测token
	 * @param activity
	 */
	public void checkToken(Activity activity,AjaxParams params,int what){
		// JsonCallBack2 delivers every result through QYSdkManager's loadData2 or loadEmptyData2.
		http.post(SERVER_URL+LOGIN, getParams(activity,params), new JsonCallBack2<Object>(activity,LoginResponse.class,what){});
		
	}
	
	/**
	 * 请求签名信息
	 * @param activity
	 */
	public void getSignInfo(Activity activity,AjaxParams params,int what){
		http.post(SERVER_URL+GET_SIGN_INFO, getParams(activity,params), new JsonCallBack<Object>(activity,SignInfoResponse.class,what){});
	}
	
	/**
	 * 上报游戏角色信息
	 * @param activity
	 * @param params
	 */
	public void submitRoleInfo(Activity activity,AjaxParams params,int what){
		http.post(SERVER_URL+ROLE_INFO, getParams(activity,params), new JsonCallBack<Object>(activity,Response.class,what){});
	}
	
	/**
	 * 计费下单
	 */
	public void getOrderInfo(Activity activity,AjaxParams params,int what){
		http.post(SERVER_URL+ORDER_INFO, getParams(activity,params), new JsonCallBack<Object>(activity,PayResponse.class,what){});
	}
	
	/**
	 * 查询余额
	 * @param activity
	 */
	public void checkBanlance(Activity activity,AjaxParams params,int what){
		http.post(SERVER_URL+CHECK_BALANCE, getParams(activity,params), new JsonCallBack2<Object>(activity,BanlanceRespose.class,what){});
	}
	
	/**
	 * 计费扣费
	 */
	public void requestCost(Activity activity,AjaxParams params,int what){
		http.post(SERVER_URL+REQUEST_COST, getParams(activity,params), new JsonCallBack2<Object>(activity,RequestCostRespose.class,what){});
	}
	
	/**
	 * 支付完成回调
	 */
	public void payFinish(String url,Activity activity,AjaxParams params,int what){
		// url is posted to as given, with no SERVER_URL prefix.
		http.post(url, getParams2(activity,params), new JsonCallBack<Object>(activity,RequestCostRespose.class,what){});
	}
}
