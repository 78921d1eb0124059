/*
 * Single-method listener that receives a file path string through getCallBack.
 */
package com.cyberia.game.interfaces;

/**
 * 图片压缩完成，返回压缩后的文件路径
 */
public interface FileCallBack {
    void getCallBack(String path);
}
