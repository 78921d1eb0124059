/*
 * Single-method listener that receives an int index through getCallBack.
 */
package com.cyberia.game.interfaces;

/**
 * 图片选择对话框的选项
 */
public interface PictureCallBack {
    void getCallBack(int index);
}
