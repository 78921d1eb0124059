/*
 * Single-method listener that receives a TradeInfo through getCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.TradeInfo;

/**
 * 游戏的交易列表
 */
public interface TradeInfoCallBack {
    void getCallBack(TradeInfo info);
}
