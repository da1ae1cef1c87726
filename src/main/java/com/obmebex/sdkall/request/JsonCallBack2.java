/*
 * Handles the HTTP reply for one request the same way JsonCallBack does, with two differences. No
 * initTips or privacy-dialog check is made. Every result, success or error, with or without a
 * response class, goes to QYSdkManager's loadData2 or loadEmptyData2. The body is trimmed to its
 * outermost braces and parsed. The result is then tagged with the type code from construction.
 * Nothing is delivered while activity is null, so a callback made with the no-arg constructor
 * drops every result.
 */
package com.obmebex.sdkall.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.shumaguo.net.http.AjaxCallBack;

import com.obmebex.sdkall.frame.QYSdkManager;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;

@SuppressLint("HandlerLeak")
public class JsonCallBack2<T> extends AjaxCallBack<T> {

	/**
	 * Internal codes passed from onSuccess and onFailure to doForResult. Any value other than
	 * SUCCESS takes the error branch.
	 */
	private final int SUCCESS = 0X0F;
	private final int ERROR = 0X01;
	private String key;
	private Class<?> responseClass;
	/**
	 * The caller's request code, passed unchanged to QYSdkManager so it can match the result to
	 * its request.
	 */
	private int type;
	/**
	 * 调用处的activity
	 */
	private Activity activity;
	
	public JsonCallBack2(){
		
	}
	
	/**
	 * The cast throws ClassCastException when the Context is not an Activity.
	 */
	public JsonCallBack2(Context activity) {
		this.activity = (Activity) activity;
	}

	public JsonCallBack2(Context activity,Class<?> clazz) {
		this.responseClass = clazz;
		this.activity = (Activity) activity;
	}
	public JsonCallBack2(Context activity,Class<?> clazz,int type) {
		this.responseClass = clazz;
		this.type = type;
		this.activity = (Activity) activity;
	}
	
	@Override
	public void onSuccess(T t) {
		super.onSuccess(t);
		LogUtil.log("-------onSuccess---->t:"+t.toString());
		doForResult(SUCCESS,dealWithString(t),null);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		LogUtil.log("-------onFailure--------");
		doForResult(ERROR,null,strMsg);
	}

	/**
	 * Keeps the text from the first '{' to the last '}'. For example, ab{"code":15}\n becomes
	 * {"code":15}. Text without both braces is returned unchanged.
	 */
	private String dealWithString(T t){
		String dealedResult = t.toString();
		//去除获得的字符串中不合法的json字符
		
		if(dealedResult != null&&dealedResult.contains("{")&&dealedResult.contains("}")){
			dealedResult = dealedResult.substring(dealedResult.indexOf("{"),dealedResult.lastIndexOf("}")+1);
			dealedResult = TextUtil.string2Json(dealedResult);
		}
		return dealedResult;
		
	}

	
	/**
	 * msg is the cleaned body on success and null on failure; strMsg carries the failure text.
	 */
	public void doForResult(int what,String msg,String strMsg) {
		
		LogUtil.log("-------doForResult--------"+what);
		
		if(!(activity ==null)){
			switch (what) {
			case SUCCESS:
				
				LogUtil.log("-------doForResult----3----");
				
				boolean isJsonStr = false;
				
				String s = System.currentTimeMillis()+"";
				
				if (responseClass!=null){
					
					LogUtil.log("-------doForResult----4----"+msg);
					// Code 15 counts as success and goes to loadData2. Any other code shows a
					// non-empty message as a long toast and goes to loadEmptyData2. A null parse
					// result delivers nothing.
					Response response = (Response) JsonUtil.read2Object(msg, responseClass);
					
					if(null!=response&&response.getCode()!= 15){
						if(!response.getMessage().equals("")){
							Toast.makeText(activity, response.getMessage(),Toast.LENGTH_LONG).show();
						}
					}
					
					if(null!=response&&response.getCode() == 15){
						LogUtil.log("-------doForResult----5----");
						isJsonStr = true;
					}
					
					if(null != response){
						if (response.getCode() != 15 ) {
							//请求错误,加载空数据
							if(!"".equals(response.getMessage())){
							}
							QYSdkManager.getInstace().loadEmptyData2(type, response);
						}else {
							//请求成功,加载正常数据
							try {
								// Exceptions thrown while the manager loads the data are caught
								// and printed, so they do not leave the callback.
								QYSdkManager.getInstace().loadData2(type,response);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}else{
					// With no response class, the body is parsed as a plain Response and routed
					// the same way, but without a toast.
					LogUtil.log("-------doForResult----6----");
					Response response = (Response) JsonUtil.read2Object(msg,
							Response.class);
					
					if(null!=response&&response.getCode() == 15){
						LogUtil.log("-------doForResult----7----");
						isJsonStr = true;
					}
					
					LogUtil.log("-------doForResult----8----");
					if (null != response) {
						if (response.getCode() != 15 ) {
							//请求错误,加载空数据
							if(!"".equals(response.getMessage())){
							}
							QYSdkManager.getInstace().loadEmptyData2(type, response);
						}else {
							//请求成功,加载正常数据
							try {
								QYSdkManager.getInstace().loadData2(type,response);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				
				break;
			default:
				
				LogUtil.log("-------doForResult----2----");
				
				if(null != activity){
					// A new Response is given code -1 and the failure text, then passed to
					// loadEmptyData2, so the caller still receives an error result.
					Response response = new Response();
					if (response.getCode() != 15 ) {
						//请求错误,加载空数据
						response.setCode(-1);
						response.setMessage(strMsg);
						QYSdkManager.getInstace().loadEmptyData2(type, response);
					}
				}
				
				break;
			}
		}
		
	}
	
}
