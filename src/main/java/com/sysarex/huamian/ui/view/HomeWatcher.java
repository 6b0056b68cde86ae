/*
 * Turns system-dialog close broadcasts into home key events. The receiver reads the reason extra:
 * "homekey" calls onHomePressed and "recentapps" calls onHomeLongPressed.
 */
package com.sysarex.huamian.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Home键监听: listens for ACTION_CLOSE_SYSTEM_DIALOGS between startWatch and stopWatch.
 */
public class HomeWatcher {
	private Context mContext;
	private IntentFilter mFilter;
	private OnHomePressedListener mListener;
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String reason = intent.getStringExtra("reason");
			// Broadcasts are ignored when no listener is set, when there is no reason, or when the
			// reason is any other value.
			if (mListener == null || reason == null) {
				return;
			}
			if (reason.equals("homekey")) {
				mListener.onHomePressed();
			} else if (reason.equals("recentapps")) {
				mListener.onHomeLongPressed();
			}
		}
	};

	public HomeWatcher(Context context) {
		mContext = context;
		mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		mListener = listener;
	}

	public void startWatch() {
		// Each startWatch must be matched by exactly one stopWatch on the same context, because
		// unregistering a receiver that is not registered throws.
		mContext.registerReceiver(mReceiver, mFilter);
	}

	public void stopWatch() {
		mContext.unregisterReceiver(mReceiver);
	}

	public interface OnHomePressedListener {
		void onHomePressed();

		void onHomeLongPressed();
	}
}
