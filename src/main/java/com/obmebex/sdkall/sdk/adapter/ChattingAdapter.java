/*
 * Feeds a chat list with one row per ChatMessage. Each row is a ChatLayout built in code that
 * holds both an incoming and an outgoing bubble, and getView shows one of them according to the
 * message's direction. Rows are reused through convertView, so getView rewrites the texts,
 * visibilities and colors for each call. One CopyDialog is created per adapter and shared by every
 * row. A long press on a bubble shows it and rebinds its copy button to that bubble's text, which
 * goes to the clipboard before the dialog closes.
 */
package com.obmebex.sdkall.sdk.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.entity.ChatMessage;
import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;
import com.obmebex.sdkall.sdk.util.Logger;
import com.obmebex.sdkall.sdk.util.StrUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChattingAdapter extends BaseAdapter {
	protected static final String TAG = "ChattingAdapter";
	
	private Context context;
	
	/** 聊天消息列表 */
	private List<ChatMessage> chatMessages;
	
	
	/**
	 * One dialog serves every row; it is built once in the constructor, and its copy button's
	 * listener is replaced on each long press so it always copies the bubble pressed last.
	 */
	private CopyDialog dialog;
	private static String CLASS_NAME = ChattingAdapter.class.getSimpleName();
	
	/**
	 * The context must be able to host a Dialog, because CopyDialog is built here before any row
	 * exists; the same context is later used to build every row view.
	 */
	public ChattingAdapter(Context context, List<ChatMessage> chatMessages) {
		this.context = context;
		this.chatMessages = chatMessages;
		dialog = new CopyDialog(context);
	}
	
	public int getCount() {
		return chatMessages.size();
	}

	public Object getItem(int position) {
		return chatMessages.get(position);
	}

	/**
	 * Ids are plain positions, so an id names a different message after the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns the raw content of the message at position; like List.get, an out-of-range position
	 * throws.
	 */
	public CharSequence getMsg(int position) {
		return chatMessages.get(position).getContent();
	}
	
	/*********************************
	 * 功能：格式化给定的时间
	 * 参数：要格式化的时间
	 * 返回值：String（月-日-时:分）
	 *********************************/
	public String getTimeNow(Date date){
	// A new formatter is built per call, using the default locale and time zone; for 5 March at
	// 14:07 the result is "03-05-14:07".
	DateFormat format=new SimpleDateFormat("MM-dd-HH:mm");
	return format.format(date);
	}
	/**
	 * 将信息文本和对应的用户信息组合成一个聊天布局
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// The position comes from the list view, which sizes itself by getCount, so it indexes
		// chatMessages within range.
		ChatMessage message = chatMessages.get(position);
		
		// The cast holds because every row this adapter returns is a ChatLayout; a null
		// convertView means there is nothing to reuse, so a fresh row is built.
		ChatLayout holder = (ChatLayout) convertView;
		if (null == holder)
		{
			Logger.d(CLASS_NAME, "convertView-----------------");
			holder = new ChatLayout(context);
		}
		
		
		// Direction 0 shows only the incoming half (layoutFrom) with name, time and content;
		// direction 1 below shows only the outgoing half. Both halves exist in every row, so a
		// reused row that switches side only needs its visibilities flipped.
		if(message.getDirection() == 0){
			holder.layoutFrom.setVisibility(View.VISIBLE);
			holder.layoutTo.setVisibility(View.GONE);
			String string = StrUtil.getCleanString(message.getContent());
			byte[] b = string.getBytes();
			// A null or empty time hides the time label so no blank line shows above the bubble.
			if (StrUtil.isNullOrEmpty(message.getTime())){
				holder.timeTextViewFrom.setVisibility(View.GONE);
			}
			else{
				holder.timeTextViewFrom.setVisibility(View.VISIBLE);
			}
			// Flags 3 and 4 set the same bubble background but different text colors; since rows
			// are recycled, these calls also overwrite the colors left over from the row's
			// previous message.
			if(message.flag == 3)
			{
				holder.layout.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(context,"chatfrom_bg_normal.9.png"));				
				holder.formTextView.setTextColor(0xFF002353);
				holder.nameTextViewFrom.setTextColor(0xFF00429D);
			}
			
			if(message.flag == 4)
			{
				holder.layout.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(context,"chatfrom_bg_normal.9.png"));
				holder.formTextView.setTextColor(0xFF1E1E1E);
				holder.nameTextViewFrom.setTextColor(0xFF1E1E1E);
			}
			holder.formTextView.setText(message.getContent());
			holder.timeTextViewFrom.setText(message.getTime());
			holder.nameTextViewFrom.setText(message.getUserName());
		}
		if (message.getDirection() == 1)
		{
			holder.layoutFrom.setVisibility(View.GONE);
			holder.layoutTo.setVisibility(View.VISIBLE);
			// Same rule as the incoming side, written here as an explicit null-or-empty test.
			if (null == message.getTime() || message.getTime().equals(""))
			{
				holder.timeTextViewTo.setVisibility(View.GONE);
			}
			else
			{
				holder.timeTextViewTo.setVisibility(View.VISIBLE);
			}
			// Flag 3 hides the warning.png icon beside the outgoing text and flag 4 shows it
			// together with a gray text color.
			if(message.flag == 3)
			{
				holder.layout2.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(context, "chatto_bg_normal.9.png"));			
				holder.toTextView.setTextColor(0xFF235800);
				holder.imageView.setVisibility(View.GONE);
			}
			
			if(message.flag == 4)
			{
				holder.layout2.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(context, "chatto_bg_normal.9.png"));	
				holder.toTextView.setTextColor(0xFF5F5F5F);
				holder.imageView.setVisibility(View.VISIBLE);
			}
			
			
			
			holder.toTextView.setText(message.getContent());
			holder.timeTextViewTo.setText(message.getTime());
		}
		// A 5dp top padding separates consecutive rows; it is set on each call, so reused rows
		// keep it too.
		holder.setPadding(0, DimensionUtil.dip2px(context, 5), 0, 0);
		return holder;
	}

	
	/**
	 * FrameLayout stacking both halves at the same place; getView decides which one is visible.
	 * The child views are public fields so getView can fill them without looking them up.
	 */
	class ChatLayout extends FrameLayout{
		
		/*****************************************************************/
		public TextView formTextView;		// 接收的信息
		public TextView timeTextViewFrom;	// 接收的时间
		public TextView nameTextViewFrom;
		
		/**
		 * Bubble container of the incoming side; getView sets its nine-patch background.
		 */
		public LinearLayout layout;
		/*****************************************************************/
		
		public ImageView imageView;
		public TextView toTextView;			// 发送的信息
		public TextView timeTextViewTo;		// 发送的时间
		public TextView nameTextViewTo;
		/**
		 * Bubble container of the outgoing side, placed left of the avatar column; getView sets
		 * its background.
		 */
		public LinearLayout layout2;
		/**
		 * Row that puts the warning icon and the outgoing text side by side inside layout2.
		 */
		public LinearLayout layout3;
		
		public LinearLayout layoutFrom;
		public LinearLayout layoutTo;
		
		public ChatLayout(Context context){
			super(context);
			initUI();
		}
		
		/**
		 * Both builders must run before addView, since they are what create layoutFrom and
		 * layoutTo.
		 */
		public void initUI(){
			getFromLayout();
			getToLayout();
			
			addView(layoutFrom);
			addView(layoutTo);
		}
		
		/**
		 * Builds the incoming half top to bottom: a centered time line, then a horizontal row with
		 * an avatar and sender name on the left and the text bubble to their right. It uses the
		 * adapter's context field.
		 */
		public void getFromLayout(){
			layoutFrom = new LinearLayout(context);
			layoutFrom.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout layout1 = new LinearLayout(context);
			layout1.setOrientation(LinearLayout.HORIZONTAL);
			layout1.setGravity(Gravity.CENTER_HORIZONTAL);
			
			timeTextViewFrom = new TextView(context);
			timeTextViewFrom.setTextSize(12);
			timeTextViewFrom.setTextColor(0xFF858585);
			layout1.addView(timeTextViewFrom, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			layoutFrom.addView(layout1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			//第一个横向布局的linearlayout
			LinearLayout layout3 = new LinearLayout(context);
			layout3.setOrientation(LinearLayout.HORIZONTAL);
			
			//最左边头像+用户名layout
			LinearLayout headLayout = new LinearLayout(context);
			headLayout.setOrientation(LinearLayout.VERTICAL);
			headLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			
			ImageView imageView1 = new ImageView(context);
			imageView1.setPadding(DimensionUtil.dip2px(context, 2), 0, 0,  0);
			
			imageView1.setImageDrawable(BitmapCache.getInstance().getDrawable(context, "chater_header.png"));
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(DimensionUtil.dip2px(context, 40),DimensionUtil.dip2px(context, 40));
			headLayout.addView(imageView1,llp);
			
			nameTextViewFrom = new TextView(context);
			nameTextViewFrom.setTextSize(12);
			nameTextViewFrom.setPadding(DimensionUtil.dip2px(context, 10), 0, DimensionUtil.dip2px(context, 5), DimensionUtil.dip2px(context, 5));
			headLayout.addView(nameTextViewFrom, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
			layout3.addView(headLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			
			formTextView = new TextView(context);			
			formTextView.setSingleLine(false);
			formTextView.setTextSize(16);
			formTextView.setPadding(DimensionUtil.dip2px(context, 10), DimensionUtil.dip2px(context, 8), DimensionUtil.dip2px(context, 5), DimensionUtil.dip2px(context, 10));
			layout.addView(formTextView);
			
			
			// A long press on the incoming text shows the shared dialog and binds its copy button
			// to this row's text view, so the copy takes whatever that view shows when clicked.
			// Returning false leaves the long press unconsumed.
			formTextView.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					if(dialog != null)
					{
						dialog.show();
						dialog.copy.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								// The older android.text.ClipboardManager is used; its setText
								// puts plain text on the system clipboard.
								android.text.ClipboardManager cp = (android.text.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
								cp.setText(formTextView.getText());
								dialog.dismiss();
							}
						});
					}
					return false;
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The 28dp right margin keeps incoming bubbles away from the far edge; the outgoing
			// side mirrors this with 28dp on the left.
			lp.setMargins(DimensionUtil.dip2px(context, 8), DimensionUtil.dip2px(context, 10), DimensionUtil.dip2px(context, 28), 0);
			layout3.addView(layout,lp);

			lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = DimensionUtil.dip2px(context, 15);
			
			layoutFrom.addView(layout3,lp);
						
		
				
		}
		
		/**
		 * Builds the outgoing half as a mirror of the incoming one: a time line on top, then a
		 * RelativeLayout with the avatar pinned right and the bubble placed to its left.
		 */
		public void getToLayout(){
			layoutTo = new LinearLayout(context);
			layoutTo.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout layout1 = new LinearLayout(context);
			layout1.setOrientation(LinearLayout.HORIZONTAL);
			layout1.setGravity(Gravity.CENTER_HORIZONTAL);
			
			timeTextViewTo = new TextView(context);
			timeTextViewTo.setTextSize(12);
			timeTextViewTo.setTextColor(0xFF858585);
			layout1.addView(timeTextViewTo, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			layoutTo.addView(layout1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			//第一个横向布局的relativelayout
			RelativeLayout layout4 = new RelativeLayout(context);
			
			//第一个relative布局
			LinearLayout layout5 = new LinearLayout(context);
			// Id 10 is what the bubble's LEFT_OF rule below refers to, so changing one means
			// changing the other; the ids only need to be unique inside layout4.
			layout5.setId(10);
			layout5.setOrientation(LinearLayout.VERTICAL);
			layout5.setPadding(0, 0,DimensionUtil.dip2px(context, 2), 0);
			ImageView imageView2 = new ImageView(context);
			imageView2.setImageDrawable(BitmapCache.getInstance().getDrawable(context,"phead.png"));
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(DimensionUtil.dip2px(context, 40),DimensionUtil.dip2px(context, 40));
			layout5.addView(imageView2, lp1);
					
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			layout4.addView(layout5,rlp);
			
			//第二个relative布局
			layout2 = new LinearLayout(context);
			layout2.setId(20);
			layout2.setOrientation(LinearLayout.VERTICAL);
			layout3 = new LinearLayout(context);
			layout3.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			layout3.setOrientation(LinearLayout.HORIZONTAL);
			// getView shows or hides this icon per message according to flag.
			imageView =  new ImageView(context);
			imageView.setBackgroundDrawable(BitmapCache.getInstance().getDrawable(context,"warning.png"));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = DimensionUtil.dip2px(context, 10);
			
			layout3.addView(imageView,layoutParams);
			
			toTextView = new TextView(context);
			toTextView.setSingleLine(false);
			toTextView.setPadding(DimensionUtil.dip2px(context, 10), DimensionUtil.dip2px(context, 8), DimensionUtil.dip2px(context, 10), DimensionUtil.dip2px(context, 10));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.LEFT;
			
			toTextView.setTextSize(16);
			layout3.addView(toTextView, params);
			
		
			
			layout2.addView(layout3, params);
			
			rlp = new RelativeLayout.LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Places the bubble left of view id 10, the avatar column, with 28dp on its left and
			// 8dp toward the avatar.
			rlp.addRule(RelativeLayout.LEFT_OF,10);
			rlp.setMargins(DimensionUtil.dip2px(context, 28), DimensionUtil.dip2px(context, 10), DimensionUtil.dip2px(context, 8), 0);
			layout4.addView(layout2,rlp);
			
			params = new LinearLayout.LayoutParams(
		            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.rightMargin = DimensionUtil.dip2px(context, 15);
			layoutTo.addView(layout4,params);
			
		
	
			// Same copy mechanism as the incoming text, bound to toTextView instead.
			toTextView.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					if(dialog != null)
					{
						dialog.show();
						dialog.copy.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								android.text.ClipboardManager cp = (android.text.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
								cp.setText(toTextView.getText());
								dialog.dismiss();
							}
						});
					}
					return false;
				}
			});
			
					
		}
		
	}
	
	/**
	 * Dialog with no title and a transparent window background, showing a header and one copy
	 * button sized from the shorter screen side; back or a touch outside dismisses it.
	 */
	class CopyDialog extends Dialog{
		Button copy;
		TextView textView;
		public CopyDialog(Context context)
		{
			super(context);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Must come before setContentView below, because the window rejects feature requests
			// once content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			setCancelable(true);
			setCanceledOnTouchOutside(true);
			LinearLayout.LayoutParams lp = null;
			// Using the shorter side gives the same width in portrait and landscape.
			int shortSide = metrics.widthPixels>metrics.heightPixels?metrics.heightPixels:metrics.widthPixels;//屏幕宽或高中小的那个
			Logger.d(CLASS_NAME, "scale--->" + shortSide);
			Logger.d(CLASS_NAME, "300 * (scale / 480)--->" + (300*shortSide/480));
			// The width is 400/480 of the short side: with a 720-pixel short side, 400*720/480 =
			// 600 pixels. Multiplying before dividing keeps integer division from losing precision
			// early.
			int width = 400*shortSide/480;
			Logger.d(CLASS_NAME, "width------->" + width);
			LinearLayout ll = new LinearLayout(context);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(Gravity.CENTER);
			textView = new TextView(context);
			textView.setTextSize(20);
			textView.setBackgroundColor(0xFF0286CE);
			textView.setText("在线客服");
			textView.setTextColor(Color.WHITE);
			textView.setPadding(DimensionUtil.dip2px(context, 5), DimensionUtil.dip2px(context, 5), DimensionUtil.dip2px(context, 5), DimensionUtil.dip2px(context, 5));
			textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.addView(textView, lp);
			
			Logger.d(CLASS_NAME, "with---- >" + width);
			copy = new Button(context);
			copy.setBackgroundColor((0xFFC4E3F4));
			copy.setText("复制消息");
			copy.setTextSize(18);
			copy.setTextColor(0xFF0081C7);
			copy.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);	
			lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.addView(copy, lp);
			setContentView(ll);
			
		
		}
		
	}


}
