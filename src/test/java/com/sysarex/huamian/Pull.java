/*
 * Simulates a finger gesture on a PullToRefreshListView in Robolectric tests. down and up first
 * scroll the inner list to its top or near its end and drain the main looper so the scroll
 * settles. drag then replays a fixed series of touch events past the refresh threshold. rows gives
 * the data-row count that tests wait on.
 */
package com.sysarex.huamian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** A finger pulling a PullToRefreshListView down from its top or up from its end. */
public final class Pull {

	/** The list's data rows, without the loading header and footer. */
	public static int rows(ListView list) {
		// The adapter counts header and footer views too, so 22 adapter entries with one header
		// and one footer give 20 rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	public static void down(PullToRefreshListView pull) {
		pull.getRefreshableView().setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag(pull, 1);
	}

	public static void up(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idle();
		drag(pull, -1);
	}

	/** Past the touch slop, into pull-to-refresh, past the loading view into release-to-refresh, let go. */
	private static void drag(PullToRefreshListView pull, int sign) {
		long t = SystemClock.uptimeMillis();
		float x = pull.getWidth() / 2f, y = pull.getHeight() / 2f;
		int[][] steps = { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 20 }, { MotionEvent.ACTION_MOVE, 40 },
				{ MotionEvent.ACTION_MOVE, 600 }, { MotionEvent.ACTION_UP, 600 } };
		for (int[] s : steps) {
			// All events share one down time; sign 1 moves y down the screen for a pull from the
			// top, and -1 moves it up for a pull from the end.
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, s[0], x, y + sign * s[1], 0));
		}
	}
}
