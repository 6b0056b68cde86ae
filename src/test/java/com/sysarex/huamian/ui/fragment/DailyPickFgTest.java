/*
 * Tests the home screen's daily-pick list and category grid against the replacement server. The
 * list shows page 1 grouped by date, and an item tap passes its full JSON to GoodsDetailActivity.
 * Page 2 loads on scrolling near the end, pulling up past it reaches an empty page 3, and pulling
 * down reloads page 1. A failed first load is retried by tapping the empty view, and a grid tap
 * opens CateListActivity with that category's name.
 */
package com.sysarex.huamian.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysarex.huamian.Pull;
import com.sysarex.huamian.R;
import com.sysarex.huamian.ServerCase;
import com.sysarex.huamian.ui.activity.CateListActivity;
import com.sysarex.huamian.ui.activity.GoodsDetailActivity;
import com.sysarex.huamian.ui.activity.MainHomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DailyPickFgTest extends ServerCase {

	/** Page 1 by date, a tap on an item, page 2 near the end, the empty page 3 pulled up, pull down to page 1. */
	@Test
	public void dailyPicks() throws Exception {
		MainHomeActivity a = launch(MainHomeActivity.class, null);
		PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.pull_listview);
		ListView list = pull.getRefreshableView();
		waitFor(() -> Pull.rows(list) == 20);
		// getChildAt counts only on-screen views, so the first day's row is at the header count
		// minus the first visible position.
		View day = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		assertEquals("2016-03-18", ((TextView) day.findViewById(R.id.date_text)).getText().toString());
		((ViewGroup) day.findViewById(R.id.group_ll)).getChildAt(0).performClick();
		Bundle detail = nextStarted(a, GoodsDetailActivity.class).getExtras();
		assertEquals("黄铜小鹿摆件", detail.getString("head_name"));
		assertEquals(1, detail.getInt("id"));
		// item_data travels as a JSON string and holds the whole item, including fields beyond id
		// such as producter.
		assertEquals("木石工坊", new JSONObject(detail.getString("item_data")).getString("producter"));

		// Only selecting a row near the end, with no pull, loads page 2, which appends 3 rows to
		// the 20 for 23.
		list.setSelection(list.getCount() - 2);
		waitFor(() -> Pull.rows(list) == 23);
		Pull.up(pull);
		waitFor(() -> "已无更多了哦~".equals(ShadowToast.getTextOfLatestToast()));
		// The empty page 3 leaves the count at 23, so an empty reply neither clears nor adds rows.
		assertEquals(23, Pull.rows(list));
		Pull.down(pull);
		waitFor(() -> Pull.rows(list) == 20);
	}

	/** A failed page 1 shows the no-data view; a tap on it loads page 1 again. */
	@Test
	public void failedFirstPageRetriesOnTap() throws Exception {
		MainHomeActivity a;
		// Launching while the proxy points at a closed port makes the first page fail; the finally
		// block restores the server even if waitFor fails.
		cutServer();
		try {
			a = launch(MainHomeActivity.class, null);
			TextView hint = (TextView) a.findViewById(R.id.loading_txt);
			waitFor(() -> "暂无数据".equals(hint.getText().toString()));
		} finally {
			startServer();
		}
		// The empty view itself takes the retry tap and requests page 1 again.
		a.findViewById(R.id.empty).performClick();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.pull_listview)).getRefreshableView();
		waitFor(() -> Pull.rows(list) == 20);
	}

	/** The ten categories in order; a tap opens that category's list. */
	@Test
	public void categories() {
		MainHomeActivity a = launch(MainHomeActivity.class, null);
		GridView grid = (GridView) a.findViewById(R.id.gridview);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			// Each cell is built straight from the adapter with no recycled view, so all ten names
			// are read even when the grid has not laid them out.
			names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.textview)).getText().toString());
		}
		assertEquals(Arrays.asList("视频", "音乐", "摆件挂饰", "数码家电", "创意新奇", "桌椅柜", "家纺", "包袋", "植物", "其他"), names);
		// Position 2 and id 2 select the third entry, so the started list must be for 摆件挂饰.
		grid.performItemClick(null, 2, 2);
		assertEquals("摆件挂饰", nextStarted(a, CateListActivity.class).getStringExtra("cate_name"));
	}
}
