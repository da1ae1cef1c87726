/*
 * Shows a full-screen, transparent-background dialog that hosts a ChargeWebView page and holds one
 * charge request (server, role, amount, callback info, sync URL) in a ChargeData. Clicks on the
 * page's buttons reach onClick. Confirm sends the billing request on a worker thread, reports the
 * outcome through the OnpayListener and closes the dialog. Cancel reports failure code -36 and
 * closes it. The order-result listener and payfinsh close the progress dialog and hide the page's
 * progress bar. payfinsh also posts a PaymentCallbackInfo to the handler, when there is one,
 * before closing.
 */
package com.obmebex.sdkall.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obmebex.sdkall.frame.GetDataImpl;
import com.obmebex.sdkall.sdk.PaymentCallbackInfo;
import com.obmebex.sdkall.sdk.common.executor.AsyncTaskExecInterface;
import com.obmebex.sdkall.sdk.common.executor.AsyncTaskExecManager;
import com.obmebex.sdkall.sdk.dialog.AutoLoginDialog;
import com.obmebex.sdkall.sdk.entity.BillingResult;
import com.obmebex.sdkall.sdk.entity.ChargeData;
import com.obmebex.sdkall.sdk.entity.ChargeResult;
import com.obmebex.sdkall.sdk.entity.OnPayChargeResultListener;
import com.obmebex.sdkall.sdk.entity.PayChannelList;
import com.obmebex.sdkall.entity.PayResult;
import com.obmebex.sdkall.sdk.http.BillingManager;
import com.obmebex.sdkall.sdk.interfaces.OnpayListener;
import com.obmebex.sdkall.sdk.ui.ChargePaymentListLayout;
import com.obmebex.sdkall.sdk.ui.ChargeWebView;
import com.obmebex.sdkall.sdk.util.CheckUtils;
import com.obmebex.sdkall.sdk.util.LogUtil;

public class ChargeDialog extends Dialog implements View.OnClickListener {
	/** 上下文 **/
	private final Context mCtx;
	/**
	 * Built once in the constructor. startTask sends every async task through this executor.
	 */
	private final AsyncTaskExecInterface mAsyncTaskExecInterface;
	private final OnpayListener payListener;
	private final BillingManager billingManager = new BillingManager();
	/**
	 * Copied from the static callBackHandler at construction. While it is null, sendCallbackInfo
	 * and payfinsh deliver nothing.
	 */
	private final Handler mCallBackHandler;

	private static final String CLASS_NAME = ChargeDialog.class
			.getSimpleName();
	/**
	 * Each constructor reads this value into its own mCallBackHandler and then resets it to null.
	 */
	private static Handler callBackHandler = null;
	private String tip;
	// 回调参数
	private PaymentCallbackInfo mPaymentCallbackInfo = null;
	public ChargeData mChargeData;
	/**
	 * Comes from the handlerWhat argument and becomes the what of every message this dialog posts.
	 */
	private int mCallBackWhat = 0;
	public int mPayType;
	PayResult payResult;
	private ChargePaymentListLayout paylistLayout;
	private AutoLoginDialog autoDialog;
	/** 充值支付方式 **/
	public PayChannelList[] payChannelLists;
	/** 充值界面 **/
	private final ChargeWebView webViewPage;

	/**
	 * The context must be an Activity: it is cast for setOwnerActivity here and again for
	 * runOnUiThread in onClick, and any other Context throws ClassCastException. amounts is stored
	 * as mChargeData.money.
	 */
	public ChargeDialog(Context context, String serverID, String roleID,
			String roleName, String thrBackInfo, int amounts, int type,
			OnpayListener payListener, int handlerWhat, String callBackURL) {
		super(context, android.R.style.Theme);
		setOwnerActivity((Activity) context);
		// 无标题、透明背景
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.mCtx = context;
		// 人民币充值界面
		webViewPage = new ChargeWebView(mCtx);
		webViewPage.setmButtoClickListener(this);

		LinearLayout mLayout = new LinearLayout(mCtx);
		this.setContentView(webViewPage, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Read and clear in one step, so the handler value is consumed by this dialog alone.
		this.mCallBackHandler = ChargeDialog.callBackHandler;
		ChargeDialog.callBackHandler = null;
		mCallBackWhat = handlerWhat;
		this.mPayType = type;
		this.payListener = payListener;
		// 初始化组件
		mPaymentCallbackInfo = new PaymentCallbackInfo();

		mChargeData = new ChargeData();
		mChargeData.roleId = roleID;
		mChargeData.roleName = roleName;
		mChargeData.serverId = serverID;
		mChargeData.money = amounts;
		mChargeData.callBackInfo = thrBackInfo;
		mChargeData.syncGameUrl = callBackURL;

		mAsyncTaskExecInterface = new AsyncTaskExecManager().build();
	}

	/**
	 * A null result closes the dialog through payfinsh(false, ...). A non-null result fills
	 * payResult and points the confirm, cancel and exit buttons at this dialog's onClick.
	 */
	OnPayChargeResultListener onPaychargeResultListener = new OnPayChargeResultListener() {
		@Override
		public void onGetChargeResult(ChargeResult result) {
			hideDialog();
			// Runs before the null check, so the progress bar is hidden on both the failure path
			// and the success path.
			webViewPage.mBar.setVisibility(View.GONE);
			Log.e("hyz--chargeDialog", "获取订单信息返回的结果:" + result);
			if (result == null) {
				payfinsh(false, "获取订单信息失败");
				return;
			} else {
				payResult = new PayResult();
				payResult.orderId = result.orderId;
				payResult.paymentId = mChargeData.paymentId;
				payResult.orderStatus = 1;
				payResult.orderDescr = "这是我的测试支付by王小明";
				payResult.isSandBox = 1;

				// Once these listeners are set, the clicks on these buttons reach the switch in
				// onClick.
				webViewPage.confirmBtn.setOnClickListener(ChargeDialog.this);
				webViewPage.cancelBtn.setOnClickListener(ChargeDialog.this);
				webViewPage.mExit.setOnClickListener(ChargeDialog.this);
			}
		}
	};

	/** 开启异步任务 **/
	private <T> void startTask(AsyncTask<T, ?, ?> task, T... args) {
		// The generic T ties the varargs type to the task's Params type before the executor
		// receives them.
		mAsyncTaskExecInterface.execute(task, args);
	}

	public void hideDialog() {
		// Does nothing when the progress dialog was never created or is already gone.
		if (autoDialog != null) {
			if (autoDialog.isShowing()) {
				autoDialog.cancel();
			}
		}
	}

	private void showDialog() {
		// Created lazily on first use and reused for every later show.
		if (autoDialog == null) {
			autoDialog = new AutoLoginDialog(mCtx);
		}
		autoDialog.show();
	}

	// 充值界面按钮点击处理
	public void onClick(View view) {
		switch (view.getId()) {

		// 确认充值
		case ChargeWebView.ID_CONFIRM:
			// The network call runs off the UI thread. The Toast and GetDataImpl.payFinish are
			// posted back with runOnUiThread, but payListener.payResult is called on this worker
			// thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					String payResult = billingManager.payModle(mCtx, 1,
							mChargeData.money, mChargeData.callBackInfo,
							mChargeData.serverId, mChargeData.roleName,
							mChargeData.roleId);
					final String checkMessage = CheckUtils.check(
							mChargeData.money, mChargeData.callBackInfo,
							mChargeData.serverId, mChargeData.roleName,
							mChargeData.roleId);
					// A non-null message is only shown as a long toast. The parse and listener
					// calls below still run.
					if (checkMessage != null) {

						((Activity) mCtx).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(mCtx, checkMessage,
										Toast.LENGTH_LONG).show();
							}
						});
					}

					LogUtil.log("payResult--->>>" + payResult);

					BillingResult result = billingManager.parseResult(payResult);
					LogUtil.log("result.toString()-->>" + result.toString());
					// Non-null content counts as success and reports code 0. Anything else reports
					// -36.
					if (result.getContent() != null) {
						((Activity) mCtx).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								GetDataImpl.payFinish(mChargeData.syncGameUrl);
							}
						});
						payListener.payResult(0, "支付流程完成");
					} else {
						payListener.payResult(-36, "支付失败或关闭支付界面");
					}

				}
			}).start();

			// Runs right after the thread starts, so the dialog closes while the request is still
			// in flight. The thread reads only mChargeData, mCtx and billingManager.
			cancel();
			break;

		// 取消充值 （不充值，返回游戏）
		case ChargeWebView.ID_CANCEL:
			// Cancelling reports the same code -36 and message as a failed payment.
			payListener.payResult(-36, "支付失败或关闭支付界面");
			cancel();
			break;
		// 退出充值
		case 123:
			cancelPay();
			break;
		default:
			break;
		}
	}

	/**
	 * 回调消息队列
	 * 
	 * @param msg
	 */
	private void sendCallbackInfo(String msg) {
		if (mCallBackHandler != null) {

			// Message.obtain takes a message from the shared pool instead of allocating a new one.
			Message message = Message.obtain();
			message.obj = msg;
			message.what = mCallBackWhat;
			mCallBackHandler.sendMessage(message);
		}

	}

	// 退出充值操作
	private void cancelPay() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(mCtx);
		dialog.setTitle("温馨提示");
		dialog.setMessage("亲，你想干什么？？");
		// The positive button closes the charge dialog without calling payListener. The negative
		// button does nothing and leaves the dialog open.
		dialog.setPositiveButton("取消充值",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ChargeDialog.this.cancel();
					}
				}).setNegativeButton("再想想",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();
	}

	/**
	 * 屏蔽返回键
	 * 
	 * */
	public void onBackPressed() {

	}

	/**
	 * 返回支付结果
	 * 
	 * @param ispayfinsh
	 *            是否支付成功
	 * @param msgStr
	 *            提示信息
	 */
	public void payfinsh(boolean ispayfinsh, String msgStr) {
		hideDialog();
		mPaymentCallbackInfo.desc = msgStr;
		// The amount is stored as text, for example 600 becomes "600".
		mPaymentCallbackInfo.money = String.valueOf(mChargeData.money);

		if (ispayfinsh) {
			mPaymentCallbackInfo.statusCode = PaymentCallbackInfo.STATUS_SUCCESS;
		} else {
			mPaymentCallbackInfo.statusCode = PaymentCallbackInfo.STATUS_FAILURE;
		}

		// 调用回调函数
		if (mCallBackHandler != null) {
			// obtainMessage sets the target handler, which sendToTarget needs.
			Message msg = mCallBackHandler.obtainMessage(mCallBackWhat);
			msg.obj = mPaymentCallbackInfo;
			msg.sendToTarget();
		}

		ChargeDialog.this.cancel();

	}
}
