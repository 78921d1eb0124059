/*
 * Measures and empties the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. Both public methods walk the directories recursively.
 * getFolderSize sums file lengths, and deleteContents removes children depth-first while keeping
 * the top directory itself.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.os.Environment;

import com.cyberia.common.commonutils.StringUtil;

import java.io.File;

/**
 * 缓存大小与清除缓存：应用的缓存目录和外部缓存目录
 */
public class DataClearManager {

    //缓存总大小，如 "1.20MB"
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize counts that as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return StringUtil.formatFileSize(size);
    }

    //清除缓存（保留缓存目录本身）
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * A directory's size is the sum of the file lengths below it, and the directory entry adds
     * nothing itself. listFiles returns null for an unreadable directory, which then counts as 0
     * instead of failing the total.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null or non-directory argument is ignored. This also covers a null external cache
        // directory.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete removes a directory only when it
                // is empty. delete's result is not checked, so an entry that cannot be removed
                // stays behind and no error is raised.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
