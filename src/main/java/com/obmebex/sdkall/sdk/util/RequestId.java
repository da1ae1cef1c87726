/*
 * Integer identifiers, one for each kind of SDK request, covering online status, account login and
 * registration, phone binding, payment, game listing, notices and menus. Each constant holds a
 * distinct value.
 */
package com.obmebex.sdkall.sdk.util;

public class RequestId {

	public final static int ID_ONLINE = 1;
	public final static int ID_BASIC_DATA = 2;
	public final static int ID_QUICK_LOGIN = 3;
	public final static int ID_REGISTER = 4;
	public final static int ID_LOGIN = 5;
	public final static int ID_LOGOUT = 6;
	public final static int ID_MODIFY_PASSWORD = 7;
	public final static int ID_BINDING_MOBILE_PHONE = 8;
	public final static int ID_MOBILE_PHONE_CAPTCHA = 9;
	public final static int ID_REMOVE_BIND = 10;
	public final static int ID_REPLACEMENT_MOBILE_PHONE = 11;
	public final static int ID_GET_VALIDATEDUSER = 12;
	public final static int ID_PAYMENT_LIST = 13;
	public final static int ID_CHARGE_ORDER = 14;
	public final static int ID_PAYRESULT = 15;
	public final static int ID_SMS_CHSNNEL = 16;
	public final static int ID_USER_ACTION = 17;
	public final static int ID_GAME_LIST = 18;
	public final static int ID_GAME_DETAIL = 19;
	public final static int ID_ISBINDPHONE = 20;
	public final static int ID_FINDPASSWORD_RESET = 21;
	public final static int ID_GET_NOTICE = 22;
	public final static int ID_SUGGESTION = 23;
	/**
	 * The values run from 1 to 23 in order; the menu request uses 25, and no constant here uses
	 * 24.
	 */
	public final static int ID_GET_MENU = 25;

}
