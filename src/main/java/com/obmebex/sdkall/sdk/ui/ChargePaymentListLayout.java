/*
 * Builds a payment-channel picker on top of the shared charge frame. The constructor parses the
 * description JSON, then builds one of two layouts depending on screen orientation. In portrait, a
 * single-row grid of channels sits in a horizontal scroll above a divider and a vertical scroll
 * area (chargeLayout). In landscape, the grid is a narrow left column beside a vertical divider
 * and the same scroll area. Cells appear only after setMessageChannelList installs a
 * PaymentListAdapter. That adapter builds ChargeLayout cells whose icon depends on paymentId and
 * whose selection marker follows isSelect. The grid's size and column count come from the list
 * given to the constructor.
 */
package com.obmebex.sdkall.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.entity.PayChannelList;
import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;
import com.obmebex.sdkall.sdk.util.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ChargePaymentListLayout extends ChargeAbstractLayout {
	private static String CLASS_NAME = ChargePaymentListLayout.class
			.getSimpleName();

	/**
	 * Shadows the inherited mActivity; it is assigned only after super() returns, so it is still
	 * null while the base class builds its frame.
	 */
	Context mActivity;
	GridView gridView;
	/**
	 * Overwritten by every getView call, so it holds the most recently bound cell, not a
	 * particular one.
	 */
	public ChargeLayout charge;
	public LinearLayout chargeLayout;
	ScrollView scroll;
	/**
	 * Replaced with a new instance on each setMessageChannelList call.
	 */
	public PaymentListAdapter adapter;
	public String mDesc;
	List<PayChannelList> payChannelLists;
	public View.OnClickListener listener;
	String topicTitle;
	String topicDes;
	public ChargeViewNoCar chargeViewNoCar;

	/**
	 * Order matters: parseTopic and the field assignments must come before initUI, which reads
	 * payChannelLists for the grid width and column count.
	 */
	public ChargePaymentListLayout(String desc,
			List<PayChannelList> payChannelLists, Context context) {
		super(context);
		mActivity = context;
		mDesc = desc;
		this.payChannelLists = payChannelLists;
		parseTopic(mDesc);
		initUI();
	}

	/**
	 * Needs gridView, which exists only after the constructor built a layout; the id given to the
	 * listener is the channel's paymentType, from getItemId.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		gridView.setOnItemClickListener(onItemClickListener);
	}

	@SuppressLint("NewApi")
	public void initUI() {

		@SuppressWarnings("deprecation")
		Configuration configuration = getResources().getConfiguration();
		// Any other orientation value builds neither layout, leaving gridView and chargeLayout
		// null.
		if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			verticalLayout();
		} else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			horizontalLayout();
		}

	}

	// 竖屏支付方式横向列表的总宽度
	private int getChargeGridWidth() {
		// Every cell gets the width of the longest name, so the total is one uniform cell width
		// times the channel count; an empty list gives 0.
		int totalWidth = 0;
		int maxNameLength = 0;
		int eachWidth = 0;
		for (PayChannelList list : payChannelLists) {
			if (list.paymentName.length() > maxNameLength) {
				maxNameLength = list.paymentName.length();
			}
		}
		// Example: if sp2px(14) returns 28 and dip2px(50) returns 100, a longest name of 4
		// characters gives 28*4+100 = 212, and 3 channels give 636.
		eachWidth = DimensionUtil.sp2px(mActivity, 14) * maxNameLength + DimensionUtil.dip2px(mActivity, 50);
		totalWidth = eachWidth * payChannelLists.size();
		return totalWidth;
	}

	public void verticalLayout() {
		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(
				mActivity);
		// Fill-viewport stretches the inner layout to the scroll view's width when the grid is
		// narrower than the screen.
		horizontalScrollView.setFillViewport(true);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The same LayoutParams object is passed again when the inner layout is added below.
		mSubject.addView(horizontalScrollView, lp);

		LinearLayout gridviewLayout = new LinearLayout(mActivity);
		gridviewLayout.setOrientation(LinearLayout.VERTICAL);
		horizontalScrollView.addView(gridviewLayout, lp);

		// Fixing the grid's width to the computed total, instead of letting it fill, lets the
		// HorizontalScrollView scroll when the channels are wider than the screen.
		lp = new LinearLayout.LayoutParams(getChargeGridWidth(),
				LayoutParams.WRAP_CONTENT);
		lp.topMargin = DimensionUtil.dip2px(mActivity, 5);
		gridView = new GridView(mActivity);
		gridView.setSelector(android.R.color.transparent);
		gridView.setNumColumns(payChannelLists.size());
		gridView.setHorizontalSpacing(DimensionUtil.dip2px(mActivity, 5));
		gridView.setGravity(Gravity.CENTER);
		// addView on the next line replaces the layout params islandscape sets here, so only its
		// column count takes effect.
		islandscape();
		gridviewLayout.addView(gridView, lp);

		View view = new View(mActivity);
		view.setBackgroundColor(0xff92c9ff);
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				DimensionUtil.dip2px(mActivity, 1));
		mSubject.addView(view, lp);

		ScrollView scrollView = new ScrollView(mActivity);
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		mSubject.addView(scrollView, lp);

		// chargeLayout is left empty here and is public, so other code can fill it below the grid.
		chargeLayout = new LinearLayout(mActivity);
		chargeLayout.setOrientation(LinearLayout.VERTICAL);
		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		scrollView.addView(chargeLayout, lp);

	}

	public void horizontalLayout() {
		LinearLayout contentLayout = new LinearLayout(mActivity);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Inside a LinearLayout subclass, plain LayoutParams resolves to
		// LinearLayout.LayoutParams.
		LayoutParams llp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		mSubject.addView(contentLayout, llp);

		gridView = new GridView(mActivity);
		gridView.setSelector(android.R.color.transparent);
		// As in verticalLayout, the params islandscape sets are replaced by the 120dp params
		// passed to addView below; the single column remains.
		islandscape();
		llp = new LayoutParams(DimensionUtil.dip2px(mActivity, 120), LayoutParams.WRAP_CONTENT);
		contentLayout.addView(gridView, llp);

		View view = new View(mActivity);
		view.setBackgroundColor(0xff92c9ff);
		llp = new LayoutParams(DimensionUtil.dip2px(mActivity, 1),
				LayoutParams.FILL_PARENT);
		contentLayout.addView(view, llp);

		ScrollView scrollView = new ScrollView(mActivity);
		llp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout.addView(scrollView, llp);

		chargeLayout = new LinearLayout(mActivity);
		chargeLayout.setOrientation(LinearLayout.VERTICAL);
		llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		scrollView.addView(chargeLayout, llp);

	}

	public void parseTopic(String str) {
		// A null or empty string is skipped, and malformed JSON is ignored, leaving topicTitle and
		// topicDes null.
		if (str != null && !"".equals(str)) {
			try {
				JSONObject json = new JSONObject(str);
				// isNull is true for both a missing key and a JSON null, so either gives ""; for
				// example {"a":" Pay ","b":null} yields topicTitle "Pay" and topicDes "".
				topicTitle = (json.isNull("a")) ? "" : json.getString("a")
						.trim();
				topicDes = (json.isNull("b")) ? "" : json.getString("b").trim();
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Landscape stacks the channels in one column; portrait puts one column per channel, so all of
	 * them share one row.
	 */
	public void islandscape() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DimensionUtil.dip2px(mActivity, 50), LinearLayout.LayoutParams.WRAP_CONTENT);
			gridView.setLayoutParams(layoutParams);
			gridView.setNumColumns(1);

		} else {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DimensionUtil.dip2px(mActivity, 100),
					LinearLayout.LayoutParams.WRAP_CONTENT);
			gridView.setLayoutParams(layoutParams);
			gridView.setNumColumns(payChannelLists.size());
		}
	}

	/**
	 * Plain GridView subclass with the three standard constructors and no added behavior; as an
	 * inner class it needs an enclosing instance to be created.
	 */
	public class MyGridView extends GridView {

		public MyGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public MyGridView(Context context) {
			super(context);
		}

		public MyGridView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

	}

	/**
	 * Must be called after construction for any cells to show; the list passed here feeds the
	 * cells, while width and column count were already fixed from the constructor's list.
	 */
	public void setMessageChannelList(List<PayChannelList> payChannelLists) {
		adapter = new PaymentListAdapter(payChannelLists);
		gridView.setAdapter(adapter);
	}

	/**
	 * Reads directly from the list it is given, so changes to that list show up only after the
	 * grid is asked to redraw.
	 */
	public class PaymentListAdapter extends BaseAdapter {

		public List<PayChannelList> payChannelLists;

		public PaymentListAdapter(List<PayChannelList> payChannelLists) {
			super();
			this.payChannelLists = payChannelLists;
		}

		public int getCount() {

			return payChannelLists.size();
		}

		public Object getItem(int position) {
			return payChannelLists.get(position);
		}

		/**
		 * Returns paymentType rather than the position, so listeners receive the channel type as
		 * the item id.
		 */
		public long getItemId(int position) {
			return payChannelLists.get(position).paymentType;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled convertView is reused as a ChargeLayout; a new cell is built only when
			// none is offered.
			charge = (ChargeLayout) convertView;
			if (convertView == null) {
				charge = new ChargeLayout(mActivity);
			}

			int payid = payChannelLists.get(position).paymentId;

			charge.textView
					.setText(payChannelLists.get(position).paymentName);

			boolean isSelect = payChannelLists.get(position).isSelect;
			Logger.d("ChargePaymentListLayout", "getView--------" + isSelect);

			// Picks the icon by paymentId; an id matching no branch sets no icon, so a recycled
			// cell keeps the icon from its previous channel.
			if (payid == 13) {
				charge.imageView.setBackgroundDrawable(BitmapCache
						.getInstance().getDrawable(mActivity, "zhifubao.png"));

			} else if (payid == 15) {
				charge.imageView.setBackgroundDrawable(BitmapCache
						.getInstance().getDrawable(mActivity, "yinlian.png"));
			} else if (payid == 14) {
				charge.imageView.setBackgroundDrawable(BitmapCache
						.getInstance().getDrawable(mActivity, "caifutong.png"));

			} else if (payid == 3) {
				charge.imageView.setBackgroundDrawable(BitmapCache
						.getInstance().getDrawable(mActivity, "yidong.png"));

			} else if (payid == 6) {
				charge.imageView.setBackgroundDrawable(BitmapCache
						.getInstance().getDrawable(mActivity, "liangtong.png"));
			} else if (payid == 17) {
				charge.imageView.setBackgroundDrawable(BitmapCache
						.getInstance().getDrawable(mActivity, "huafei.png"));
			} else if (payid == 26) {
				charge.imageView.setBackgroundDrawable(BitmapCache
						.getInstance().getDrawable(mActivity,
								"charge_payafter.png"));
			} else if (payid == 23 || payid == 24 || payid == 25) {
				// These three ids share one icon, and their label is replaced with a fixed text
				// instead of paymentName.
				charge.imageView.setBackgroundDrawable(BitmapCache
						.getInstance().getDrawable(mActivity,
								"charge_newcard.png"));
				charge.textView.setText("充值卡");
			} else if (payid == 29) {
				charge.imageView.setBackgroundDrawable(BitmapCache
						.getInstance().getDrawable(mActivity, "yinlian.png"));
			}

			// INVISIBLE rather than GONE keeps the marker's space, so selected and unselected
			// cells measure the same.
			if (isSelect) {
				Logger.d("chargePaymentListLayout", "是否显示visible");
				charge.imageView2.setVisibility(View.VISIBLE);
			} else {
				charge.imageView2.setVisibility(View.INVISIBLE);
			}

			return charge;
		}

	}

	/**
	 * One grid cell, with a layout that depends on orientation; either path assigns imageView,
	 * textView and imageView2, which getView relies on.
	 */
	public class ChargeLayout extends LinearLayout {
		public ImageView imageView;
		public TextView textView;
		public ImageView imageView2;

		public ChargeLayout(Context context) {
			super(context);
			initUI();
		}

		public void initUI() {
			@SuppressWarnings("deprecation")
			Configuration configuration = getResources().getConfiguration();
			// Unlike the outer initUI, any orientation other than landscape falls through to the
			// vertical layout, so the three views are always created.
			if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				horizontalLayout();
			} else {
				verticalLayout();
			}

		}

		public void verticalLayout() {

			this.setGravity(Gravity.CENTER);
			this.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			LinearLayout linearLayout = new LinearLayout(mActivity);
			// State-list background built from two nine-patch images through BitmapCache.
			linearLayout
					.setBackgroundDrawable(BitmapCache.getInstance()
							.getStateListPatchDrawable(mActivity,
									"chargebackgrdpre.9.png",
									"charge_list_backgroud.9.png", true));

			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.setPadding(DimensionUtil.dip2px(mActivity, 10),
					DimensionUtil.dip2px(mActivity, 2),
					DimensionUtil.dip2px(mActivity, 10),
					DimensionUtil.dip2px(mActivity, 2));
			lp.topMargin = DimensionUtil.dip2px(mActivity, 10);
			this.addView(linearLayout, lp);

			imageView = new ImageView(mActivity);
			lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.rightMargin = DimensionUtil.dip2px(mActivity, 5);
			lp.topMargin = DimensionUtil.dip2px(mActivity, 5);
			lp.bottomMargin = DimensionUtil.dip2px(mActivity, 5);
			linearLayout.addView(imageView, lp);

			textView = new TextView(mActivity);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(14);
			textView.setSingleLine(true);
			lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			linearLayout.addView(textView, lp);

			imageView2 = new ImageView(mActivity);
			imageView2.setBackgroundDrawable(BitmapCache.getInstance()
					.getDrawable(mActivity, "choose_type.png"));
			// Starts GONE, but getView always switches it to VISIBLE or INVISIBLE before the cell
			// is shown.
			imageView2.setVisibility(View.GONE);
			lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.topMargin = DimensionUtil.dip2px(mActivity, 2);
			this.addView(imageView2, lp);
		}

		public void horizontalLayout() {
			this.setGravity(Gravity.CENTER);
			this.setOrientation(LinearLayout.VERTICAL);

			RelativeLayout relativeLayout = new RelativeLayout(mActivity);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			this.addView(relativeLayout, lp);

			LinearLayout linearLayout = new LinearLayout(mActivity);
			linearLayout
					.setBackgroundDrawable(BitmapCache.getInstance()
							.getStateListPatchDrawable(mActivity,
									"chargebackgrdpre.9.png",
									"charge_list_backgroud.9.png", true));

			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);

			linearLayout.setPadding(DimensionUtil.dip2px(mActivity, 10),
					DimensionUtil.dip2px(mActivity, 2),
					DimensionUtil.dip2px(mActivity, 10),
					DimensionUtil.dip2px(mActivity, 2));
			// The pill is a fixed 100dp wide and centered in the relative layout, leaving room on
			// the right for the marker.
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					DimensionUtil.dip2px(mActivity, 100),
					LayoutParams.WRAP_CONTENT);
			rlp.topMargin = DimensionUtil.dip2px(mActivity, 10);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			relativeLayout.addView(linearLayout, rlp);

			imageView = new ImageView(mActivity);
			lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.rightMargin = DimensionUtil.dip2px(mActivity, 5);
			lp.topMargin = DimensionUtil.dip2px(mActivity, 5);
			lp.bottomMargin = DimensionUtil.dip2px(mActivity, 5);
			linearLayout.addView(imageView, lp);

			textView = new TextView(mActivity);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(14);
			textView.setSingleLine(true);
			lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			linearLayout.addView(textView, lp);

			imageView2 = new ImageView(mActivity);
			imageView2.setBackgroundDrawable(BitmapCache.getInstance()
					.getDrawable(mActivity, "choose_type_land.png"));
			imageView2.setVisibility(View.GONE);
			rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// Pinned to the right edge and vertically centered, so the landscape marker sits
			// beside or over the pill rather than below it.
			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			relativeLayout.addView(imageView2, rlp);
		}

	}

	/**
	 * Keeps the listener in the public listener field; grid item taps are routed through
	 * setOnItemClickListener, not through this field.
	 */
	public void setPaymentOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}
}
