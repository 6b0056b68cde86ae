/*
 * Callback giving the position of a clicked page in a looping pager.
 */
package com.sysarex.huamian.ui.view;

/**
 * 无限轮播Viewpager的点击监听
 *
 */
public interface InfiniteLoopViewPagerClickListener {
	
	void doClickViewPager(int position);
	
}
