/*
 * Binds RebatedInfo.RebateListBean entries to rows that show the game name, the recharge amount, a
 * time from add_time and a status label with a matching background, plus a button that opens
 * FlsqDetailActivity for the entry's rebate_id. Entries arrive through addData or addAllData, and
 * removeItem and clearData keep the base class in step with the local list. Rows reuse a Holder
 * stored in the view's tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.ui.manager.activity.FlsqDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class RebatedAdapter extends BaseAdapter {

    /**
     * The only source for getCount, getItem and getView; positions index straight into it.
     */
    private List<RebatedInfo.RebateListBean> modelList;

    public RebatedAdapter(Context context) {
        super(context);
        modelList = new ArrayList<RebatedInfo.RebateListBean>();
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

    public void addData(List<RebatedInfo.RebateListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<RebatedInfo.RebateListBean> list) {
        // clearData notifies once with an empty list, then the replacement entries are added and
        // the view is notified again.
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
            // Inflated without a parent. The Holder tagged on the view lets recycled rows skip
            // findViewById.
            convertView = layoutInflater.inflate(R.layout.item_sqmx, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final RebatedInfo.RebateListBean bean = modelList.get(position);

        holder.game_name.setText(bean.getGame_name());
        // The amount is concatenated unchanged between a plus sign and 元, so 30 becomes "+30元".
        holder.money_text.setText("+"+bean.getRecharge_amount()+"元");//RMB:
        try
        {
            // add_time is in seconds and is multiplied by 1000 for milliseconds. If the parse
            // fails, no time is shown.
            holder.time_content.setText(TimeUtil.formatData(TimeUtil.dateFormat,Long.decode(bean.getAdd_time())*1000));
        }catch (Exception e){
            holder.time_content.setText("");
        }
        // Only "0", "1", "2" and "-1" are mapped. Any other value shows no label and no
        // background. A null status throws NullPointerException from the string switch.
        switch (bean.getStatus()){
            case "0":
                holder.apply_status.setText("待审核");
                // Statuses 0 and 1 share the orange outline, 2 uses green and -1 uses red.
                holder.apply_status.setBackgroundResource(R.drawable.orange_hollow_shape_bg);
                break;
            case "1":
                holder.apply_status.setText("发放中");
                holder.apply_status.setBackgroundResource(R.drawable.orange_hollow_shape_bg);
                break;
            case "2":
                holder.apply_status.setText("处理完成");
                holder.apply_status.setBackgroundResource(R.drawable.green_hollow_shape_bg);
                break;
            case "-1":
                holder.apply_status.setText("驳回");
                holder.apply_status.setBackgroundResource(R.drawable.red_big_hollow_shape_bg);
                break;
            default:
                holder.apply_status.setText("");
                // Resource 0 clears the background that a recycled row's status left behind.
                holder.apply_status.setBackgroundResource(0);
                break;
        }
        // The listener is replaced on every bind, so a tap opens the detail for this row's
        // rebate_id and not for the entry the recycled view showed before.
        holder.apply_btn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FlsqDetailActivity.startAction(mContext,bean.getRebate_id());
            }
        });
        return convertView;
    }


    /**
     * Cached child views for one row, filled once by bindViews when the row is inflated.
     */
    class Holder {
        private TextView game_name;
        private TextView apply_status;
        private TextView time_content;
        private TextView money_text;
        private Button apply_btn;
        void bindViews(View convertView) {
            game_name = (TextView) convertView.findViewById(R.id.game_name);
            apply_status = (TextView) convertView.findViewById(R.id.apply_status);
            time_content = (TextView) convertView.findViewById(R.id.time_content);
            money_text = (TextView) convertView.findViewById(R.id.money_text);
            apply_btn = (Button) convertView.findViewById(R.id.apply_btn);
        }
    }

}
