/*
 * Builds a filter panel where each row is one classify group: a title plus a grid of its
 * sub-classifies. getView flattens the group's nested sub lists into one list and hands it to a
 * new SubClassifyAdapter along with the current selection. It also wires the grid taps. A tap
 * toggles currentClassifyId, redraws every row so all grids get the new selection, then reports
 * the tapped id through the callback. setCurrentClassifyId lets the screen push a selection in
 * from outside, and addAllData replaces the groups.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.interfaces.ClassifyIdCallBack;
import com.cyberia.game.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类筛选面板：每行是一组分类（组名加子分类格子），点击子分类回调它的id
 */
public class ClassifyGameAdapter extends BaseAdapter {

    private List<ClassifyInfo.GameClassifyListBean> modelList = new ArrayList<>();
    /**
     * May be null; taps then only change the selection and redraw.
     */
    private ClassifyIdCallBack classifyIdCallBack;
    /**
     * 当前选中的分类id，""表示还没选过
     */
    private String currentClassifyId = "";

    public ClassifyGameAdapter(Context context, ClassifyIdCallBack classifyIdCallBack) {
        super(context);
        this.classifyIdCallBack = classifyIdCallBack;
    }

    /**
     * Redraws every row, so each grid adapter is rebuilt and handed the new id.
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

    /**
     * Replaces rather than appends, because clearData empties the list first; a null list throws
     * from addAll.
     */
    public void addAllData(List<ClassifyInfo.GameClassifyListBean> list) {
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
            convertView = layoutInflater.inflate(R.layout.item_classify_game, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ClassifyInfo.GameClassifyListBean group = modelList.get(position);
        holder.classify_title.setText(group.getGame_classify_name());
        // 一组的子分类可能分成几段，全部放进同一个格子
        List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> subList = new ArrayList<>();
        List<List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean>> groups = group.getSub_classify_list();
        // A null outer list or a null segment is skipped, so a group with no sub-classifies gets
        // an empty grid. Example: segments [[a,b],null,[c]] give a grid of a, b, c.
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) != null) {
                    subList.addAll(groups.get(i));
                }
            }
        }
        // A new grid adapter is made on each bind so a recycled row never shows another group's
        // cells. It takes subList and the selection as they are at bind time.
        final SubClassifyAdapter subClassifyAdapter = new SubClassifyAdapter(mContext);
        subClassifyAdapter.addAllData(subList);
        subClassifyAdapter.setCurrentClassifyId(currentClassifyId);
        holder.classify_grid.setAdapter(subClassifyAdapter);
        holder.classify_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // i indexes the flattened subList, so it maps directly to the tapped cell.
                ClassifyInfo.GameClassifyListBean.SubClassifyListBean bean = (ClassifyInfo.GameClassifyListBean.SubClassifyListBean) subClassifyAdapter.getItem(i);
                String classifyId = bean.getGame_classify_id();
                // 再点一次当前分类就取消选中，和页面的处理一致
                if (classifyId.equals(currentClassifyId)) {
                    currentClassifyId = "0";
                } else {
                    currentClassifyId = classifyId;
                }
                // Redraws the whole panel so the highlight given to other groups' grids is rebuilt
                // too.
                notifyDataSetChanged();
                if (classifyIdCallBack != null) {
                    // The callback receives the tapped id in both branches, including when the tap
                    // cleared the selection.
                    classifyIdCallBack.getCallBack(classifyId);
                }
            }
        });
        return convertView;
    }

    class Holder {
        private TextView classify_title;
        private MyGridView classify_grid;

        void bindViews(View convertView) {
            classify_title = (TextView) convertView.findViewById(R.id.classify_title);
            classify_grid = (MyGridView) convertView.findViewById(R.id.classify_grid);
        }
    }
}
