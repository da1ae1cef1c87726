/*
 * Sits between the game and a platform SDK: the game calls init, login, pay and the rest,
 * subclasses do each platform step in the abstract do... methods, and they answer through
 * thirdSdkListener, which passes results to the game's SDKListener on the UI thread. Server
 * requests go through IGetDataImpl, and their replies are handled in loadData or loadEmptyData by
 * request code. Calls must come in order: init stores the SDKListener that every later result
 * uses, login waits for the platform SDK's init success, and pay waits for the server sign step
 * that sets isLogin. mCtx is cast to Activity throughout, so it must always be one.
 */
package com.obmebex.sdkall.frame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.dialog.SDKDialog;
import com.obmebex.sdkall.dialog.SplashDialog;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeData;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.PayResult;
import com.obmebex.sdkall.entity.QYGameRoleInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.QYPlatform;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.entity.Session;
import com.obmebex.sdkall.http.network.NetworkImpl;
import com.obmebex.sdkall.interfaces.ISdkInterface;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.response.InitResponse;
import com.obmebex.sdkall.response.PayResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.response.SignInfoResponse;
import com.obmebex.sdkall.utils.AssetsUtil;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.SDKLog;
import com.obmebex.sdkall.utils.SharedPreferencesUtils;
import com.obmebex.sdkall.utils.Utils;

import java.util.List;

/**
 * SDK的流程控制，回调处理，中转数据请求服务器
 */
public abstract class AllMainRequest implements ISdkInterface {
	public static final String TAG = AllMainRequest.class.getSimpleName();

	/**
	 * 返回当前SDK版本号
	 */
	public abstract String getSDKVersionName();

	/**
	 * Shared instance from GetDataImpl.getIntance; every server request in this class goes through
	 * it.
	 */
	private final IGetDataImpl iGetDataImpl;// 访问接口
	/**
	 * setcurrentmCtx and handlerToolFloat replace this, so dialogs, toasts and UI-thread posts
	 * follow the latest Activity they were given.
	 */
	protected Context mCtx;
	/**
	 * Set from the server reply in loadData case 1 and given user fields at login; order, sign,
	 * role and token requests all send it, and sdkDestroy sets it to null.
	 */
	QYPlatform mplatformInfo;
	/**
	 * The last role passed to sdkRoleInfo, of any info type; requestOrderId takes the order's
	 * server id from it.
	 */
	RoleInfos sdkgameinfo;
	SdkInitInfo sdkInitInfo;

	/**
	 * One instance reused across logins, so a field that a later login leaves unset, such as
	 * timestamp or sign when the session has them null, keeps the earlier value.
	 */
	CallbackInfo callbackInfo = new CallbackInfo();

	/**
	 * hideDialog sets this to null and showDialog builds a new one when needed, so it is null
	 * whenever no progress dialog is open.
	 */
	private SDKDialog mSdkDialog;// Progress对话框

	/**
	 * Becomes true only after the server sign step succeeds in loadData case 3, or through
	 * setLogin; logout success, exit success and sdkDestroy clear it.
	 */
	private boolean isLogin;// 是否已经登录
	// 是否显示过闪屏
	private boolean isshowedSplash;
	// 是否正在显示闪屏
	private boolean isshowingSplash;
	
	private final boolean isLandScape;// 是否横屏

	/**
	 * Read from the xx_splash meta-data in the constructor. When true, the splash runs alongside
	 * the platform-info request and the platform SDK starts after both; when false, the splash is
	 * shown only after the platform SDK reports init success.
	 */
	private boolean isshowsplashFrist = true;
	// 平台信息请求已发出、尚未返回
	private boolean isInitRequesting;
	/**
	 * Static, so it outlives any one instance; this class only ever sets it to true.
	 */
	public static boolean isGetInitSuccess = false;

	/**
	 * douId holds the app id returned by the server, mAppid the id read from qy_game_id meta-data,
	 * and loginRoleId the role last reported with info type 1.
	 */
	public static String douId = "";
	public static String roleTokenId = "";
	public static String loginRoleId = "";
	public static String mAppid;

	/**
	 * getSDKVersionName is abstract and is called here, so a subclass's version of it runs before
	 * that subclass's own fields are assigned.
	 */
	public AllMainRequest(Context mCtx) {
		this.mCtx = mCtx;
		Log.e(TAG, "----------------------- AllMainRequest construtor -------------------------");

		iGetDataImpl = GetDataImpl.getIntance(mCtx);
		isLandScape = mCtx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		mSdkDialog = new SDKDialog(mCtx); 
		printSDKVersion(getSDKVersionName());
		
		//当前渠道SDK版本号提交给后台
		GetDataImpl.getIntance(mCtx).setPlatFromVersion(getSDKVersionName());
		isshowsplashFrist = Utils.getbooleanMeTaData(mCtx, "xx_splash");
	}

	private void printSDKVersion(String sdkVersionName) {
		LogUtil.log("--------->sdk_version_name=" + sdkVersionName);
	}

	/**
	 * Hook for subclasses; init calls it first, even when the listener turns out to be null.
	 */
	public void sdkOncreate() {
	}

	/**
	 * A null listener ends the call with only a log line, so no request is made and no callback
	 * ever comes. Otherwise platform info is always requested, and the splash is added only when
	 * the flag is on and no splash has been shown before.
	 */
	@Override
	public void init(SdkInitInfo initInfo, SDKListener listener) {
		sdkOncreate();

		Log.e(TAG, "----------------------- AllMainRequest init -------------------------");
		if (listener == null) {
			LogUtil.log("OnSDKListener is null");
			return;
		}
		this.sdkInitInfo = initInfo;
		this.mSDKListener = listener;

		if (isshowsplashFrist) {
			getPlatfromInfo(listener);
			if (isshowedSplash) {
				return;
			} else {
				showSplash();
			}
		} else {
			getPlatfromInfo(listener);
		}
	}

	/**
	 * Stored by init and used for every result sent to the game; sdkDestroy sets it to null.
	 */
	SDKListener mSDKListener;

	//所有渠道初始化平台
	public void getPlatfromInfo(SDKListener sdkListener) {
		//渠道SDK的版本号 
		String sdk_version = Utils.getNOXMeTaData(mCtx, "com_game_version");
		// A value of "-1" stops init with an exception whose message says com_game_version is not
		// configured.
		SDKLog.p("sdk_version", sdk_version);
		if("-1".equals(sdk_version)){
			throw new NullPointerException("未在配置文件中配置com_game_version");
		}
		
		String packageName = mCtx.getPackageName();
		QYPlatform platformInfo = new QYPlatform();
		
		
		// mAppid keeps this locally configured id; douId is later set from the id the server
		// returns.
		platformInfo.appId = Utils.getMeTaData(mCtx, "qy_game_id") + "";
		mAppid = platformInfo.appId;
		
		LogUtil.log("platformInfo.appid--->>"+platformInfo.appId);
		try {   
			// A missing package leaves both version fields as empty strings instead of failing
			// init.
			platformInfo.curGameVersionCode = mCtx.getPackageManager().getPackageInfo(packageName, 0).versionCode + "";
			platformInfo.curGameVersionName = mCtx.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			platformInfo.curGameVersionCode = "";
			platformInfo.curGameVersionName = "";
			e1.printStackTrace();
		}

		
		// A platform id of "0" ends init with code -10 before any dialog or network request.
		String platId = getTargetPlatgormId();
		platformInfo.platformId = platId;
		if (platId.equals("0")) {
			SDKLog.d("SDK中平台信息配置错误，请联系技术人员");
			sdkListener.onInit(-10);
			return;
		}

		if (!((Activity) mCtx).isFinishing()) {
			showDialog("初始化...");
		}
		SDKLog.d("begin to get PlatformInfo from SdkServe");
		// Without a network the game gets -11 and isInitRequesting stays false, so dotargetSDKInit
		// will not show a wait dialog for a reply.
		boolean isConnectedNetwork = NetworkImpl.isNetworkConnected(mCtx);
		if (!isConnectedNetwork) {
			SDKLog.e("No network ");
			Toast.makeText(mCtx, "无法连接网络,请检查网络情况。", Toast.LENGTH_SHORT).show();
			hideDialog();
			sdkListener.onInit(-11);
			return;
		}
		// Set before the request so dotargetSDKInit can tell that a reply is still due; loadData
		// case 1 and loadEmptyData type 1 clear it.
		isInitRequesting = true;
		iGetDataImpl.getPlatformInfofromSdkServe(platformInfo);
	}
	
	

	/**
	 * Type 1 (platform info) reports -11 to the game. Type 5 (order id) goes through
	 * thirdSdkListener.onPayFail, which also shows the floating tool again. Other types only close
	 * the progress dialog.
	 */
	@Override
	public void loadEmptyData(int emptyType, Response connextionResponse) {
		hideDialog();
		LogUtil.log("loadEmptyData erro msg--->>" + emptyType + connextionResponse.getMessage());
		if (emptyType == 1) {// 获取平台信息失败
			isInitRequesting = false;
			mSDKListener.onInit(-11);
		} else if (emptyType == 5) {// 生成订单号失败
			thirdSdkListener.onPayFail(connextionResponse.getMessage(), -34);
		}
	}

	/**
	 * The request code picks the reply type, and code 15 is the only response code treated as
	 * success. Codes 1, 3 and 5 move the init, login and pay flows on, while 4 and 6 only log or
	 * toast.
	 */
	@Override
	public void loadData(int requestCode, Response response) {
		LogUtil.log("response code:" + response.getCode() + " | msg:" + response.getMessage() + " | what:" + requestCode);
		
		switch (requestCode) {
		case 1:// 获取平台信息返回的
			hideDialog();
			isInitRequesting = false;
			InitResponse initResponse = (InitResponse) response;
			// On success the static flag is set before dotargetSDKInit, which checks it. On
			// failure the flag stays false, so the platform SDK is not started for this attempt.
			if (response.getCode() == 15) {
				QYPlatform platformInfo = initResponse.getData();
				mplatformInfo = platformInfo;
				AllMainRequest.isGetInitSuccess = true;
				this.mplatformInfo.appId = platformInfo.appId;
				douId = this.mplatformInfo.appId;
				saveRefreshTokenTime(mplatformInfo.refreshtime);//保存token刷新时间
				LogUtil.log("douId-->>" + douId);
				dotargetSDKInit();
			} else {// 异常流程
				SDKLog.d("get PlatformInfo fail beacuse network");
				mSDKListener.onInit(-11);
			}
			break;
		case 3:// 获取签名信息返回的
			hideDialog();
			SignInfoResponse signResponse = (SignInfoResponse) response;
			// A null reply or null session closes the dialog and returns with no onLogin call to
			// the game.
			Session msession = null;
			if (signResponse != null) {
				LogUtil.log("------------1---------------");
				msession = signResponse.getData();
			}if (msession == null) {
				LogUtil.log("------ msession is null ------");
				return;
			}
			// The session is stored in GetDataImpl's static fields, where other requests can read
			// the current token.
			if (response.getCode() == 15) {
				// save temp
				GetDataImpl.mSession = msession;
				GetDataImpl.curSessionId = "" + msession.tokenId;

				SDKLog.d("登录成功 " + " 获取签名信息 = " + msession.sign + " , 时间戳 = " + msession.loginTime);
				
				callbackInfo.desc = "登录成功";

				// Timestamp and sign are overwritten only when the session has them, so a null
				// value keeps the one from an earlier login.
				if (msession.loginTime != null) {
					callbackInfo.timestamp = "" + msession.loginTime;
				}
				if (msession.sign != null) {
					callbackInfo.sign = "" + msession.sign;
				}
				callbackInfo.platformId = getTargetPlatgormId();
				callbackInfo.statusCode = 0;

				callbackInfo.userId = msession.userId;
				callbackInfo.platformUserId = msession.platformUserId;
				mplatformInfo.platformUserId = msession.platformUserId;
				LogUtil.log("callbackInfo.userId --->>" + callbackInfo.userId + "  platformUserId:" + msession.platformUserId);
				LogUtil.log("------------2---------------");
				// isLogin is set at once, before the posted runnable runs. Inside it, the game
				// hears onLogin first, then the floating tool is shown, then the subclass hook
				// afterLoginSuccess runs.
				isLogin = true;

				// 在sessionID回调之后，才正式登入游戏
				((Activity) mCtx).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						LogUtil.log("------------3---------------");
						mSDKListener.onLogin(callbackInfo, 0);// 这是给游戏方看的
						// 显示门户浮标
						showFlaot((Activity) mCtx);
						afterLoginSuccess();
					}
				});

			} else {
				((Activity) mCtx).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						LogUtil.log("------------4---------------");
						mSDKListener.onLogin(null, -25);
					}
				});
			}
			break;
		case 5:// 生成订单号返回的
			hideDialog();
			// Both failures here report -34 straight to the game rather than through
			// thirdSdkListener, so handlerToolFloat is not called on this path. On success the
			// order is paired with backPayInfo, the most recent payInfo given to pay.
			PayResponse payReponse = (PayResponse) response;
			if (payReponse.getData() == null) {
				SDKLog.d("get orderId Fail");
				LogUtil.log("------------1---------------");
				mSDKListener.onPay(-34);
			} else if (response.getCode() != 15) {
				SDKLog.d("get orderId Fail");
				LogUtil.log("------------2---------------");
				LogUtil.log("pay erro msg--->>" + response.getMessage());
				mSDKListener.onPay(-34);
			} else {//获取订单成功
				ChargeResult data = payReponse.getData();
				LogUtil.log("chargeResult--->>>"+data.toString());

				if (data == null) {
					LogUtil.log("------------3---------------");
					mSDKListener.onPay(-34);
				} else {
					SDKLog.d("get orderId success");
					showPayview(backPayInfo,data);
				}
			}

			break;
		// Role report replies are only logged; nothing is sent to the game.
		case 4:// 角色信息上报返回的
			hideDialog();
			if (response.getCode() == 15) {
				LogUtil.log("------------角色信息上报ok---------------");
				System.out.println("------------角色信息上报ok---------------");
			} else {
				LogUtil.log("------------角色信息上报fail---------------");
				System.out.println("------------角色信息上报 fail---------------");
			}
			break;
		// The server's message is toasted in both outcomes, and the progress dialog is not
		// touched.
		case 6:// 充值结果上报返回的
			if (response.getCode() == 15) {
				LogUtil.log("------------ 充值结果上报成功 -------------");
				Toast.makeText((Activity) mCtx, response.getMessage(), Toast.LENGTH_LONG).show();
			} else {
				LogUtil.log("------------ 充值结果上报失败 -------------");
				Toast.makeText((Activity) mCtx, response.getMessage(), Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Subclass hook, run on the UI thread right after the game receives a successful onLogin.
	 */
	public void afterLoginSuccess(){};//渠道扩展

	private void showSplash() {
		isshowingSplash = true;
		

		// With no splash images, the flag decides the next step: when it is off the platform SDK
		// has already started, so nothing more is done; when it is on, the init chain moves
		// straight to dotargetSDKInit.
		List<String> assetsfiles = AssetsUtil.getSplashFile(mCtx);
		if (assetsfiles == null||assetsfiles.size()<=0) {// 如果没有
			isshowingSplash = false;
			SDKLog.d("there is not splash pic ");
			if(isshowsplashFrist == false)
				return;
			dotargetSDKInit();
			return;
		}
		try
		{
			hideDialog();
			String splashTimeText = AssetsUtil.getVauleInConfig(mCtx, "splashtime");
			// Default display time unless the splashtime config value is non-empty; any exception
			// while building or showing the dialog is logged and clears isshowingSplash.
			int splashTime = 2500;
			if(splashTimeText!=null&&!"".equals(splashTimeText))
			{
				splashTime = Integer.parseInt(splashTimeText);
			}
			SplashDialog splashDialog = new SplashDialog(mCtx, assetsfiles,splashTime);
			splashDialog.setOnDismissListener(spalshListener);
			splashDialog.show();
		}
		catch(Exception e)
		{
			isshowingSplash = false;
			SDKLog.d(e.getMessage());
		}
	}

	/**
	 * Marks the splash as shown so a later init call skips it, then moves the init chain on when
	 * the splash runs first.
	 */
	DialogInterface.OnDismissListener spalshListener = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			SDKLog.d("spalshListener----------onDismiss");
			isshowingSplash = false;
			isshowedSplash = true;

			if(isshowsplashFrist == false)
				return;
			dotargetSDKInit();
		}
	};

	/**
	 * With the flag off, the platform SDK starts at once on the calling thread. With it on,
	 * whichever of splash dismissal or platform-info success comes last starts it. Example: the
	 * reply arrives at 1 s while the splash is up, so this call does nothing; the dismissal at 2.5
	 * s calls again and, with the flag now true and no splash showing, posts doThridInit.
	 */
	private void dotargetSDKInit() {
		LogUtil.log("isshowsplashFrist-->>" + isshowsplashFrist + " | isGetInitSuccess-->" + isGetInitSuccess);
		if(isshowsplashFrist == false)
		{
			SDKLog.d("begin to init targetSdk");
			hideDialog();
			doThridInit(thirdSdkListener);
			
			return;
		}
		if (isGetInitSuccess && !isshowingSplash) {
			((Activity) mCtx).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					SDKLog.d("begin to init targetSdk");
					hideDialog();
					doThridInit(thirdSdkListener);
				}
			});
		}
		// The splash is done but the server has not answered yet. A wait dialog is shown, and
		// loadData case 1 calls this method again on success. After a failed request it is not.
		if(!isGetInitSuccess){
			if (!isshowingSplash && isInitRequesting) {
				Constants.getInstance();
				showDialog("初始化...");//等待init成功
			}
		}
	}

	/**
	 * Implementations must report through the given listener's onInitSucces or onInitFail; nothing
	 * else sets isInit or tells the game the init result.
	 */
	public abstract void doThridInit(OnThirdSdkListener listener);

	/**
	 * "0" is treated as a misconfiguration by getPlatfromInfo; the value is also copied into
	 * callbackInfo.platformId at login.
	 */
	public abstract String getTargetPlatgormId();

	/**
	 * Kept in SharedPreferences file "token_refersh_time" under key "repeat_time".
	 */
	public void saveRefreshTokenTime(int longtime) {
		SharedPreferencesUtils.setInt(mCtx, "token_refersh_time", "repeat_time", longtime);
	}

	@Override
	public void setcurrentmCtx(Activity ctx) {
		mCtx = ctx;
	}

	/**
	 * Refused with -21 until onInitSucces has set isInit; after that the subclass must answer
	 * through onLoginSuccess or onLoginFail.
	 */
	@Override
	public void login() {
		LogUtil.log("AllMainRequest: game call sdkLogin()");
		if (!isInit) {
			mSDKListener.onLogin("登录失败", -21);
		} else {
			doThirdLogin(thirdSdkListener);
		}
	}

	public abstract void doThirdLogin(OnThirdSdkListener listener);

	/**
	 * Shows a progress dialog and sends the args together with the current platform info.
	 */
	public void checkTokenByServer(Args args) {
		showDialog("验证中...");
		iGetDataImpl.submitArgs2Server(args, mplatformInfo);
	}

	/**
	 * Refused with -1 unless a login finished; otherwise the subclass answers through
	 * onLogoutSuccess or onLogoutFail.
	 */
	@Override
	public void logout() {
		Log.d(TAG, "BaseMainRequest : game call sdkLogout()");
		if (!isLogin) {
			SDKLog.d("is not login");
			mSDKListener.onLogout(-1);
			return;
		} else {
			doThridLogout(thirdSdkListener);
		}
	}

	public abstract void doThridLogout(OnThirdSdkListener listener);

	/**
	 * Also makes the given activity the new mCtx, so onResume and onPause keep mCtx pointing at
	 * the current Activity.
	 */
	public void handlerToolFloat(Activity activity, boolean toshow) {
		mCtx = activity;
		if (toshow) {
			this.showFlaot(activity);
		} else {
			this.hideFlaot(activity);
		}
	}

	public abstract void showFlaot(Activity activity);
	public abstract void hideFlaot(Activity activity);

	/**
	 * Overwritten by each order request, so if two pay calls overlap, the order-id reply is paired
	 * with the later payInfo.
	 */
	QYPayInfo backPayInfo;

	/**
	 * Checks run in order: missing required fields give -31, a bad notice URL -32, and no login
	 * -33, all before any request. The floating tool is hidden for the pay flow, and both pay
	 * callbacks show it again.
	 */
	@Override
	public void pay(QYPayInfo payInfo) {

		// 1·检测是否为合法订单，参数检测 , 返回判断订单是否合法

		if (TextUtils.isEmpty(payInfo.getNoticeUrl()) || TextUtils.isEmpty(payInfo.getRoleId()) || TextUtils.isEmpty(payInfo.getRoleName()) || TextUtils.isEmpty(payInfo.getGameGold())) {
			Log.d("Pgame", "提交的订单参数不足 必须参数没有找到");
			SDKLog.p("payInfo  ", " " + payInfo.toString());
			mSDKListener.onPay(-31);
			return;
		}
		
		//检测请求回调的网址格式,使用正则表达式
		if(!payInfo.getNoticeUrl().matches("^http[s]{0,1}://.*?")){
			Log.d("Pgame", "回调地址格式错误");
			mSDKListener.onPay(-32);
			return;
		}
		
		SDKLog.p("mCtx  ", " " + ((Activity) mCtx).getLocalClassName());
		SDKLog.p("payInfo  ", " " + payInfo.toString());
		if (!isLogin) { // 1 没有登录就调用了支付
			LogUtil.log("--------- no login -----------");
			mSDKListener.onPay(-33);
			return;
		} else { // 2、支付先生成需要的参数，再请求服务器获取订单号
			handlerToolFloat((Activity) mCtx, false);
			LogUtil.log("--------- requestOrderId start -----------");
			requestOrderId(payInfo);
		}

	}

	/**
	 * Fills the order sent to the server and opens a progress dialog; loadData case 5 or
	 * loadEmptyData type 5 closes it.
	 */
	private void requestOrderId(QYPayInfo payInfo) {
		this.backPayInfo = payInfo; // 获取到服务器的订单后，支付界面需要的信息
		
		ChargeData chargeData = new ChargeData();

		chargeData.callBackInfo = payInfo.getCallBackStr();
		 // Money is sent multiplied by 100, so a price of 6 goes out as 600.
		 chargeData.money = payInfo.getMoney() * 100;
		 chargeData.roleId = payInfo.getRoleId();
		 chargeData.syncGameUrl = payInfo.getNoticeUrl();
		 chargeData.roleName = payInfo.getRoleName();
		 chargeData.paymentId = Constants.PAYMENT_ID;
		 chargeData.attr = payInfo.getExStr();
		 chargeData.cpOrderId = payInfo.getCpOrderId();
		 chargeData.currency = payInfo.getCurrency();
		 // A null or empty extra string is sent as "ext".
		 if(!(payInfo.getExStr()==null||payInfo.getExStr().equals(""))){
			 chargeData.attr = payInfo.getExStr();
		 }else{
			 chargeData.attr = "ext";
		 }
		 
		 // The server id is sent only when a role was reported earlier; an exception while reading
		 // it is printed and the order goes out without it.
		 try{
			 if(sdkgameinfo!=null)
			 chargeData.serverId = sdkgameinfo.getServerId();
		 }catch(Exception e)
		 {
			 e.printStackTrace();
		 }
		LogUtil.log("--------- requestOrderId 1 -----------");
		chargeData.goodsType = payInfo.getProductName();// 订单备注

		showDialog("加载中...");

		SDKLog.d("begin to get orderID");

		iGetDataImpl.getOrderIdfromSdkServe(mplatformInfo, chargeData);

	}

	/**
	 * The single listener passed to every do... method. It turns platform results into game
	 * callbacks on the UI thread and keeps isInit and isLogin up to date.
	 */
	OnThirdSdkListener thirdSdkListener = new OnThirdSdkListener() {

		// When splash-first is off, the splash is shown here, after the platform SDK is ready; the
		// game's onInit(0) is posted to the UI thread.
		@Override
		public void onInitSucces() {
			SDKLog.d("Targetsdk init Success");
			if(isshowsplashFrist == false)//没有配置闪屏
			{
				showSplash();
			}
			isInit = true;
			((Activity) mCtx).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mSDKListener.onInit(0);//这个就是CP监听的
					System.out.println("======== init success ========");
				}
			});
		}

		// 15 is refused as a failure code with an exception, since the server treats it as
		// success; any other code goes to the game.
		@Override
		public void onInitFail(String msg, final int statuCode) {
			SDKLog.d("Targetsdk init Fail");
			isInit = false;
			if (15 == statuCode) {
				throw new IllegalArgumentException("失败状态码不符合");
			}
			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSDKListener.onInit(statuCode);
					System.out.println("======== init fail ========");
				}
			});
		}

		// A null result gives -23 and an empty user id -24. Otherwise the platform info is filled
		// in and the sign request is sent, and loadData case 3 finishes the login, replacing
		// platformUserId with the session's value.
		@Override
		public void onLoginSuccess(CallbackInfo loginInfo) {
			SDKLog.d("login targetsdk success ");

			if (loginInfo == null) {// 如果渠道回调客户端的为空
				mSDKListener.onLogin("logincall is null", -23);
				return;
			}
			if (loginInfo.userId == null || "".equals(loginInfo.userId)) {// 如果ID为空
				mSDKListener.onLogin("userid is null", -24);
				return;
			}
			mplatformInfo.platformUsername = loginInfo.platformUserId;
			mplatformInfo.platformUserId = loginInfo.userId;
			mplatformInfo.appname = getApplicationName();

			callbackInfo.userId = loginInfo.userId;
			callbackInfo.platformUserId = loginInfo.platformUserId;

			GetDataImpl.curPlatformInfo = mplatformInfo;
			showDialog("登录中...");
			iGetDataImpl.getSignInfofromSever(mplatformInfo);
			System.out.println("======== login success ========");
		}

		// As in onInitFail, status 15 throws instead of being passed on.
		@Override
		public void onLoginFail(final String msg, final int statuCode) {
			if (15 == statuCode) {
				throw new IllegalArgumentException("失败状态码不符合");
			}
			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSDKListener.onLogin(msg, statuCode);
					System.out.println("======== login fail ========");
				}
			});
		}

		// Both pay outcomes show the floating tool again, undoing the hide done in pay and
		// showPayview.
		@Override
		public void onPaySuccess(String payOrderId) {
			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSDKListener.onPay(0);
					System.out.println("======== pay success ========");
				}
			});
			handlerToolFloat((Activity) mCtx, true);
		}

		@Override
		public void onPayFail(String msg, final int statuCode) {
			SDKLog.d("pay fial by targetSDk: statusCode =" + statuCode);
			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSDKListener.onPay(statuCode);
					System.out.println("======== pay fial ========");
				}
			});
			handlerToolFloat((Activity) mCtx, true);
		}

		// isLogin is cleared at once; the charge result is cleared on the UI thread together with
		// the game callback.
		@Override
		public void onLogoutSuccess() {
			SDKLog.d("logout success--->");
			isLogin = false;
			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mChargeResult = null;
					mSDKListener.onLogout(0);
					System.out.println("======== logout success ========");
				}
			});
		}

		@Override
		public void onLogoutFail(String msg, final int statuCode) {
			SDKLog.d("logout fail--->");
			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSDKListener.onLogout(statuCode);
					System.out.println("======== logout fail ========");
				}
			});
		}

		// Clears login state but leaves isInit as it was, so login is allowed again without a new
		// init.
		@Override
		public void onExitSuccess() {
			SDKLog.d("退出sdk成功");
			isLogin = false;
			((Activity) mCtx).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mSDKListener.onExit(0);
					System.out.println("======== exit success ========");
				}
			});
		}

		@Override
		public void onExitFail(String msg, final int statuCode) {
			SDKLog.d("并未退出SDK-----");
			((Activity) mCtx).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mSDKListener.onExit(statuCode);
					System.out.println("======== exit fail ========");
				}
			});
		}

		@Override
		public void onSelfPlatformLoginSuccess(Session session, QYPlatform platformInfo) {
		}
	};

	/**
	 * The order result currently being paid; logout success and sdkDestroy set it to null.
	 */
	ChargeResult mChargeResult;
	
	/**
	 * Called from loadData case 5 with the stored payInfo; the subclass pays and reports through
	 * the given listener.
	 */
	public void showPayview(QYPayInfo backPayInfo, ChargeResult chargeResult) {
		this.mChargeResult = chargeResult;
		
		LogUtil.log("--------- showPayview start -----------");
		handlerToolFloat((Activity) mCtx, false);
		doThirdPay(backPayInfo, chargeResult, thirdSdkListener);
	}

	public abstract void doThirdPay(QYPayInfo backPayInfo, ChargeResult chargeResult, OnThirdSdkListener listener);

	/**
	 * If the subclass has its own exit view it handles everything. Otherwise a confirm dialog that
	 * cannot be cancelled asks the player: yes goes to doThridExit, no reports -37 to the game.
	 */
	@Override
	public void sdkExit() {
		Log.e(TAG, "AllMainRequest : game call sdkExit()");

		if (isexitbyExitView()) {
			doThridExit(thirdSdkListener);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
			builder.setMessage("您是否确定退出游戏？");

			builder.setTitle("温馨提示");

			builder.setPositiveButton("是", new android.content.DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					doThridExit(thirdSdkListener);
				}
			});

			builder.setNegativeButton("否", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					mSDKListener.onExit(-37);
				}
			});

			final AlertDialog dlg = builder.create();
			dlg.setCancelable(false);
			dlg.show();
		}
	}

	/**
	 * All clearing runs on the UI thread, after any runnables posted earlier. After it the game
	 * listener is null, so this instance needs a new init before it can report anything.
	 */
	@Override
	public void sdkDestroy() {
		SDKLog.d("进行sdkDestroy");
		((Activity) mCtx).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mSDKListener = null;
				mplatformInfo = null;

				if (mSdkDialog != null && mSdkDialog.isShowing()) {
					mSdkDialog.dismiss();
					mSdkDialog.cancel();
				}
				mSdkDialog = null;

				if (iGetDataImpl != null) {
					iGetDataImpl.recyle();
				}

				isInit = false;
				isLogin = false;
				mChargeResult = null;
			}
		});
	}

	public abstract void doThridExit(OnThirdSdkListener listener);

	public abstract boolean isexitbyExitView();

	/**
	 * A null gameinfo is ignored. Any other role is stored, but only info types 0, 1 and 2 are
	 * sent to the server, and type 1 also records loginRoleId.
	 */
	@Override
	public void sdkRoleInfo(RoleInfos gameinfo) {
		Log.d(TAG, "AllMainRequest : game call sendRoleInfo()");
		if (gameinfo != null) {
			SDKLog.d("gameinfo Type = " + gameinfo.getInfoType());
			sdkgameinfo = gameinfo;
			if (gameinfo.getInfoType() == 0 || gameinfo.getInfoType() == 1 || gameinfo.getInfoType() == 2) {
				SDKLog.p("sdkrole", gameinfo.toString());
				QYGameRoleInfo roleInfo = new QYGameRoleInfo();
				roleInfo.roleId = gameinfo.getRoleId();
				roleInfo.roleName = gameinfo.getRoleName();
				roleInfo.roleLevel = gameinfo.getRoleLevel();
				roleInfo.serverId = gameinfo.getServerId();
				roleInfo.serverName = gameinfo.getServerName();
				roleInfo.infoType = gameinfo.getInfoType();
				roleInfo.createRoleTime = gameinfo.getCreateRoleTime();
				roleInfo.roleUpLevelTime = gameinfo.getRoleUpLevelTime();
				roleInfo.partyName = gameinfo.getPartyName();
				roleInfo.balance = gameinfo.getBalance();
				iGetDataImpl.submitGameRoleInfo(roleInfo, mplatformInfo);
				System.out.println("game role infos====>>" + gameinfo.toString());
				if (gameinfo.getInfoType() == 1) {// 进入游戏
					loginRoleId = gameinfo.getRoleId();
				}
			} else {
				Log.d(TAG, "AllMainRequest :gameinfo为空");
			}
		}

	}
	
	/*
	 * 上报付费结果，再验证信息
	 */
	public void saveChargeData2Sever(PayResult mPayResult) {
		iGetDataImpl.saveChargeData2Sever(mPayResult); // 再验证信息
	}
	
	/*
	 * 获取游戏名称
	 */
	public String getApplicationName() {
		// Used at login to set the app name sent with the platform info.
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = mCtx.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(mCtx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		return (String) packageManager.getApplicationLabel(applicationInfo);
	}
	
	
	
	public QYPlatform getplatformInfo(){
		return mplatformInfo;
	}
	
	public void setPlatformInfo(QYPlatform platform){
		this.mplatformInfo=platform;
	}
	
	public boolean isLogin(){
		return this.isLogin;
	}
	
	/**
	 * Sets the login flag directly, which controls whether pay and logout are allowed.
	 */
	public void setLogin(boolean islogin){
		this.isLogin= islogin;
	}
	public OnThirdSdkListener getTargetsdkListener(){
		return thirdSdkListener;
	}
	
	public SDKListener getmSdkListener(){
		return this.mSDKListener;
	}
	
	public RoleInfos getGameRoleInfo(){
		return sdkgameinfo;
	}
	

	// ---- 工具类 ----
	protected void showDialog(final String msgInfo) {// 显示
		((Activity) mCtx).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// hideDialog drops the dialog, so the next show builds a new one for the
						// current mCtx.
						if (mSdkDialog == null)
							mSdkDialog = new SDKDialog(mCtx);

						if (!((Activity) mCtx).isFinishing())
							mSdkDialog.showDialog(msgInfo);
					}
				});
	}

	/**
	 * Posted to the UI thread like showDialog, so a show and a hide run in the order they were
	 * called.
	 */
	protected void hideDialog() {// 取消
		((Activity) mCtx).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mSdkDialog != null && mSdkDialog.isShowing()) {
							mSdkDialog.dismiss();
							mSdkDialog.cancel();
							mSdkDialog = null;
						}
					}
				});
	}

	/**
	 * Set by onInitSucces and cleared by onInitFail and sdkDestroy; login checks it.
	 */
	private boolean isInit;

	/**
	 * onResume shows the floating tool and onPause hides it; both also update mCtx through
	 * handlerToolFloat.
	 */
	@Override
	public void onResume(Activity act) {
		LogUtil.log("BaseMainRequest:onResume()");
		handlerToolFloat(act, true);
	}

	@Override
	public void onStart(Activity act) {
	}

	@Override
	public void onReStart(Activity act) {}
	@Override
	public void onStop(Activity act) {
	}

	@Override
	public void onNewIntent(Activity act, Intent intent) {}

	@Override
	public void onActivityResult(Activity act, int req, int res, Intent intent) {}
	@Override
	public void onPause(Activity act) {
		handlerToolFloat(act, false);
	}
}
