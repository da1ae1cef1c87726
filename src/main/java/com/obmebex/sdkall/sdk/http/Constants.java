/*
 * Holds the shared string keys, fixed values and integer codes used across the SDK, with no
 * behaviour of its own. Most string values are short lowercase names, while the four SNS_* values
 * are full HTTPS addresses of the WeChat OAuth endpoints. Several names share one value, for
 * example TIMESTAMP and CREATETIME, so swapping between them changes nothing that is sent. The int
 * values fall into separate ranges: 4 for success, 4001 to 4006 for failures, and 10020 to 10022
 * for request and result codes.
 */
package com.obmebex.sdkall.sdk.http;

/**
 * Every field but flag is a compile-time constant, so Java copies the value into each class that
 * reads it, and a change here needs those classes rebuilt.
 */
public class Constants {
	public static final String MOBILE = "mobile";
	public static final String PHONEID = "phoneid";
	public static final String TIMESTAMP = "timestamp";
	public static final String CHANNEL = "channel";
	public static final String PVC = "pvc";
	public static final String SIGN = "sign";
	public static final String ANDROID = "android";
	public static final String OPENUID = "openuid";
	public static final String OPENIDCHANNEL = "openidchannel";
	public static final String OPENIDINFO = "openidinfo";
	public static final String OPENINFO = "openinfo";
	public static final String USERID = "userid";
	public static final String ACCESSTOKEN = "accesstoken";
	public static final String FACEBOOK = "facebook";
	public static final String GAME = "game";
	/**
	 * Bind state is the string "1" for bound and "0" for unbound, not an int, so compare it with
	 * equals.
	 */
	public static final String BINDED = "1";
	public static final String UNBINDED = "0";

	public static final String TYPE = "type";
	public static final String ACTION = "action";
	/**
	 * The name says user id, but the key is "username", the same value as USERNAME below.
	 */
	public static final String GAME_USERID = "username";
	public static final String VERIFYKEY = "verifykey";
	public static final String TOKEN = "token";
	public static final String PASSWORD = "password";
	public static final String MID = "mid";
	public static final String EMAIL = "email";
	public static final String NICKNAME = "nickname";
	public static final String SEX = "sex";
	public static final String TIME = "time";
	public static final String RETCODE = "retcode";
	public static final String PREFIX_URL = "prefix_url";
	public static final String INSTRUCT = "instruct";
	public static final String OTOPGAME_FILE = "otopGame";
	public static final String PHONENUM = "phoneNum";
	public static final String CALLNUMBER = "callnumber";
	public static final String PLATFORM = "platform";
	public static final String RETMSG = "retmsg";
	/**
	 * SDPath is a relative folder fragment and the next two are bare names, not absolute paths, so
	 * any code joining them has to supply the storage root.
	 */
	public static final String SDPath = "_sample/tmp";
	public static final String SDFileName = "samplecompany";
	public static final String SDUserName = "user";
	public static final String LOCK = "samplecompanylock";
	public static final String SPECIALGAME = "daojianol";
	/**
	 * Each lowercase *_url constant holds its own name as text, not an address; for example,
	 * login_url is the string "login_url".
	 */
	public static final String register_url = "register_url";// 注册地址
	public static final String register_quick_url = "register_quick_url";
	public static final String token = "token";
	public static final String login_url = "login_url";// 登陆地址
	public static final String login_auto_url = "login_auto_url";// 登陆地址
	public static final String AGREEMENT_URL = "agreement_url";

	/** 广播 */
	public static final String intentFilter = "com.samplecompany.action.broadcast";

	public static final String GAMEACTIVITY = "gameactivity";
	/** apitime*/
	public static final String APITIMEURL = "api_time_url";
	/** ignore_change_url**/
	public static final String IGNORE_CHANGE_URL = "ignore_change_url";
	/** 忘记密码的地址**/
	public static final String FORGET_PASSWORD_URL = "forget_password_url";
	/**第三方，UC等游戏操作的日志**/
	public static final String LOGIN_OTHER_UCAPP_URL = "login_other_ucapp_url";
	/**游戏分享的步骤记录**/
	public static final String SHARE_RECORD_URL = "share_record_url";
	/**排行榜请求地址**/
	public static final String RANK_URL = "rank_url";

	/** 常量 */
	public static final String REGIST = "regist";
	public static final String REGIST_AUTO = "autoRegist";
	public static final String LOGIN = "login";
	public static final String LOGIN_AUTO = "autoLogin";
	public static final String changeAutoPassword = "changeAutoPassword";
	public static final String changePassword = "changePassword";
	public static final String forgetPassword = "forgetPassword";
	/**
	 * Same value as FORGET_PASSWORD_URL above, so the two names are interchangeable.
	 */
	public static final String forget_password_url = "forget_password_url";
	public static final String ISSUBMIT = "isSubmit";
    /**
     * FACEBOOK渠道的openid
     */
    public static final String OPENID = "openid";
    /** openuid */
    public static final String OPEN_ID = "userid";
    /** openidurl */
    public static final String openid_url = "openid_url";
    /** 参数值 */
    public static final String OPENID_VALUE = "facebook";
    /**
     * "openLogin" is camel-cased, unlike most values here, so case matters wherever it is
     * compared.
     */
    public static final String OPEN_ACTION_VALUE = "openLogin";
    /**
     * SUCCESS is 4 and every failure code runs from 4001 to 4006, so a check against 4 alone
     * separates success from any listed failure.
     */
    public static final int SUCCESS = 4;
    public static final int ACTION_FAIL = 4001;
    public static final int OID_FAIL = 4002;
    public static final int AOID_FAIL = 4003;
    public static final int MONEY_FAIL = 4004;
    public static final int SDK_GAME_FAIL = 4005;
    public static final int SDK_GAME_SCALE_FAIL = 4006;
    public static final String CALLBACK = "callback";
    public static final String OID = "oid";
    /**
     * Repeats the value of TIMESTAMP, so both names produce the same "timestamp" key.
     */
    public static final String CREATETIME = "timestamp";
    /**
     * Same value as GAME_USERID above.
     */
    public static final String USERNAME = "username";
    public static final String TARGET = "target";
    public static final String ROLE = "role";
    public static final String SERVER = "server";
    public static final String CURRENCY = "currency";
    public static final String GOLD = "gold";
    public static final String AMOUNT = "amount";
    public static final String AGENTORDER = "agentOrder";
    public static final String AGENTMONEY = "agentMoney";
    public static final String SKU = "sku";
    public static final String ITEMTYPE = "itemType";
    public static final String DESCRIPTION = "description";
    public static final String PAYTIME = "payTime";
    public static final String CALLBACKINFO = "callbackInfo";
    // 分享传递
    public static final String TID = "tid";
    public static final String CONTENT = "content";
    public static final String SID = "sid";
    public static final String KEY = "key";
    /**
     * These are dotted strings, unlike the short keys around them, and any match against them is
     * exact and case-sensitive.
     */
    public static final String OUTORECEIVE = "otopgame.sdk.receive.OUTORECEIVE";
    public static final String OUTOSERVICE = "otopgame.sdk.service.OUTOSERVICE";
    // 渠道 签名
    public static final String SIGNTRUE_DATA = "signtrue_data";
    /**
     * The name is SIGNTRE, but the value is "signtrue"; match on the value as written.
     */
    public static final String SIGNTRE = "signtrue";
    public static final String VERICODE = "veriCode";
    //change_password_url
    public static final String change_password_url = "change_password_url";
    public static final String change_password_auto_url = "change_password_auto_url";
    public static final String newpassword = "newpassword";
    public static final String newemail = "newemail";

    //微信登录key
    public static final String LANG = "lang";
    /**
     * LANG through ACCESS_TOKEN are snake_case parameter names for the WeChat OAuth calls, kept
     * apart from the endpoint addresses that follow.
     */
    public static final String APPID = "appid";
    public static final String GRANT_TYPE = "grant_type";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String ACCESS_TOKEN = "access_token";
    /**
     * These four are absolute HTTPS addresses that can be requested as they are, unlike the *_url
     * name constants elsewhere in this class.
     */
    public static final String SNS_AUTH = "https://api.weixin.qq.com/sns/auth";
    public static final String SNS_USERINFO = "https://api.weixin.qq.com/sns/userinfo";
    public static final String SNS_OAUTH2_REFRESH_TOKEN = "https://api.weixin.qq.com/sns/oauth2/refresh_token";
    public static final String SNS_OAUTH2_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";

	/** 查询玩家充值订单 */
	public static final String DEPOSITS_URL = "deposits_url";
	/** 查询游戏列表 和排行榜列表*/
	public static final String GAME_LIST_URL = "game_list_url";
	/** 查询广告列表 */
	public static final String AD_LIST_URL = "ad_list_url";
	/** 游戏信息页详细游戏信息 */
	public static final String GAME_DETAIL_URL = "game_detail_url";
	/** 账号绑定接口*/
	public static final String BINDING_ACCOUNT_URL  = "binding_account_url";
	/** 获取验证码*/
	public static final String GETSMSCODE_URL  = "get_sms_code_url";
	/** 验证验证码*/
	public static final String VALSMSCODE_URL  = "val_sms_code_url";
	/** 获取提提问类型*/
	public static final String GET_SERVICE_TYPE_URL  = "get_service_type_url";
	/** 获取常见问题列表*/
	public static final String GET_COM_QUESTIONS_URL  = "get_com_questions_url";
	/** 上传用户提交的问题(输入的内容)*/
	public static final String SUBMITI_SSUES_URL  = "submiti_ssues_url";
	/** 下载历史下载记录的接口*/
	public static final String DOWNLOAD_RECORD_URL  = "download_record_url";
	/** openLogin接口（登陆接口）*/
	public static final String OPENLOGIN_URL  = "openLogin_url";

    //virtual dialog
	public static final int LOADING_DIALOG = 1;
	public static final int GAME_LIST_SUCCESS_CODE = 16; //子线程获取游戏列表接口成功时定时器上传的广播code
    
	public static final String DATA = "data";
	public static final String CODE = "code";
	public static final String ROWS = "rows";
 
	public static final String NEXT = "next";
	/**
	 * The request code 10020 and the result codes 10021 and 10022 are all distinct, so comparing a
	 * returned code against each tells detail results from binding results.
	 */
	public static final int DETAIL_RESULT_CODE = 10021;//游戏详情返回的结果code 
	public static final int BINDING_RESULT_CODE = 10022;// 游戏绑定返回的结果code
	public static final int DETAIL_REQUEST_CODE = 10020;//游戏详情请求的code
	/**
	 * This is the only field that is not a compile-time constant. It has one copy per class and is
	 * read at run time rather than inlined, so code that changes it affects every place that reads
	 * it.
	 */
	public static boolean flag = true;//定时器一直运行
	
    //请求权限
    public static final String SCOPE_USERINFO = "get_simple_userinfo,add_topic";
    /**
     * WECHAT and WEIXIN are two different strings, so whichever one a caller uses must match the
     * other side exactly.
     */
    public static final String CONFIG = "config";
    public static final String WECHAT = "wechat";
    public static final String QQ = "qq";
    public static final String WEIXIN = "weixin";
    public static final String LOGINACTIVITY = "loginactivity";
    public static final String SHAREBOARDACTIVITY = "ShareBoardActivity";

    /**
     * 授权内容
     */
    public static final String PARAM_TARGET_URL = "targetUrl";
    /**
     * The PARAM_* keys are camelCase, for example "targetUrl" and "imageUrl", and must be written
     * exactly as given.
     */
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_IMAGE_URL = "imageUrl";
    public static final String PARAM_SUMMARY = "summary";
    public static final String PARAM_APPNAME = "appName";
    public static final String PARAM_APP_SOURCE = "appSource";
    public static final  String PAY_RESULT = "com.samplevendor.pay_result";
}
