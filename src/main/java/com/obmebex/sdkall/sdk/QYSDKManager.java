package com.obmebex.sdkall.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obmebex.sdkall.sdk.dialog.LoginDialog;
import com.obmebex.sdkall.sdk.impl.ChargeDialog;
import com.obmebex.sdkall.sdk.interfaces.OnLoginListener;
import com.obmebex.sdkall.sdk.interfaces.OnpayListener;
import com.obmebex.sdkall.sdk.util.Logger;
import com.obmebex.sdkall.sdk.util.MyApplication;
import com.obmebex.sdkall.sdk.util.NetworkImpl;
import com.obmebex.sdkall.sdk.util.SharedPreferencesUtils;
import com.obmebex.sdkall.sdk.util.Utils;

/**
 * PGame的SDK管理器</br>
 * 功能包括：登录，充值
 */
public class QYSDKManager 
{
	private static final String CLASS_NAME = QYSDKManager.class.getSimpleName();

	private static QYSDKManager instance = null;

	private Context mContext = null;
	
	/**
	 * 初始化 SDK管理类
	 * @param activity
	 *            应用在主线程的 Activity
	 */
	private QYSDKManager(Activity activity) 
	{
		MyApplication.getInstance().addActivity(activity);
		// The first activity passed is kept as the context for every dialog, toast and preference
		// until recycle.
		mContext = activity;
		init();
	}
	/**
	 * 初始化SDK，启动一个目前不做任何事的后台线程
	 */
	private void init()
	{
		Thread xinxiThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
			}
		});
		xinxiThread.start();
	}
	
	/**
	 * 获取SDK管理类instance对象
	 * @param activity
	 *            应用在主线程的 Activity
	 * @return 返回 SDK管理类instance对象 {@link QYSDKManager}
	 */
	public static QYSDKManager getInstance(Activity activity) {
		// Once an instance exists, the activity argument of later calls is ignored.
		if (instance == null) {
			instance = new QYSDKManager(activity);
		}
		return instance;
	}

	/**
	 * 打开登录视图</br>
	 * 此方法仅显示平台提供的登录界面，使用者需要实现登录结果的回调</br>
	 * @param loginListener 登录监听器  {@link OnLoginListener}
	 */
	public void showLoginView(OnLoginListener loginListener,int what) 
	{
		LoginDialog loginDialog = new LoginDialog(mContext, loginListener,what);
		loginDialog.show();
	}
	
	/**
	 * 充值视图显示方法</br>
	 * @param serverId 服务器id
	 * @param roleId 玩家角色Id
	 * @param roleName  玩家角色名称
	 * @param callBackInfo  透传参数，超过255个字符时不显示充值视图
	 * @param amount  数量
	 * @param type     类型
	 * @param payListener 支付完成回调监听器  {@link OnpayListener}
	 * @param msg_waht 回调消息值
	 * @param callBackURL 应用回调地址
	 */
	public void showPaymentView(String serverId, 
			String roleId,String roleName,
			String callBackInfo, 
			int amount,
			int type,
			OnpayListener payListener,
			int msg_waht,String callBackURL) 
	{
		//判断网络状态是否为有效的
		if (!NetworkImpl.isNetworkConnected(mContext)) 
		{
			Utils.toastInfo(mContext, "网络连接失败，请检查网络设置");
			return;
		}
		
		//判断是否过长
		if(!TextUtils.isEmpty(callBackInfo)&&(callBackInfo.length()>255))
		{
			return;
		}

		// Appending the empty string turns a null serverId or roleId into the text "null".
		ChargeDialog chargeDialog = new ChargeDialog(mContext, serverId + "",roleId + "", roleName, callBackInfo, amount, type, payListener, msg_waht,callBackURL);
		chargeDialog.show();
	}
	
	
	/**
	 * 显示悬浮窗
	 * @param context  上下文
	 * @param locationX 悬浮窗水平位置
	 * @param locationY 悬浮窗垂直位置
	 */
	public void showFloatView(Activity context,int locationX,int locationY) 
	{
		
	}
	/**
	 * 移除悬浮窗
	 */
	public void removeFloatView() 
	{
	
	}
	/**
	 * 回收：清除登录状态，停止后台服务并释放单例
	 */
	public void recycle() 
	{
		// The login flag is cleared before the service stops, so a half-finished shutdown still
		// reads as logged out.
		SharedPreferencesUtils.setBoolean(mContext, "dq", "cmge_isLogin", false);
		
		Intent intent = new Intent(mContext, XXwanAppService.class);
		mContext.stopService(intent);
		
		Logger.d(CLASS_NAME, "退出后--》" );
		// After this, getInstance creates a fresh manager bound to the next activity passed in.
		instance=null;
	}
}
