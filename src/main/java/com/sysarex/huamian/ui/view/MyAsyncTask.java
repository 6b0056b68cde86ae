/*
 * Base task that shows a loading dialog as soon as it is constructed and dismisses it when the
 * result arrives. Subclasses supply only doInBackground.
 */
package com.sysarex.huamian.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.sysarex.huamian.R;
import com.sysarex.huamian.utils.DialogUtil;
import com.sysarex.huamian.utils.StringUtil;

public abstract class MyAsyncTask extends AsyncTask<Object, Object, Object> {
	protected Dialog pdialog;
	protected MyAsyncTask(Context context,String msg) {
		super();
		// An empty msg falls back to the data_loading_waiting string resource.
		pdialog = DialogUtil.createLoadingDialog(context, StringUtil.isEmpty(msg)? context.getResources().getString(R.string.data_loading_waiting) : msg);
		pdialog.show();
		pdialog.setCanceledOnTouchOutside(true);
	}

	protected abstract Object doInBackground(Object... params) ;
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The dialog is nulled after dismissal, so a second call does nothing.
		if (pdialog != null && pdialog.isShowing()) {
			pdialog.dismiss();
			pdialog = null;
		}
	}
}
