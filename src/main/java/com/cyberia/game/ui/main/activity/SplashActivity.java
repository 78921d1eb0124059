/*
 * Splash screen that shows a cached or freshly fetched ad image over a four-second countdown, then
 * opens the main screen. initView starts the work: it asks the presenter for the splash ad and,
 * when the new UI is on, for home-page material; results come back through the contract callbacks.
 * When the server's material code is higher than the local one, the old material folder is cleared
 * and a zip is downloaded and unpacked into it. Tapping the ad routes by its link type, tapping
 * skip leaves early, and startView is the common exit that stops the countdown.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.IndexBannerInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.TradeListCallBack;
import com.cyberia.game.ui.main.contract.SplashContract;
import com.cyberia.game.ui.main.presenter.SplashPresenter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    @BindView(R.id.bottom_img)
    ImageView bottomImg;
    @BindView(R.id.ad_img)
    ImageView adImg;
    @BindView(R.id.skip_text)
    TextView skipText;
    @BindView(R.id.splash_parent)
    LinearLayout splashParent;


    /**
     * Last ad from the server; it stays null until getSplashADSuccess stores one, and taps on the
     * ad do nothing while it is null.
     */
    IndexBannerInfo bannerInfo;

    Handler handler = new Handler() {
    };
    int countdown = 4;
    /**
     * Each tick decrements and then reschedules itself one second later. Starting from 4, the
     * first run (called directly in initView) shows "跳过3s", then 2s, 1s and 0s follow a second
     * apart. The fifth run, with countdown at 0, calls startView, so the screen lasts about four
     * seconds.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (countdown > 0) {
                    countdown--;
                    skipText.setText("跳过" + countdown + "s");
                    handler.postDelayed(countdownTask, 1000);
                } else {
                    startView();
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    public void initView() {

        // The URL cached by getSplashADSuccess on an earlier launch shows at once, before the
        // network answer arrives.
        String sp_key_splash_img = SPUtils.getSharedStringData(mContext, "sp_key_splash_img");
        if (!StringUtil.isEmpty(sp_key_splash_img)) {
            ImageLoaderUtils.display(mContext, adImg, sp_key_splash_img, R.drawable.splash_default_bg);
        }
        //根据 is_maiyou_box 配置选择底部图片
        if (getResources().getBoolean(R.bool.is_maiyou_box)) {
            bottomImg.setImageResource(R.mipmap.myou_bottom_ad_bg);
        } else {
            bottomImg.setImageResource(R.mipmap.nine_bottom_ad_bg);
        }

        skipText.setBackgroundResource(R.drawable.black_shape_bg);
        // mutate() keeps the 150/255 alpha from spreading to other views that use the same
        // background drawable.
        skipText.getBackground().mutate().setAlpha(150);

        // Runs before getHomeImageDirectoryPath1 is read here and in the material and download
        // callbacks.
        Configuration.initDirectoryPath();
//        判断当前是新版UI还是传统样式UI ，如果是传统，则删除本地资源并返回，如果是新UI，获取新UIbean类
        if (DataUtil.getIsNewUI(this)) {
            mPresenter.getHomePageNewMaterial();
            Log.e("aaaa", "initView:if(getIsNewUI) " + DataUtil.getIsNewUI(this));
        } else {
//      删除本地新UI资源
            deleteFilea(new File(Configuration.getHomeImageDirectoryPath1()));
            // Old-UI path: the material folder is cleared and the flag gets "1", the same value
            // the no-update branches write.
            SPUtils.setSharedStringData(mContext,"SP_KEY_IS_newOrold","1");
        }
        mPresenter.getSplashAD();

        initData();
        // Runs the first tick synchronously; the handler posts all later ticks.
        countdownTask.run();
    }

    //请求游戏交易平台数据
    private void initData() {
        DataRequestUtil.getInstance(mContext).getTradedList("3", new TradeListCallBack() {
            @Override
            public void getCallBack(TradeInfo tradeInfo) {


                // The result is only kept in a static field for later screens; the splash never
                // waits for it.
                GameApplication.homeTradeInfo = tradeInfo;
            }
        });
    }

    private void startView() {
        // The countdown stops here, so a tick left in the queue cannot open the main screen again.
        handler.removeCallbacks(countdownTask);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void getSplashADSuccess(IndexBannerInfo data) {
        // A null result leaves the countdown to finish on its own.
        if (data != null) {
            bannerInfo = data;
            if (bannerInfo != null && bannerInfo.getImage() != null) {
                SPUtils.setSharedStringData(mContext, "sp_key_splash_img", data.getImage().getSource());
                ImageLoaderUtils.display(mContext, adImg, bannerInfo.getImage().getSource(), R.drawable.splash_default_bg);
            } else {
                // An ad without an image leaves the splash at once instead of waiting out the
                // countdown.
                startView();
            }
        }

    }

    @Override
    public void getSplashADFail() {

    }

    /**
     * Both codes are parsed as integers, so a local "9" is lower than a server "10", and a code
     * that is not a number makes parseInt throw. A higher server code clears the folder, saves the
     * info, writes "0" and downloads the zip. An equal or lower code only writes "1", and a
     * missing code clears the folder and writes "1".
     */
    @Override
    public void getHomePageNewMaterialSuccess(HomePageNewMaterialInfo homePageNewMaterialInfo) {

        //先请求一下接口判断当前版本是否失效
        if (homePageNewMaterialInfo.getCode() != null) {
            //判断本地code是否小于服务器返回的code
            if (Integer.parseInt(DataUtil.getCode(mContext)) < Integer.parseInt(homePageNewMaterialInfo.getCode())) {
                //如果小于，则代表有新的版本需要更新，删除本地资源图片文件夹以防解压失败
                DataUtil.deleteFilea(new File(Configuration.getHomeImageDirectoryPath1()));
                //保存新版本返回数据
                SPUtils.setSharedObjectData(mContext, "sp_key_is_HomePageNewMaterialInfo", homePageNewMaterialInfo);
                // This is the only branch that writes "0". The download that follows begins after
                // the folder was emptied, so unpacking fills a fresh directory.
                SPUtils.setSharedStringData(mContext,"SP_KEY_IS_newOrold","0");
                //请求zip包文件并解压
                downLoad(mContext, homePageNewMaterialInfo.getMaterial().getAndroid_material());
            }else {
                //当前是最新版本，不需要更新
                SPUtils.setSharedStringData(mContext, "SP_KEY_IS_newOrold", "1");
            }
        }else {
            //没有返回code，删除本地资源图片文件夹
            deleteFilea(new File(Configuration.getHomeImageDirectoryPath1()));
            SPUtils.setSharedStringData(mContext, "SP_KEY_IS_newOrold", "1");

        }
    }

    @Override
    public void getHomePageNewMaterialFail() {

    }

    @OnClick({R.id.ad_img, R.id.skip_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ad_img:
                if (bannerInfo != null) {
                    String link_route = bannerInfo.getLink_route();
                    String link_value = bannerInfo.getLink_value();
                    // A missing or "0" route or value counts as no link and goes straight to the
                    // main screen.
                    if (StringUtil.isEmpty(link_route) || ("0" .equals(link_route)) || StringUtil.isEmpty(link_value) || ("0" .equals(link_value))) {
                        startView();
                        return;
                    }
                    switch (link_route) {
                        case "inner_web":

                            // Both web cases leave the countdown running, so startView still fires
                            // when it reaches zero.
                            AdWebViewActivity.startAction(mContext, "" + bannerInfo.getLink_value());
                            break;
                        case "outer_web":
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("" + bannerInfo.getLink_value());
                            intent.setData(content_url);
                            mContext.startActivity(intent);
                            break;
                        case "game_info":
                            // MainActivity starts first so the detail screen lands on top of it.
                            // The countdown is removed before finish so it cannot open
                            // MainActivity a second time.
                            startActivity(MainActivity.class);
                            GameDetailActivity.startAction(mContext, "" + bannerInfo.getLink_value(), "", true);
                            handler.removeCallbacks(countdownTask);
                            finish();
                            break;
                        case "news_info":
                            startActivity(MainActivity.class);
                            NewsDetailActivity.startAction(mContext, "" + bannerInfo.getLink_value(), "", "", true, false);
                            handler.removeCallbacks(countdownTask);
                            finish();
                            break;
                        default:
                            startView();
                            break;

                    }

                }
                break;
            case R.id.skip_text:
                startView();
                break;
        }
    }


    /**
     * Recurses into directories and deletes each file found, keeping the directories themselves; a
     * path that does not exist is left alone.
     */
    public static void deleteFilea(File f) {
        if (f.isDirectory()) {
            File[] fileList = f.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                deleteFilea(fileList[i]);
            }
        } else {
            if (f.exists()) {
                f.delete();
            }
        }
    }


    public void downLoad(Context context, String url) {

        /**
         * 检测网络是否可用
         */
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUitl.showShort(getString(R.string.no_net));
            return;
        }
        if (StringUtil.isEmpty(url)) {
            ToastUitl.showShort("下载链接不能为空");
            return;
        }
//      如果存在先删除再下
        String zipPath = Configuration.getHomeImageDirectoryPath1() + "android_material.zip";
        // Any zip left from an earlier download is removed first so the new one is written fresh.
        if (FileUtil.fileIsExists(zipPath)) {
            FileUtil.deleteFile(zipPath);
        }
        DownFileUtil.getInstance().downFile(url, zipPath, new DownFileUtil.FileDownInterface() {
            @Override
            public void start() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(File file) {
                // The zip is reopened through this rebuilt path rather than the file passed in, so
                // the path must match the one given to downFile. It is then unpacked into the
                // folder that holds it.
                String saveFileName = Configuration.getHomeImageDirectoryPath1() + "android_material.zip";
                Log.e("asd", saveFileName);
                Log.e("asd", Environment.getDataDirectory() + saveFileName);

                try {
                    UnZipFolder(saveFileName, Configuration.getHomeImageDirectoryPath1());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final String errorInfo) {
                Log.e("asd", errorInfo);


            }
        });
    }

    /**
     * Reads the entries in order from one stream. Directory entries become folders, and each file
     * entry's bytes are copied until that entry ends. Entries whose resolved path falls outside
     * outPathString are skipped.
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        File outDir = new File(outPathString).getCanonicalFile();
        ZipEntry zipEntry;
        String szName = "";
        try {
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                // Directory entry names end with "/", which is stripped: "img/" becomes "img".
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);

                    File folder = new File(outPathString + File.separator + szName);
                    //跳过解压目录之外的条目
                    if (!isInsideDir(outDir, folder)) {
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    File file = new File(outPathString + File.separator + szName);
                    //跳过解压目录之外的条目
                    if (!isInsideDir(outDir, file)) {
                        continue;
                    }
                    // Parent folders are created here because a file entry can come before its
                    // folder's entry, or have none.
                    if (!file.exists()) {
                        File parent = file.getParentFile();                     //获取上一层文件夹file
                        parent.mkdirs();                                            //循环创建file上一层文件夹file，直到不存在文件夹
                        file.createNewFile();                                       //创建file话
                    }

                    //写文件流
                    FileOutputStream streamOut = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[1024];
                        int len;
                        // read returns -1 at the end of the current entry, not of the whole zip,
                        // so this loop copies exactly one file.
                        while ((len = inZip.read(buffer)) != -1) {
                            streamOut.write(buffer, 0, len);
                            streamOut.flush();
                        }
                    } finally {
                        streamOut.close();
                    }
                }
            }
        } finally {
            inZip.close();
        }
    }

    /**
     * dir must already be canonical; only target is resolved here. The separator in the prefix
     * test keeps "/a/bc" from counting as inside "/a/b", and an entry such as "../x.png" resolves
     * outside and returns false.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String dirPath = dir.getPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(dirPath) || targetPath.startsWith(dirPath + File.separator);
    }


}
