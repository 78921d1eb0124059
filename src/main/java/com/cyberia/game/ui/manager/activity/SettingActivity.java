/*
 * Runs the settings screen: app version, cache size with clearing, a push-message switch,
 * feedback, logout and an app update. initView fills the screen from device info, the cache size
 * and shared preferences. onStart asks DataRequestUtil for the latest version each time the screen
 * starts, stores it in versionInfo and shows newVersionIcon when the server's version code is
 * higher. The click handler uses that icon's visibility to decide whether to download, so an
 * update can only start after the version callback has run. The push switch uses switchOpenIcon's
 * visibility as its current state and keeps it matched to the "sp_key_message_push" preference.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.LoadingDialog;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.interfaces.VersionCallBack;
import com.cyberia.game.ui.main.activity.FeedbackActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataClearManager;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;

import java.io.File;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.cache_text)
    TextView cacheText;
    @BindView(R.id.clear_cache_parent)
    LinearLayout clearCacheParent;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @BindView(R.id.version_name_text)
    TextView versionNameText;
    @BindView(R.id.update_app_parent)
    LinearLayout updateAppParent;
    @BindView(R.id.login_out_btn)
    Button loginOutBtn;
    @BindView(R.id.new_version_icon)
    ImageView newVersionIcon;
    @BindView(R.id.switch_parent)
    LinearLayout switchParent;
    @BindView(R.id.switch_open_icon)
    ImageView switchOpenIcon;
    @BindView(R.id.switch_close_icon)
    ImageView switchCloseIcon;
    /**
     * Latest version reported by the server; null until the first onStart callback and read only
     * when newVersionIcon is visible.
     */
    VersionInfo versionInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    public void initView() {
        // The title's back action just closes the screen; the no-double-click listener keeps a
        // quick second tap from doing anything.
        showTitle("设置", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        versionNameText.setText(DeviceUtil.getVersion(mContext));
        // Computing the cache size can throw; on failure the label keeps whatever text the layout
        // gave it.
        try {
            cacheText.setText(DataClearManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logout is offered only to a logged-in user; otherwise the button takes no space.
        if (DataUtil.isLogin(mContext)) {
            loginOutBtn.setVisibility(View.VISIBLE);
        } else {
            loginOutBtn.setVisibility(View.GONE);
        }
        // The preference defaults to true, so with no stored value the switch starts in the on
        // state.
        if(SPUtils.getSharedBooleanData(mContext, "sp_key_message_push", true)){
            switchOpenIcon.setVisibility(View.VISIBLE);
            switchCloseIcon.setVisibility(View.INVISIBLE);
            switchParent.setBackgroundResource(R.mipmap.switch_bg);
        }else{
            switchOpenIcon.setVisibility(View.INVISIBLE);
            switchCloseIcon.setVisibility(View.VISIBLE);
            switchParent.setBackgroundResource(R.mipmap.switch_close_bg);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every onStart, so returning to the screen refreshes the new-version marker.
        DataRequestUtil.getInstance(mContext).updateApp(new VersionCallBack() {
            @Override
            public void getCallBack(VersionInfo info) {
                versionInfo = info;
                // The server sends the code as a string. Example: installed code 12 and "13" gives
                // 12 < 13, so the marker is shown; "12" hides it.
                if (DeviceUtil.getVersionCode(mContext) < Integer.parseInt(versionInfo
                        .getVersion_code())) {
                    newVersionIcon.setVisibility(View.VISIBLE);
                } else {
                    newVersionIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One handler serves five views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.clear_cache_parent, R.id.ll_feedback, R.id.update_app_parent,
            R.id.login_out_btn, R.id.switch_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_cache_parent:
                // Clears first, then reads the size again so the label shows what is left after
                // clearing.
                DataClearManager.clearAllCache(mContext);
                try {
                    cacheText.setText(DataClearManager.getTotalCacheSize(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_feedback:
                // Feedback needs a login; otherwise the login screen opens instead.
                if (DataUtil.isLogin(mContext)) {
                    FeedbackActivity.startAction(mContext, "", "");
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.update_app_parent:
                // The visible marker means the callback has set versionInfo with a newer version;
                // otherwise only a toast is shown.
                if (newVersionIcon.getVisibility() == View.VISIBLE) {
                    downLoadAPK(versionInfo.getDown_url());
                } else {
                    showShortToast("暂无新版本");
                }
                break;
            case R.id.switch_parent:
                // The open icon's visibility is the current state; each branch writes the opposite
                // value and swaps the icons and background to match.
                if(switchOpenIcon.getVisibility() == View.VISIBLE){
                    SPUtils.setSharedBooleanData(mContext, "sp_key_message_push",false);
                    switchOpenIcon.setVisibility(View.INVISIBLE);
                    switchCloseIcon.setVisibility(View.VISIBLE);
                    switchParent.setBackgroundResource(R.mipmap.switch_close_bg);
                }else{
                    SPUtils.setSharedBooleanData(mContext, "sp_key_message_push",true);
                    switchOpenIcon.setVisibility(View.VISIBLE);
                    switchCloseIcon.setVisibility(View.INVISIBLE);
                    switchParent.setBackgroundResource(R.mipmap.switch_bg);
                }
                break;
            case R.id.login_out_btn:
                // Clears the stored data through DataUtil, then closes the screen.
                DataUtil.clearData(mContext);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 下载app
     */
    private void downLoadAPK(String downUrl) {
        // Checks run in order: network first, then a non-empty URL, and only then the download.
        if (!NetWorkUtils.isNetConnected(SettingActivity.this)) {
            ToastUitl.showShort(getString(R.string.no_net));
        } else {
            if (StringUtil.isEmpty(downUrl)) {
                ToastUitl.showShort("下载链接不能为空");
            } else {
                // Always the same file name in the install directory; an old copy is deleted first
                // so the download writes a fresh file.
                String storePath = Configuration.getInstallDirectoryPath() + "update_package.apk";
                if (FileUtil.fileIsExists(storePath)) {
                    FileUtil.deleteFile(storePath);
                }
                DownFileUtil.getInstance().downFile(downUrl, storePath, new DownFileUtil
                        .FileDownInterface() {
                    @Override
                    public void start() {
                        try {
                            // mContext is cast to Activity for the dialog; any exception is caught
                            // so a failed dialog does not stop the download.
                            LoadingDialog.showDialogForLoading((Activity) mContext,
                                    "版本更新中，请稍后...", false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Progress is not shown; the dialog keeps its fixed message until success or
                    // failure.
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(final File file) {
                        // The dialog is dismissed before the installer is launched with the
                        // downloaded file.
                        LoadingDialog.cancelDialogForLoading();
                        FileUtil.installApk(mContext, file);
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure the dialog closes and a toast asks the user to tap again,
                        // which starts a new download.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUitl.showShort("文件下载失败，请重新点击下载...");
                    }
                });
            }
        }
    }

}
