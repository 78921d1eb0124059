/*
 * Binds RechargeInfo.OrderListBean entries to rows with the payment type, amount and recharge
 * time; only the first row shows the title block above its data. Data arrives through addData or
 * addAllData, removeItem and clearData also call the base class, and rows reuse a Holder kept in
 * the view's tag.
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
import com.cyberia.game.bean.RechargeInfo;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends BaseAdapter{
    private List<RechargeInfo.OrderListBean> modelList;

    public RechargeAdapter(Context context) {
        super(context);
        modelList = new ArrayList<RechargeInfo.OrderListBean>();
    }

    @Override
    public void removeItem(int index) {
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<RechargeInfo.OrderListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Notifies twice: once from clearData on the emptied list and once after the new entries are
     * added.
     */
    public void addAllData(List<RechargeInfo.OrderListBean> list) {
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
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_recharge, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final RechargeInfo.OrderListBean bean = modelList.get(position);
        // Only position 0 shows the title. The else branch is needed because a recycled first row
        // would otherwise carry its title into later positions.
        if(position == 0)
        {
            holder.title_parent.setVisibility(View.VISIBLE);
        }else
        {
            holder.title_parent.setVisibility(View.GONE);
        }
        holder.charge_way.setText(bean.getPay_type());
        // The amount and 元 are joined as strings, so 50 gives "50元".
        holder.charge_money.setText(bean.getRecharge_amount()+"元");
        try
        {
            // recharge_time is in seconds and is multiplied by 1000 for milliseconds. A parse or
            // format failure is caught and no text is set.
            holder.charge_time.setText(TimeUtil.formatData(TimeUtil.dateFormat,Long.decode(bean.getRecharge_time())*1000));
        }catch (Exception e){
        }

        return convertView;
    }
    /**
     * Holds the four views found once for each inflated row.
     */
    class Holder {
        private TextView charge_way;
        private TextView charge_money;
        private TextView charge_time;
        private LinearLayout title_parent;
        void bindViews(View convertView) {
            charge_time = (TextView) convertView.findViewById(R.id.charge_time);
            charge_money = (TextView) convertView.findViewById(R.id.charge_money);
            charge_way = (TextView) convertView.findViewById(R.id.charge_way);
            title_parent = (LinearLayout) convertView.findViewById(R.id.title_parent);
        }
    }
}
