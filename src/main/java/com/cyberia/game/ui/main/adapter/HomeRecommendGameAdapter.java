/*
 * Backs the home page's recommended-games list, drawing each game's name and rounded thumbnail
 * into a reused row layout. modelList holds the rows. addAllData swaps in a new batch, while
 * removeItem and clearData keep the base class and modelList in step before calling
 * notifyDataSetChanged. getView binds whatever sits at the requested position.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.RecommendGameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐游戏：游戏图标和名称
 */
public class HomeRecommendGameAdapter extends BaseAdapter {

    /**
     * Indexed directly by getItem and getView, so positions must stay below its size.
     */
    private List<RecommendGameInfo.GameListBean> modelList = new ArrayList<>();

    public HomeRecommendGameAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        // Base class first, then the local list; the same index is used for both.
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

    public void addAllData(List<RecommendGameInfo.GameListBean> list) {
        // addAllData always discards the previous batch, so calling it twice leaves only the
        // second list.
        clearData();
        modelList.addAll(list);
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
        // Positions double as ids, so they are not stable across removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Shares the same row layout as the recently played adapter; inflating with a null
            // parent drops the root's layout params.
            convertView = layoutInflater.inflate(R.layout.item_search_recommend_game, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        RecommendGameInfo.GameListBean bean = modelList.get(position);
        holder.game_name.setText(bean.getGame_name());
        // When the bean has no image object, an empty URL is passed and game_icon serves as the
        // placeholder.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon,
                bean.getGame_image() == null ? "" : bean.getGame_image().getThumb(), R.mipmap.game_icon);
        return convertView;
    }

    class Holder {
        private TextView game_name;
        private ImageView game_icon;

        void bindViews(View convertView) {
            game_name = (TextView) convertView.findViewById(R.id.game_name);
            game_icon = (ImageView) convertView.findViewById(R.id.game_icon);
        }
    }
}
