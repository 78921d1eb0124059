/*
 * Shows game Q&A rows: the asker's avatar and nickname, a played badge, the question, its answer
 * count and the posting date. addData appends a page and also replaces the context used for image
 * loading. setNewRecommend switches the divider under every row and refreshes. Rows reuse inflated
 * views through a Holder kept in the view tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏问答列表：提问人、问题、回答数和时间
 */
public class GameAnswerAdapter extends BaseAdapter {

    private List<GameAnswerInfo.listinfo> modelList = new ArrayList<>();
    /**
     * 为true时每行下面显示分隔条
     */
    boolean newRecommend = false;

    public GameAnswerAdapter(Context context) {
        super(context);
    }

    public void setNewRecommend(boolean newRecommend) {
        this.newRecommend = newRecommend;
        notifyDataSetChanged();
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
     * The passed context replaces mContext before the rows are drawn, so later image loads use it.
     * list must not be null, since addAll would throw.
     */
    public void addData(Context context, List<GameAnswerInfo.listinfo> list) {
        mContext = context;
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
            convertView = layoutInflater.inflate(R.layout.item_game_answer, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GameAnswerInfo.listinfo item = modelList.get(position);
        // Loads a round avatar, with avatar_default as the fallback image.
        ImageLoaderUtils.displayRound(mContext, holder.user_icon, item.getUser_icon(), R.mipmap.avatar_default);
        holder.user_name.setText(item.getUser_nickname());
        // Visibility is set in both branches so a recycled row never keeps the badge of its
        // previous item.
        holder.played_text.setVisibility(item.isPlayed() ? View.VISIBLE : View.GONE);
        holder.question_text.setText(item.getQuestion());
        // A null answers object shows "0个回答"; otherwise the count is put in front, e.g. 3 gives
        // "3个回答".
        holder.answer_num_text.setText((item.getAnswers() == null ? "0" : "" + item.getAnswers().getCount()) + "个回答");
        // The seconds string is turned into milliseconds, e.g. "1600000000" gives 1600000000000. A
        // null or malformed value throws, and the catch clears the date.
        try {
            // 时间是秒
            holder.answer_time_text.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(item.getTime()) * 1000L));
        } catch (Exception e) {
            holder.answer_time_text.setText("");
        }
        holder.divider_view.setVisibility(newRecommend ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class Holder {
        private ImageView user_icon;
        private TextView user_name;
        private TextView played_text;
        private TextView question_text;
        private TextView answer_num_text;
        private TextView answer_time_text;
        private View divider_view;

        void bindViews(View convertView) {
            user_icon = (ImageView) convertView.findViewById(R.id.user_icon);
            user_name = (TextView) convertView.findViewById(R.id.user_name);
            played_text = (TextView) convertView.findViewById(R.id.played_text);
            question_text = (TextView) convertView.findViewById(R.id.question_text);
            answer_num_text = (TextView) convertView.findViewById(R.id.answer_num_text);
            answer_time_text = (TextView) convertView.findViewById(R.id.answer_time_text);
            divider_view = convertView.findViewById(R.id.divider_view);
        }
    }
}
