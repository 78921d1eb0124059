/*
 * Shows SearchGameInfo.GameListBean entries as rows with a game name and an icon loaded through
 * ImageLoaderUtils.displayCorners. The list is filled by addData, which appends, or by addAllData,
 * which clears and then appends. removeItem and clearData call the base class too, and each of
 * these calls notifies the view. Rows are recycled through a Holder saved in the view's tag.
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
import com.cyberia.game.bean.SearchGameInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendGameAdapter extends BaseAdapter{

    private List<SearchGameInfo.GameListBean> modelList;
    public SearchRecommendGameAdapter(Context context) {
        super(context);
        modelList = new ArrayList<SearchGameInfo.GameListBean>();
    }
    @Override
    public void removeItem(int index) {
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<SearchGameInfo.GameListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<SearchGameInfo.GameListBean> list) {
        // clearData notifies once on the emptied list, so the view is notified twice per
        // replacement.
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
        // The position doubles as the id, so ids shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_search_recommend_game, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Positions outside 0..size-1 throw from List.get.
        SearchGameInfo.GameListBean bean = modelList.get(position);
        holder.game_name.setText(bean.getGame_name());
        // Loads the value of getGame_icon() into the recycled ImageView, with R.mipmap.game_icon
        // as the default image argument.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, bean.getGame_icon(), R.mipmap.game_icon);
        return convertView;
    }
    /**
     * Holds the two row views found once when the row is inflated.
     */
    class Holder {
        private TextView game_name;
        private ImageView game_icon;
        void bindViews(View convertView) {
            game_name = (TextView) convertView.findViewById(R.id.game_name);
            game_icon = (ImageView) convertView.findViewById(R.id.game_icon);
        }
    }
}
