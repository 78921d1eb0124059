/*
 * Single-method listener that receives a GameDetailInfo and a DownloadTask together in one
 * getCallBack call.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.downmanager.DownloadTask;

/**
 * 游戏详情及由它生成的下载任务
 */
public interface GameDetailCallBack {
    void getCallBack(GameDetailInfo info, DownloadTask task);
}
