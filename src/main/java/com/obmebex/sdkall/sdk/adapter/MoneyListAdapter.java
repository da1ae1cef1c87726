/*
 * Lists the payment amounts derived from a PayChannelList, one row per amount, each with the
 * amount plus a 元 suffix on the left and an indicator image on the right. Rows are MoneyView
 * instances reused through convertView, so getView only rewrites the label.
 */
package com.obmebex.sdkall.sdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.entity.PayChannelList;
import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;
import com.obmebex.sdkall.sdk.util.Utils;

import java.util.List;

@SuppressLint("NewApi")
public class MoneyListAdapter extends BaseAdapter
{
	/**
	 * Built once in the constructor by Utils.payMoneyList; getCount, getItem and getView read it
	 * directly.
	 */
	public List<String> moneyList = null;
	public Context mContext;
	public MoneyListAdapter(Context context, PayChannelList payChannelList)
	{
		mContext = context;
		moneyList = Utils.payMoneyList(payChannelList);
	}
	@Override
	public int getCount() {
		return moneyList.size();
	}

	@Override
	public Object getItem(int position) {
		return moneyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because every row returned here is a MoneyView. Only the label is
		// rewritten, so a reused row keeps the indicator drawable it last had.
		MoneyView moneyView = (MoneyView) convertView;
		if (null == moneyView)
		{
			moneyView = new MoneyView(mContext);
		}
		moneyView.setTextView(moneyList.get(position));
		return moneyView;
	}
	public class MoneyView extends LinearLayout
	{
		public TextView textView = null;
		public ImageView imageView = null;
		public Context mContext;
		public MoneyView(Context context) {
			super(context);
			this.mContext = context;
			initUI();
		}
		@SuppressLint("NewApi")
		public void initUI()
		{
			// An inner RelativeLayout lets the text pin to the left edge and the indicator to the
			// right, with 10dp of padding on every side.
			RelativeLayout relativeLayout = new RelativeLayout(mContext);
			int dip10 = DimensionUtil.dip2px(mContext, 10);
			relativeLayout.setPadding(dip10, dip10, dip10, dip10);
			LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			addView(relativeLayout, llp);
			
			textView = new TextView(mContext);
			textView.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			relativeLayout.addView(textView, rlp);
			
			imageView = new ImageView(mContext);
			imageView.setBackgroundDrawable(BitmapCache.getInstance().getDrawable(mContext,"charge_money_unselect.png"));
			rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			relativeLayout.addView(imageView, rlp);
		}
		
		/**
		 * Appends 元 to the raw amount string, so "30" becomes "30元".
		 */
		public void setTextView(String string)
		{
			textView.setText(string + "元");
		}
		
		/**
		 * Swaps the indicator drawable, loaded by file name through BitmapCache, like the
		 * charge_money_unselect.png set at build time.
		 */
		public void setImageView(String path)
		{
			imageView.setBackgroundDrawable(BitmapCache.getInstance().getDrawable(mContext, path));
		}
		
	}

}
