/*
 * Single-method listener that receives a whole GameInfo through getCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.GameInfo;

/**
 * 游戏列表
 */
public interface GameListCallBack {
    void getCallBack(GameInfo gameInfo);
}
