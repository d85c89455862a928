/*
 * Animates ViewPager pages by shrinking and fading each page as it moves from the centre. It moves
 * each page sideways by half of the width it lost.
 */
package com.solvovia.anyloan.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 引导页切换动画：离开的页面淡出并缩小，进入的页面从右侧滑入
 */
public class PageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	@Override
	public void transformPage(View page, float position) {
		int pageWidth = page.getWidth();
		// Pages more than one width away only get alpha 0; their scale and translation keep their
		// last values.
		if (position < -1 || position > 1) {
			// 屏幕外的页面
			page.setAlpha(0);
		} else {
			// Scale bottoms out at 0.85: position 0.1 gives 0.9, and 0.5 or more gives 0.85.
			float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
			// Half the width lost to scaling. At scale 0.9 this is 0.05 × width, so a 1000 px page
			// shifts 50 px toward the centre.
			float margin = pageWidth * (1 - scale) / 2;
			if (position < 0) {
				page.setTranslationX(margin);
			} else {
				page.setTranslationX(-margin);
			}
			page.setScaleX(scale);
			page.setScaleY(scale);
			// Maps scale 0.85–1 onto alpha 0.5–1: scale 0.9 gives 0.5 + (0.05/0.15) × 0.5 ≈ 0.67.
			page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
		}
	}
}
