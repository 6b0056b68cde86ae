/*
 * Checks MainHomeActivity's title, its two tabs kept in step with the ViewPager, the left button
 * into SettingActivity, and the double-back rule for leaving. back sends a full key press, down
 * then up, through dispatchKeyEvent.
 */
package com.sysarex.huamian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sysarex.huamian.R;
import com.sysarex.huamian.ServerCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainHomeActivityTest extends ServerCase {

	/** Title, tabs and pager kept in step both ways; the left button opens settings. */
	@Test
	public void tabsFollowPagerAndLeftOpensSettings() {
		MainHomeActivity home = launch(MainHomeActivity.class, null);
		assertEquals("花棉", ((TextView) home.findViewById(R.id.textview)).getText().toString());
		TextView tab1 = (TextView) home.findViewById(R.id.textview1);
		TextView tab2 = (TextView) home.findViewById(R.id.textview2);
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
		assertEquals("每日精选", tab1.getText().toString());
		assertEquals("往期分类", tab2.getText().toString());
		assertTrue(tab1.isSelected());

		// Clicking a tab moves the pager; moving the pager directly moves the tab selection, so
		// both directions are checked.
		tab2.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(tab2.isSelected());
		assertFalse(tab1.isSelected());
		pager.setCurrentItem(0);
		assertTrue(tab1.isSelected());
		assertFalse(tab2.isSelected());

		home.findViewById(R.id.leftImg).performClick();
		nextStarted(home, SettingActivity.class);
	}

	/** The first back press only warns; a second one within 2.5 s leaves, one after the window warns again. */
	@Test
	public void backTwiceWithinWindowExits() throws InterruptedException {
		MainHomeActivity home = launch(MainHomeActivity.class, null);
		String warning = home.getString(R.string.one_again_exit);
		back(home);
		assertEquals(warning, ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// Sleeping 2.8 s, past the 2.5 s window, turns the next press into a first press again. It
		// shows a second warning, two toasts in all, without finishing. The third press comes at
		// once and finishes the activity.
		Thread.sleep(2800);
		back(home);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(home.isFinishing());
		back(home);
		assertTrue(home.isFinishing());
	}

	/**
	 * Both ACTION_DOWN and ACTION_UP are sent so the press is complete whichever event the screen
	 * acts on.
	 */
	private static void back(MainHomeActivity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
