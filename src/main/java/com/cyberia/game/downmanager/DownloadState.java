package com.cyberia.game.downmanager;

/**
 * 下载任务的状态
 */
public enum DownloadState {
    //未开始或刚开始
    INITIALIZE,
    //下载中
    DOWNLOADING,
    //已暂停
    PAUSE,
    //已完成
    FINISHED,
    //下载失败
    FAILED
}
