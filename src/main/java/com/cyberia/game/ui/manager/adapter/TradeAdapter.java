/*
 * Turns a list of trade-listing beans into rows of the item_trade layout for a list widget. Rows
 * come in through addData, which appends, or addAllData, which replaces. They leave through
 * removeItem, removeItemById or clearData, and each of these calls notifyDataSetChanged so the
 * list redraws. getView reuses recycled rows through a Holder kept in the view tag, then fills the
 * icon, tag, name, title, price, a time line, an optional status badge and a device label from one
 * bean. Two flags shared by every row decide what shows: showTradeStatus is fixed at construction
 * and showGameTypeTag can change later.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeAdapter extends BaseAdapter {
    /**
     * When true, each row shows a status badge taken from trade_type; only the two-argument
     * constructor sets it.
     */
    boolean showTradeStatus = false;
    /**
     * True shows the game-species tag and the game name; false hides the tag and puts the server
     * name where the game name goes.
     */
    boolean showGameTypeTag = true;
    /**
     * Backing rows. getCount, getItem and getView all index into this list, so a position must
     * stay below its size.
     */
    private List<TradeInfo.AccountListBean> modelList;

    public TradeAdapter(Context context) {
        super(context);
        modelList = new ArrayList<>();
    }

    public TradeAdapter(Context context, boolean showTradeStatus) {
        super(context);
        this.showTradeStatus = showTradeStatus;
        modelList = new ArrayList<>();
    }

    /**
     * Redraws at once so rows already on screen switch between game name and server name.
     */
    public void setShowGameTypeTag(boolean showGameTypeTag) {
        this.showGameTypeTag = showGameTypeTag;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        // Drops the entry at the same index from the backing list; a position outside 0..size-1
        // makes ArrayList throw IndexOutOfBoundsException.
        super.removeItem(position);
        modelList.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * Scans in order and removes only the first row whose trade id equals trade_id. trade_id must
     * be non-null because equals is called on it, and the list redraws even when nothing matched.
     */
    public void removeItemById(String trade_id) {
        for (int i = 0; i < modelList.size(); i++) {
            if (trade_id.equals(modelList.get(i).getTrade_id())) {
                modelList.remove(i);
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<TradeInfo.AccountListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * clearData already notifies, so a replace fires two redraws: one with no rows, then one with
     * the new rows.
     */
    public void addAllData(List<TradeInfo.AccountListBean> list) {
        clearData();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so later rows change id whenever an earlier one is
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder viewHolder;
        // A null convertView means there is no row to recycle. The code inflates one, looks up its
        // children once and keeps them in a Holder on the tag, so later reuse skips findViewById.
        if (convertView == null) {
            viewHolder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_trade, null);
            viewHolder.initViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }

        final TradeInfo.AccountListBean bean = modelList.get(position);

        ImageLoaderUtils.displayCorners(mContext, viewHolder.game_icon, bean.getAccount_icon(), R.drawable.game_icon_default);

        // The tag needs both the flag and a non-empty species code, and the code must parse as an
        // int or parseInt throws NumberFormatException. Code 1 shows "BT版", 2 shows "折扣"
        // (discount) and 3 shows "H5".
        if (showGameTypeTag && !StringUtil.isEmpty(bean.getGame_species_type())) {
            viewHolder.game_type.setVisibility(View.VISIBLE);
            switch (Integer.parseInt(bean.getGame_species_type())) {
                case 1:
                    viewHolder.game_type.setText("BT版");
                    break;
                case 2:
                    viewHolder.game_type.setText("折扣");
                    break;
                case 3:
                    viewHolder.game_type.setText("H5");
                    break;
            }
        } else {
            viewHolder.game_type.setVisibility(View.GONE);
        }
        if (!showGameTypeTag) {
            viewHolder.game_name.setText("区服:" + bean.getServer_name());
        } else {
            viewHolder.game_name.setText(bean.getGame_name());
        }


        viewHolder.trade_title.setText(bean.getTitle());
        viewHolder.trade_price.setText("¥" + bean.getTrade_price());

        // trade_type drives both the time label and the status badge below.
        int trade_type = bean.getTrade_type();

        // Type 1 (completed) shows the deal time; every other type shows the listing time. Both
        // fields hold seconds as strings, and Long.decode also accepts 0x or # hex. Multiplying by
        // 1000 gives the milliseconds TimeUtil formats, so "1500" becomes 1500000.
        if (trade_type == 1) {
            String format = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, (Long.decode(bean.getTrade_time()) * 1000));
            viewHolder.trade_time.setText("成交时间：" + format);
        } else {
            String format = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, (Long.decode(bean.getSell_time()) * 1000));
            viewHolder.trade_time.setText("上架时间：" + format);
        }

        if (showTradeStatus) {
            viewHolder.trade_status_parent.setVisibility(View.VISIBLE);
            // Badge labels: 0 pending review, 1 completed, 2 rejected, -1 expired, 3 on sale.
            switch (trade_type) {
                case 0:
                    viewHolder.trade_status.setText("待审核");
                    break;
                case 1:
                    viewHolder.trade_status.setText("已完成");
                    break;
                case 2:
                    viewHolder.trade_status.setText("被驳回");
                    break;
                case -1:
                    viewHolder.trade_status.setText("已失效");
                    break;
                case 3:
                    viewHolder.trade_status.setText("出售中");
                    break;
            }
        } else {
            viewHolder.trade_status_parent.setVisibility(View.GONE);
        }


        // Device code 0 means both platforms and hides the icon; 1 shows the Android icon and 2
        // the iOS icon. An empty code clears the label and hides the icon, so a recycled row keeps
        // nothing from its previous item here.
        if (!StringUtil.isEmpty(bean.getGame_device_type())) {
            switch (Integer.parseInt(bean.getGame_device_type())) {
                case 0:
                    viewHolder.trade_device_type_text.setText("双端");
                    viewHolder.game_device.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.trade_device_type_text.setText("安卓");
                    viewHolder.game_device.setVisibility(View.VISIBLE);
                    viewHolder.game_device.setImageResource(R.mipmap.android);
                    break;
                case 2:
                    viewHolder.trade_device_type_text.setText("苹果");
                    viewHolder.game_device.setVisibility(View.VISIBLE);
                    viewHolder.game_device.setImageResource(R.mipmap.ios);
                    break;
            }
        }else {
            viewHolder.trade_device_type_text.setText("");
            viewHolder.game_device.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches one row's child views; one instance lives in the tag of each inflated row.
     */
    class Holder {
        private TextView game_name;
        private TextView trade_title;
        private TextView trade_time;
        private TextView game_type;
        private TextView trade_status;
        private TextView trade_price;
        private TextView trade_device_type_text;
        private ImageView game_icon, game_device;
        private RelativeLayout trade_status_parent;

        /**
         * Each id must resolve in item_trade to a view of the cast type, or the cast throws
         * ClassCastException.
         */
        void initViews(View v) {
            game_name = (TextView) v.findViewById(R.id.game_name);
            trade_title = (TextView) v.findViewById(R.id.trade_title);
            trade_time = (TextView) v.findViewById(R.id.trade_time);
            game_type = (TextView) v.findViewById(R.id.game_type);
            trade_status = (TextView) v.findViewById(R.id.trade_status);
            trade_price = (TextView) v.findViewById(R.id.trade_price);
            trade_device_type_text = (TextView) v.findViewById(R.id.trade_device_type_text);
            game_icon = (ImageView) v.findViewById(R.id.game_icon);
            trade_status_parent = (RelativeLayout) v.findViewById(R.id.trade_status_parent);
            game_device = (ImageView) v.findViewById(R.id.game_device);
        }
    }
}
