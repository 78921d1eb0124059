/*
 * Fills a grid of server-opening entries shown inside a game list row, each cell with the opening
 * time and the server name. addAllData replaces the list on each call, so rebinding a grid does
 * not pile up entries. Cells reuse their views through a Holder kept in the view tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表里的开服信息格子：开服时间和服名
 */
public class GameKfAdapter extends BaseAdapter {

    private List<GameInfo.KaifuListBean> modelList = new ArrayList<>();

    public GameKfAdapter(Context context) {
        super(context);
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

    /**
     * clearData runs first, so the data is replaced, not appended; passing null throws from
     * addAll.
     */
    public void addAllData(List<GameInfo.KaifuListBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_game_kf, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GameInfo.KaifuListBean bean = modelList.get(position);
        holder.kf_name.setText(bean.getKaifu_name());
        // The start date in seconds becomes milliseconds and is formatted with dateFormatMDHM,
        // e.g. "1700000000" becomes 1700000000000. A null or non-numeric value throws, and the
        // catch clears the time.
        try {
            // 开服时间是秒
            holder.kf_date.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, Long.decode(bean.getKaifu_start_date()) * 1000L));
        } catch (Exception e) {
            holder.kf_date.setText("");
        }
        return convertView;
    }

    class Holder {
        private TextView kf_date;
        private TextView kf_name;

        void bindViews(View convertView) {
            kf_date = (TextView) convertView.findViewById(R.id.kf_date);
            kf_name = (TextView) convertView.findViewById(R.id.kf_name);
        }
    }
}
