/*
 * Lists recharge orders, each row showing a fixed status label, the game name, the amount and the
 * recharge time. Only the first row shows a title block. Data enters through addData (append) or
 * addAllData (replace), and rows are recycled through a Holder kept in the view tag. Each change
 * to modelList calls notifyDataSetChanged.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ChargeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录列表
 */

public class CurrencyAdapter extends BaseAdapter {

    /**
     * Read by getCount, getItem and getView; positions passed to them must be in 0..size-1.
     */
    private List<ChargeInfo.OrderListBean> modelList = new ArrayList<>();

    public CurrencyAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // Throws IndexOutOfBoundsException for a position outside the list.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ChargeInfo.OrderListBean> info) {
        modelList.addAll(info);
        notifyDataSetChanged();
    }

    public void addAllData(List<ChargeInfo.OrderListBean> info) {
        // Clears the list, then appends, so for example a list of 3 orders followed by a call with
        // 2 leaves exactly 2 rows.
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
        // The position doubles as the id, so ids shift when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Recycled views keep their Holder in the tag, which avoids repeated lookups; every field
        // below is reset because a recycled row still shows old content.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_charge, null);
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ChargeInfo.OrderListBean item = modelList.get(position);
        // Both branches are needed: a view first used at position 0 may be recycled to a later
        // position and would otherwise keep showing the title.
        if (position == 0)
            holder.title_parent.setVisibility(View.VISIBLE);
        else
            holder.title_parent.setVisibility(View.GONE);
        // The same status text is set on every row regardless of the order's data.
        holder.charge_status.setText("充值获得");
        holder.charge_way.setText(item.getGame_name());
        holder.charge_money.setText(item.getRecharge_amount() + "元");
        try {
            // Seconds to milliseconds. A bad value shows no time, so the row still draws.
            holder.charge_time.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(item.getRecharge_time()) * 1000L));
        } catch (Exception e) {
            holder.charge_time.setText("");
        }

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once per inflated row.
     */
    class Holder {
        private TextView charge_time, charge_money, charge_way, charge_status;
        private LinearLayout title_parent;

        void initViews(View v) {
            charge_time = (TextView) v.findViewById(R.id.charge_time);
            charge_money = (TextView) v.findViewById(R.id.charge_money);
            charge_way = (TextView) v.findViewById(R.id.charge_way);
            charge_status = (TextView) v.findViewById(R.id.charge_status);
            title_parent = (LinearLayout) v.findViewById(R.id.title_parent);
        }
    }

}
