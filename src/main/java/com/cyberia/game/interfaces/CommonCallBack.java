/*
 * Parameterless listener whose getCallBack only signals that an event happened.
 */
package com.cyberia.game.interfaces;

/**
 * 通用回调
 */
public interface CommonCallBack {
    void getCallBack();
}
