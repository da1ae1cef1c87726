/*
 * Groups fixed values used across the SDK into nested classes: the JavaScript bridge names,
 * network endpoints, file paths, user-facing message texts and customer contact details. The
 * private constructor keeps the outer class from being created. Every value is a string or int
 * constant except those in Customer_Constants, which are public static but not final and can be
 * reassigned at run time. That class is a static nested class, since an inner class cannot declare
 * non-constant static fields.
 */
package com.obmebex.sdkall.sdk.util;

/**
 * 系统常量：
 * 
 */
public final class Constants {

	private Constants() {

	}

	/** 网页调用的js对象 */
	static final public String JS_OBJECT = "androidJSInterface";
	/** H5使用的JS接口名 */
	static final public String JS_INTERFACENAME = "WebBridgeObject";
	public static final int A = 2;
	public static final int B = 1;

	/**
	 * 网络请求地址常量
	 */
	public final class URL_Constants {

		/**
		 * Has two %s slots, filled in order by String.format; the rest of the query string is
		 * fixed.
		 */
		public static final String URL_LBS = "http://ugc.map.soso.com/rgeoc/?lnglat=%s,%s&reqsrc=wb";

		/**
		 * These are compile-time constants, so URLs built from them are joined at compile time and
		 * inlined into callers. Changing url or payurl needs every user recompiled.
		 */
		public static final String url = "http://sdk.vendor.example";
		
		public static final String payurl = "http://pay.vendor.example";

 		/** 获取客服QQ号 */
		static final public String URL_CS_DATA = url + "/sdkInterface";

		/** 获取开机广告和资源 */
		static final public String URL_ADVERTISEMENT_DATA = "http://ads.vendor.example" + "/ggInterface";

		/** http充值系列：获取充值点 */
		static final public String URL_CHARGE_DATA3 = payurl + "/payInterface";
		
		/** H5获取公告和浮层数据的路径 */
		static final public String URL_H5_DATA = url + "/p/main";
		/**
		 * Second H5 path on the same host; like the others, it follows url whenever that constant
		 * changes.
		 */
		static final public String URL_H5_DATA2 = url + "/p/main2";
		
		/** 获取 IP和 PORT */
		static final public String URL_DNSIP_PORT= "http://im.vendor.example/im!getAddrInfo.ads?a=2&b=1";
		
		
		public static final String XXWAN_HTML = "http://www.portal.example/protocol.html";
	}

	/**
	 * File 常量
	 */
	public final class File_Constants {
		/** assets 资源目录 */
		public final static String ASSETS_RES_PATH = "douwan_res/";

		/** 用户名密码文件 */
		public final static String ACCOUNT_PASSWORD_FILE = "/mi/data/code/ZM.DAT";
		/** IMSI存储文件 */
		public final static String IMSI_FILE = "/mi/data/code/DQ.DAT";

		/** 日志文件名 */
		public final static String LOG_FILE_NAME = "/mi/cache/urldate.txt";

		/** 本地登录通知 */
		public static final String LOGIN_NOTICE = "/mi/data/notice/loginNotice.dat";
		/** 游戏内通知 */
		public static final String GAME_NOTICE = "/mi/data/notice/gameNotice.dat";
	}

	/**
	 * 提示信息常量类
	 */
	public final class Msg_Constants {

		// --------------网络情况---------------------
		public static final String MSG_NO_NETWORK = "网络连接失败，请检查网络设置";// 没有可以用的网络
		/**
		 * Same text as MSG_NO_NETWORK, so both network cases read identically to the user.
		 */
		public static final String MSG_BAD_NETWORK = "网络连接失败，请检查网络设置";// 可以连接网络，但不是很畅通；
		public static final String MSG_NO_PAY_CHANNEL = "很抱歉！未能获取到可用的支付通道";
		public static final String MSG_DOUNLOAD_USE = "启用wifi下载（启用/继续）";
		// ------------- 登陆 --------------------------------
		public static final String MSG_LOGINING = "正在登录...";
		public static final String MSG_LOGINFAIL = "登录失败，帐号或密码不正确";
		public static final String MSG_LOGINFAIL_ACCOUNT = "抱歉，您的帐号输入错误";
		public static final String MSG_LOGINFAIL_PWD = "抱歉，您的密码输入错误！";
		// ------------- 注册 --------------------------------
		/** 账户输入不合法 */
		public static final String MSG_ACCOUNT_INPUT = "请输入6-20位字母或数字，以字母开头";
		/** 账户密码输入不合法 */
		public static final String MSG_PWD_INPUT = "请输入6-32位字母或数据";
		public static final String MSG_REGISTING = "正在注册...";
		public static final String MSG_REGISTSUCCESS = "注册成功";
		/** 注册失败，用户名已存在 */
		public static final String MSG_REGISTFAIL_ACCOUNTSAME = "注册失败：用户名已存在";
		/** 注册失败：对不起，您本机注册帐号数已达到上限，请使用注册过的帐号登录游戏。如有疑问，请联系客服。 */
		public static final String MSG_REGISTFAIL_ACCOUNTTOP = "注册失败：对不起，您本机注册帐号数已达到上限，请使用注册过的帐号登录游戏。如有疑问，请联系客服。";

		public static final String MSG_CODE_SEND = "您的验证码已经发出，请注意查收！";
		public static final String MSG_CODE_GETFAIL = "请重试";

		// ---------------------------------
		public static final String MSG_GORGETPWDMSG_SENDSUCCESS = "信息已发送成功";
		public static final String MSG_GORGETPWDMSG_SENDFAIL = "信息发送失败，请重新发送！";

		// -------------- 绑定手机 ------------------
		public static final String MSG_BINDPHONE_SAME = "此号码已绑其他帐号";
		public static final String MSG_BINDPHONE_FILA = "绑定手机失败";

		// -------------- 充值 ---------------------
		public static final String MSG_CHARGE_SUCCESS = "充值正在进行中，请稍后在游戏中查看，一般1-10分钟到账。如未到账，请联系客服，祝您游戏愉快！";
		public static final String MSG_CHARGE_FIAL = "充值失败，请重新充值，如有疑问，请联系客服，祝您游戏愉快！";
		public static final String MSG_CHARGE_CANCLE = "您已取消充值，如有疑问，请联系客服，祝您游戏愉快！";

		/**
		 * The \n breaks the message into two lines wherever it is shown.
		 */
		public static final String MSG_NOT_SDCARD = "您手机没有挂载SDcard，没法保存下载内容！\n如果您手机正在连接着USB，可以试试断开USB连接，然后重新下载！";
		// -----------------------------
		// 渠道
		public static final String MSG_CHANNELLIST_FAIL = "获取支付列表失败";
		public static final String MSG_GETBASICDATA_FAIL = "获取基础数据失败";
	}

	/** 企业信息 */
	public static class Customer_Constants {
		/** 客服电话 */
		public static String CUSTOMER_PHONE = "000-00000000";
		/** 客服 qq */
		public static String CUSTOMER_QQ = "100000000";

	}

}
