/*
 * Clicks through SettingActivity's rows and back button and AboutUsActivity's back button,
 * checking the started intents and that each screen finishes.
 */
package com.sysarex.huamian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sysarex.huamian.R;
import com.sysarex.huamian.ServerCase;

import org.junit.Test;

public class SettingActivityTest extends ServerCase {

	/** The rows open my collection and about us; back closes settings. */
	@Test
	public void rowsOpenScreensAndBackCloses() {
		SettingActivity setting = launch(SettingActivity.class, null);
		setting.findViewById(R.id.my_collection_ll).performClick();
		// nextStarted removes each intent it reads, so the about-us click is checked against its
		// own intent, not the collection one.
		nextStarted(setting, MyCollectionActivity.class);
		setting.findViewById(R.id.about_us_ll).performClick();
		nextStarted(setting, AboutUsActivity.class);
		setting.findViewById(R.id.leftImg).performClick();
		assertTrue(setting.isFinishing());
	}

	/** About us shows its title and back closes it. */
	@Test
	public void aboutUsShowsTitleAndBackCloses() {
		AboutUsActivity about = launch(AboutUsActivity.class, null);
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.textview)).getText().toString());
		about.findViewById(R.id.leftImg).performClick();
		assertTrue(about.isFinishing());
	}
}
