/*
 * Single-method listener that receives num as a String, not an int.
 */
package com.cyberia.game.interfaces;

/**
 * 未读消息数
 */
public interface MessageNumCallBack {
    void getCallBack(String num);
}
