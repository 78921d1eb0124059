/*
 * Single-method listener that receives a NoticeInfo through getCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.NoticeInfo;

/**
 * 公告
 */
public interface NoticeCallBack {
    void getCallBack(NoticeInfo info);
}
