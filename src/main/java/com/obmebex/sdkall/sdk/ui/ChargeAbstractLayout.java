/*
 * Builds the shared frame for the charge screens. The frame is a full-screen vertical layout with
 * a dimmed backdrop and a light grey column. That column holds a green title bar with a centered
 * title, and below it a scrolling area. In the scrolling area a FrameLayout stacks mSubject, where
 * content is added, over a hidden fixed-height bar layout. The whole tree is built by initUI from
 * the constructor, so every field it assigns is ready once super() returns.
 */
package com.obmebex.sdkall.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;

public abstract class ChargeAbstractLayout extends LinearLayout {

	/**
	 * Root column under the backdrop; it receives the title bar first and the scroll view second,
	 * so the bar stays fixed above the scrolling content.
	 */
	protected LinearLayout mContent;
	protected Context mActivity;
	protected static final String HELPINFO = "客服热线：000-00000000   客服QQ：100000000";
	protected static final String ORDERIFO = "订单提交验证中，可返回游戏等待结果...";
	protected static final String SUBMIT = "正在提交数据给运营商...";
	protected static final int MAXAMOUNT = 10000;
	protected TextView mTileType;
	protected TextView mTitle;
	protected LinearLayout mSubject;
	private FrameLayout mWhole;
	protected LinearLayout mBarLayout;
	private ScrollView mScrollview;
	public ImageView mExit;

	
	/**
	 * The whole view tree is built here, so initUI runs while a subclass is still in its super()
	 * call, before that subclass's own fields are assigned.
	 */
	public ChargeAbstractLayout(Context activity) {
		super(activity);
		initUI(activity);
	}

	/**
	 * Does nothing in this class; the listener passed in is not stored anywhere.
	 */
	public void setButtonClickListener(OnClickListener listener) {

	}

	/**
	 * 网页充值界面的加载入口; 这里什么都不做, 由 ChargeWebView 覆盖。
	 */
	public void webViewLoadUrl(String url) {

	}

	/**
	 * Also a no-op in this class, like webViewLoadUrl.
	 */
	public void webviewLoadData(String url) {

	}

	protected void initUI(Context activity) {
		mActivity = activity;
		this.setOrientation(LinearLayout.VERTICAL);
		// Alpha 0xa0 is 160 of 255, so the backdrop is black at about 63% opacity over whatever
		// lies behind this view.
		this.setBackgroundColor(0xa0000000);
		this.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.setLayoutParams(lp);

		mContent = new LinearLayout(activity);
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mContent.setOrientation(LinearLayout.VERTICAL);
		mContent.setBackgroundColor(0xffefefef);
		this.addView(mContent, lp);

		// Id 2 lets the title bar be looked up with findViewById.
		final int titleBarId = 2;
		RelativeLayout rl = new RelativeLayout(activity);
		rl.setId(titleBarId);
		rl.setBackgroundColor(0xff7cb600);

		// The 10dp top and bottom padding is converted through dip2px so the bar keeps the same
		// physical height across screen densities.
		rl.setPadding(0, DimensionUtil.dip2px(activity, 10), 0, DimensionUtil.dip2px(activity, 10));

		/* 标题位置 */
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mContent.addView(rl, rlp);

		// Everything below the title bar scrolls, so tall content in mSubject stays reachable on
		// small screens; the scrollbar itself is hidden.
		mScrollview = new ScrollView(activity);
		mScrollview.setVerticalScrollBarEnabled(false);
		mContent.addView(mScrollview, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		mScrollview.addView(layout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout ll = new LinearLayout(activity);
		ll.setGravity(Gravity.CENTER);

		LinearLayout logoLayout = new LinearLayout(activity);
		logoLayout.setGravity(Gravity.CENTER);
		/* 标题 */
		mTitle = new TextView(activity);
		mTitle.setText("游戏充值");
		mTitle.setTextSize(22);
		mTitle.setTextColor(Color.WHITE);
		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		logoLayout.addView(mTitle, lp);

		ll.addView(logoLayout);

		// The title wrapper is centered both ways in the bar, so the title stays in the middle
		// whatever its length.
		rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.addView(ll, rlp);

		// A FrameLayout draws its children in the same area, one over the other, so mSubject and
		// mBarLayout share this space.
		mWhole = new FrameLayout(activity);
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.gravity = Gravity.CENTER;
		layout.addView(mWhole, lp);

		// Container that content is added to; it wraps its height so the scroll view can measure
		// it.
		mSubject = new LinearLayout(activity);
		mSubject.setOrientation(LinearLayout.VERTICAL);
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		mWhole.addView(mSubject, lp);

		mBarLayout = new LinearLayout(activity);
		// The 200 is raw pixels, not passed through dip2px like the other sizes, so its physical
		// height varies by density; the bar starts GONE and takes no space until its visibility
		// changes.
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 200);
		mBarLayout.setVisibility(View.GONE);
		mBarLayout.setGravity(Gravity.CENTER);
		mWhole.addView(mBarLayout, lp);
	}

	public void setTileTypeText(String slectiveType) {
		mTileType.setText(slectiveType);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	// 充值类型选择ChargeTypeView
	class ChargeTypeView extends LinearLayout {
		public TextView mPaymentDesc;

		/**
		 * Builds one horizontal row: a nine-patch background, a select.png icon indented 10dp,
		 * then mPaymentDesc with 15dp side padding, whose text callers set through the public
		 * field. mPaymentDesc is created with the enclosing layout's mActivity rather than this
		 * constructor's context argument.
		 */
		public ChargeTypeView(Context context) {
			super(context);
			this.setOrientation(LinearLayout.HORIZONTAL);

			this.setGravity(Gravity.CENTER);
			this.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(context, "chargebackgrd.9.png"));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

			LinearLayout ll = new LinearLayout(context);
			ll.setGravity(Gravity.CENTER_VERTICAL);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setPadding(0, DimensionUtil.dip2px(context, 8), 0, DimensionUtil.dip2px(context, 8));

			this.addView(ll, lp);

			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			imageView.setBackgroundDrawable(BitmapCache.getInstance().getDrawable(context, "select.png"));
			lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = DimensionUtil.dip2px(context, 10);
			ll.addView(imageView, lp);

			mPaymentDesc = new TextView(mActivity);
			mPaymentDesc.setTextSize(18);
			mPaymentDesc.setTextColor(0xff414141);
			mPaymentDesc.setGravity(Gravity.CENTER);
			mPaymentDesc.setPadding(DimensionUtil.dip2px(context, 15), 0, DimensionUtil.dip2px(context, 15), 0);
			lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			ll.addView(mPaymentDesc, lp);
		}
	}

}
