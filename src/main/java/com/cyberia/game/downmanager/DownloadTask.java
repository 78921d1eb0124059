/*
 * Describes one game package download: its source address, where it is saved, display metadata,
 * and live progress. The constructor makes the save directory end in a slash and turns the name
 * into a file-system-safe .apk name, so filePath + fileName is the full file path. The progress
 * fields are volatile because the download thread writes them while the main thread reads them.
 */
package com.cyberia.game.downmanager;

import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.util.Configuration;

/**
 * 一个游戏安装包的下载任务。文件保存在 filePath + fileName（filePath 以 "/" 结尾）。
 * 任务由 DownloadTaskManager 按 gameId 管理。
 */
public class DownloadTask {

    /**
     * Package-private so that DownloadTaskManager reads and writes these fields directly,
     * including when it saves and reloads them as JSON.
     */
    String url;
    String filePath;
    String fileName;
    String title;
    String thumbnail;
    String tags;
    String desc;
    /**
     * The key for every lookup in the manager. A task with a null gameId is ignored there.
     */
    String gameId;
    String downloadNum;
    String packageName;

    /**
     * Starts at INITIALIZE. The manager then moves it to DOWNLOADING, PAUSE, FINISHED or FAILED.
     */
    volatile DownloadState downloadState = DownloadState.INITIALIZE;
    volatile long finishedSize;
    volatile long totalSize;
    /**
     * Ranges from 0 to 100. The manager derives it from finishedSize and totalSize.
     */
    volatile int percent;
    volatile int speed;

    //游戏列表中的游戏
    public DownloadTask(GameInfo.GameListBean game) {
        // A missing url or image holder becomes a null value instead of throwing. The game
        // argument itself must be non-null, and its name is used both as the file name and as the
        // title.
        this(game.getGama_url() == null ? null : game.getGama_url().getAndroid_url(), null,
                game.getGame_name(), game.getGame_name(),
                game.getGame_image() == null ? null : game.getGame_image().getThumb(),
                game.getGame_classify_type(), game.getGame_desc(), game.getGame_id(),
                game.getGame_download_num(), game.getPackage_name());
    }

    /**
     * @param filePath 保存目录，为 null 时使用安装包目录
     * @param fileName 文件名（游戏名），没有 .apk 后缀时自动加上
     */
    public DownloadTask(String url, String filePath, String fileName, String title, String thumbnail,
                        String tags, String desc, String gameId, String downloadNum, String packageName) {
        this.url = url;
        // A null directory falls back to the install directory, and a missing trailing slash is
        // added. For example, "/sdcard/dl" becomes "/sdcard/dl/".
        this.filePath = filePath == null ? Configuration.getInstallDirectoryPath() : filePath;
        if (!this.filePath.endsWith("/")) {
            this.filePath = this.filePath + "/";
        }
        // A null or empty name falls back to gameId. For example, name "" with gameId "42" gives
        // "42.apk".
        this.fileName = toApkName(fileName == null || fileName.length() == 0 ? gameId : fileName);
        this.title = title;
        this.thumbnail = thumbnail;
        this.tags = tags;
        this.desc = desc;
        this.gameId = gameId;
        this.downloadNum = downloadNum;
        this.packageName = packageName;
    }

    //去掉文件名中不能用的字符，并加上 .apk
    private static String toApkName(String name) {
        // String.valueOf turns a null input into "null" instead of throwing. Each of \ / : * ? " <
        // > | becomes an underscore, so "A:B" gives "A_B".
        String safe = String.valueOf(name).replaceAll("[\\\\/:*?\"<>|]", "_");
        // An existing .apk suffix is kept, so the call is idempotent. A name reloaded from saved
        // JSON does not gain a second suffix.
        return safe.endsWith(".apk") ? safe : safe + ".apk";
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getGameId() {
        return gameId;
    }

    public String getPackage_name() {
        return packageName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
