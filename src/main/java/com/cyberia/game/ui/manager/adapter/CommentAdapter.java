/*
 * Backs a ListView of comments from its own list, modelList, which alone drives the count, the
 * items and the rows. removeItem and clearData also call the base class so both sides change
 * together, while addData only appends to modelList. Each change calls notifyDataSetChanged.
 * getView reuses recycled rows through a Holder stored as the row's tag, then fills in the name,
 * content, rounded avatar and date.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * Rows are read only from this list; the base class's data is kept in step solely by
     * removeItem and clearData.
     */
    private List<CommentInfo.CommentListBean> modelList = new ArrayList<>();
    private int currentZanPosition = -1;

    public CommentAdapter(Context context) {
        super(context);
    }

    /**
     * index must be valid for modelList, or remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int index) {
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }

    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<CommentInfo.CommentListBean> model) {
        // A null list makes addAll throw NullPointerException.
        modelList.addAll(model);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows: clearData already notifies once, and the list notifies again after the
     * new rows are added.
     */
    public void addAllData(List<CommentInfo.CommentListBean> model) {
        clearData();
        modelList.addAll(model);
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
        // Ids are positions, so a comment's id changes after a removal or a clear.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        // A new row is inflated only when there is nothing to recycle; otherwise the Holder cached
        // on the recycled view is reused, avoiding repeated findViewById calls.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_game_comment, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Each comment needs a non-null user, and a create_time that Long.decode can parse:
        // "1500000000" becomes 1500000000000 ms, while text that is not a number throws
        // NumberFormatException.
        CommentInfo.CommentListBean item = modelList.get(position);

        holder.comment_name.setText(item.getUser().getNick_name());
        holder.comment_content.setText(item.getContent());

        if (!StringUtil.isEmpty(item.getUser().getImg_url())) {
            ImageLoaderUtils.displayCorners(mContext,
                    holder.comment_icon, item.getUser().getImg_url(), R.mipmap.comment_user_icon);
        } else {
            // An empty address loads nothing: the placeholder replaces a recycled row's avatar.
            ImageLoaderUtils.displayCorners(mContext, holder.comment_icon, "", R.mipmap.comment_user_icon);
        }

        // create_time is in seconds
        holder.comment_time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD,
                Long.decode(item.getCreate_time()) * 1000));
        return convertView;
    }

    /**
     * Holds the views of one inflated row, looked up once in findViews and kept as that row's tag.
     */
    class Holder {
        private TextView comment_name;
        private TextView comment_content;
        private TextView comment_zan;
        private ImageView comment_icon;
        private ImageView comment_zan_icon;
        private ImageView comment_comment_icon;
        private TextView comment_time;

        void findViews(View convertView) {
            this.comment_name = (TextView) convertView.findViewById(R.id.comment_name);
            this.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
            this.comment_zan = (TextView) convertView.findViewById(R.id.comment_zan);
            this.comment_icon = (ImageView) convertView.findViewById(R.id.comment_icon);
            this.comment_zan_icon = (ImageView) convertView.findViewById(R.id.comment_zan_icon);
            this.comment_comment_icon = (ImageView) convertView.findViewById(R.id.comment_comment_icon);
            this.comment_time = (TextView) convertView.findViewById(R.id.comment_time);
        }

    }

}
