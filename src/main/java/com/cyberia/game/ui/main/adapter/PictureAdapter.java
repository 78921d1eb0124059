/*
 * Builds a picture grid from selected image paths, optionally ending in one "add" cell. getCount
 * adds that cell only while hasAddCell holds, and getItem and getView treat every position at or
 * past modelList's size as that cell. setSelectPaths replaces the paths and setMaxPics changes the
 * cap, and both redraw the grid.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片格子，未达到上限时最后一格是"添加"
 */
public class PictureAdapter extends BaseAdapter {

    private List<String> modelList = new ArrayList<>();
    /**
     * 是否显示"添加"格子
     */
    private boolean showAdd;
    /**
     * Default cap of nine pictures; hasAddCell compares modelList's size against it.
     */
    private int maxPics = 9;

    public PictureAdapter(Context context, boolean showAdd) {
        super(context);
        this.showAdd = showAdd;
    }

    /**
     * Lowering the cap below the current count does not trim modelList; it only hides the add
     * cell.
     */
    public void setMaxPics(int maxPics) {
        this.maxPics = maxPics;
        notifyDataSetChanged();
    }

    public void setSelectPaths(ArrayList<String> paths) {
        // Cleared before the null check, so passing null empties the grid.
        modelList.clear();
        if (paths != null) {
            modelList.addAll(paths);
        }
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
     * 是否有"添加"格子：要显示且图片数没到上限
     */
    private boolean hasAddCell() {
        // With showAdd set and maxPics 9, eight paths give true and nine give false.
        return showAdd && modelList.size() < maxPics;
    }

    @Override
    public int getCount() {
        // Example: with showAdd on, 3 paths give a count of 4 and position 3 is the add cell; with
        // 9 paths the count is 9 and there is no add cell.
        return hasAddCell() ? modelList.size() + 1 : modelList.size();
    }

    /**
     * "添加"格子返回null
     */
    @Override
    public Object getItem(int position) {
        // Callers can detect the add cell by this null result.
        return position < modelList.size() ? modelList.get(position) : null;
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
            // Inflating against the parent with attachToRoot false keeps the row root's layout
            // params while leaving attachment to the grid.
            convertView = layoutInflater.inflate(R.layout.item_picture, parent, false);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // A recycled view may have been either kind of cell, so both branches set both views'
        // visibility.
        if (position < modelList.size()) {
            holder.picture_img.setVisibility(View.VISIBLE);
            holder.add_text.setVisibility(View.GONE);
            // 本地路径和网络地址都可以加载
            ImageLoaderUtils.displayCorners(mContext, holder.picture_img, modelList.get(position), R.mipmap.game_icon);
        } else {
            holder.picture_img.setVisibility(View.GONE);
            holder.add_text.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class Holder {
        private ImageView picture_img;
        private TextView add_text;

        void bindViews(View convertView) {
            picture_img = (ImageView) convertView.findViewById(R.id.picture_img);
            add_text = (TextView) convertView.findViewById(R.id.add_text);
        }
    }
}
