/*
 * Renders the related trades of a trade-detail response into the same item_trade row layout,
 * following the same rules as the plain trade list. addData appends rows and addAllData replaces
 * them. removeItem, removeItemById and clearData take rows away, and all five trigger
 * notifyDataSetChanged. getView recycles rows through a tagged Holder and maps each
 * related_tradesBean onto icon, species tag, name, title, price, time, optional status badge and
 * device label. The showTradeStatus flag, set only by a constructor, and showGameTypeTag, which
 * can change at runtime, apply to every row at once.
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
import com.cyberia.game.bean.TradeDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeGameDetailAdapter extends BaseAdapter {
    /**
     * When true, rows show a status badge derived from trade_type; it can only be turned on
     * through the two-argument constructor.
     */
    boolean showTradeStatus = false;
    /**
     * True shows the species tag plus the game name; false hides the tag and shows the server name
     * in the name view instead.
     */
    boolean showGameTypeTag = true;
    /**
     * Rows indexed directly by getCount, getItem and getView; positions passed in must be within
     * 0..size-1.
     */
    private List<TradeDetailInfo.related_tradesBean> modelList;

    public TradeGameDetailAdapter(Context context) {
        super(context);
        modelList = new ArrayList<>();
    }

    public TradeGameDetailAdapter(Context context, boolean showTradeStatus) {
        super(context);
        this.showTradeStatus = showTradeStatus;
        modelList = new ArrayList<>();
    }

    /**
     * Notifies immediately so visible rows swap between game name and server name.
     */
    public void setShowGameTypeTag(boolean showGameTypeTag) {
        this.showGameTypeTag = showGameTypeTag;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        // Removes the entry at the same index from the backing list; an out-of-range position
        // makes ArrayList throw IndexOutOfBoundsException.
        super.removeItem(position);
        modelList.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * Removes only the first match in list order and stops. trade_id must be non-null since equals
     * is called on it, and a redraw happens even if no row matched.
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

    public void addData(List<TradeDetailInfo.related_tradesBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * clearData notifies once on its own, so replacing the data triggers two redraws: an empty
     * one, then one with the new rows.
     */
    public void addAllData(List<TradeDetailInfo.related_tradesBean> list) {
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
        // Returns the position as the id, so ids of later rows shift after any removal.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder viewHolder;
        // With no recycled row, the code inflates a fresh one and binds its children into a Holder
        // stored as the tag; recycled rows fetch that Holder back instead of searching the view
        // tree again.
        if (convertView == null) {
            viewHolder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_trade, null);
            viewHolder.initViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }

        final TradeDetailInfo.related_tradesBean bean = modelList.get(position);

        ImageLoaderUtils.displayCorners(mContext, viewHolder.game_icon, bean.getAccount_icon(), R.drawable.game_icon_default);

        // A tag needs the flag on and a non-empty species code that parses as an int; anything
        // else non-numeric throws NumberFormatException. Code 1 shows "BT版", 2 shows "折扣"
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

        // Used twice: to pick which time to show and to pick the status badge label.
        int trade_type = bean.getTrade_type();

        // Only type 1 (completed) shows the deal time; all other types show the listing time. The
        // strings are seconds, and Long.decode also reads 0x or # hex. Times 1000 yields
        // milliseconds for TimeUtil, so "1500" becomes 1500000.
        if (trade_type == 1) {
            String format = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, (Long.decode(bean.getTrade_time()) * 1000));
            viewHolder.trade_time.setText("成交时间：" + format);
        } else {
            String format = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, (Long.decode(bean.getSell_time()) * 1000));
            viewHolder.trade_time.setText("上架时间：" + format);
        }

        if (showTradeStatus) {
            viewHolder.trade_status_parent.setVisibility(View.VISIBLE);
            // Labels by type: 0 pending review, 1 completed, 2 rejected, -1 expired, 3 on sale.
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


        // Code 0 means both platforms, with no icon; 1 pairs the label with the Android icon and 2
        // with the iOS icon. An empty code blanks the label and hides the icon, so a reused row
        // keeps nothing from the item it showed before.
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
     * Holds one row's child views, so each inflated row looks them up only once.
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
         * Every id must exist in item_trade as the cast view class, or the cast throws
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
