/*
 * Loads bitmaps by url into ImageViews. loadImg serves a cache hit at once; otherwise it shows the
 * placeholder and either starts a background download or parks the view while loading is paused. A
 * pool thread fetches and decodes the image, then posts to the main thread, which fills the cache
 * and sets the bitmap only if the view's tag still equals that url. setRlParams makes setBitmap
 * resize views to a fixed width, and that flag and width apply to every later load until
 * resetParamsValue.
 */
package com.img.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sysarex.huamian.AppConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 图片加载: downloads over HTTP off the main thread into a memory cache. Each view is tagged with
 * the url it last asked for, so a recycled view only gets the bitmap of its latest request.
 */
public class ImageLoad {
	/**
	 * Bound to the main looper, so cache writes and view updates made from download callbacks run
	 * on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private LruCache<String, Bitmap> mCache;
	/** 暂停期间等待加载的控件 */
	private Set<ImageView> mWaiting = Collections.newSetFromMap(new WeakHashMap<ImageView, Boolean>());
	private boolean mNeedLoad = true;
	private boolean mRlParams;
	private int mWidth;

	public ImageLoad(Context context) {
		// 1/8 of the heap, counted in KB
		mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Sizes are in KB to match the KB limit; e.g. a 100x100 ARGB_8888 bitmap is 40000
				// bytes, counted as 39.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	/**
	 * @param defaultResId
	 *            shown until the image arrives, 0 shows nothing
	 */
	public void loadImg(ImageView view, String url, int defaultResId) {
		// The tag is set first, even on a cache hit, so any older download still running for this
		// view sees a different url and leaves the view alone.
		view.setTag(url);
		Bitmap bitmap = mCache.get(url);
		if (bitmap != null) {
			setBitmap(view, bitmap);
			return;
		}
		// Reset to the placeholder before fetching, so a recycled view does not keep showing its
		// previous image.
		view.setImageResource(defaultResId);
		if (mNeedLoad) {
			download(view, url);
		} else {
			// Views are held weakly: a view the UI drops leaves the set without ever being loaded.
			mWaiting.add(view);
		}
	}

	/**
	 * false pauses loading, true resumes it and loads what waited
	 */
	public void setNeedLoad(boolean needLoad) {
		mNeedLoad = needLoad;
		if (needLoad) {
			// Iterates over a copy because the set is weakly keyed; each view loads the url in its
			// tag, which is its latest request.
			for (ImageView view : new ArrayList<ImageView>(mWaiting)) {
				download(view, (String) view.getTag());
			}
			mWaiting.clear();
		}
	}

	public void clearCachBitmap() {
		mCache.evictAll();
	}

	/**
	 * on: loaded images get this width and the height of their ratio
	 */
	public void setRlParams(boolean rlParams, int width) {
		mRlParams = rlParams;
		mWidth = width;
	}

	public void resetParamsValue() {
		mRlParams = false;
		mWidth = 0;
	}

	private void download(final ImageView view, final String url) {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on a pool thread; a failed fetch or an undecodable stream yields null, and
				// the view keeps its placeholder.
				final Bitmap bitmap = getBitmap(url);
				if (bitmap == null) {
					return;
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Cached even when the view has moved on, so a later request for this url
						// is a hit.
						mCache.put(url, bitmap);
						// 控件已换了别的url，就不再设置
						if (url.equals(view.getTag())) {
							setBitmap(view, bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(AppConfig.CONNECT_TIME_OUT);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private void setBitmap(ImageView view, Bitmap bitmap) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// A zero width would divide by zero below, so such bitmaps are set without resizing.
		if (mRlParams && params != null && bitmap.getWidth() > 0) {
			params.width = mWidth;
			// Height keeps the ratio with integer division; e.g. width 720 and a 400x300 bitmap
			// give 720*300/400 = 540.
			params.height = mWidth * bitmap.getHeight() / bitmap.getWidth();
			view.setLayoutParams(params);
		}
		view.setImageBitmap(bitmap);
	}
}
