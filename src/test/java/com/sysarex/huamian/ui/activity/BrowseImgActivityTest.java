/*
 * Opens BrowseImgActivity with three comma-joined urls in img_urls. It checks the page count, that
 * an image arrives from the server, that it arrives again and zooms after re-creation, and that a
 * tap on the root finishes the activity.
 */
package com.sysarex.huamian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.sysarex.huamian.R;
import com.sysarex.huamian.ServerCase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class BrowseImgActivityTest extends ServerCase {

	/**
	 * One page per url; the image arrives from the server and zooms, again after the activity is
	 * re-created; a tap closes the gallery.
	 */
	@Test
	public void pagesLoadAndTapCloses() {
		Bundle b = new Bundle();
		b.putString("img_urls", "http://online.example/img/1/1.jpg,http://online.example/img/1/2.jpg,http://online.example/img/1/3.jpg");
		ActivityController<BrowseImgActivity> c = control(BrowseImgActivity.class, b);
		BrowseImgActivity a = c.get();
		assertEquals(3, ((ViewPager) a.findViewById(R.id.brows_viewpager)).getAdapter().getCount());
		// findViewById returns the first xiangce_img in the view tree; the lambdas need
		// effectively final locals, hence the separate first and img.
		ImageView first = (ImageView) a.findViewById(R.id.xiangce_img);
		waitFor(() -> first.getDrawable() instanceof BitmapDrawable);
		// recreate destroys and rebuilds the activity, so earlier view references are stale and
		// the image view is looked up again.
		a = c.recreate().get();
		ImageView img = (ImageView) a.findViewById(R.id.xiangce_img);
		waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
		// The scale type is read only after the bitmap is in place, since it is checked on the
		// loaded image.
		assertEquals(ImageView.ScaleType.MATRIX, img.getScaleType());
		a.findViewById(R.id.root).performClick();
		assertTrue(a.isFinishing());
	}
}
