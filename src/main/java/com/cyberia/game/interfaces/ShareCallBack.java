/*
 * Single-method listener that receives an int platform through getCallBack.
 */
package com.cyberia.game.interfaces;

/**
 * 选中的分享平台
 */
public interface ShareCallBack {
    void getCallBack(int platform);
}
