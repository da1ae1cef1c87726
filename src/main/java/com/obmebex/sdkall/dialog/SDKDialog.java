/*
 * Reuses LoadingDialog's spinner: showDialog puts msg into the inherited textView and then calls
 * show(), so the text is already set when the dialog appears.
 */
package com.obmebex.sdkall.dialog;

import android.content.Context;

import com.obmebex.sdkall.sdk.dialog.LoadingDialog;

/**
 * 框架层的Progress对话框：LoadingDialog 的转圈加提示文字
 */
public class SDKDialog extends LoadingDialog {

	public SDKDialog(Context context) {
		super(context);
	}

	public void showDialog(String msg) {
		textView.setText(msg);
		show();
	}
}
