/*
 * Result callbacks for init, login, logout, exit and pay, each carrying a state code; onLogin also
 * passes an object.
 */
package com.obmebex.sdkall.listener;

public interface SDKListener {

	  void onInit(final int StateCode);

	  void onLogin(Object res,final int StateCode);

	  void onLogout(final int StateCode);

	  void onExit(final int StateCode);

	  void onPay(final int StateCode);

}
