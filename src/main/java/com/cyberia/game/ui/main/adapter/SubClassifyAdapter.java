/*
 * Lists sub-categories and highlights the one whose id matches currentClassifyId. Rows come in
 * through addAllData and leave through removeItem or clearData. setCurrentClassifyId changes only
 * the highlight and forces a redraw, and on the next getView pass the matching row is painted
 * color_5 and every other row color_7.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 子分类列表，当前选中的分类高亮显示
 */
public class SubClassifyAdapter extends BaseAdapter {

    /**
     * Rows are read by position in getItem and getView, so indexes past its size throw.
     */
    private List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> modelList = new ArrayList<>();
    /**
     * 当前选中的分类id，"0"是"全部"
     */
    private String currentClassifyId = "0";

    public SubClassifyAdapter(Context context) {
        super(context);
    }

    /**
     * Only row colours change; the list itself is untouched.
     */
    public void setCurrentClassifyId(String currentClassifyId) {
        this.currentClassifyId = currentClassifyId;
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

    public void addAllData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> list) {
        // Replaces rather than appends, because clearData empties the list first.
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
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_sub_classify, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ClassifyInfo.GameClassifyListBean.SubClassifyListBean bean = modelList.get(position);
        // Text and colour are set on every bind because a recycled row still carries the previous
        // row's state.
        holder.classify_name.setText(bean.getGame_classify_name());
        // 选中的分类用主题色，其余用灰色
        boolean selected = currentClassifyId != null && currentClassifyId.equals(bean.getGame_classify_id());
        holder.classify_name.setTextColor(mContext.getResources().getColor(selected ? R.color.color_5 : R.color.color_7));
        return convertView;
    }

    class Holder {
        private TextView classify_name;

        void bindViews(View convertView) {
            classify_name = (TextView) convertView.findViewById(R.id.classify_name);
        }
    }
}
