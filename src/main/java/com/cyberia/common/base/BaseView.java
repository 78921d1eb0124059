package com.cyberia.common.base;

/**
 * 所有界面契约 View 的标记接口
 */
public interface BaseView {
}
