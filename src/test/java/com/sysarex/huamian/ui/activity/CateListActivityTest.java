/*
 * Drives CateListActivity, which takes its category from the cate_name extra, through its
 * pull-to-refresh list. The tests cover the first load of 20 rows, a row tap into
 * GoodsDetailActivity, a category with no data, and paging with a failed request in between. open
 * builds the extra and launches the screen fully set up.
 */
package com.sysarex.huamian.ui.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysarex.huamian.Pull;
import com.sysarex.huamian.R;
import com.sysarex.huamian.ServerCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CateListActivityTest extends ServerCase {

	private static CateListActivity open(String category) {
		Bundle b = new Bundle();
		b.putString("cate_name", category);
		return launch(CateListActivity.class, b);
	}

	/** Title, the category's rows, a tap on a row, and an empty category. */
	@Test
	public void showsCategory() {
		CateListActivity a = open("摆件挂饰");
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.pull_listview)).getRefreshableView();
		assertEquals("摆件挂饰", ((TextView) a.findViewById(R.id.textview)).getText().toString());
		waitFor(() -> Pull.rows(list) == 20);
		// getChildAt counts only on-screen views, so the first data row's child index is the
		// header count minus the first visible position.
		list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(R.id.item_root).performClick();
		Bundle detail = nextStarted(a, GoodsDetailActivity.class).getExtras();
		assertEquals("黄铜小鹿摆件", detail.getString("head_name"));
		assertEquals(1, detail.getInt("id"));

		CateListActivity empty = open("植物");
		TextView hint = (TextView) empty.findViewById(R.id.loading_txt);
		waitFor(() -> "暂无数据".equals(hint.getText().toString()));
	}

	/** Page 1 replaces, later pages append, a failed page is asked again, an empty page 3 toasts. */
	@Test
	public void pages() throws Exception {
		CateListActivity a = open("摆件挂饰");
		PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.pull_listview);
		ListView list = pull.getRefreshableView();
		waitFor(() -> Pull.rows(list) == 20);
		// With the proxy on a closed port the next-page request fails; the finally block restores
		// the server even when waitFor fails, so later tests can still reach it.
		cutServer();
		try {
			Pull.up(pull);
			waitFor(() -> !pull.isRefreshing());
		} finally {
			startServer();
		}
		// Still 20 rows shows the failed page added nothing; the next pull up asks for the same
		// page again and adds one row, giving 21.
		assertEquals(20, Pull.rows(list));
		Pull.up(pull);
		waitFor(() -> Pull.rows(list) == 21);
		Pull.up(pull);
		waitFor(() -> "已无更多了哦~".equals(ShadowToast.getTextOfLatestToast()));
		// Pulling down reloads page 1, which replaces the 21 rows with 20 instead of appending.
		Pull.down(pull);
		waitFor(() -> Pull.rows(list) == 20);
	}
}
