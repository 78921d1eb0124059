/*
 * Shows a grid of sub-classify names for the search screen. addAllData replaces the whole list and
 * refreshes. Each cell shows only the classify name, and the adapter sets no click handling;
 * getItem returns the bean so the grid's owner can read the tapped item.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的游戏分类格子
 */
public class GameClassifyAdapter extends BaseAdapter {

    private List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> modelList = new ArrayList<>();

    public GameClassifyAdapter(Context context) {
        super(context);
    }

    /**
     * The position must be valid for modelList, which otherwise throws IndexOutOfBoundsException.
     */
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
     * Clears first, so each call shows only the new list; a null list throws from addAll.
     */
    public void addAllData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> list) {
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
            convertView = layoutInflater.inflate(R.layout.item_sub_classify, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.classify_name.setText(modelList.get(position).getGame_classify_name());
        return convertView;
    }

    class Holder {
        private TextView classify_name;

        void bindViews(View convertView) {
            classify_name = (TextView) convertView.findViewById(R.id.classify_name);
        }
    }
}
