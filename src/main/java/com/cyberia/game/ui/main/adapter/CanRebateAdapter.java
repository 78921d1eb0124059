/*
 * Supplies rows of rebate-eligible entries to a list widget. Callers fill modelList with addData,
 * which appends, or addAllData, which replaces the contents. getView draws each entry's game name,
 * amount, icon and last recharge time, and it reuses row views through a Holder stored in the view
 * tag. Tapping a row's button passes that entry to FLSQSubmitActivity.startAction. Every change to
 * the data calls notifyDataSetChanged so the list redraws.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.ui.manager.activity.FLSQSubmitActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可申请返利列表
 */

public class CanRebateAdapter extends com.cyberia.common.base.BaseAdapter {

    /**
     * Sole data source for getCount, getItem and getView, so every position they receive must lie
     * in 0..size-1.
     */
    private List<CanRebateInfo.CanRebateListBean> modelList = new ArrayList<>();

    public CanRebateAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        // Both the base class and modelList drop the entry; modelList.remove throws
        // IndexOutOfBoundsException for a position outside 0..size-1.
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

    public void addData(List<CanRebateInfo.CanRebateListBean> info) {
        // A null list throws NullPointerException from addAll; an empty list leaves the rows
        // unchanged but still redraws.
        modelList.addAll(info);
        notifyDataSetChanged();
    }

    public void addAllData(List<CanRebateInfo.CanRebateListBean> info) {
        // clearData already notifies once; the second notify below shows the new rows, so passing
        // an empty list leaves the adapter empty.
        clearData();
        modelList.addAll(info);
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
        // Ids are positions, so after a removal the same entry gets a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // New rows are inflated and their views looked up once; recycled rows reuse the Holder
        // from the tag, so every field below must be set again to overwrite the previous row's
        // content.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_flsq, null);
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Final so the click listener below captures this row's entry and not whatever the
        // recycled view shows later.
        final CanRebateInfo.CanRebateListBean item = modelList.get(position);
        holder.game_name.setText(item.getGame_name());
        holder.money_text.setText(item.getCan_rebate_amount() + "元");
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, item.getGame_icon(), R.mipmap.game_icon);
        try {
            // The time is in seconds and is multiplied to milliseconds, e.g. 1500000000 becomes
            // 1500000000000. A value that fails to parse or format shows no time, so the row still
            // draws.
            holder.time_content.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(item.getLast_recharge_time()) * 1000L));
        } catch (Exception e) {
            holder.time_content.setText("");
        }
        // Each call sets a new listener, replacing the one from the recycled row, so a tap always
        // opens the entry shown now; OnNoDoubleClickListener ignores quick repeat taps.
        holder.receive_bar.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                FLSQSubmitActivity.startAction(mContext, item, false, 1000);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class Holder {
        private TextView game_name, time_content, money_text;
        private ImageView game_icon;
        private Button receive_bar;

        void initViews(View v) {
            game_name = (TextView) v.findViewById(R.id.game_name);
            time_content = (TextView) v.findViewById(R.id.time_content);
            money_text = (TextView) v.findViewById(R.id.money_text);
            game_icon = (ImageView) v.findViewById(R.id.game_icon);
            receive_bar = (Button) v.findViewById(R.id.receive_bar);

        }
    }

}
