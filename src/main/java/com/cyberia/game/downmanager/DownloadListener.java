/*
 * The callback contract for one download task's lifecycle: start, pause, stop, failure, finish
 * with the saved file path, and periodic progress in bytes.
 */
package com.cyberia.game.downmanager;

/**
 * 下载回调，全部在主线程调用
 */
public interface DownloadListener {

    /**
     * Sent once per transfer run, before any progress for that run.
     */
    void onDownloadStart();

    void onDownloadPause();

    void onDownloadStop();

    /**
     * Sent when the request or the stream fails. A user pause or cancel does not trigger it.
     */
    void onDownloadFail();

    //path: 下载完成的文件的绝对路径
    void onDownloadFinish(String path);

    //finishedSize/totalSize 为字节数，speed 为每秒字节数
    void onDownloadProgress(int finishedSize, int totalSize, int speed);
}
