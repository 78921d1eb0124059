/*
 * Separate type with the same TradeInfo argument shape as TradeInfoCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.TradeInfo;

/**
 * 交易列表
 */
public interface TradeListCallBack {
    void getCallBack(TradeInfo info);
}
