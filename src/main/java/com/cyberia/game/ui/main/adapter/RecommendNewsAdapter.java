/*
 * Reuses ActNewsAdapter's row binding and overrides only two hooks: the row layout to inflate and
 * how an image URL is shown, here with rounded corners and the game_photo placeholder.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;

/**
 * 活动中心-推荐：资讯图片、标题和发布时间，点击打开资讯详情（与活动列表同样的数据，小图样式）
 */
public class RecommendNewsAdapter extends ActNewsAdapter {

    public RecommendNewsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayout() {
        return R.layout.item_recommend_news;
    }

    @Override
    protected void showImage(ImageView imageView, String url) {
        ImageLoaderUtils.displayCorners(mContext, imageView, url, R.mipmap.game_photo);
    }
}
