/*
 * Single-method listener that receives an int position through getCallBack.
 */
package com.cyberia.game.interfaces;

/**
 * 回复某一行
 */
public interface ReplyCallBack {
    void getCallBack(int position);
}
