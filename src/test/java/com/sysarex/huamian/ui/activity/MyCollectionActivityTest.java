/*
 * Seeds CollectDataService with items 1 and 3 through cachData, then opens MyCollectionActivity.
 * It checks that the rows show, that rightText switches the rows into edit mode with visible
 * remove buttons, and that one removal drops the item from both adapter and store. A run with
 * nothing stored must show the empty message instead.
 */
package com.sysarex.huamian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysarex.huamian.R;
import com.sysarex.huamian.ServerCase;
import com.sysarex.huamian.db.service.CollectDataService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyCollectionActivityTest extends ServerCase {

	/** Lists the collected items; "编辑" shows the remove buttons, and a remove drops the item from list and store. */
	@Test
	public void listsAndRemoves() {
		CollectDataService store = new CollectDataService(RuntimeEnvironment.getApplication(), null);
		store.cachData(1, "{\"id\":1,\"flag\":1,\"title\":\"黄铜小鹿摆件\"}");
		store.cachData(3, "{\"id\":3,\"flag\":3,\"title\":\"手工皮具的一天\"}");
		MyCollectionActivity a = launch(MyCollectionActivity.class, null);
		ListView list = (ListView) a.findViewById(android.R.id.list);
		// The wait ends once at least two rows are laid out and the last child has a text1 view,
		// so it is an item row rather than another view.
		waitFor(() -> list.getChildCount() >= 2 && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.text1) != null);
		View row = list.getChildAt(list.getChildCount() - 1);
		assertEquals(View.GONE, row.findViewById(R.id.collect_cancle_img).getVisibility());

		a.findViewById(R.id.rightText).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Toggling edit mode re-binds the rows, so the last row is fetched again instead of
		// reusing the earlier reference.
		row = list.getChildAt(list.getChildCount() - 1);
		String title = ((TextView) row.findViewById(R.id.text1)).getText().toString();
		View remove = row.findViewById(R.id.collect_cancle_img);
		assertEquals(View.VISIBLE, remove.getVisibility());
		int rows = list.getAdapter().getCount();
		remove.performClick();
		assertEquals(rows - 1, list.getAdapter().getCount());
		// Row order is not assumed: the removed title decides which id went, and 4 - gone names
		// the other, so removing id 1 must leave 3 in the store.
		int gone = title.equals("黄铜小鹿摆件") ? 1 : 3;
		assertFalse(store.isCollected(gone));
		assertTrue(store.isCollected(4 - gone));
		assertEquals(1, store.getCachData().size());
	}

	/** Without collected items the empty message shows. */
	@Test
	public void emptyShowsMessage() {
		MyCollectionActivity a = launch(MyCollectionActivity.class, null);
		TextView txt = (TextView) a.findViewById(R.id.loading_txt);
		waitFor(() -> "您还未有收藏的宝贝".equals(txt.getText().toString()));
	}
}
