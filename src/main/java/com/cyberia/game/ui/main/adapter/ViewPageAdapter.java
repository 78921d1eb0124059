/*
 * Pages through a fixed list of ready-made views, using each view itself as the page key.
 * instantiateItem adds the list's view to the container, destroyItem removes it, and
 * isViewFromObject compares by identity. The list is held by reference, so changes to it are not
 * reported to the pager.
 */
package com.cyberia.game.ui.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 视图分页适配器：每页是列表里的一个View
 */
public class ViewPageAdapter extends PagerAdapter {

    private List<View> viewList;

    public ViewPageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // 页面被销毁后再显示时，先从旧的父布局移除
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Returning the view lets isViewFromObject's identity check match it later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
