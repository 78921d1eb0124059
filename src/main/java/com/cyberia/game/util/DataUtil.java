/*
 * Static helpers that read cached login, member, channel config, home-page material and activity
 * data from SPUtils shared preferences and turn it into plain values with fixed defaults, plus
 * image, file and download helpers. Each getter reads and casts the stored object again on every
 * call, so it returns whatever the app last saved under keys such as sp_key_login_info or
 * sp_key_config_info. clearData wipes that storage but puts back a fixed set of flags. downLoad
 * saves a material zip into the home image directory and, once the download succeeds, passes it to
 * UnZipFolder to extract it into that same directory.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.WyActivityInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.mob.tools.utils.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DataUtil {

    /**
     * Compresses one image with Luban into the user image directory, then hands the compressed
     * file's absolute path to callBack. onStart and onError do nothing, so callBack runs only when
     * compression succeeds and a failure gives the caller no signal.
     */
    public static void lubanPic(Context context, String path, final FileCallBack callBack) {
        Luban.with(context)
                .load(path)                                   //传入要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(Configuration.getUserImageDirectoryPath())//设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Called from Luban's completion callback, after launch has already
                        // returned, so callers must not expect the path to be ready when lubanPic
                        // returns.
                        callBack.getCallBack(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    //清空数据，保留部分设置
    public static void clearData(Context context) {
        // These seven values are read before the clear because SPUtils.clear removes every key.
        // Any new setting that must survive a logout has to be read here and written back below.
        boolean firstOpen = SPUtils.getSharedBooleanData(context, "sp_key_first_open");
        String noticeId = SPUtils.getSharedStringData(context, "sp_key_notice_id");
        int current_version = SPUtils.getSharedIntData(context, "sp_key_current_version");
        boolean isNewHomePage = SPUtils.getSharedBooleanData(context, "sp_key_is_new_homepage");
        boolean isNewMyPage = SPUtils.getSharedBooleanData(context, "sp_key_is_new_mypage");
        boolean isNewGamePage = SPUtils.getSharedBooleanData(context, "sp_key_is_new_gamedetail_page");
        // Only the channel flag passes an explicit default of false. The other reads rely on
        // SPUtils defaults when a key is missing.
        boolean isChannel = SPUtils.getSharedBooleanData(context, "sp_key_channel", false);
        //接下来清空本地所有存储
        SPUtils.clear(context);
        // Writing the saved values back re-creates the keys even if they were absent before the
        // clear, now holding whatever default the reads returned.
        SPUtils.setSharedBooleanData(context, "sp_key_first_open", firstOpen);
        SPUtils.setSharedStringData(context, "sp_key_notice_id", noticeId);
        SPUtils.setSharedBooleanData(context, "sp_key_channel", isChannel);
        SPUtils.setSharedIntData(context, "sp_key_current_version", current_version);
        SPUtils.setSharedBooleanData(context, "sp_key_is_new_homepage", isNewHomePage);
        SPUtils.setSharedBooleanData(context, "sp_key_is_new_mypage", isNewMyPage);
        SPUtils.setSharedBooleanData(context, "sp_key_is_new_gamedetail_page", isNewGamePage);
    }

    //是否已经登录
    public static boolean isLogin(Context context) {
        // Logged in means a LoginInfo object is stored and its user_id is non-empty. A stored
        // object with an empty id, for example after a partial save, counts as logged out.
        LoginInfo loginInfo = (LoginInfo) SPUtils.getSharedObjectData(context, "sp_key_login_info");
        if (loginInfo != null) {
            if (StringUtil.isEmpty(loginInfo.getUser_id())) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    //个人信息
    public static MemberInfo getMemberInfo(Context context) {
        MemberInfo memberInfo = (MemberInfo) SPUtils.getSharedObjectData(context, "sp_key_member_info");
        // Returns an empty MemberInfo instead of null, so callers can read fields without a null
        // check; those fields hold the bean's defaults.
        return memberInfo == null ? new MemberInfo() : memberInfo;
    }

    //get user_id
    public static String getUserId(Context context) {
        String user_id = "";
        // Returns "" both when no LoginInfo is stored and when its user_id is empty, so callers
        // cannot tell the two cases apart.
        LoginInfo loginInfo = (LoginInfo) SPUtils.getSharedObjectData(context, "sp_key_login_info");
        if (loginInfo == null) {
            user_id = "";
        } else {
            if (StringUtil.isEmpty(loginInfo.getUser_id())) {
                user_id = "";
            } else {
                user_id = loginInfo.getUser_id();
            }
        }
        return user_id;
    }

    //get code
    public static String getCode(Context context) {
        String code = "";
        // The defaults differ by case: with no stored material info the result is "0", but with
        // stored info whose code is empty it is "". Callers comparing against "0" see the first
        // case only.
        HomePageNewMaterialInfo materialInfo = (HomePageNewMaterialInfo) SPUtils.getSharedObjectData(context, "sp_key_is_HomePageNewMaterialInfo");
        if (materialInfo == null) {
            code = "0";
        } else {
            if (StringUtil.isEmpty(materialInfo.getCode())) {
                code = "";
            } else {
                code = materialInfo.getCode();
            }
        }
        return code;
    }

    public static String getFont_normal_color(Context context) {
        String font_normal_color = "";
        HomePageNewMaterialInfo materialInfo = (HomePageNewMaterialInfo) SPUtils.getSharedObjectData(context, "sp_key_is_HomePageNewMaterialInfo");
        if (materialInfo == null) {
            // The fallback "#FF802F" is used only when no material info is stored at all. Stored
            // info with an empty normal color gives "", which callers must handle before parsing
            // it as a color.
            font_normal_color = "#FF802F";
        } else {
            // getFont_color() is dereferenced without a check, so this assumes any stored material
            // info carries a font color object.
            if (StringUtil.isEmpty(materialInfo.getFont_color().getFont_normal_color())) {
                font_normal_color = "";
            } else {
                font_normal_color = materialInfo.getFont_color().getFont_normal_color();
            }
        }
        return font_normal_color;
    }

    public static String getFont_press_color(Context context) {
        String font_press_color = "";
        HomePageNewMaterialInfo materialInfo = (HomePageNewMaterialInfo) SPUtils.getSharedObjectData(context, "sp_key_is_HomePageNewMaterialInfo");
        if (materialInfo == null) {
            // Same pattern as the normal color: "#000000" is returned only when nothing is stored,
            // and "" when the stored press color is empty.
            font_press_color = "#000000";
        } else {
            if (StringUtil.isEmpty(materialInfo.getFont_color().getFont_press_color())) {
                font_press_color = "";
            } else {
                font_press_color = materialInfo.getFont_color().getFont_press_color();
            }
        }
        return font_press_color;
    }

    //get token
    public static String getToken(Context context) {
        String token = "";
        // Same lookup as getUserId, but for the token. A missing LoginInfo or an empty token both
        // give "".
        LoginInfo loginInfo = (LoginInfo) SPUtils.getSharedObjectData(context, "sp_key_login_info");
        if (loginInfo == null) {
            token = "";
        } else {
            if (StringUtil.isEmpty(loginInfo.getToken())) {
                token = "";
            } else {
                token = loginInfo.getToken();
            }
        }
        return token;
    }

    //get 渠道保存的是否开启折扣
    public static boolean getIsOpenDis(Context context) {
        // With no stored config, discounts default to on. Once a config is stored, only the exact
        // string "1" turns them on; "0", "" or null give false.
        boolean is_open_discount = true;
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        if (configInfo == null) {
            is_open_discount = true;
        } else {
            if ("1".equals(configInfo.getIs_open_discount())) {
                is_open_discount = true;
            } else {
                is_open_discount = false;
            }
        }
        return is_open_discount;
    }

    //get 渠道保存的H5
    public static boolean getIsOpenH5(Context context) {
        // Same rule as getIsOpenDis applied to is_open_h5: true when no config is stored,
        // otherwise true only for "1".
        boolean is_open_h5 = true;
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        if (configInfo == null) {
            is_open_h5 = true;
        } else {
            if ("1".equals(configInfo.getIs_open_h5())) {
                is_open_h5 = true;
            } else {
                is_open_h5 = false;
            }
        }
        return is_open_h5;
    }

    //get 渠道保存的优先游戏类型
    public static int getPriorityGameType(Context context) {
        // Default game type is 1. A missing config makes the getter call throw a
        // NullPointerException, which the catch turns into that default, and an empty type string
        // also returns 1.
        int priority_game_type = 1;
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        String type;
        try {
            type = configInfo.getPriority_game_type();
            if (StringUtil.isEmpty(type)) {
                return priority_game_type;
            }
        } catch (Exception e) {
            return priority_game_type;
        }
        // Parsing happens after the try block. For example, a stored type of "2" returns 2.
        priority_game_type = Integer.parseInt(type);
        return priority_game_type;
    }

    //设置等级标志
    public static void setVipImageView(String vip, ImageView imageView, ImageView imageView2) {
        // An empty or null level shows the level-0 badge and hides the second view, the same as
        // "0".
        if (StringUtil.isEmpty(vip)) {
            imageView.setImageResource(R.mipmap.vip_0_icon);
            imageView2.setVisibility(View.GONE);
            return;
        }
        // Levels "1" to "5" each pick their own badge and show imageView2. Any other string, such
        // as "6", falls to the default, which shows the level-0 badge and hides it.
        switch (vip) {
            case "0":
                imageView.setImageResource(R.mipmap.vip_0_icon);
                imageView2.setVisibility(View.GONE);
                break;
            case "1":
                imageView.setImageResource(R.mipmap.vip_1_icon);
                imageView2.setVisibility(View.VISIBLE);
                break;
            case "2":
                imageView.setImageResource(R.mipmap.vip_2_icon);
                imageView2.setVisibility(View.VISIBLE);
                break;
            case "3":
                imageView.setImageResource(R.mipmap.vip_3_icon);
                imageView2.setVisibility(View.VISIBLE);
                break;
            case "4":
                imageView.setImageResource(R.mipmap.vip_4_icon);
                imageView2.setVisibility(View.VISIBLE);
                break;
            case "5":
                imageView.setImageResource(R.mipmap.vip_5_icon);
                imageView2.setVisibility(View.VISIBLE);
                break;
            default:
                imageView.setImageResource(R.mipmap.vip_0_icon);
                imageView2.setVisibility(View.GONE);
                break;
        }
    }

    //get 渠道保存的是否是新UI
    public static boolean getIsNewUI(Context context) {
        // New UI is on only when a config is stored and is_new_ui is exactly "1". A missing
        // config, an empty value or any other value gives false.
        boolean is_new_ui = false;
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        if (configInfo == null) {
            is_new_ui = false;
        } else {
            if (StringUtil.isEmpty(configInfo.getIs_new_ui())) {
                is_new_ui = false;
            } else {
                if ("1".equals(configInfo.getIs_new_ui())) {
                    is_new_ui = true;
                } else {
                    is_new_ui = false;
                }
            }
        }
        return is_new_ui;
    }

    //get 渠道保存的活动是否打开
    public static boolean getIsActivity(Context context) {
        boolean is_activity = false;
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        if (configInfo == null) {
            is_activity = false;
        } else {
            // This checks whether is_new_ui is empty, not the activity flag itself. So the result
            // is true only when a config exists, is_new_ui is non-empty and isIs_activity() is
            // true. For example, an empty is_new_ui gives false even when is_activity is true.
            if (StringUtil.isEmpty(configInfo.getIs_new_ui())) {
                is_activity = false;
            } else {
                if (configInfo.isIs_activity()) {
                    is_activity = true;
                } else {
                    is_activity = false;
                }
            }
        }
        return is_activity;
    }

    //get activity 活动文字
    public static String getIsText(Context context) {
        String text = "";
        // Reads the cached activity info under sp_key_is_get_activity. A missing object or an
        // empty text both give "". The inner check repeats the outer one, so the final else is the
        // only way to get real text.
        WyActivityInfo actInfo = (WyActivityInfo) SPUtils.getSharedObjectData(context, "sp_key_is_get_activity");
        if (actInfo == null) {
            text = "";
        } else {
            if (StringUtil.isEmpty(actInfo.getText())) {
                text = "";
            } else {
                if (StringUtil.isEmpty(actInfo.getText())) {
                    text = "";
                } else {
                    text = actInfo.getText();
                }
            }
        }
        return text;
    }

    public static String getIsImg(Context context) {
        String img = "";
        // Returns the activity image string, or "" when no activity info is stored or its img is
        // empty.
        WyActivityInfo actInfo = (WyActivityInfo) SPUtils.getSharedObjectData(context, "sp_key_is_get_activity");
        if (actInfo == null) {
            img = "";
        } else {
            if (StringUtil.isEmpty(actInfo.getImg())) {
                img = "";
            } else {
                img = actInfo.getImg();
            }
        }
        return img;
    }

    public static String getIsUrl(Context context) {
        String url = "";
        // Returns the activity link, or "" when no activity info is stored or its url is empty.
        WyActivityInfo actInfo = (WyActivityInfo) SPUtils.getSharedObjectData(context, "sp_key_is_get_activity");
        if (actInfo == null) {
            url = "";
        } else {
            if (StringUtil.isEmpty(actInfo.getUrl())) {
                url = "";
            } else {
                url = actInfo.getUrl();
            }
        }
        return url;
    }

    public static boolean getIsCloseTrade(Context context) {
        // Trading counts as closed only when a config is stored and is_close_trade is exactly "1".
        // Every other case, including no config, returns false.
        boolean is_close_trade = false;
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        if (configInfo == null) {
            is_close_trade = false;
        } else {
            if (StringUtil.isEmpty(configInfo.getIs_close_trade())) {
                is_close_trade = false;
            } else {
                if ("1".equals(configInfo.getIs_close_trade())) {
                    is_close_trade = true;
                } else {
                    is_close_trade = false;
                }
            }
        }
        return is_close_trade;
    }

    /**
     * Walks the tree depth-first and deletes only regular files. Directories are recursed into but
     * never deleted themselves, so the folder structure stays in place, now empty.
     */
    public static void deleteFilea(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFilea(files[i]);
            }
        } else {
            if (dir.exists()) {
                dir.delete();//删除文件
            }
        }
    }


    public static void downLoad(final Context context, String url) {
        // Both checks show a toast and return before any file is touched, so an existing zip is
        // kept when there is no network or no URL.
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUitl.showShort(Strings.getString(R.string.no_net));
            return;
        }
        if (StringUtil.isEmpty(url)) {
            ToastUitl.showShort("下载链接不能为空");
            return;
        }
        // The download always goes to the same fixed file name, so an older zip at that path is
        // deleted first and each call replaces the previous archive.
        final String absolutePathString = Configuration.getHomeImageDirectoryPath1() + "android_material.zip";
        if (FileUtil.fileIsExists(absolutePathString)) {
            FileUtil.deleteFile(absolutePathString);
        }
        DownFileUtil.getInstance().downFile(url, absolutePathString, new DownFileUtil.FileDownInterface() {
            @Override
            public void start() {
            }

            @Override
            public void onLoading(long total, long length, boolean isDown) {
            }

            @Override
            public void onSuccess(File file) {
                // This rebuilds the same path as absolutePathString rather than using the file
                // argument. Extraction goes into the directory that holds the zip, so the archive
                // sits next to its extracted contents.
                String zipPath = Configuration.getHomeImageDirectoryPath1() + "android_material.zip";
                try {
                    //解压zip文件
                    UnZipFolder(zipPath, Configuration.getHomeImageDirectoryPath1());
                } catch (Exception e) {
                    // An extraction error is only printed. Files written before the failure stay
                    // on disk and the caller is not notified.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String e) {
                // A download failure is only logged with the message given by DownFileUtil.
                // Nothing is retried or shown to the user.
                Log.e("asd", e);
            }
        });


    }

    /**
     * 将zip文件解压到指定目录
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        ZipEntry zipEntry;
        String szName = "";
        // The canonical output path with a trailing separator is the prefix every extracted entry
        // must start with. The separator keeps a sibling folder such as "outX" from matching
        // "out".
        String outCanonicalPath = new File(outPathString).getCanonicalPath() + File.separator;

        try {
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(outPathString + File.separator + szName);
                    //跳过指向目标目录之外的条目
                    if (!folder.getCanonicalPath().startsWith(outCanonicalPath)) {
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    File file = new File(outPathString + File.separator + szName);
                    //跳过指向目标目录之外的条目
                    if (!file.getCanonicalPath().startsWith(outCanonicalPath)) {
                        continue;
                    }
                    // Parent folders are created here because a file entry can come before its
                    // directory entry, or the directory entry may be missing from the archive.
                    if (!file.exists()) {
                        File parent = file.getParentFile();
                        parent.mkdirs();
                        file.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        int len;
                        byte[] buffer = new byte[1024];
                        // ZipInputStream.read returns -1 at the end of the current entry, not the
                        // whole archive, so this loop copies exactly one entry in 1024-byte chunks
                        // before the outer loop moves to the next.
                        while ((len = inZip.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    } finally {
                        // The output stream closes even if a read or write throws, and the outer
                        // finally then closes the zip stream, so a failed extraction does not
                        // leave file handles open.
                        out.close();
                    }
                }
            }
        } finally {
            inZip.close();
        }

    }
}
