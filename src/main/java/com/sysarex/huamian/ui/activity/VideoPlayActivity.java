/*
 * Plays one video full-screen from a URL in the intent extras, using Vitamio's MediaPlayer, with
 * controls that toggle on tap and a seek bar counted in whole seconds. Once the surface exists,
 * surfaceCreated makes a player if needed and playVideo prepares it asynchronously. Playback
 * starts only after two callbacks: onPrepared, and onVideoSizeChanged with a non-zero size.
 * Whichever comes second starts it. While playing, a Timer posts message 111 every second, and
 * handleMessage turns the player position into seconds for the seek bar and elapsed-time text.
 * onPause releases the player and clears both readiness flags.
 */
package com.sysarex.huamian.ui.activity;

import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sysarex.huamian.R;
import com.sysarex.huamian.utils.DatetimeUtil;
import com.sysarex.huamian.utils.LogUtil;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayActivity extends FragmentActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
		View.OnClickListener, Handler.Callback {
	private static final String TAG = "VideoPlayActivity";
	private String head_name;
	private String play_url;
	/**
	 * Length in seconds from the extras. It becomes the seek bar maximum, so bar values and
	 * position / 1000 share one unit.
	 */
	private int duration;
	private SurfaceView surface;// 显示视频的控件
	private ImageView play_img;
	private TextView start_time_text;
	private TextView total_time_text;
	private TextView name_text;
	private SeekBar seek_bar;
	private String total_time_str;
	private View root;
	private View progressBar;
	private View top_rl;
	private View bottom_rl;
	/** 媒体播放器 */
	private MediaPlayer mMediaPlayer;
	private SurfaceHolder holder;
	private int mVideoWidth; // 视频宽度
	private int mVideoHeight; // 视频高度
	/**
	 * Set by onVideoSizeChanged for a non-zero size. Together with mIsVideoReadyToBePlayed it
	 * gates startVideoPlayback.
	 */
	private boolean mIsVideoSizeKnown = false;
	private boolean mIsVideoReadyToBePlayed = false;
	private FragmentActivity mActivity;
	/**
	 * Timer start delay and tick period in milliseconds, as passed to scheduleAtFixedRate.
	 */
	private static final int delay_time = 0;
	private static final int period_time = 1000;
	private Timer mTimer;
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Window features must be requested before setContentView, so these two calls come first.
		mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// If the Vitamio libraries are not ready, onCreate returns before the layout, handler or
		// player are set up.
		if (!LibsChecker.checkVitamioLibs(mActivity))
			return;
		setContentView(R.layout.video_play);
		// The handler is built on the main thread with this activity as its callback, so timer
		// messages reach handleMessage there.
		mHandler = new Handler(this);
		mMediaPlayer = new MediaPlayer(mActivity);
		initParams();
		initView();
		initplay();

	}

	private void initplay() {
		holder = surface.getHolder();
		// Registering here is what later triggers surfaceCreated, and that is where playback
		// begins.
		holder.addCallback(this);
		holder.setFormat(PixelFormat.RGBA_8888);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * With no extras, head_name, play_url and total_time_str stay null and duration stays 0.
	 */
	private void initParams() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			head_name = bundle.getString("head_name");
			duration = bundle.getInt("duration");
			play_url = bundle.getString("video_url");
			total_time_str = DatetimeUtil.secoToStr(duration);
		}
	}

	private void initView() {
		progressBar = findViewById(R.id.progressBar);
		root = findViewById(R.id.root);
		root.setOnClickListener(this);
		play_img = (ImageView) findViewById(R.id.play_img);
		// The play button stays hidden until a click or onCompletion shows it.
		play_img.setVisibility(View.GONE);// 默认不播放
		play_img.setOnClickListener(this);
		surface = (SurfaceView) findViewById(R.id.surface);
		surface.setOnClickListener(this);
		top_rl = findViewById(R.id.top_rl);
		bottom_rl = findViewById(R.id.bottom_rl);
		start_time_text = (TextView) findViewById(R.id.start_time_text);
		total_time_text = (TextView) findViewById(R.id.total_time_text);
		total_time_text.setText(total_time_str + "");
		name_text = (TextView) findViewById(R.id.name_text);
		seek_bar = (SeekBar) findViewById(R.id.seek_bar);
		seek_bar.setOnSeekBarChangeListener(new MySeekBarListener());
		LogUtil.d(TAG, "duration is " + duration);
		seek_bar.setMax(duration);
		findViewById(R.id.leftImg).setOnClickListener(this);
		name_text.setText(head_name + "");
	}

	/**
	 * Stopping the timer freezes the seek bar and elapsed time while paused.
	 */
	private void pauseVideo() {
		mMediaPlayer.pause();
		stopTimer();
	}

	private void continuePlay() {
		mMediaPlayer.start();
		startTimer();
	}

	private void playVideo(int position) {
		LogUtil.d(TAG, "playVideo()==play_url is " + play_url);
		try {
			mMediaPlayer.setDataSource(play_url);
			mMediaPlayer.setDisplay(holder);
			// prepareAsync returns at once. Readiness arrives later through
			// PrepareListener.onPrepared.
			mMediaPlayer.prepareAsync();
			mMediaPlayer.setOnBufferingUpdateListener(this);
			mMediaPlayer.setOnCompletionListener(this);
			mMediaPlayer.setOnPreparedListener(new PrepareListener(position));
			mMediaPlayer.setOnVideoSizeChangedListener(this);
			// Volume keys then adjust the music stream that the video's audio uses.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			LogUtil.d(TAG, "IllegalArgumentException==" + e.getMessage());
		} catch (SecurityException e) {
			e.printStackTrace();
			LogUtil.d(TAG, "SecurityException==" + e.getMessage());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			LogUtil.d(TAG, "IllegalStateException==" + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.d(TAG, "IOException==" + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.d(TAG, "Exception==" + e.getMessage());
		}
	}

	/**
	 * After this, mMediaPlayer is null and the click and timer handlers skip their player calls,
	 * until surfaceCreated makes a new player on return.
	 */
	@Override
	public void onPause() {
		super.onPause();
		releaseMediaPlayer();
		doCleanUp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// releaseMediaPlayer does nothing if onPause already released the player. stopTimer ends
		// any Timer thread still running.
		releaseMediaPlayer();
		doCleanUp();
		stopTimer();
	}

	private void releaseMediaPlayer() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			// The click, timer and surfaceCreated paths test this null to know the player is gone.
			mMediaPlayer = null;
		}
	}

	private void doCleanUp() {
		mVideoWidth = 0;
		mVideoHeight = 0;
		// Clearing both flags means the next prepare must again see both callbacks before playback
		// starts.
		mIsVideoReadyToBePlayed = false;
		mIsVideoSizeKnown = false;
	}

	private void startVideoPlayback() {
		LogUtil.v(TAG, "startVideoPlayback");
		ViewGroup.LayoutParams param = surface.getLayoutParams();
		// The surface fills its parent while setFixedSize keeps the buffer at the video's pixel
		// size, so the video is scaled to the screen.
		param.width = ViewGroup.LayoutParams.MATCH_PARENT;
		param.height = ViewGroup.LayoutParams.MATCH_PARENT;
		surface.setLayoutParams(param);
		holder.setFixedSize(mVideoWidth, mVideoHeight);
		mMediaPlayer.start();
		startTimer();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		Log.d(TAG, "surfaceCreated called");
		// After onPause released the player, a new one is made here and playback restarts from
		// position 0.
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer(mActivity);
		}
		playVideo(0);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
		LogUtil.e(TAG, "invalid video width(" + width + ") or height(" + height + ")");
		// A zero dimension leaves mIsVideoSizeKnown false, so playback waits for a later call with
		// a real size.
		if ((width == 0) || (height == 0)) {
			return;
		}
		mIsVideoSizeKnown = true;
		mVideoWidth = width;
		mVideoHeight = height;
		// This starts playback only if onPrepared has already run. Otherwise onPrepared starts it.
		if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
			startVideoPlayback();
		}
	}

	/**
	 * The player is left completed, not stopped, so that start() from the play button plays the
	 * video again from the beginning; only the timer is cancelled.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		play_img.setVisibility(View.VISIBLE);
		play_img.setSelected(true);
		stopTimer();
	}

	private final class PrepareListener implements MediaPlayer.OnPreparedListener {
		private int position;

		public PrepareListener(int position) {
			this.position = position;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			mIsVideoReadyToBePlayed = true;
			// Mirrors onVideoSizeChanged: it starts playback here only if the size is already
			// known.
			if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
				startVideoPlayback();
			}
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	private void showTopBottom(boolean isShow) {
		// Both bars are hidden first, then shown again only when isShow is true.
		bottom_rl.setVisibility(View.GONE);
		top_rl.setVisibility(View.GONE);
		if (isShow) {
			bottom_rl.setVisibility(View.VISIBLE);
			top_rl.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Any click, on whichever view, first flips the bars' visibility.
		if (bottom_rl.getVisibility() == View.VISIBLE) {
			showTopBottom(false);
		} else {
			showTopBottom(true);
		}
		switch (v.getId()) {
		case R.id.leftImg:
			finish();
			break;
		case R.id.play_img:
		case R.id.surface:
			if (mMediaPlayer == null)
				return;
			play_img.setVisibility(View.VISIBLE);
			if (mMediaPlayer.isPlaying()) {
				pauseVideo();
				play_img.setSelected(false);
			} else {
				continuePlay();
				play_img.setVisibility(View.INVISIBLE);
				showTopBottom(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Ticks every 1000 ms from now on the Timer's own thread, in place of any earlier timer.
	 * Message 111 goes through mHandler, so handleMessage updates views on the main thread.
	 */
	private void startTimer() {
		stopTimer();
		mTimer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 111;
				mHandler.sendMessage(msg);
			}
		};
		mTimer.scheduleAtFixedRate(timerTask, delay_time, period_time);
	}

	private void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 111:
			if (mMediaPlayer != null) {
				// Milliseconds become whole seconds. For example, 65400 ms gives 65, matching the
				// seek bar's unit.
				long progress = mMediaPlayer.getCurrentPosition() / 1000;
				LogUtil.d(TAG, "handleMessage==progress is " + progress);
				setPlayProgress(progress);
			}
			break;
		default:
			break;
		}
		// Returning false also lets the Handler run its own handleMessage.
		return false;
	}

	/***
	 * 设置播放时间进度
	 * 
	 * @param progress
	 */
	private void setPlayProgress(long progress) {
		// SeekBar clamps the value to 0..max. Reading it back means a position of 130 s with a max
		// of 125 displays 125.
		seek_bar.setProgress((int) progress);
		int play_time = seek_bar.getProgress();
		String playTime = DatetimeUtil.secoToStr(play_time);
		start_time_text.setText(playTime + "");
	}

	private class MySeekBarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			LogUtil.d("SeekBar", "onProgressChanged==progress is " + progress + ",fromUser is " + fromUser);
			// Timer updates also arrive here, with fromUser false, so only a user drag shows the
			// bars.
			setPlayProgress(progress);
			if (fromUser) {
				showTopBottom(true);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			LogUtil.d("SeekBar", "onStartTrackingTouch==");

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The player seeks only when the drag ends, not on each intermediate value. For
			// example, 42 seeks to 42000 ms.
			int progress = seekBar.getProgress();
			LogUtil.d("SeekBar", "onStopTrackingTouch==" + progress);
			setPlayProgress(progress);
			// 进度以秒为单位，播放器以毫秒定位
			mMediaPlayer.seekTo(progress * 1000L);
		}

	}

}
