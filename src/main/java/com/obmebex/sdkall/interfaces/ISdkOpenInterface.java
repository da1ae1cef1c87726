/*
 * Declares the same operations as ISdkInterface, including init with a SDKListener, login, pay,
 * lifecycle forwarding and the two pairs of purchase loaders taking a mode and a Response, but
 * with no onRequestPermissionsResult.
 */
package com.obmebex.sdkall.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.response.Response;

public interface ISdkOpenInterface {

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
	
	public void sdkDestroy();
	
	public void onStart(Activity mCtx);
	public void onStop(Activity mCtx);
	public void onActivityResult(Activity mCtx,int requestCode, int resultCode, Intent data);
	public void onNewIntent(Activity mCtx, Intent intent);
	public void setcurrentmCtx(Activity mCtx);
	//切换账号
	public void sdkSwitchUser();
	
	//正常内购接口
	public void loadEmptyData(int mode,Response response);
	public void loadData(int mode,Response response);
	
	//订阅内购
	public void loadEmptyData2(int mode,Response response);
	public void loadData2(int mode,Response response);
	
	/**
	 * Unlike in ISdkInterface, the restart hook is declared last here.
	 */
	public void onReStart(Activity mCtx);
}
