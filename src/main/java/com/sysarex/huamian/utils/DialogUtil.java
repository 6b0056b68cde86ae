/*
 * Builds a loading dialog in the loading_dialog style, whose text view shows the given message;
 * callers show and dismiss it.
 */
package com.sysarex.huamian.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sysarex.huamian.R;

public class DialogUtil {

	/**
	 * 等待对话框（未 show）
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
		tipTextView.setText(msg);
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setContentView(view);
		return dialog;
	}
}
