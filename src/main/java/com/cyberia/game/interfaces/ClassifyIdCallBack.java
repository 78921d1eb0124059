/*
 * Single-method listener that receives a classifyId string through getCallBack.
 */
package com.cyberia.game.interfaces;

/**
 * 选中分类
 */
public interface ClassifyIdCallBack {
    void getCallBack(String classifyId);
}
