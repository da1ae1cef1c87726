/*
 * Builds a vertical charge form in code: an amount row with a numeric field and a drop-down icon,
 * a submit button, and an optional topic panel filled from a JSON string. The constructor parses
 * the topic first and then builds the views, because initUI reads topicTitle and topicDes to
 * decide whether the panel appears. The owner attaches a click listener afterwards through
 * setChargeOnClickListener and can tell the clicks apart by the two ID constants. setChargeMoney
 * lets the owner fill the amount, which matters when the field cannot take focus.
 */
package com.obmebex.sdkall.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ChargeViewNoCar extends LinearLayout {
    /**
     * View ID given to the submit button, so a shared click listener can recognise it through
     * getId().
     */
    public static final int SUMBIT_CHARGE_NO_CAR = 0X7531;
    /**
     * View ID given to the layout that wraps the drop-down icon, so the same listener can tell it
     * apart from the submit button.
     */
    public static final int SHOW_CHARGEVIEWNOCAR_MONEY_SELECT = 0X7533;

    public EditText editText;
    public ImageView imageView;
    public Button button;
    public LinearLayout imageLayout;
    /**
     * Selects how the amount is entered: 0 makes the field focusable and wires the drop-down icon,
     * 1 makes the field non-focusable, and any other value applies neither branch.
     */
    private int mPayType;
    public Context mActivity;
    public View.OnClickListener listener;
    /**
     * Both topic strings stay null if parseTopic returns early or JSON parsing fails, and
     * TextUtils.isEmpty treats null as empty.
     */
    String topicTitle;
    String topicDes;

    public ChargeViewNoCar(String topic, int mPayType, Context context) {
        super(context);
        this.mActivity = context;
        this.mPayType = mPayType;
        // Must come before initUI, which returns before adding the topic panel when topicDes is
        // empty.
        parseTopic(topic);
        initUI();
    }

    @SuppressLint("NewApi")
    public void initUI() {
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout chooseMoneyLayout = new LinearLayout(mActivity);
        chooseMoneyLayout.setOrientation(LinearLayout.HORIZONTAL);
        chooseMoneyLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimensionUtil.dip2px(mActivity, 20);
        lp.bottomMargin = DimensionUtil.dip2px(mActivity, 20);
        lp.leftMargin = DimensionUtil.dip2px(mActivity, 30);
        lp.rightMargin = DimensionUtil.dip2px(mActivity, 30);

        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(chooseMoneyLayout, lp);

        TextView textView = new TextView(mActivity);
        textView.setText("充值金额(元)：");
        textView.setTextColor(Color.BLACK);
        chooseMoneyLayout.addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout inputLayout = new RelativeLayout(mActivity);
        inputLayout.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(mActivity, "num_pas_back.9.png"));
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


        chooseMoneyLayout.addView(inputLayout, lp);

        editText = new EditText(mActivity);
        editText.setHint("请输入充值金额");
        editText.setTextColor(0xffff5c03);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        // 输入限制。
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(4); // 设置EditText最多输入4位
        editText.setFilters(filters);
        editText.setSingleLine();
        editText.setBackgroundDrawable(null);

        // With type 1 the field cannot be focused, so the amount has to come from setChargeMoney.
        if (mPayType == 0) {
            editText.setFocusable(true);
        } else if (mPayType == 1) {
            editText.setFocusable(false);
        }

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        inputLayout.addView(editText, rlp);

        imageView = new ImageView(mActivity);
        imageView.setBackgroundDrawable(BitmapCache.getInstance().getDrawable(mActivity, "money_pull_down1.png"));

        imageLayout = new LinearLayout(mActivity);
        // Clicks are caught on this padded wrapper rather than on the small icon, which gives a
        // larger touch area; setChargeOnClickListener only attaches the listener here for pay type
        // 0.
        imageLayout.setId(SHOW_CHARGEVIEWNOCAR_MONEY_SELECT);
        imageLayout.setPadding(DimensionUtil.dip2px(mActivity, 10), 0, DimensionUtil.dip2px(mActivity, 10), 0);
        imageLayout.addView(imageView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.rightMargin = DimensionUtil.dip2px(mActivity, 10);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        inputLayout.addView(imageLayout, rlp);

        button = new Button(mActivity);
        button.setId(SUMBIT_CHARGE_NO_CAR);
        // The listener field is still null at this point during construction, so the working
        // listener is attached later by setChargeOnClickListener.
        button.setOnClickListener(listener);
        button.setText("确定充值");
        button.setTextSize(18);
        button.setTextColor(Color.WHITE);
        button.setBackgroundDrawable(BitmapCache.getInstance().getGradientCornerListDrawable(mActivity, 0xff7cb600, 0xff7cb600, 7));
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimensionUtil.dip2px(mActivity, 20);
        lp.bottomMargin = DimensionUtil.dip2px(mActivity, 20);
        lp.leftMargin = DimensionUtil.dip2px(mActivity, 30);
        lp.rightMargin = DimensionUtil.dip2px(mActivity, 30);
        addView(button, lp);

        /**
         * 主题topic。
         */

        LinearLayout linear2 = new LinearLayout(mActivity);
        linear2.setOrientation(LinearLayout.VERTICAL);
        linear2.setBackgroundDrawable(BitmapCache.getInstance().getNinePatchDrawable(mActivity, "chargebackgrd2.9.png"));
        linear2.setPadding(DimensionUtil.dip2px(mActivity, 5), DimensionUtil.dip2px(mActivity, 5), DimensionUtil.dip2px(mActivity, 10),
                DimensionUtil.dip2px(mActivity, 5));
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DimensionUtil.dip2px(mActivity, 15);
        lp.topMargin = DimensionUtil.dip2px(mActivity, 15);
        lp.rightMargin = DimensionUtil.dip2px(mActivity, 30);
        lp.leftMargin = DimensionUtil.dip2px(mActivity, 30);

        // The topic panel and both of its text views are added only when a description exists; a
        // title alone never shows.
        if (TextUtils.isEmpty(topicDes))
            return;

        addView(linear2, lp);
        TextView mTopicTitle = new TextView(mActivity);
        mTopicTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DimensionUtil.dip2px(mActivity, 5);
        mTopicTitle.setPadding(0, DimensionUtil.dip2px(mActivity, 3), DimensionUtil.dip2px(mActivity, 8), DimensionUtil.dip2px(mActivity, 5));
        mTopicTitle.setTextSize(18);
        // The title may be empty while the description is present; the TextView is still added,
        // with its padding and no text.
        if (!TextUtils.isEmpty(topicTitle)) {
            mTopicTitle.setText(Html.fromHtml(topicTitle));
        }

        linear2.addView(mTopicTitle, lp);
        TextView dec = new TextView(mActivity);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimensionUtil.dip2px(mActivity, 5);
        lp.leftMargin = DimensionUtil.dip2px(mActivity, 10);
        // topicDes is non-empty here because of the early return, and Html.fromHtml renders any
        // markup in it.
        dec.setText(Html.fromHtml(topicDes));
        dec.setTextSize(14);
        linear2.addView(dec, lp);
    }

    /**
     * Expects a JSON object whose key "a" holds the title and key "b" holds the description; a
     * null or JSON-null key becomes "" and other values are trimmed.
     */
    public void parseTopic(String string) {
        // Null or empty input leaves both fields null, so initUI shows no topic panel.
        if (string == null || "".equals(string)) {
            return;
        }

        JSONObject data;
        try {
            data = new JSONObject(string);
            topicTitle = data.isNull("a") ? "" : data.getString("a").trim();
            topicDes = data.isNull("b") ? "" : data.getString("b").trim();
        } catch (JSONException e) {
        }
    }

    /**
     * Must be called after construction, because editText is created in initUI.
     */
    public void setChargeMoney(String money) {
        editText.setText(money);
    }

    /**
     * Keeps the listener in the field and sets it on the button directly, because initUI has
     * already run and attached the earlier null value.
     */
    public void setChargeOnClickListener(OnClickListener listener) {
        this.listener = listener;
        button.setOnClickListener(listener);
        if (mPayType == 0) {
            imageLayout.setOnClickListener(listener);
        }
    }
}
