/*
 * Static helpers for files and apps: existence checks and deletion by path, launching an installed
 * package or installing an apk, and mapping image Uris to file paths. The path and package checks
 * treat null or empty strings as absent and return false.
 */
package com.cyberia.common.commonutils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

/**
 * 文件操作与 apk 安装、启动
 */
public class FileUtil {

    //文件或文件夹是否存在
    public static boolean fileIsExists(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return new File(path).exists();
    }

    //删除单个文件
    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        // isFile is false for directories and missing paths, so those return false without
        // deleting anything.
        return file.isFile() && file.delete();
    }

    //删除多个文件
    public static void deleteFileList(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            // Each result is ignored; a path that fails does not stop the remaining deletions.
            deleteFile(path);
        }
    }

    //安装 apk
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //是否已安装该包名的应用
    public static boolean isInstallAPK(Context context, String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            // Flags 0 asks for basic info only; the call throws NameNotFoundException when the
            // package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //已安装则打开应用，否则安装 apkPath 处的安装包
    public static void doStartApplicationWithPackageName(Context context, String packageName, String apkPath) {
        Intent intent = null;
        if (packageName != null && packageName.length() > 0) {
            // Null when the package is not installed or has no launcher activity, and in that case
            // the apk path is tried instead.
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (fileIsExists(apkPath)) {
            installApk(context, new File(apkPath));
        } else {
            // Reached when the package cannot be launched and no file exists at apkPath.
            ToastUitl.showShort("文件不存在，请删除重新下载");
        }
    }

    //由图片 Uri 得到文件的绝对路径（file:// 或 content://）
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // Reads the DATA column of the first row; a missing column throws, is caught
                    // below, and leads to null.
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Returned for schemes other than file and content, for an empty result, and when the
        // query fails.
        return null;
    }
}
