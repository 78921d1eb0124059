/*
 * Small stand-in for the outside library BGABanner (cn.bingoogolapple.bgabanner), which can't be
 * had here. Written from this app's callers, not from the library's source.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 每页一个 ImageView，由 Adapter 填充图片，点击交给 Delegate；
 * 底部显示当前页的提示文字。
 */
public class BGABanner extends FrameLayout {

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager mViewPager;
    private final TextView mTipText;
    private final List<ImageView> mViews = new ArrayList<>();
    private List<String> mModels = new ArrayList<>();
    private List<String> mTips;
    private Adapter<ImageView, String> mAdapter;
    private Delegate<ImageView, String> mDelegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTipText = new TextView(context);
        mTipText.setTextColor(Color.WHITE);
        mTipText.setBackgroundColor(0x66000000);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        mTipText.setPadding(padding * 2, padding, padding * 2, padding);
        mTipText.setSingleLine(true);
        mTipText.setVisibility(GONE);
        addView(mTipText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    public void setAdapter(Adapter<ImageView, String> adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate<ImageView, String> delegate) {
        mDelegate = delegate;
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
    }

    /**
     * 设置数据：每个 model 一页，由 Adapter 填充；tips 与 models 一一对应，可为 null
     */
    public void setData(List<String> models, List<String> tips) {
        mModels = models == null ? new ArrayList<String>() : models;
        mTips = tips;
        mViews.clear();
        for (int i = 0; i < mModels.size(); i++) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onBannerItemClick(BGABanner.this, imageView, mModels.get(position), position);
                    }
                }
            });
            if (mAdapter != null) {
                mAdapter.fillBannerItem(this, imageView, mModels.get(i), i);
            }
            mViews.add(imageView);
        }
        // Pages never turn by themselves and no indicator points are drawn in this stub, unlike
        // the library's BGABanner, which can auto-play its pages and shows a row of indicator
        // points; here only the tip text of the current page is shown.
        mViewPager.setAdapter(new BannerPagerAdapter());
        showTip(0);
    }

    private void showTip(int position) {
        if (mTips != null && position < mTips.size() && mTips.get(position) != null && mTips.get(position).length() > 0) {
            mTipText.setText(mTips.get(position));
            mTipText.setVisibility(VISIBLE);
        } else {
            mTipText.setVisibility(GONE);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = mViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
