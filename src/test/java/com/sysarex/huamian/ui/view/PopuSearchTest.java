package com.sysarex.huamian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sysarex.huamian.R;
import com.sysarex.huamian.ServerCase;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PopuSearchTest extends ServerCase {

	/** Two characters do nothing, no match hides the list, a Chinese name finds its stock, a pick hands over code and name. */
	@Test
	public void search() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		PopuSearch search = new PopuSearch(a);
		String[] picked = new String[2];
		search.setResultListener((code, name) -> {
			picked[0] = code;
			picked[1] = name;
		});
		search.showPopupWindow(a.findViewById(android.R.id.content));
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		EditText edit = (EditText) window.getContentView().findViewById(R.id.search_content_edit);
		ListView list = (ListView) window.getContentView().findViewById(R.id.listview);

		edit.setText("zz");
		assertEquals(View.VISIBLE, list.getVisibility());
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AtomicBoolean done = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		waitFor(done::get);
		shadowOf(a.getMainLooper()).idle();
		assertEquals(View.GONE, list.getVisibility());
		assertNull(list.getAdapter());

		edit.setText("浦发银行");
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(1, list.getAdapter().getCount());

		edit.setText("600");
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals("sh600000", picked[0]);
		assertEquals("浦发银行", picked[1]);
		assertFalse(window.isShowing());
	}
}
