/*
 * Full-screen gallery that pages through a list of image URLs, one zoomable photo view per URL,
 * with a "current/total" counter. Callers launch it through startAction, which packs the URL list
 * and the starting index into the intent. initView then calls initViewPage, which reads them back,
 * builds the pages, hands them to the pager adapter and keeps the counter in step with page
 * changes. A missing URL list closes the screen at once, and tapping the back text also finishes
 * it.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotosShowActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPagerFixed viewPage;
    @BindView(R.id.back_text)
    TextView backText;
    @BindView(R.id.tag_text)
    TextView tagText;
    @BindView(R.id.title_parent_view)
    LinearLayout titleParent;
    /**
     * Filled from the "urList" extra; the page listener reads its size for the counter.
     */
    ArrayList<String> imageUrls;
    int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.act_photo;
    }

    /**
     * The extra keys written here must match the ones initViewPage reads back.
     */
    public static void startAction(Context context, ArrayList<String> imgUrls , int position,String title) {
        Intent intent = new Intent(context, PhotosShowActivity.class);
        intent.putStringArrayListExtra("urList", imgUrls);
        intent.putExtra("title", title);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        initViewPage();
        // mutate() gives this view its own drawable state, so the alpha of 80 (out of 255) dims
        // only this counter's background and not other views sharing the resource.
        tagText.getBackground().mutate().setAlpha(80);
    }

    private void initViewPage() {
        List<View> photoViews =new ArrayList<>();
        imageUrls = this.getIntent().getStringArrayListExtra("urList");
         position = this.getIntent().getIntExtra("position", 0);
        if (imageUrls != null) {
            int size = imageUrls.size();
            for (int i = 0; i < size; i++) {
                PhotoView  photoView = new PhotoView(mContext);
                // Each page fills the pager.
                photoView.setLayoutParams(new ViewGroup.LayoutParams(
                       ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                photoViews.add(photoView);
                // Each view is already in the list when loading starts; the placeholder shows
                // until its URL arrives.
                ImageLoaderUtils.display(mContext, photoView, imageUrls.get(i), R.drawable.image_default_bg);
            }
            viewPage.setAdapter(new ViewPageAdapter(photoViews));

            // Comes after setAdapter, since the pager can only move to a page once it has pages.
            viewPage.setCurrentItem(position);

            if (imageUrls.size() == 1) {
                tagText.setVisibility(View.GONE);
            }
            // The counter is 1-based: starting at index 2 of five URLs shows "3/5".
            tagText.setText(String.valueOf(position + 1) + "/" + imageUrls.size());
            viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // This parameter shadows the field, so the field keeps the starting index
                    // while the text follows the page on screen.
                    tagText.setText(String.valueOf(position + 1) + "/" + imageUrls.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            finish();
        }

    }

    @OnClick(R.id.back_text)
    public void onViewClicked() {
        finish();
    }
}
