/*
 * Covers the launch flow. SplashActivity records the push registration id as the device token and
 * fetches a global token when none is set. After a 3 s delay it opens the guide on a first launch
 * or the home screen later on. test111.txt is deleted before each run so no earlier marker
 * remains.
 */
package com.sysarex.huamian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sysarex.huamian.R;
import com.sysarex.huamian.ServerCase;
import com.sysarex.huamian.constants.GlobalFlag;
import com.sysarex.huamian.db.UserData;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LaunchTest extends ServerCase {

	/** First launch without a token: registers the device, then opens the guide after 3 s. */
	@Test
	public void firstLaunchRegistersAndOpensGuide() {
		Application app = RuntimeEnvironment.getApplication();
		app.deleteFile("test111.txt");
		GlobalFlag.global_token = "";
		SplashActivity splash = launch(SplashActivity.class, null);
		assertEquals(UmengRegistrar.getRegistrationId(app), UserData.device_token);
		waitFor(() -> !GlobalFlag.global_token.isEmpty());
		// Idling 2900 ms and then 100 ms brackets the 3000 ms delay: nothing has started just
		// before it, and the guide starts exactly at it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		nextStarted(splash, OpenGuideActivity.class);
		assertTrue(splash.isFinishing());
	}

	/** The guide's button marks the first launch done; a later launch with a token goes home and keeps it. */
	@Test
	public void guideMarksLaunchDoneAndLaterLaunchGoesHome() throws InterruptedException {
		RuntimeEnvironment.getApplication().deleteFile("test111.txt");
		OpenGuideActivity guide = launch(OpenGuideActivity.class, null);
		guide.findViewById(R.id.quick_go).performClick();
		nextStarted(guide, MainHomeActivity.class);
		assertTrue(guide.isFinishing());

		// A non-empty preset token should skip the token request; the 1 s sleep gives any
		// background request time to overwrite it before the check.
		GlobalFlag.global_token = "preset";
		SplashActivity splash = launch(SplashActivity.class, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		nextStarted(splash, MainHomeActivity.class);
		Thread.sleep(1000);
		assertEquals("preset", GlobalFlag.global_token);
	}
}
