/*
 * Lists ExceptionModel items as title and content rows, kept in this adapter's own modelList
 * alongside BaseAdapter's state. removeItem and clearData run the BaseAdapter version first and
 * then change modelList, so the two stay in step. addAllData replaces the whole contents.
 * getCount, getItem and getView read only modelList.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ExceptionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的推送消息：标题和内容
 */
public class MessageAdapter extends BaseAdapter {

    private List<ExceptionModel> modelList = new ArrayList<>();

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        // position must be valid in modelList, or remove throws IndexOutOfBoundsException.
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

    public void addAllData(List<ExceptionModel> list) {
        // Replaces rather than appends: both BaseAdapter and modelList are cleared before the new
        // items are added.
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
        // Item ids are just positions, so they change when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates and binds a row only once. A reused row gets its holder back from the view tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_message, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ExceptionModel model = modelList.get(position);
        holder.message_title.setText(model.getTitle());
        holder.message_content.setText(model.getContent());
        return convertView;
    }

    class Holder {
        private TextView message_title;
        private TextView message_content;

        void bindViews(View convertView) {
            message_title = (TextView) convertView.findViewById(R.id.message_title);
            message_content = (TextView) convertView.findViewById(R.id.message_content);
        }
    }
}
