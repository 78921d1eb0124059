/*
 * Fragment base whose onCreateView inflates getLayoutResource() once and binds ButterKnife to that
 * root. It then creates the presenter from the subclass's generic argument, using the host
 * activity as context, and finally calls initView().
 */
package com.cyberia.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载 getLayoutResource() 布局、绑定 ButterKnife、按泛型参数创建 Presenter，再调用 initView()
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected View rootView;
    protected Context mContext;
    protected T mPresenter;

    protected abstract int getLayoutResource();

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so a later onCreateView returns the same view and
        // skips binding, presenter creation and initView.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
            // The presenter gets the host activity as its context, not the fragment.
            mContext = getActivity();
            ButterKnife.bind(this, rootView);
            mPresenter = BasePresenter.create(this, mContext);
            initView();
        }
        return rootView;
    }
}
