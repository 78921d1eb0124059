/*
 * Shows search-history strings, one per row in item_search_history. addAllData clears and then
 * refills modelList. removeItem drops one entry from both the base class and modelList, and
 * getView writes the string at a position into history_text through a Holder cached on the view
 * tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryAdapter extends BaseAdapter {

    /**
     * Every position handed to getItem or getView must index into this list.
     */
    private List<String> modelList = new ArrayList<>();

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        // Keeps the base class's state and the local list aligned by removing the same index from
        // each.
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

    public void addAllData(List<String> list) {
        // Calling clearData first turns addAllData into a replace; a null list throws.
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
        // Ids equal positions and move when an entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // A null parent means the row root's layout attributes are not applied.
            convertView = layoutInflater.inflate(R.layout.item_search_history, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.history_text.setText(modelList.get(position));
        return convertView;
    }

    class Holder {
        private TextView history_text;

        void bindViews(View convertView) {
            history_text = (TextView) convertView.findViewById(R.id.history_text);
        }
    }
}
