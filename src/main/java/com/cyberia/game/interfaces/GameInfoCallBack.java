/*
 * Single-method listener that receives one GameInfo.GameListBean through getCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.GameInfo;

/**
 * 选中游戏
 */
public interface GameInfoCallBack {
    void getCallBack(GameInfo.GameListBean game);
}
