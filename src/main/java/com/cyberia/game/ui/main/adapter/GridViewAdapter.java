/*
 * Fills a grid of screenshot thumbnails on the trade detail screen. The data is fixed at
 * construction, since there is no add method, so the list changes only through removeItem and
 * clearData. Each cell loads its thumbnail through displayCorners, with game_icon as the fallback.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易详情的截图格子，显示缩略图
 */
public class GridViewAdapter extends BaseAdapter {

    private List<TradeDetailInfo.GameScreenshotsBean> modelList = new ArrayList<>();

    /**
     * A null list leaves the grid empty instead of throwing.
     */
    public GridViewAdapter(Context context, List<TradeDetailInfo.GameScreenshotsBean> list) {
        super(context);
        // 没有截图时传入的是null
        if (list != null) {
            modelList.addAll(list);
        }
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_trade_screenshot, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        TradeDetailInfo.GameScreenshotsBean bean = modelList.get(position);
        // Loads only the thumbnail URL. A recycled cell has its image reloaded for the new
        // position.
        ImageLoaderUtils.displayCorners(mContext, holder.screenshot_img, bean.getThumb(), R.mipmap.game_icon);
        return convertView;
    }

    class Holder {
        private ImageView screenshot_img;

        void bindViews(View convertView) {
            screenshot_img = (ImageView) convertView.findViewById(R.id.screenshot_img);
        }
    }
}
