/*
 * Backs the account-switch popup on the login screen: each row shows a saved session's account
 * next to a delete icon. Deleting removes that session from TSession storage and from the list,
 * then refills the login form from the first remaining session. Once one session is left, the
 * handler hides idownView and dismisses the popup window. The list belongs to the caller and is
 * changed in place, and notifyDataSetChanged then rebinds the rows.
 */
package com.obmebex.sdkall.sdk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.sdkall.entity.Session;
import com.obmebex.sdkall.sdk.impl.LoginActivityImpl;
import com.obmebex.sdkall.sdk.ui.LoginLayout;
import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;
import com.obmebex.sdkall.sdk.util.TSession;

import java.util.List;

//切换账号PopupWindow适配器

public class PopupWinAdapter extends BaseAdapter{
    /**
     * Shared with the caller and shrunk in place by the delete handler, so the caller's list
     * changes too.
     */
    private List<Session> list;
    private LoginActivityImpl loginActivityImpl;
    /**
     * Holds the row bound last by getView; only getView reads it.
     */
    private Popup popup;
    private LoginLayout loginLayout;
    public PopupWinAdapter(List<Session> list,
            LoginActivityImpl loginActivityImpl, LoginLayout loginLayout) {
        this.list = list;
        this.loginActivityImpl = loginActivityImpl;
        this.loginLayout = loginLayout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows are built with the activity held by LoginActivityImpl rather than the parent's
        // context.
        if(convertView == null){
            convertView = new Popup(loginActivityImpl.mActivity);
        }
        popup = (Popup)convertView;
        popup.txtaccount.setText(list.get(position).userAccount);
        // A fresh listener is set on every bind, so the captured position is the row's index at
        // that bind; after notifyDataSetChanged the rows are rebound and get the shifted
        // positions.
        popup.delimg.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The account is read before the entry is removed, so TSession drops the same
                // session the row showed.
                String userAccount = list.get(position).userAccount;
                //点击删除按钮后对账号和密码重新赋值
                TSession.getInstance(loginActivityImpl.mActivity).removeSessionByAccountId(userAccount);
                list.remove(position);
                // Both non-empty branches refill the form from the new first entry. With exactly
                // one left, for example three saved accounts after two deletions, idownView is
                // hidden and the popup is dismissed. With none left the fields are cleared.
                if(list.size()>1){
                    loginLayout.setEditAccount(list.get(0).userAccount);
                    loginLayout.setEditPwd(list.get(0).password);
                }else if (list.size() == 1) {
                    loginLayout.setEditAccount(list.get(0).userAccount);
                    loginLayout.setEditPwd(list.get(0).password);
                    loginLayout.idownView.setVisibility(View.GONE);
                    loginActivityImpl.pWindow.dismiss();
                }else{
                    loginLayout.setEditAccount("");
                    loginLayout.setEditPwd("");
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    
    /**
     * Row view: the account text takes the width left over beside the delete icon, over a
     * two-color background drawable from BitmapCache.
     */
    class Popup extends LinearLayout{
        ImageView  delimg;
        TextView  txtaccount;
        public Popup(Context context) {
            super(context);
            init(context);
        }
        
        public void init(Context context){
            LinearLayout layout=new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            
            txtaccount=new TextView(context);
            txtaccount.setTextSize(16);
            LinearLayout.LayoutParams lps=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lps.leftMargin=DimensionUtil.dip2px(context, 5);
            lps.topMargin=DimensionUtil.dip2px(context, 5);
            lps.bottomMargin=DimensionUtil.dip2px(context, 5);
            // Weight 1 makes the text take all the space the icon does not use, which keeps the
            // icon at the right edge.
            lps.weight=1.0f;
            layout.addView(txtaccount,lps);
            
            delimg=new ImageView(context);
            delimg.setBackgroundDrawable(BitmapCache.getInstance().getDrawable(context, "login_delete.png"));
            lps=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lps.rightMargin=DimensionUtil.dip2px(context, 13);
            layout.addView(delimg,lps);
            
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundDrawable(BitmapCache.getInstance().getDrawableColor(0xFFADADAD, 0xFFF6F6F6));
            addView(layout,LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        
    }
}
