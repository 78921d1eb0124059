/*
 * Small stand-in for the outside swipe-menu ListView library (com.gnet.uc.swipe.listview), which
 * can't be had here. Written from this app's callers, not from the library's source.
 */
package com.gnet.uc.swipe.listview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 带行菜单的 ListView：长按一行时，用 SwipeMenuCreator 建出这一行的菜单，
 * 以按钮的形式显示在该行右侧；点按钮后回调 onMenuItemClick(条目位置, 菜单, 按钮序号)。
 * 条目位置不含列表头部（即适配器中的位置）。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener1 {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener1 mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
        // A row's menu opens on a long press in this stub, as a popup over the right end of that
        // row, unlike the library's swipe-menu ListView, which reveals the buttons when the row is
        // swiped sideways. Setting the creator here also replaces any long-click listener the
        // caller set earlier, which the library's swipe handling would leave alone.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int adapterPosition = position - getHeaderViewsCount();
                if (mMenuCreator == null || adapterPosition < 0 || adapterPosition >= getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
                    return false;
                }
                SwipeMenu menu = new SwipeMenu();
                mMenuCreator.create(menu);
                if (menu.getMenuItems().isEmpty()) {
                    return false;
                }
                showMenu(view, adapterPosition, menu);
                return true;
            }
        });
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener1 listener) {
        mOnMenuItemClickListener = listener;
    }

    /**
     * 在行的右侧弹出菜单按钮
     */
    private void showMenu(View row, final int position, final SwipeMenu menu) {
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        final PopupWindow popup = new PopupWindow(buttons, ViewGroup.LayoutParams.WRAP_CONTENT,
                row.getHeight() > 0 ? row.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);

        List<SwipeMenuItem> items = menu.getMenuItems();
        int totalWidth = 0;
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(item.getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            int width = item.getWidth() > 0 ? item.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = item.getHeight() > 0 ? item.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
            buttons.addView(button, new LinearLayout.LayoutParams(width, height));
            totalWidth += Math.max(item.getWidth(), 0);

            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
        }
        // 盖在该行的右端
        popup.showAsDropDown(row, Math.max(row.getWidth() - totalWidth, 0), -row.getHeight());
    }
}
