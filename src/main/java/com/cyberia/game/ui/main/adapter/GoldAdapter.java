/*
 * Lists task reward history rows, each with the task title, the coins earned and the time. addData
 * appends each page without clearing, so reloading from the first page needs clearData first. Rows
 * reuse views through a Holder stored as the view tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GoldsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务历史：任务名、获得金币和时间
 */
public class GoldAdapter extends BaseAdapter {

    private List<GoldsInfo.GoldListBean> modelList = new ArrayList<>();

    public GoldAdapter(Context context) {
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
     * Appends only. A null list throws from addAll, whereas ActNewsAdapter.addData skips null.
     */
    public void addData(List<GoldsInfo.GoldListBean> list) {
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
            convertView = layoutInflater.inflate(R.layout.item_gold, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GoldsInfo.GoldListBean bean = modelList.get(position);
        holder.gold_title.setText(bean.getTitle());
        // The coin value is joined to the unit as text, e.g. 20 gives "20金币".
        holder.gold_num.setText(bean.getGold_coins() + "金币");
        // The time in seconds is scaled to milliseconds and formatted with dateFormat, e.g.
        // "1500000000" becomes 1500000000000. A bad or null value leaves the time empty.
        try {
            // 时间是秒
            holder.gold_time.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(bean.getAdd_time()) * 1000L));
        } catch (Exception e) {
            holder.gold_time.setText("");
        }
        return convertView;
    }

    class Holder {
        private TextView gold_title;
        private TextView gold_num;
        private TextView gold_time;

        void bindViews(View convertView) {
            gold_title = (TextView) convertView.findViewById(R.id.gold_title);
            gold_num = (TextView) convertView.findViewById(R.id.gold_num);
            gold_time = (TextView) convertView.findViewById(R.id.gold_time);
        }
    }
}
