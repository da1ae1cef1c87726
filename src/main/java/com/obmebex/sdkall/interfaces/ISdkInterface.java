/*
 * Declares what an SDK implementation must provide. Calls to init, login, logout, pay, exit, role
 * reporting and account switching report through the SDKListener given to init. Activity lifecycle
 * and result events are forwarded to the implementation, and two pairs of in-app purchase loaders
 * take a mode and a Response.
 */
package com.obmebex.sdkall.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.response.Response;

public interface ISdkInterface {

	/**
	 * sdk初始化
	 * @param initParams
	 */
	public void init(SdkInitInfo initParams, SDKListener listener);
	
	/**
	 * sdk登录
	 */
	public void login();
	
	/**
	 * sdk注销
	 */
	public void logout();
	
	/**
	 * sdk媒体支付
	 * @param payInfo
	 */
	public void pay(QYPayInfo payInfo);
	
	/**
	 * sdk退出
	 */
	public void sdkExit();
	
	/**
	 * sdk角色信息
	 * @param sdkRoleInfo
	 */
	public void sdkRoleInfo(RoleInfos sdkRoleInfo);
	
	/**
	 * sdk生命周期recvice
	 * @param mCtx
	 */
	public void onResume(Activity mCtx);
	public void onPause(Activity mCtx);
	public void onReStart(Activity mCtx);
	
	public void sdkDestroy();
	
	public void onStart(Activity mCtx);
	public void onStop(Activity mCtx);
	public void onActivityResult(Activity mCtx,int requestCode, int resultCode, Intent data);
	/**
	 * Unlike the other forwarded events, this one takes no Activity argument.
	 */
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults);
	public void onNewIntent(Activity mCtx, Intent intent);
	/**
	 * Lets the caller replace the Activity that the implementation holds as its current one.
	 */
	public void setcurrentmCtx(Activity mCtx);
	//切换账号
	public void sdkSwitchUser();
	
	//正常内购接口
	public void loadEmptyData(int mode,Response response);
	public void loadData(int mode,Response response);
	
	//订阅内购
	public void loadEmptyData2(int mode,Response response);
	public void loadData2(int mode,Response response);
}
