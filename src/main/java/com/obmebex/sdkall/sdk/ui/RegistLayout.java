/*
 * Builds a registration form in code. The form has a header bar with an exit icon and a title,
 * then a scrollable body with an account row, a password row, a service-agreement check box with a
 * link, and a register button. initUI runs once from the constructor and wires every clickable
 * child to this view's onClick. Each click goes first to the listener set through setMbtnListener,
 * which tells controls apart by the public ID_ constants. The check box and the delete icon then
 * get local handling. The agreement state lives in shared preferences, and callers read the
 * entered values through getUserAccount and getPassword.
 */
package com.obmebex.sdkall.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;
import com.obmebex.sdkall.sdk.util.SharedPreferencesUtils;
import com.obmebex.sdkall.utils.LogUtil;

public class RegistLayout extends LinearLayout implements OnClickListener {
	/**
	 * View ids given to the clickable children; an outside listener compares v.getId() against
	 * these to know which control was pressed.
	 */
	public static final int ID_USERSERVICE = 120;
	public static final int ID_REGIST = 121;
	public static final int ID_EXIT = 123;
	public static final int ID_EYE = 124;
	public static final int ID_CHECK = 125;
	public static final int ID_DELETE = 126;
	private Context mActivity;
	private LinearLayout layoutAccount, layoutpwd;
	private Button btnRegist;
	/**
	 * Declared as TextView, but initUI stores EditText instances in them. They are public, so
	 * outside code can read or change the text directly as well as through the getters.
	 */
	public TextView editAccount, editPwd;
	private TextView showPwd, userservice;
	private ImageView imageEye, check;
	/**
	 * Created with visibility GONE; a click on it empties the account field.
	 */
	public ImageView delAccount;
	private CheckBox check2;
	/**
	 * Outside click handler; while it is null, clicks get only the local handling in onClick.
	 */
	private OnClickListener mbtnListener;
	/**
	 * ischeck2 mirrors the isReadService preference and is reloaded from preferences before each
	 * toggle rather than trusted.
	 */
	private boolean ischeck, ischeck2;

	public RegistLayout(Context context) {
		super(context);
		this.mActivity = context;
		LogUtil.log("注册");
		initUI();
	}

	/**
	 * Call only once per instance: every call adds a fresh set of children to this view and resets
	 * the agreement preference to true.
	 */
	public void initUI() {
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		this.setGravity(Gravity.CENTER);
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(Color.WHITE);
		LinearLayout mainlayout = new LinearLayout(mActivity);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		// mainlayout wraps its content, and this view's CENTER gravity places that block in the
		// middle of the screen.
		this.addView(mainlayout, LinearLayout.LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LinearLayout allLayout = new LinearLayout(mActivity);
		allLayout.setOrientation(LinearLayout.VERTICAL);
		// allLayout's width is fixed at dip2px(300), so every row below is sized against that
		// width, not against the screen.
		mainlayout.addView(allLayout, DimensionUtil.dip2px(mActivity, 300),
				LinearLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout layoutTop = new RelativeLayout(mActivity);
		layoutTop.setBackgroundDrawable(BitmapCache.getInstance()
				.getStateListDrawableColor(0xff7ed0ff, 0xff9fd6ff, 0, 0));
		// The header spans allLayout's full width at a fixed dip2px(40) height.
		LinearLayout.LayoutParams llp = new LayoutParams(
				LayoutParams.MATCH_PARENT, DimensionUtil.dip2px(mActivity, 40));
		allLayout.addView(layoutTop, llp);

		ImageView icmgeExit = new ImageView(mActivity);
		icmgeExit.setId(ID_EXIT);
		icmgeExit.setOnClickListener(this);
		// The exit icon reaches only the outside listener, because onClick has no local case for
		// ID_EXIT.
		RelativeLayout.LayoutParams lpcmgelogo = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpcmgelogo.leftMargin = DimensionUtil.dip2px(mActivity, 15);
		lpcmgelogo.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutTop.addView(icmgeExit, lpcmgelogo);

		TextView registText = new TextView(mActivity);
		registText.setText("快速注册");
		registText.setTextSize(20);
		registText.setTextColor(Color.WHITE);
		// A fresh params object is needed here; reusing the exit icon's would carry over its left
		// margin and vertical-centre rule.
		lpcmgelogo = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpcmgelogo.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutTop.addView(registText, lpcmgelogo);

		ScrollView scrollView = new ScrollView(mActivity);
		scrollView.setVerticalScrollBarEnabled(true);
		LinearLayout layoutdownbg = new LinearLayout(mActivity);
		layoutdownbg.setBackgroundColor(Color.WHITE);
		llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The same llp object serves the scroll view inside layoutdownbg and layoutdownbg inside
		// allLayout, so editing it later affects both.
		layoutdownbg.addView(scrollView, llp);

		allLayout.addView(layoutdownbg, llp);
		LinearLayout content = new LinearLayout(mActivity);
		content.setOrientation(LinearLayout.VERTICAL);
		// A ScrollView accepts only one direct child, so every form row goes into content.
		scrollView.addView(content, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		layoutAccount = new LinearLayout(mActivity);
		layoutAccount.setOrientation(LinearLayout.HORIZONTAL);
		layoutAccount.setGravity(Gravity.CENTER_VERTICAL);

		ImageView image_user = new ImageView(mActivity);
		LinearLayout.LayoutParams lpimageuser = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpimageuser.leftMargin = DimensionUtil.dip2px(mActivity, 10);
		layoutAccount.addView(image_user, lpimageuser);
		editAccount = new EditText(mActivity);
		editAccount.setSingleLine();
		editAccount.setTextSize(16);
		// LengthFilter cuts input past 20 characters, whether typed or pasted.
		editAccount.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				20) });
		editAccount.setPadding(DimensionUtil.dip2px(mActivity, 10), 0, 0, 0);

		LinearLayout.LayoutParams lpedit = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The field is the only weighted child in its row, so it takes the width the icons beside
		// it do not use.
		lpedit.weight = 1;
		lpedit.topMargin = DimensionUtil.dip2px(mActivity, 5);
		lpedit.bottomMargin = DimensionUtil.dip2px(mActivity, 5);

		layoutAccount.addView(editAccount, lpedit);

		delAccount = new ImageView(mActivity);
		delAccount.setId(ID_DELETE);
		delAccount.setOnClickListener(this);
		delAccount.setVisibility(View.GONE);

		lpedit = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpedit.topMargin = DimensionUtil.dip2px(mActivity, 5);
		lpedit.leftMargin = DimensionUtil.dip2px(mActivity, 10);
		lpedit.rightMargin = DimensionUtil.dip2px(mActivity, 10);
		lpedit.bottomMargin = DimensionUtil.dip2px(mActivity, 5);
		layoutAccount.addView(delAccount, lpedit);

		LinearLayout.LayoutParams lpAccount = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DimensionUtil.dip2px(mActivity, 40));
		lpAccount.leftMargin = DimensionUtil.dip2px(mActivity, 10);
		lpAccount.rightMargin = DimensionUtil.dip2px(mActivity, 10);
		lpAccount.topMargin = DimensionUtil.dip2px(mActivity, 5);
		lpAccount.bottomMargin = DimensionUtil.dip2px(mActivity, 5);
		content.addView(layoutAccount, lpAccount);

		layoutpwd = new LinearLayout(mActivity);
		layoutpwd.setGravity(Gravity.CENTER_VERTICAL);
		layoutpwd.setOrientation(LinearLayout.HORIZONTAL);
		ImageView image_key = new ImageView(mActivity);
		// lpimageuser is the same object as the account icon's, so both icons keep the 10dp left
		// margin, and changing it changes both.
		layoutpwd.addView(image_key, lpimageuser);
		ischeck = true;
		editPwd = new EditText(mActivity);
		editPwd.setTextSize(16);
		editPwd.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		editPwd.setPadding(DimensionUtil.dip2px(mActivity, 10), 0, 0, 0);
		// Combining TYPE_CLASS_TEXT with the password variation makes the field mask the
		// characters as they are entered.
		editPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		lpedit = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lpedit.weight = 1;
		lpedit.topMargin = DimensionUtil.dip2px(mActivity, 5);
		lpedit.bottomMargin = DimensionUtil.dip2px(mActivity, 5);
		layoutpwd.addView(editPwd, lpedit);
		// The password row reuses the account row's lpAccount object. lpAccount is pointed at a
		// new object before the button is added, so both rows keep the dip2px(40) height.
		content.addView(layoutpwd, lpAccount);

		RelativeLayout layoutlast = new RelativeLayout(mActivity);
		RelativeLayout.LayoutParams lplast = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lplast.leftMargin = DimensionUtil.dip2px(mActivity, 10);
		lplast.addRule(RelativeLayout.CENTER_VERTICAL);

		LinearLayout layout1 = new LinearLayout(mActivity);
		layout1.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout layout2 = new LinearLayout(mActivity);
		layout2.setPadding(DimensionUtil.dip2px(mActivity, 10), 0, 0, 0);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.topMargin = DimensionUtil.dip2px(mActivity, 10);
		lp1.bottomMargin = DimensionUtil.dip2px(mActivity, 15);
		lp1.leftMargin = DimensionUtil.dip2px(mActivity, 15);

		layout1.setGravity(Gravity.CENTER);
		// layout2 holds the agreement check box and its link side by side.
		content.addView(layout2, lp1);
		check2 = new CheckBox(mActivity);
		check2.setId(ID_CHECK);
		check2.setOnClickListener(this);
		// The check box's id lets onClick toggle the stored agreement flag.
		layout2.addView(check2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		userservice = new TextView(mActivity);
		// Html.fromHtml turns the <u> tag into underlined text so the label reads as a link.
		userservice.setText(Html.fromHtml("<u>用户服务协议</u>"));
		userservice.setTextColor(0xff00a8ff);
		userservice.setId(ID_USERSERVICE);
		userservice.setOnClickListener(this);
		userservice.setPadding(DimensionUtil.dip2px(mActivity, 5), 0, 0, 0);
		lplast = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// layout2 is a LinearLayout, so only the size and margins of these RelativeLayout params
		// carry over; rules would be dropped.
		layout2.addView(userservice, lplast);

		// 默认勾选用户服务协议
		SharedPreferencesUtils.setBoolean(mActivity, "service",
				"isReadService", true);
		// The preference is forced to true just before it is read, so ischeck2 is always true here
		// and the box always starts checked, whatever was stored before.
		ischeck2 = SharedPreferencesUtils.getBoolean(mActivity, "service",
				"isReadService");
		if (ischeck2 == false) {
			check2.setChecked(false);
		} else {
			check2.setChecked(true);
		}

		btnRegist = new Button(mActivity);
		btnRegist.setId(ID_REGIST);
		btnRegist.setTextSize(18);
		btnRegist.setText("立即注册");
		btnRegist.setTextColor(Color.BLUE);
		btnRegist.setBackgroundDrawable(BitmapCache.getInstance()
				.getStateListDrawableColor(0xfffff272, 0xfffff996, 7, 0));
		// The register button has no local case in onClick; registering relies entirely on the
		// outside listener.
		btnRegist.setOnClickListener(this);
		btnRegist.setGravity(Gravity.CENTER);
		lpAccount = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lpAccount.leftMargin = DimensionUtil.dip2px(mActivity, 10);
		lpAccount.rightMargin = DimensionUtil.dip2px(mActivity, 10);
		lpAccount.topMargin = DimensionUtil.dip2px(mActivity, 5);
		lpAccount.bottomMargin = DimensionUtil.dip2px(mActivity, 5);
		content.addView(btnRegist, lpAccount);

	}

	@Override
	public void onClick(View v) {
		// The outside listener runs before the local switch, so when it sees ID_CHECK the
		// preference still holds the value from before this click.
		if (mbtnListener != null) {
			mbtnListener.onClick(v);
		}
		switch (v.getId()) {
		case ID_CHECK:
			// Flips the stored flag and sets the box to match; e.g. stored true leads to writing
			// false and unchecking. Setting the box explicitly keeps it in step with the
			// preference after the CheckBox toggles itself on click.
			ischeck2 = SharedPreferencesUtils.getBoolean(mActivity,
					"service", "isReadService");
			if (ischeck2 != true) {
				SharedPreferencesUtils.setBoolean(mActivity, "service",
						"isReadService", true);
				check2.setChecked(true);
			} else {
				SharedPreferencesUtils.setBoolean(mActivity, "service",
						"isReadService", false);
				check2.setChecked(false);
			}
			break;
		case ID_DELETE:
			// Only the account field is cleared; the password stays as typed.
			editAccount.setText("");
			break;
		default:
			break;
		}
	}

	public OnClickListener getMbtnListener() {
		return mbtnListener;
	}

	public void setMbtnListener(OnClickListener mbtnListener) {
		this.mbtnListener = mbtnListener;
	}

	/**
	 * Reads the field live at call time with no trimming, so leading or trailing spaces come back
	 * as entered.
	 */
	public String getUserAccount() {
		return editAccount.getText().toString();
	}

	public String getPassword() {
		return editPwd.getText().toString();
	}
}
