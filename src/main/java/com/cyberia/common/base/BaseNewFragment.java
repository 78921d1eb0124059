package com.cyberia.common.base;

/**
 * 新版首页、榜单页面使用的 Fragment 基类，行为与 BaseFragment 相同
 */
public abstract class BaseNewFragment<T extends BasePresenter> extends BaseFragment<T> {
}
