/*
 * Pairs a play button ImageView with the MediaPlayer it controls.
 */
package com.sysarex.huamian.model;

import android.media.MediaPlayer;
import android.widget.ImageView;

public class PlayState {
	public ImageView play_img;
	public MediaPlayer mediaPlayer;
}
