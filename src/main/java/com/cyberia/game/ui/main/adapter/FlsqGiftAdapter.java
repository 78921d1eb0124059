/*
 * Shows gift strings, one per row. A tap on a row's receive text checks the login state at that
 * moment: if the user is logged in, it opens a confirm dialog showing the gift string; otherwise
 * it starts LoginActivity. Data enters through addData (append) or addAllData (replace), with
 * notifyDataSetChanged after each change, and row views are reused through a Holder in the view
 * tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利申请礼包列表
 */

public class FlsqGiftAdapter extends BaseAdapter {

    /**
     * Each entry is the text shown in a row and also passed to the dialog; getView reads it by
     * position.
     */
    private List<String> modelList = new ArrayList<>();

    public FlsqGiftAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<String> info) {
        modelList.addAll(info);
        notifyDataSetChanged();
    }

    public void addAllData(List<String> info) {
        // Replaces rather than appends, so calling it twice with the same list does not duplicate
        // rows.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only new rows are inflated; recycled rows reuse their Holder, and the text and listener
        // below overwrite the previous row's.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_flsq_gift, null);
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Final so the listener captures this row's string, not the one a recycled view shows
        // later.
        final String gift = modelList.get(position);
        holder.gift_content.setText(gift);
        // Replaced on every bind so a recycled row never acts on an older gift; repeat taps in
        // quick succession are ignored.
        holder.receive_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The login state is read at tap time, so a user who logs in after the row was
                // drawn gets the dialog on the next tap.
                if (DataUtil.isLogin(mContext)) {
                    DialogUtil.showEnsureDialogView(mContext, gift, "复制", new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                        }
                    });
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the two text views so each inflated row is searched only once.
     */
    class Holder {
        private TextView gift_content, receive_text;

        void initViews(View v) {
            gift_content = (TextView) v.findViewById(R.id.gift_content);
            receive_text = (TextView) v.findViewById(R.id.receive_text);
        }
    }

}
