/*
 * Lists the user's claimed gift packs, each row showing the gift name, its content, an icon and
 * the expiry date, with a button that copies the gift code. The rows come from a
 * MyGiftInfo.GiftListBean list kept in step with BaseAdapter by addData, addAllData, removeItem
 * and clearData. getView reuses a Holder kept in the row tag and rebinds the copy listener on
 * every call so it captures that row's gift.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class MyGiftAdapter extends BaseAdapter {

    private List<MyGiftInfo.GiftListBean> modelList = new ArrayList<>();

    public MyGiftAdapter(Context context) {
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

    public void addData(List<MyGiftInfo.GiftListBean> lists) {
        modelList.addAll(lists);
        notifyDataSetChanged();
    }

    public void addAllData(List<MyGiftInfo.GiftListBean> lists) {
        // Replaces the content: clearData empties and notifies, then the new list is added.
        this.clearData();
        modelList.addAll(lists);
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
        // Row ids are plain positions.
        return position;
    }

    class Holder {
        private TextView game_name, gift_content, copy_text, gift_deadline;
        private ImageView game_icon;

        void initView(View view) {
            game_name = (TextView) view.findViewById(R.id.game_name);
            gift_content = (TextView) view.findViewById(R.id.gift_content);
            copy_text = (TextView) view.findViewById(R.id.copy_text);
            gift_deadline = (TextView) view.findViewById(R.id.gift_deadline);
            game_icon = (ImageView) view.findViewById(R.id.game_icon);
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Holder holder;
        final MyGiftInfo.GiftListBean gift;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_my_gift, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        gift = modelList.get(position);
        holder.game_name.setText(gift.getGift_name());
        holder.gift_content.setText("礼包内容：" + gift.getGift_desc());
        // getGift_image is dereferenced directly; its thumb URL is loaded with rounded corners,
        // and game_icon is the fallback image.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, gift.getGift_image().getThumb(), R.mipmap.game_icon);
        try{
            // The deadline is held as seconds in a string, scaled to milliseconds and formatted
            // with dateFormatYMD. On any exception, a recycled row keeps the deadline text it
            // showed before.
            holder.gift_deadline.setText("有效期：" + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(gift.getGift_dealine()) * 1000));
        }catch (Exception e){}
        holder.copy_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Copying the code requires a login; otherwise LoginActivity opens and nothing is
                // copied.
                if (DataUtil.isLogin(mContext)) {
                    StringUtil.copyContent(mContext, gift.getGift_code());
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        return view;
    }
}
