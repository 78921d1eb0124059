/*
 * Single-method listener that receives an imageUrl string through getCallBack.
 */
package com.cyberia.game.interfaces;

/**
 * 头像上传成功，返回新头像地址
 */
public interface UpdateImageCallBack {
    void getCallBack(String imageUrl);
}
