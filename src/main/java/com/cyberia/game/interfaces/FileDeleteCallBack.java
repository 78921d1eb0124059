/*
 * Single-method listener that receives an int position through getCallBack.
 */
package com.cyberia.game.interfaces;

/**
 * 删除下载文件
 */
public interface FileDeleteCallBack {
    void getCallBack(int position);
}
