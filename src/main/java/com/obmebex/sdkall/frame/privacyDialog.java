/*
 * Shows a modal dialog that must be answered, with the service agreement and privacy policy text,
 * in which the two policy names are red links. `createDialog` stores the two URLs in static
 * fields. `formatMessage` then attaches a clickable span to each phrase, and the span reads its
 * URL from those fields when tapped and opens it in a viewer through `web_load`. Agreeing only
 * closes the dialog, while exiting finishes the Activity and ends the process.
 */
package com.obmebex.sdkall.frame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class privacyDialog {
    /**
     * Read later by the span click handlers, so each new `createDialog` call changes where the
     * links of any dialog still on screen point.
     */
    static String agreement_url;
    static String privacy_url;

    public static void createDialog(final Activity mActivity, String agreement, String privacy) {
        agreement_url = agreement;
        privacy_url = privacy;

        Log.i("tag", "agreement_url = " + agreement_url);
        Log.i("tag", "privacy_url = " + privacy_url);

        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        String text = "请你务必审慎阅读、充分理解服务协议和隐私政策各条款，包括但不限于：为了向你提供完善的游戏服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在设置中查看、变更、删除个人信息并管理你的授权。";
        String[] agreementStr = {"服务协议", "隐私政策"};
        int agreementOffset = text.indexOf(agreementStr[0]);
        // Each phrase is found by its first occurrence; the start array and the length array are
        // kept in matching order (agreement, then privacy).
        int[] starts = new int[]{text.indexOf(agreementStr[0]), text.indexOf(agreementStr[1])};
        int[] lengths = new int[]{agreementStr[0].length(), agreementStr[1].length()};

        SpannableString xieyi = formatMessage(mActivity, text, starts, lengths);
        TextView messageView = new TextView(mActivity);
        messageView.setText(xieyi);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(22);
        // `LinkMovementMethod` is what lets the `TextView` pass taps to the clickable spans.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView titleView = new TextView(mActivity);
        titleView.setText("服务协议和隐私政策");
        titleView.setPadding(10,10,10,10);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(22);
        titleView.setTextColor(Color.WHITE);

        dialog.setCustomTitle(titleView);
        dialog.setView(messageView);
        // The positive button has no action of its own; the dialog closes simply because a button
        // was pressed.
        dialog.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.finish();
                // Besides finishing the Activity, the whole process is terminated.
                System.exit(0);
            }
        });
        AlertDialog alertDialog = dialog.create();
        // Turning off both outside-touch and back-key cancel forces the user to choose one of the
        // two buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public static SpannableString formatMessage(final Activity mActivity, String text, int[] starts, int[] lengths) {
        // Empty text, or a first start at or past the end, returns the plain text without any
        // links.
        if (TextUtils.isEmpty(text) || starts[0] >= text.length()) {
            return new SpannableString(text);
        }
        SpannableString spannable = new SpannableString(text);
        // The end is exclusive; for example, start 10 and length 4 give end 14, and if the text
        // had only 12 characters it would be clamped to 11.
        int end = starts[0] + lengths[0];
        if (end > text.length()) {
            end = text.length() - 1;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                web_load(mActivity, agreement_url);
            }

            // Overriding without calling `super` replaces the default link styling, so the text is
            // red with no shadow and no underline.
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.RED);
                ds.clearShadowLayer();
            }
        }, starts[0], end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        end = starts[1] + lengths[1];
        if (end > text.length()) {
            end = text.length() - 1;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                web_load(mActivity, privacy_url);
            }

            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.RED);
                ds.clearShadowLayer();
            }
        }, starts[1], end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void web_load(Activity mActivity, String url) {
        // Opens the URL with an `ACTION_VIEW` intent, leaving the system to choose which app shows
        // it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        mActivity.startActivity(intent);
    }
}
