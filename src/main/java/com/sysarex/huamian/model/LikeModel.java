/*
 * Holds a like icon and its label view, together with the like count and status.
 */
package com.sysarex.huamian.model;

import android.widget.ImageView;
import android.widget.TextView;

public class LikeModel {
	public ImageView like_img;
	public TextView like_text;
	public int like_count;
	public int like_status;
}
