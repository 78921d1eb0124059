/*
 * Fills a LinearLayout inside a HorizontalScrollView with one view per adapter item, each given
 * the same fixed width. setAdapter registers a DataSetObserver so any notifyDataSetChanged
 * rebuilds all items from scratch, and each item's click listener forwards to the shared
 * OnItemClickListener.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.cyberia.common.commonutils.DisplayUtil;

/**
 * 横向滚动的一排条目：条目由适配器创建，每个条目宽度相同。
 * 点击条目回调 OnItemClickListener（parent 为 null，position 为适配器中的位置）。
 */
public class HorizontalView extends HorizontalScrollView {

    private LinearLayout container;
    private AdapterView.OnItemClickListener onItemClickListener;
    private ListAdapter adapter;
    private int itemWidth;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }
    };

    public HorizontalView(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The only child, as HorizontalScrollView allows.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置适配器，itemWidth 为每个条目的宽度（dp）
     */
    public void setAdapter(int itemWidth, final ListAdapter adapter) {
        // 适配器数据变化（如选中的条目变了）时重建条目
        if (this.adapter != null) {
            // Keeps changes in the previous adapter from rebuilding this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        this.itemWidth = itemWidth;
        // The adapter must not be null.
        adapter.registerDataSetObserver(observer);
        fillItems();
    }

    private void fillItems() {
        container.removeAllViews();
        // itemWidth is in dp and is converted to px here on every rebuild.
        int width = DisplayUtil.dip2px(itemWidth);
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convertView is passed, so each rebuild creates fresh views and any selection made
            // by setSelect is lost until it is called again.
            final View itemView = adapter.getView(i, null, container);
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The parent argument is null, so listeners must rely on position and id.
                        onItemClickListener.onItemClick(null, itemView, position, adapter.getItemId(position));
                    }
                }
            });
            container.addView(itemView, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 选中第 position 个条目，其余取消选中
     */
    public void setSelect(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // A position outside 0 to count-1 leaves every item unselected.
            container.getChildAt(i).setSelected(i == position);
        }
    }
}
