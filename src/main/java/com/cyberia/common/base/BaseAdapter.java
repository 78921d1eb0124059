/*
 * Keeps the context and a LayoutInflater made from it for subclass getView code; the item list
 * itself lives in the subclass.
 */
package com.cyberia.common.base;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * 列表适配器基类：子类自己保存数据列表，删除和清空后刷新列表
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater layoutInflater;

    public BaseAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The position is not used here, so the subclass has to change its own list before this
     * refresh runs.
     */
    public void removeItem(int position) {
        notifyDataSetChanged();
    }

    /**
     * Same as removeItem: only the refresh happens here, and the subclass empties its data first.
     */
    public void clearData() {
        notifyDataSetChanged();
    }
}
