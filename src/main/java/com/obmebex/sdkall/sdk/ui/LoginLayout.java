/*
 * Builds a login card entirely in code: a logo header, a scrollable form with account and password
 * rows, an auto-login checkbox with a find-password link, register and login buttons, and a
 * customer phone line. The constructor builds the whole view tree at once, so every public field
 * is set as soon as an instance exists. Each clickable view carries one of the ID constants as its
 * view id, and onClick switches on that id. It handles the auto-login toggle, password clearing
 * and the phone dialog itself, then passes every click except the auto-login toggle on to the
 * listener given through setmButtoClickListener. Getters and setters read and write the two input
 * fields.
 */
package com.obmebex.sdkall.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.dialog.CallCustomDialog;
import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.Constants;
import com.obmebex.sdkall.sdk.util.DimensionUtil;
import com.obmebex.sdkall.sdk.util.SharedPreferencesUtils;
import com.obmebex.sdkall.sdk.util.Utils;
import com.obmebex.sdkall.utils.LogUtil;

/**
 * A LinearLayout that is its own click listener, so all click handling for the card goes through
 * the one onClick below.
 */
public class LoginLayout extends LinearLayout implements View.OnClickListener {

    /**
     * These values are used as view ids and as the case labels in onClick, so the outer listener
     * can tell forwarded clicks apart with v.getId().
     */
    public final static int ID_STARTLOGIN = 101;//立即登录
    public final static int ID_FORGETPASSWOR = 102;//找回密码
    public final static int ID_REGISTFAST = 103;//快速注册
    public final static int ID_TOREGET = 104;//立即注册
    public final static int ID_ACCOUNTLIST = 105;//账号列表
    public final static int ID_AUTOLOGIN = 106;//自动登录
    public final static int ID_USERSERVICE = 107;//用户服务手册
    public final static int ID_YOULIKE = 108;//您可能喜欢

    /**
     * ID_DELETE is set on both the key icon and the delete image, but only the delete image has a
     * click listener, so only it clears the password.
     */
    public final static int ID_DELETE = 109;//删除密码
    public final static int ID_CALL = 110;//客服电话

    private TextView forgetPwd, registfast;
    /**
     * Buttons, inputs and rows are public so outside code can read or restyle them directly after
     * construction.
     */
    public Button btnStartLogin, btnRegist;
    public EditText editAccount, editPwd;
    public ImageView ieyeView, idownView;
    private ImageView check;
    public ImageView image_user, delPassword;
    public LinearLayout layoutAccount, layoutpwd;
    public RelativeLayout content;

    /**
     * ischeck2 is true while the auto-login box is drawn checked. It starts as the negation of the
     * stored auto_login flag, so that stored flag is true exactly when the box is unchecked.
     */
    public boolean ischeck = false, ischeck2 = false;

    private Context mActivity;
    private LinearLayout layoutTop;

    /**
     * Receives clicks after the local handling in onClick. While it is null, clicks are handled
     * only locally.
     */
    private android.view.View.OnClickListener mButtoClickListener;

    /**
     * onClick reads the field on every click, so the listener can be set or replaced at any time
     * after construction.
     */
    public void setmButtoClickListener(android.view.View.OnClickListener buttoClickListener) {
        mButtoClickListener = buttoClickListener;
    }

    /**
     * The Context is kept because initUI and the listeners use it for drawables, dimensions,
     * preferences, the input method service and the phone dialog.
     */
    public LoginLayout(Context activity) {
        super(activity);
        mActivity = activity;
        LogUtil.log("LoginLayout");
        initUI();
    }

    /**
     * Adds views in build order and removes nothing first, so calling it a second time appends a
     * second content card below the first.
     */
    public void initUI() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundDrawable(BitmapCache.getGradientCornerListDrawable(mActivity, 0xf0f0f0, 0xdcdcdc, 0));

        content = new RelativeLayout(mActivity);
        // Small literal ids (1 to 4) exist only so RelativeLayout rules can refer to siblings
        // inside this card.
        content.setId(1);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(mActivity, "login_backgroud.9.png"));
        // The card is fixed at 300dp wide.
        addView(content, DimensionUtil.dip2px(mActivity, 300), LayoutParams.WRAP_CONTENT);

        layoutTop = new LinearLayout(mActivity);
        // Id 2 is the anchor for the BELOW rule on layoutdownbg, which places the form under the
        // logo header.
        layoutTop.setId(2);
        layoutTop.setGravity(Gravity.CENTER);

        ImageView icmgelogo = new ImageView(mActivity);
        icmgelogo.setImageDrawable(BitmapCache.getInstance().getDrawable(mActivity, "mx_logo.png"));
        LinearLayout.LayoutParams lpcmgelogo = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the logo take the header's width, and the header's center gravity keeps it
        // centered.
        lpcmgelogo.weight = 1;

        layoutTop.addView(icmgelogo, lpcmgelogo);
        // The header height comes from compatibleToHeight, while the other sizes here use dip2px.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtil.compatibleToHeight(mActivity, 62));
        rlp.topMargin = DimensionUtil.dip2px(mActivity, 10);
        content.addView(layoutTop, rlp);

        RelativeLayout layoutdownbg = new RelativeLayout(mActivity);
        // Id 3 is what layoutlast's BELOW rule refers to, keeping the phone line under
        // the form.
        layoutdownbg.setId(3);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.BELOW, 2);

        content.addView(layoutdownbg, rlp);

        // Wraps the form so it can scroll when its rows are taller than the space the card gets.
        ScrollView scrollView = new ScrollView(mActivity);
        scrollView.setVerticalScrollBarEnabled(true);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutdownbg.addView(scrollView, rlp);

        LinearLayout layoutdown = new LinearLayout(mActivity);
        layoutdown.setOrientation(VERTICAL);
        // A ScrollView takes a single child, so every form row is added to this vertical
        // layoutdown rather than to the ScrollView.
        scrollView.addView(layoutdown, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        //帐号layout
        layoutAccount = new LinearLayout(mActivity);
        layoutAccount.setGravity(Gravity.CENTER_VERTICAL);
        layoutAccount.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(mActivity, "chargebackgrd2.9.png"));
        layoutAccount.setOrientation(HORIZONTAL);

        image_user = new ImageView(mActivity);
        image_user.setImageDrawable(BitmapCache.getInstance().getDrawable(mActivity, "login_user.png"));
        LinearLayout.LayoutParams lpimageuser = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpimageuser.leftMargin = DimensionUtil.dip2px(mActivity, 10);
        layoutAccount.addView(image_user, lpimageuser);

        //帐号输入框
        editAccount = new EditText(mActivity);
        editAccount.setTextSize(16);
        editAccount.setHint("请输入帐号");
        editAccount.setSingleLine();
        editAccount.setBackgroundDrawable(null);
        // Caps the account at 20 characters. TextView applies its filters in setText too, so text
        // passed to setEditAccount is also cut to 20.
        editAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        LinearLayout.LayoutParams lpedit = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpedit.weight = 1;
        editAccount.setPadding(DimensionUtil.dip2px(mActivity, 10), 0, 0, 0);

        // Swaps the row's nine-patch background on focus: chargebackgrd when focused and
        // chargebackgrd2 otherwise, matching the initial unfocused look.
        editAccount.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layoutAccount.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(mActivity, "chargebackgrd.9.png"));
                } else {
                    layoutAccount.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(mActivity, "chargebackgrd2.9.png"));
                }
            }
        });
        Utils.inputAccountOrPsw(editAccount);
        layoutAccount.addView(editAccount, lpedit);
        //下拉图片
        LinearLayout.LayoutParams lpimagedown = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpimagedown.topMargin = DimensionUtil.dip2px(mActivity, 5);
        lpimagedown.leftMargin = DimensionUtil.dip2px(mActivity, 10);
        lpimagedown.rightMargin = DimensionUtil.dip2px(mActivity, 10);
        lpimagedown.bottomMargin = DimensionUtil.dip2px(mActivity, 5);

        // The arrow sits inside its own wrapper, and the id and listener are on the wrapper. This
        // makes the arrow's margins part of the tap area.
        LinearLayout lidownView = new LinearLayout(mActivity);
        // onClick has no case for ID_ACCOUNTLIST, so this tap only reaches the outer listener.
        lidownView.setId(ID_ACCOUNTLIST);
        lidownView.setOnClickListener(this);
        idownView = new ImageView(mActivity);
        idownView.setImageDrawable(BitmapCache.getInstance().getDrawable(mActivity, "login_pull_down.png"));
        lidownView.addView(idownView, lpimagedown); //下拉箭头

        layoutAccount.addView(lidownView);

        // The same params object is reused for the password row, so both input rows
        // share the 40dp height and margins.
        LinearLayout.LayoutParams lpAccount = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtil.dip2px(mActivity, 40));
        lpAccount.leftMargin = DimensionUtil.dip2px(mActivity, 10);
        lpAccount.rightMargin = DimensionUtil.dip2px(mActivity, 10);
        lpAccount.topMargin = DimensionUtil.dip2px(mActivity, 5);
        lpAccount.bottomMargin = DimensionUtil.dip2px(mActivity, 5);

        layoutdown.addView(layoutAccount, lpAccount);

        //密码layout
        layoutpwd = new LinearLayout(mActivity);
        layoutpwd.setGravity(Gravity.CENTER_VERTICAL);
        layoutpwd.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(mActivity, "chargebackgrd2.9.png"));
        layoutpwd.setOrientation(HORIZONTAL);

        ImageView image_key = new ImageView(mActivity);
        image_key.setId(ID_DELETE);
        image_key.setImageDrawable(BitmapCache.getInstance().getDrawable(mActivity, "login_key.png"));
        // Reuses lpimageuser, so the key icon gets the same 10dp left margin as the user icon.
        layoutpwd.addView(image_key, lpimageuser);
        //密码输入框
        editPwd = new EditText(mActivity);
        editPwd.setTextSize(16);
        editPwd.setBackgroundDrawable(null);
        editPwd.setHint("请输入密码");
        editPwd.setSingleLine(true);
        // The same 20-character cap as the account field, which also applies to text set through
        // setEditPwd.
        editPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // The password is masked while the field is unfocused.
        editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editPwd.setPadding(DimensionUtil.dip2px(mActivity, 10), 0, 0, 0);

        //edittext 获取焦点
        editPwd.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layoutpwd.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(mActivity, "chargebackgrd.9.png"));
                    // The password is shown in plain text while the field has focus.
                    editPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //自动弹出软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Asks the input method to show the keyboard for the password field as soon as
                    // it gains focus.
                    inputMethodManager.showSoftInput(editPwd, InputMethodManager.SHOW_FORCED);
                    // Puts the caret after the existing text once the input type has changed. For
                    // "abc" the caret goes to index 3.
                    editPwd.setSelection(editPwd.getText().toString().length());
                } else {
                    layoutpwd.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(mActivity, "chargebackgrd2.9.png"));
                    // Restores the masked class and variation on focus loss, the same flags set at
                    // build time.
                    editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // delPassword is assigned further down in initUI. Focus callbacks only run
                    // after the constructor returns, so the field holds its view by then.
                    delPassword.setVisibility(GONE);
                }
            }
        });
        // lpedit is shared with the account field. Its weight of 1 lets each input take the width
        // left between its icon and its trailing image.
        layoutpwd.addView(editPwd, lpedit);

        delPassword = new ImageView(mActivity);
        delPassword.setId(ID_DELETE);
        delPassword.setOnClickListener(this);
        delPassword.setBackgroundDrawable(BitmapCache.getInstance().getDrawable(mActivity, "login_delete_password.png"));
        // Starts hidden. It is only hidden again on focus loss.
        delPassword.setVisibility(GONE);
        //删除密码图片
        layoutpwd.addView(delPassword, lpimagedown);
        // This row also gets the account row's 40dp height and 5dp margins through the reused
        // lpAccount.
        layoutdown.addView(layoutpwd, lpAccount);

        RelativeLayout layoutz = new RelativeLayout(mActivity);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.leftMargin = DimensionUtil.dip2px(mActivity, 20);
        rlp.addRule(RelativeLayout.ALIGN_LEFT);
        LinearLayout layout1 = new LinearLayout(mActivity);
        layout1.setId(4);
        layout1.setOrientation(HORIZONTAL);
        layoutz.addView(layout1, rlp);
        check = new ImageView(mActivity);
        check.setId(ID_AUTOLOGIN);
        check.setOnClickListener(this);
        // Reads the stored auto_login flag and inverts it to decide the initial checkbox state.
        ischeck2 = !SharedPreferencesUtils.getBoolean(mActivity, "dq", "auto_login");
        // Draws login_check_pressed when checked and login_check when not. onClick uses the same
        // two images when it toggles.
        check.setImageDrawable(ischeck2 ? BitmapCache.getInstance().getDrawable(mActivity, "login_check_pressed.png") : BitmapCache.getInstance().getDrawable(mActivity, "login_check.png"));

        layout1.addView(check, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        TextView text = new TextView(mActivity);
        text.setText("自动登录");
        // The label shares ID_AUTOLOGIN and the listener, so tapping the text toggles the box just
        // like tapping the image.
        text.setId(ID_AUTOLOGIN);
        text.setOnClickListener(this);
        text.setTextColor(0xFF00A8FF);
        text.setTextSize(14);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimensionUtil.dip2px(mActivity, 5);
        layout1.addView(text, params);
        LinearLayout layout2 = new LinearLayout(mActivity);
        layout2.setGravity(Gravity.CENTER);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 4);
        rlp.rightMargin = DimensionUtil.dip2px(mActivity, 20);
        layoutz.addView(layout2, rlp);
        forgetPwd = new TextView(mActivity);
        forgetPwd.setGravity(Gravity.CENTER);
        forgetPwd.setTextColor(0xFF00A8FF);
        // Html.fromHtml with a u tag draws the label underlined, like a link.
        forgetPwd.setText(Html.fromHtml("<u>找回密码</u>"));
        forgetPwd.setId(ID_FORGETPASSWOR);
        forgetPwd.setOnClickListener(this);
        forgetPwd.setTextSize(14);
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimensionUtil.dip2px(mActivity, 5);
        layout2.addView(forgetPwd, params);
        // A fresh params object for the options row, so the 40dp height given to the input rows
        // does not apply here and the row wraps its content.
        lpAccount = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpAccount.leftMargin = DimensionUtil.dip2px(mActivity, 10);
        lpAccount.rightMargin = DimensionUtil.dip2px(mActivity, 10);
        lpAccount.topMargin = DimensionUtil.dip2px(mActivity, 10);
        lpAccount.bottomMargin = DimensionUtil.dip2px(mActivity, 10);
        layoutdown.addView(layoutz, lpAccount);

        RelativeLayout layoutbtn = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This centered inner layout gets no children. Both buttons are added straight to
        // layoutbtn and pinned to its edges.
        rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        LinearLayout loginLayout = new LinearLayout(mActivity);
        loginLayout.setOrientation(HORIZONTAL);
        layoutbtn.addView(loginLayout, rl);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llp.rightMargin = DimensionUtil.dip2px(mActivity, 10);
        btnRegist = new Button(mActivity);
        btnRegist.setText("  立即注册  ");
        btnRegist.setTextSize(18);
        btnRegist.setId(ID_TOREGET);
        btnRegist.setTextColor(Color.WHITE);
        // A state-list background with one color for normal and a darker one for pressed, built by
        // BitmapCache from the two ARGB values.
        btnRegist.setBackgroundDrawable(BitmapCache.getStateListDrawableColor(0xFF94C500, 0xFF7DA600, 7, 0));
        btnRegist.setOnClickListener(this);
        rl = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtil.dip2px(mActivity, 40));
        rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl.leftMargin = DimensionUtil.dip2px(mActivity, 10);
        rl.rightMargin = DimensionUtil.dip2px(mActivity, 10);
        // Register is pinned to the left edge and login to the right, each 40dp tall with 10dp
        // side margins.
        layoutbtn.addView(btnRegist, rl);
        llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llp.leftMargin = DimensionUtil.dip2px(mActivity, 10);
        btnStartLogin = new Button(mActivity);
        btnStartLogin.setText("  立即登录  ");
        btnStartLogin.setTextSize(18);
        btnStartLogin.setTextColor(Color.WHITE);
        btnStartLogin.setId(ID_STARTLOGIN);
        btnStartLogin.setBackgroundDrawable(BitmapCache.getStateListDrawableColor(0xFFFF7E00, 0xFFE27000, 7, 0));
        btnStartLogin.setOnClickListener(this);
        rl = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtil.dip2px(mActivity, 40));
        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl.leftMargin = DimensionUtil.dip2px(mActivity, 10);
        rl.rightMargin = DimensionUtil.dip2px(mActivity, 10);
        layoutbtn.addView(btnStartLogin, rl);

        // The button row spans the full width so the left and right alignment rules reach the
        // form's edges.
        layoutdown.addView(layoutbtn, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        RelativeLayout layoutlast = new RelativeLayout(mActivity);
        layoutlast.setGravity(Gravity.CENTER);
        rl = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        TextView textphone = new TextView(mActivity);
        textphone.setId(ID_CALL);
        textphone.setOnClickListener(this);
        textphone.setTextColor(0xFF636362);
        textphone.setTextSize(14);
        // The phone number comes from Constants and is underlined inside the label text.
        textphone.setText(Html.fromHtml("客服电话：<u>" + Constants.Customer_Constants.CUSTOMER_PHONE + "</u>"));
        textphone.setPadding(0, DimensionUtil.dip2px(mActivity, 5), 0, DimensionUtil.dip2px(mActivity, 5));
        rl = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutlast.addView(textphone, rl);

        rl = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // layoutlast sits below the form container and is centered horizontally inside the card.
        rl.addRule(RelativeLayout.BELOW, 3);
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        content.addView(layoutlast, rl);

    }

    @Override
    public void onClick(View v) {
        // Local actions run first. Every case except ID_AUTOLOGIN then falls through to the
        // forwarding step after the switch.
        switch (v.getId()) {
            // Updates the image first and then flips the state, so the drawn image and ischeck2
            // agree after each tap.
            case ID_AUTOLOGIN:
                if (ischeck2) {
                    check.setImageDrawable(BitmapCache.getInstance().getDrawable(mActivity, "login_check.png"));
                } else {
                    check.setImageDrawable(BitmapCache.getInstance().getDrawable(mActivity, "login_check_pressed.png"));
                }
                // This saves the old value of ischeck2 before flipping it, which stores the
                // inverse of the new checked state. Example: the box is checked (ischeck2 true), a
                // click unchecks it, true is saved, and ischeck2 becomes false. This keeps the
                // rule used where ischeck2 is read at construction.
                SharedPreferencesUtils.setBoolean(mActivity, "dq", "auto_login", ischeck2);
                ischeck2 = !ischeck2;
                // Returns early, so auto-login toggles are never passed to the outer listener.
                return;
            case ID_DELETE:
                // Clears the password field. The click is still forwarded afterwards.
                editPwd.setText("");
                break;
            case ID_CALL:
                // Shows the phone dialog and then forwards the click as well.
                CallCustomDialog callCustomDialog = new CallCustomDialog(mActivity);
                callCustomDialog.show();
                break;
            // Login, register, find-password and account-list taps have no local action and are
            // only forwarded.
            default:
                break;
        }
        // The forwarding step, skipped while no listener has been set.
        if (mButtoClickListener != null) {
            mButtoClickListener.onClick(v);
        }
    }

    /**
     * Returns the field text as typed, with no trimming. An empty field gives an empty string.
     */
    public String getUserAccount() {
        return editAccount.getText().toString();
    }

    /**
     * Returns the password text as typed, whether or not it is currently masked.
     */
    public String getPassword() {
        return editPwd.getText().toString();

    }

    /**
     * Replaces the account text. Anything longer than 20 characters is cut by the length filter.
     */
    public void setEditAccount(String userAccount) {
        editAccount.setText(userAccount);
    }

    /**
     * Replaces the password text, subject to the same 20-character filter as typed input.
     */
    public void setEditPwd(String password) {
        editPwd.setText(password);
    }


}
