/*
 * Demo screen that builds a scrollable column of buttons in code and drives the QYManager SDK
 * through them: init, login, role info, pay, logout, account switch and exit. Every button but
 * init is blocked by a toast until the SDK reports a successful init to mListener, which sets
 * isInited. SDK results arrive on mListener and are appended as text lines to tvResult; a
 * successful exit callback destroys the SDK and finishes the activity. Role and payment data are
 * fixed sample values.
 */
package com.obmebex.sdkall.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.utils.LogUtil;

public class MainActivity extends Activity implements OnClickListener {

	private LinearLayout container;
	TextView tvResult;

	boolean isInited = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// lp fills the parent both ways for the scroll view and the column; lp2 keeps each button
		// full width but only as tall as its content.
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		LayoutParams lp2 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		ScrollView sv = new ScrollView(this);
		sv.setLayoutParams(lp);

		container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setLayoutParams(lp);
		sv.addView(container);
		Button btnInit = new Button(this);
		btnInit.setLayoutParams(lp2);
		btnInit.setText("初始化");
		// These numeric ids are the keys onClick switches on, so changing one here needs the
		// matching case changed too.
		btnInit.setId(11);
		btnInit.setOnClickListener(this);
		container.addView(btnInit);

		Button btnLogin = new Button(this);
		btnLogin.setLayoutParams(lp2);
		btnLogin.setText("登 录");
		btnLogin.setId(12);
		btnLogin.setOnClickListener(this);
		container.addView(btnLogin);

		Button btnrole = new Button(this);
		btnrole.setLayoutParams(lp2);
		btnrole.setText("角色信息");
		btnrole.setId(16);
		btnrole.setOnClickListener(this);
		container.addView(btnrole);

		Button btnpay = new Button(this);
		btnpay.setLayoutParams(lp2);
		btnpay.setText("pay");
		btnpay.setId(14);
		btnpay.setOnClickListener(this);
		container.addView(btnpay);

		Button btnLogout = new Button(this);
		btnLogout.setLayoutParams(lp2);
		btnLogout.setText("注 销");
		btnLogout.setId(13);
		btnLogout.setOnClickListener(this);
		container.addView(btnLogout);
		
		Button bntSwitch = new Button(this);
		bntSwitch.setLayoutParams(lp2);
		bntSwitch.setText("切换账号");
		bntSwitch.setId(17);
		bntSwitch.setOnClickListener(this);
		container.addView(bntSwitch);

		Button btnExit = new Button(this);
		btnExit.setLayoutParams(lp2);
		btnExit.setText("退 出");
		btnExit.setId(15);
		btnExit.setOnClickListener(this);
		container.addView(btnExit);

		tvResult = new TextView(this);
		tvResult.setTextColor(Color.BLACK);
		tvResult.setText("");
		container.addView(tvResult);
		setContentView(sv);

	}

	@Override
	public void onClick(View v) {

		// Id 11 is the init button; any other click before a successful init callback is refused
		// with a toast asking to initialize first.
		if (v.getId() != 11 && !isInited) {
			Toast.makeText(getApplicationContext(), "请先初始化", Toast.LENGTH_LONG)
					.show();
			return;
		}
		switch (v.getId()) {
		case 11: // init
			SdkInitInfo initInfo = new SdkInitInfo();
			initInfo.setmCtx(this);
			QYManager.getInstace().init(initInfo, mListener);
			// On Android 6.0 and later these permissions must be requested at runtime; 5 is the
			// request code handed back with the permission result.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				String[] mPermissionList = new String[] {
						Manifest.permission.READ_PHONE_STATE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE };
				LogUtil.log("-------------- requestPermissions start -----------");
				ActivityCompat.requestPermissions(this, mPermissionList, 5);
			}
			break;
		case 12: // login

			QYManager.getInstace().login();
			break;
		case 13: // logout
			QYManager.getInstace().logout();
			break;

		case 14: // pay

			QYManager.getInstace().pay(getPayInfo());
			break;

		case 15:
			QYManager.getInstace().sdkExit();
			break;
		case 16:
			// Reports the same sample role three times, with info types 0, 1 and 2 in that order.
			QYManager.getInstace().sdkRoleInfo(getRoleInfo());
			QYManager.getInstace().sdkRoleInfo(getRoleInfo2());
			QYManager.getInstace().sdkRoleInfo(getRoleInfo3());
			break;
		case 17:
			// 切换账号
			QYManager.getInstace().sdkSwitchUser();
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Releases the SDK before the default back handling finishes the activity.
		QYManager.getInstace().sdkDestroy();
		super.onBackPressed();
	}

	SDKListener mListener = new SDKListener() {

		@Override
		public void onInit(int stateCode) {
			// A state code of 0 means success in each callback here; only a successful init
			// unlocks the other buttons.
			if (stateCode == 0) {
				isInited = true;
				tvResult.append("\n初始化成功");
			} else {
				tvResult.append("\n初始化失败");
			}
		}

		@Override
		public void onLogin(Object obj, int stateCode) {
			if (stateCode == 0) {
				// On success the payload is cast to CallbackInfo; on failure it is shown through
				// its own toString.
				CallbackInfo info = (CallbackInfo) obj;
				tvResult.append("\n" + info.toString());
			} else {
				tvResult.append("\n" + obj.toString());
			}
		}

		@Override
		public void onLogout(int stateCode) {
			if (stateCode == 0) {
				tvResult.append("\n注销成功");
			}
		}

		@Override
		public void onPay(int stateCode) {
			if (stateCode == 0) {
				tvResult.append("\n支付流程完成");
			} else {
				tvResult.append("\n支付失败或者退出支付页面");
			}
		}

		@Override
		public void onExit(int stateCode) {
			LogUtil.log("exitcode:" + stateCode);
			// Only a 0 exit code tears down the SDK and closes the screen; other codes are just
			// logged and leave the activity open.
			if (stateCode == 0) {
				QYManager.getInstace().sdkDestroy();
				finish();
			}
		}

	};

	/**
	 * One QYPayInfo instance is reused and refilled by getPayInfo on every pay click.
	 */
	QYPayInfo paymentInfo = new QYPayInfo();

	/**
	 * 角色信息
	 */
	private RoleInfos getRoleInfo() {
		RoleInfos roleInfo = new RoleInfos();
		roleInfo.setInfoType(0);
		roleInfo.setRoleId("10088");
		roleInfo.setRoleLevel("88");
		roleInfo.setServerId("1002");
		roleInfo.setRoleName("天行者");
		roleInfo.setServerName("紫荆之巅");
		return roleInfo;
	}

	private RoleInfos getRoleInfo2() {
		RoleInfos roleInfo = new RoleInfos();
		roleInfo.setInfoType(1);
		roleInfo.setRoleId("10088");
		roleInfo.setRoleLevel("88");
		roleInfo.setServerId("1002");
		roleInfo.setRoleName("天行者");
		roleInfo.setServerName("紫荆之巅");
		return roleInfo;
	}

	private RoleInfos getRoleInfo3() {
		RoleInfos roleInfo = new RoleInfos();
		roleInfo.setInfoType(2);
		roleInfo.setRoleId("10088");
		roleInfo.setRoleLevel("88");
		roleInfo.setServerId("1002");
		roleInfo.setRoleName("天行者");
		roleInfo.setServerName("紫荆之巅");
		return roleInfo;
	}

	private QYPayInfo getPayInfo() {

		paymentInfo.setCallBackStr("透传字段");
		// The current time in milliseconds serves as the order id, so each pay click sends a new
		// one unless two clicks land in the same millisecond.
		paymentInfo.setCpOrderId(System.currentTimeMillis()+"");
		paymentInfo.setGameGold("元宝");
		paymentInfo.setMoreCharge(1);
		paymentInfo.setNoticeUrl("http://www.baidu.com");
		paymentInfo.setPayType(1);
		paymentInfo.setProductName("黄金右脚");
		paymentInfo.setRate(10);
		paymentInfo.setRoleId("A330");
		paymentInfo.setRoleName("天行者");
		paymentInfo.setMoney(1);
		return paymentInfo;
	}

}
