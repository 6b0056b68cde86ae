/*
 * Drives VideoPlayActivity on Robolectric's ShadowMediaPlayer, which is given the url's length, so
 * playback advances with the main looper's clock. No real surface exists, so the test calls
 * surfaceCreated and onVideoSizeChanged itself. It then follows the time labels, the seek bar
 * counting seconds, tap to pause, seeking on release, completion and a stop and restart.
 */
package com.sysarex.huamian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sysarex.huamian.R;
import com.sysarex.huamian.ServerCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VideoPlayActivityTest extends ServerCase {

	private static final String URL = "http://online.example/video/11.mp4";

	/**
	 * Plays the url: time labels (HH:mm:ss from an hour), progress, tap pause/resume, seek on
	 * release, play button at the end that plays again, and plays again after leaving and coming back.
	 */
	@Test
	public void playsPausesSeeksAndCompletes() {
		// MediaInfo takes the duration in ms, 3725000 for 3725 s, and a preparation delay of 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3725000, 0));
		Bundle b = new Bundle();
		b.putString("video_url", URL);
		b.putInt("duration", 3725);
		b.putString("head_name", "木工房纪录片");
		ActivityController<VideoPlayActivity> c = control(VideoPlayActivity.class, b);
		VideoPlayActivity a = c.get();
		TextView now = (TextView) a.findViewById(R.id.start_time_text);
		SeekBar seek = (SeekBar) a.findViewById(R.id.seek_bar);
		View play = a.findViewById(R.id.play_img);
		// 3725 s is 1 h 2 min 5 s, hence 01:02:05; shorter times use mm:ss, as 65 s shows as
		// 01:05.
		assertEquals("01:02:05", ((TextView) a.findViewById(R.id.total_time_text)).getText().toString());
		assertEquals("木工房纪录片", ((TextView) a.findViewById(R.id.name_text)).getText().toString());

		SurfaceHolder holder = ((SurfaceView) a.findViewById(R.id.surface)).getHolder();
		a.surfaceCreated(holder);
		a.onVideoSizeChanged(null, 640, 360);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
		waitFor(() -> seek.getProgress() == 65);
		assertEquals("01:05", now.getText().toString());

		a.findViewById(R.id.surface).performClick();
		assertEquals(View.VISIBLE, play.getVisibility());
		a.findViewById(R.id.surface).performClick();
		assertEquals(View.INVISIBLE, play.getVisibility());

		// Setting 3000 and calling onStopTrackingTouch directly mimics a release at 50:00; 5 s
		// more give 3005, shown as 50:05.
		seek.setProgress(3000);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(() -> seek.getProgress() == 3005);
		assertEquals("50:05", now.getText().toString());

		// 800 s covers the remaining 720 s (3725 - 3005), so playback completes and the play
		// button shows; tapping it plays from 0 and reaches 5 after 5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(800));
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(() -> seek.getProgress() == 5);

		// After the lifecycle round trip the surface callbacks are replayed by hand; 3.5 s then
		// gives progress 3, so only whole seconds count.
		c.pause().stop().restart().resume();
		a.surfaceCreated(holder);
		a.onVideoSizeChanged(null, 640, 360);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		waitFor(() -> seek.getProgress() == 3);
	}
}
