/*
 * Static helpers that read device and app facts from Android and launch other apps. The read
 * methods query Build, Environment, StatFs, Settings.Secure and PackageManager, and they turn
 * failures into fixed fallbacks instead of throwing: false, "", 0 or DEFAULT_CHANNEL. The launch
 * methods build an intent with FLAG_ACTIVITY_NEW_TASK and catch any start failure. Only
 * joinQQGroup reports that failure to its caller.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.cyberia.game.app.GameApplication;

import java.io.File;

/**
 * 设备、存储、应用版本信息，以及打开拨号/QQ
 */
public class DeviceUtil {

    //渠道号写在 manifest 的 application meta-data 里
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    /**
     * getChannel returns this when the meta-data is missing or empty, or when the package lookup
     * fails.
     */
    private static final String DEFAULT_CHANNEL = "default";

    //是否有可用的外部存储
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    //路径所在的分区是否还有可用空间
    public static boolean isPathHasSpace(String path) {
        try {
            StatFs statFs = new StatFs(path);
            // Any positive count passes, so a single free byte returns true. Any exception, such
            // as StatFs rejecting an invalid path, counts as no space.
            return statFs.getAvailableBytes() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    //应用内部文件目录，以 "/" 结尾
    public static String getInternalFilesDir() {
        // The trailing separator lets callers append a file name directly.
        return GameApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    //外部存储根目录，以 "/" 结尾
    public static String getExternalStorage() {
        // Returns a path even when hasSDCard is false, so a caller that needs the storage must
        // check hasSDCard first.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    //渠道号
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Using get plus toString, rather than getString, also accepts a value the
                // manifest parser stored as a number. For example, a channel written as 1001
                // becomes "1001".
                Object channel = info.metaData.get(CHANNEL_META_KEY);
                if (channel != null && channel.toString().length() > 0) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package falls through to DEFAULT_CHANNEL, the same as absent or empty
            // meta-data.
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }

    //设备标识（ANDROID_ID）
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID may come back null. Callers always get a string, which may be empty.
        return id == null ? "" : id;
    }

    //版本名
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //版本号
    public static int getVersionCode(Context context) {
        try {
            // Failure is signalled by 0 here, the way getVersion signals it with "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    //是否安装了支付宝
    public static boolean checkAliPayInstalled(Context context) {
        return checkApkExist(context, "com.eg.android.AlipayGphone");
    }

    //是否安装了微信
    public static boolean isWeixinAvilible(Context context) {
        return checkApkExist(context, "com.tencent.mm");
    }

    //是否安装了该包名的应用
    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty name counts as not installed without asking PackageManager.
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            // The lookup throws NameNotFoundException when no app has that package. The returned
            // info itself is not used.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //打开拨号界面
    public static void call(Context context, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A failed start, for example when no app handles the intent, is printed and otherwise
            // ignored.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加QQ群，key 为群的 key；没有应用能打开时返回 false
    public static boolean joinQQGroup(Context context, String key) {
        // key is appended to the end of the already-encoded URI without any further encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            // true only means an activity was started, not that the join went through.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //打开与该QQ号的会话
    public static void skipQQ(Context context, String qq) {
        // qq is joined into the URI without encoding. A failed start is printed and the caller is
        // not told.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
