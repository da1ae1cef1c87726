/*
 * Declares the server-side operations GetDataImpl carries out: initialization with platform info,
 * order creation, sign info, role and argument submission, exception reporting, and recyle for
 * teardown.
 */
package com.obmebex.sdkall.frame;

import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.ChargeData;
import com.obmebex.sdkall.entity.ExceptionLog;
import com.obmebex.sdkall.entity.PayResult;
import com.obmebex.sdkall.entity.QYGameRoleInfo;
import com.obmebex.sdkall.entity.QYPlatform;

public interface IGetDataImpl {

	public void getPlatformInfofromSdkServe(QYPlatform platformInfo);

	public void getOrderIdfromSdkServe(QYPlatform platformInfo, ChargeData chargeData);

	public void saveChargeData2Sever(PayResult payResult);

	public void getSignInfofromSever(QYPlatform platformInfo);

	public void sendException2Server(ExceptionLog log);

	public void sendException2Server(String exceptionJson);

	public void submitGameRoleInfo(QYGameRoleInfo roleInfo,
								   QYPlatform platformInfo);

	public void submitArgs2Server(Args args, QYPlatform platformInfo);

	/**
	 * In GetDataImpl this resets helpers and clears the singleton, so it should come after all
	 * other calls.
	 */
	public void recyle();
}
