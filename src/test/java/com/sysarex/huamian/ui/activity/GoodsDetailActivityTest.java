/*
 * Exercises GoodsDetailActivity opened with id, head_name and an item_data JSON holding only the
 * id, so the shown details come from the replacement server. The tests cover the displayed text,
 * buying through WebviewActivity, and sharing through a popup board and the system chooser. They
 * also cover collecting into CollectDataService and what a tap on the top area starts for items 1
 * to 6. open waits until the body view turns visible, which marks the detail load as finished.
 */
package com.sysarex.huamian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysarex.huamian.R;
import com.sysarex.huamian.ServerCase;
import com.sysarex.huamian.db.service.CollectDataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GoodsDetailActivityTest extends ServerCase {

	private static GoodsDetailActivity open(int id) {
		Bundle b = new Bundle();
		b.putInt("id", id);
		b.putString("head_name", "条目" + id);
		b.putString("item_data", "{\"id\":" + id + "}");
		GoodsDetailActivity a = launch(GoodsDetailActivity.class, b);
		// Returning only once the body is visible lets callers read fields and tap buttons after
		// the request has completed.
		waitFor(() -> a.findViewById(R.id.body).getVisibility() == View.VISIBLE);
		return a;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Detail shows the item; buy opens its page in the web view; share hands title and link to the system. */
	@Test
	public void showsDetailBuysAndShares() {
		GoodsDetailActivity a = open(1);
		assertEquals("黄铜小鹿摆件", text(a, R.id.title_text));
		assertEquals("手工打磨的黄铜小鹿，放在书架上刚刚好。", text(a, R.id.desc_text));
		assertEquals("￥128.00", text(a, R.id.price_text));

		a.findViewById(R.id.buy_text).performClick();
		Intent buy = nextStarted(a, WebviewActivity.class);
		// Robolectric only records started intents, so the buy intent is used to build a
		// WebviewActivity by hand before its title and loaded url are checked.
		WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, buy).setup().get();
		assertEquals("黄铜小鹿摆件", text(web, R.id.textview));
		assertEquals("http://online.example/goods/1.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
		web.findViewById(R.id.leftImg).performClick();
		assertTrue(web.isFinishing());

		a.findViewById(R.id.share_img).performClick();
		// The click shows the share board as a popup; choosing an entry dismisses it and starts a
		// chooser whose EXTRA_INTENT carries the subject and text.
		PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(board.isShowing());
		board.getContentView().findViewById(R.id.wechat).performClick();
		assertFalse(board.isShowing());
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("黄铜小鹿摆件", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is the description, a space, then the goods page url.
		assertEquals("手工打磨的黄铜小鹿，放在书架上刚刚好。 http://online.example/goods/1.html", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Collect toggles the item in the local store, and a new detail screen starts collected. */
	@Test
	public void collectToggles() {
		// A second CollectDataService over the same application reads the store the activity
		// writes, so isCollected reflects each click.
		CollectDataService store = new CollectDataService(RuntimeEnvironment.getApplication(), null);
		GoodsDetailActivity a = open(4);
		View collect = a.findViewById(R.id.collect_img);
		collect.performClick();
		assertTrue(collect.isSelected() && store.isCollected(4));
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		// A newly opened screen for id 4 shows the item as collected from the store; the first
		// screen's view is then toggled back.
		assertTrue(open(4).findViewById(R.id.collect_img).isSelected());
		collect.performClick();
		assertFalse(collect.isSelected() || store.isCollected(4));
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
	}

	/** A tap on the top area: gallery for 2+ pictures, web view for music, player for video, toast for a video without link. */
	@Test
	public void topAreaByFlag() {
		// The server data gives each id a different top-area case: 1 has three picture urls, 2
		// music, 3 a video of 95 s, 6 a video without link, and 5 starts nothing.
		GoodsDetailActivity a = open(1);
		a.findViewById(R.id.top_rl).performClick();
		assertEquals("http://online.example/img/1/1.jpg,http://online.example/img/1/2.jpg,http://online.example/img/1/3.jpg",
				nextStarted(a, BrowseImgActivity.class).getStringExtra("img_urls"));

		a = open(5);
		a.findViewById(R.id.top_rl).performClick();
		// A null next activity proves the tap on item 5 queued no start at all.
		assertNull(shadowOf(a).getNextStartedActivity());

		a = open(2);
		a.findViewById(R.id.top_rl).performClick();
		assertEquals("http://online.example/music/2.html", nextStarted(a, WebviewActivity.class).getStringExtra("web_url"));

		a = open(3);
		a.findViewById(R.id.top_rl).performClick();
		Intent video = nextStarted(a, VideoPlayActivity.class);
		assertEquals("http://online.example/video/3.mp4", video.getStringExtra("video_url"));
		assertEquals(95, video.getIntExtra("duration", 0));
		assertEquals("手工皮具的一天", video.getStringExtra("head_name"));

		a = open(6);
		a.findViewById(R.id.top_rl).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("播放链接无效~", ShadowToast.getTextOfLatestToast());
	}
}
