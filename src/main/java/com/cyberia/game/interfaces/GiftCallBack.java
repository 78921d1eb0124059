/*
 * Single-method listener that receives a code string through getCallBack.
 */
package com.cyberia.game.interfaces;

/**
 * 领取礼包，返回礼包码
 */
public interface GiftCallBack {
    void getCallBack(String code);
}
