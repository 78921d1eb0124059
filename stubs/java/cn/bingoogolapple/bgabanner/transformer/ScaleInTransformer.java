/*
 * Small stand-in for the outside library BGABanner (cn.bingoogolapple.bgabanner), which can't be
 * had here. Written from this app's callers, not from the library's source.
 */
package cn.bingoogolapple.bgabanner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页效果：当前页正常大小，离开中间的页按距离缩小
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
