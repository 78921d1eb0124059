/*
 * Shows server messages with title, content and time, and marks unread ones with a dot and a black
 * title. A message counts as read if its own isRead flag is set or its id is in readMessageIds,
 * which setCurrentMessageId fills. clearData does not empty that set, so a message opened earlier
 * still shows as read after the list reloads. removeItemById finds a row by id and hands it to
 * removeItem, which updates both BaseAdapter and modelList.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MessageInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 消息列表：标题、内容和时间；未读的消息标题前有红点，已读（或本次打开过）的标题变灰
 */
public class MessageNewAdapter extends BaseAdapter {

    private List<MessageInfo.MessageListBean> modelList = new ArrayList<>();
    /**
     * 本次打开过的消息id
     */
    private Set<String> readMessageIds = new HashSet<>();

    public MessageNewAdapter(Context context) {
        super(context);
    }

    /**
     * 记下刚打开的消息，刷新后显示为已读
     */
    public void setCurrentMessageId(String messageId) {
        readMessageIds.add(messageId);
        notifyDataSetChanged();
    }

    /**
     * 按消息id删除，没有这条时不变
     */
    public void removeItemById(String messageId) {
        // Stops at the first match, so with duplicate ids only the first row is removed. Rows with
        // a null id never match.
        for (int i = 0; i < modelList.size(); i++) {
            if (modelList.get(i).getMessage_id() != null && modelList.get(i).getMessage_id().equals(messageId)) {
                removeItem(i);
                return;
            }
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

    public void addData(List<MessageInfo.MessageListBean> list) {
        // 没有消息时接口返回null
        if (list != null) {
            // A null list adds nothing, but the list is still refreshed.
            modelList.addAll(list);
        }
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
            convertView = layoutInflater.inflate(R.layout.item_message_new, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MessageInfo.MessageListBean bean = modelList.get(position);
        // For example, a bean with isRead false whose id is in readMessageIds hides the dot and
        // draws the title in color_12. An unread title is drawn in black.
        boolean read = bean.isRead() || readMessageIds.contains(bean.getMessage_id());
        holder.message_unread_dot.setVisibility(read ? View.GONE : View.VISIBLE);
        holder.message_title.setText(bean.getTitle());
        holder.message_title.setTextColor(mContext.getResources().getColor(read ? R.color.color_12 : R.color.black));
        holder.message_content.setText(bean.getContent());
        try {
            // 消息时间是秒
            holder.message_time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(bean.getMessage_time()) * 1000L));
        } catch (Exception e) {
            holder.message_time.setText("");
        }
        return convertView;
    }

    class Holder {
        private TextView message_unread_dot;
        private TextView message_title;
        private TextView message_content;
        private TextView message_time;

        void bindViews(View convertView) {
            message_unread_dot = (TextView) convertView.findViewById(R.id.message_unread_dot);
            message_title = (TextView) convertView.findViewById(R.id.message_title);
            message_content = (TextView) convertView.findViewById(R.id.message_content);
            message_time = (TextView) convertView.findViewById(R.id.message_time);
        }
    }
}
