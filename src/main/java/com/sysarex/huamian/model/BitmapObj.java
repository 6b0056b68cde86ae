/*
 * Groups an image URL, its loaded drawable and the ImageView that shows it.
 */
package com.sysarex.huamian.model;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class BitmapObj {
	public String url;
	public BitmapDrawable bitmap;
	public ImageView img;
}
