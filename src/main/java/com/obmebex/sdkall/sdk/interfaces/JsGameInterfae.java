/*
 * Adds reading state by key, setting state from a string, and handling click data.
 */
package com.obmebex.sdkall.sdk.interfaces;

public interface JsGameInterfae extends JsBaseInterface {
	/** 获取游戏state **/
	 String getState(String key);
	 
	 void setStateByAdroid(String msg);
	 
	 void onClick(String data);
}
