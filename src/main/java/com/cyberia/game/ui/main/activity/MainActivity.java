/*
 * Hosts the app's main screen. Four tab activities run inside this one through a
 * LocalActivityManager, and showTab swaps the chosen tab's decor view into main_content. Lifecycle
 * callbacks pass create, resume, pause and destroy on to that manager, so the embedded tab follows
 * this activity's state. Tabs change from the bottom buttons or from Integer events posted on
 * EventBus, and the center button opens a menu overlay whose items hide it and open other screens,
 * several only after login. Startup also fetches config and activity data, checks for an app
 * update that downloads into a bottom bar, and may show a notice dialog.
 */
package com.cyberia.game.ui.main.activity;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.interfaces.MessageNumCallBack;
import com.cyberia.game.interfaces.NoticeCallBack;
import com.cyberia.game.interfaces.VersionCallBack;
import com.cyberia.game.ui.manager.activity.ActivityCenterActivity;
import com.cyberia.game.ui.manager.activity.FlsqViewActivity;
import com.cyberia.game.ui.manager.activity.MyServiceActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 主界面：底部四个标签（各自是一个 Activity，嵌在 main_content 中）和中间按钮打开的菜单
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.first_radio_btn)
    LinearLayout firstRadioBtn;
    @BindView(R.id.first_radio_img)
    ImageView firstRadioImg;
    @BindView(R.id.first_radio_text)
    TextView firstRadioText;
    @BindView(R.id.second_radio_btn)
    LinearLayout secondRadioBtn;
    @BindView(R.id.second_radio_img)
    ImageView secondRadioImg;
    @BindView(R.id.second_radio_text)
    TextView secondRadioText;
    @BindView(R.id.three_radio_btn)
    LinearLayout threeRadioBtn;
    @BindView(R.id.three_radio_img)
    ImageView threeRadioImg;
    @BindView(R.id.three_radio_text)
    TextView threeRadioText;
    @BindView(R.id.four_radio_btn)
    LinearLayout fourRadioBtn;
    @BindView(R.id.four_radio_img)
    ImageView fourRadioImg;
    @BindView(R.id.four_radio_text)
    TextView fourRadioText;
    @BindView(R.id.main_radio_btn)
    RelativeLayout mainRadioBtn;
    @BindView(R.id.main_tab_group)
    LinearLayout mainTabGroup;
    @BindView(R.id.center_radio_text)
    TextView centerRadioText;
    @BindView(R.id.flsq_parent)
    LinearLayout flsqParent;
    @BindView(R.id.jchd_parent)
    LinearLayout jchdParent;
    @BindView(R.id.rank_parent)
    LinearLayout rankParent;
    @BindView(R.id.czzy_parent)
    LinearLayout czzyParent;
    @BindView(R.id.zxkf_parent)
    LinearLayout zxkfParent;
    @BindView(R.id.yxzx_parent)
    LinearLayout yxzxParent;
    @BindView(R.id.yqhy_parent)
    LinearLayout yqhyParent;
    @BindView(R.id.close_parent)
    LinearLayout closeParent;
    @BindView(R.id.status_color_parent)
    RelativeLayout statusColorParent;
    @BindView(R.id.update_text)
    TextView updateText;
    @BindView(R.id.message_unread_text)
    TextView messageUnreadText;
    @BindView(R.id.update_bar)
    ProgressBar updateBar;
    @BindView(R.id.update_parent)
    RelativeLayout updateParent;
    @BindView(R.id.menu_top_view)
    LinearLayout menuTopView;
    @BindView(R.id.menu_parent)
    LinearLayout menuParent;
    @BindView(R.id.menu_center_icon)
    ImageView menuCenterIcon;
    @BindView(R.id.menu_view)
    LinearLayout menuView;

    //四个标签页对应的界面，按底部按钮顺序
    private final Class<?>[] tabClasses = {HomePageActivity.class, HomeKFActivity.class, HomeTradeActivity.class,
            MenuFourActivity.class};
    /**
     * Owns the embedded tab activities. It is created in onCreate before showTab can run.
     */
    private LocalActivityManager localActivityManager;
    /**
     * Stays -1 until the first showTab. After that it holds the index last passed to showTab,
     * including values outside 0..3.
     */
    int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // true turns on single mode, where the manager keeps at most one embedded activity
        // resumed: the one last started in showTab. The manager is built and given the saved state
        // before super.onCreate, so it already exists whenever initView, and with it showTab(0),
        // runs.
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    public void initView() {
        menuParent.setVisibility(View.GONE);
        updateParent.setVisibility(View.GONE);
        // The menu and the update bar both start hidden, and so does the unread badge. The menu
        // appears only through the center button, and the update bar only when a newer version is
        // found.
        messageUnreadText.setVisibility(View.GONE);
        //其他界面用整数事件切换标签
        EventBus.getDefault().register(this);
        //配置和活动信息：启动时取一次，登录时再取
        DataRequestUtil.getInstance(mContext).getConfigData();
        DataRequestUtil.getInstance(mContext).getActivity();
        // Tab 0 is shown before any network reply arrives, so the home page appears at once.
        showTab(0);
        checkUpdate();
        showNotice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the embedded tab along with this activity. The badge is fetched again on every
        // resume, so it reflects messages read on other screens.
        localActivityManager.dispatchResume();
        showUnreadNum();
    }

    //“我的”标签上的未读消息数，登录后才有
    private void showUnreadNum() {
        // When logged out, the badge is hidden and no request is sent.
        if (!DataUtil.isLogin(mContext)) {
            messageUnreadText.setVisibility(View.GONE);
            return;
        }
        DataRequestUtil.getInstance(mContext).getMessageUnReadNum(new MessageNumCallBack() {
            @Override
            public void getCallBack(String num) {
                // The count arrives as text. For example, "3" shows a badge reading 3, while "0"
                // or an empty string hides it.
                if (!StringUtil.isEmpty(num) && Integer.parseInt(num) > 0) {
                    messageUnreadText.setVisibility(View.VISIBLE);
                    messageUnreadText.setText(num);
                } else {
                    messageUnreadText.setVisibility(View.GONE);
                }
            }
        });
    }

    //公告：每条公告只弹一次，看过的公告id存在 sp_key_notice_id（退出登录也保留）
    private void showNotice() {
        DataRequestUtil.getInstance(mContext).getNoticInfo(new NoticeCallBack() {
            @Override
            public void getCallBack(NoticeInfo info) {
                // Skips a notice that has no id, or whose id is already stored. With "12" stored,
                // a received "12" shows nothing, while a received "13" is shown once.
                if (StringUtil.isEmpty(info.getNotice_id())
                        || info.getNotice_id().equals(SPUtils.getSharedStringData(mContext, "sp_key_notice_id"))) {
                    return;
                }
                // The id is saved before the dialog opens. So even if the user leaves without
                // tapping the button, the same notice is not shown again.
                SPUtils.setSharedStringData(mContext, "sp_key_notice_id", info.getNotice_id());
                new AlertDialog.Builder(mContext)
                        .setTitle(info.getTitle())
                        .setMessage(info.getContent())
                        .setPositiveButton("知道了", null)
                        .show();
            }
        });
    }

    @Override
    protected void onPause() {
        // The embedded tab is paused before this activity. isFinishing() is passed along so the
        // manager can tell a final pause from a temporary one.
        localActivityManager.dispatchPause(isFinishing());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops Integer events from reaching a destroyed activity. The manager
        // then destroys the tab activities.
        EventBus.getDefault().unregister(this);
        localActivityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }

    /**
     * 整数事件：3 显示开服标签，4 显示“我的”标签，5 显示交易标签，8 弹出活动或首充
     */
    public void onEventMainThread(Integer event) {
        switch (event) {
            case 3:
                showTab(1);
                break;
            case 5:
                showTab(2);
                break;
            case 4:
                showTab(3);
                break;
            case 8:
                showOfferDialog();
                break;
            default:
                break;
        }
    }

    //活动开关打开时是活动的图片和文字，点击打开活动页；否则是首充，点击打开充值中心。未登录先登录
    private void showOfferDialog() {
        // Read once, when the dialog opens. The click handler later uses this final copy, so the
        // tap goes to the page chosen at that moment.
        final boolean isActivity = DataUtil.getIsActivity(mContext);
        ImageView offerImg = new ImageView(mContext);
        offerImg.setAdjustViewBounds(true);
        if (isActivity) {
            ImageLoaderUtils.display(mContext, offerImg, DataUtil.getIsImg(mContext), R.mipmap.wyhb);
        } else {
            offerImg.setImageResource(R.mipmap.shouchong_icon);
        }
        // The dialog reference is kept so the image's click handler can dismiss it. Only the image
        // opens a page; the "关闭" button just closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(isActivity ? DataUtil.getIsText(mContext) : "首充福利")
                .setView(offerImg)
                .setNegativeButton("关闭", null)
                .show();
        offerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Login is checked at tap time, not when the dialog opens.
                if (!DataUtil.isLogin(mContext)) {
                    startActivity(LoginActivity.class);
                } else if (isActivity) {
                    WebViewActivity.startAction(mContext, 4);
                } else {
                    PayWebActivity.startAction(mContext, 1);
                }
            }
        });
    }

    /**
     * 切换标签：对应的界面在 main_content 中显示，底部按钮选中
     */
    public void showTab(int index) {
        // For 0..3 exactly one button is selected. Any other index clears all four.
        LinearLayout[] buttons = {firstRadioBtn, secondRadioBtn, threeRadioBtn, fourRadioBtn};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == index);
        }
        currentTab = index;
        FrameLayout content = (FrameLayout) findViewById(R.id.main_content);
        // The old tab view is removed first, so the container holds only one tab's decor view at a
        // time.
        content.removeAllViews();
        // Guards the array. An index of 4 or more leaves the content empty, with no button
        // selected.
        if (index < tabClasses.length) {
            Intent intent = new Intent(this, tabClasses[index]);
            // Each tab has a fixed id, "tab0" to "tab3", and an equal Intent each time. This lets
            // the manager return the tab activity that is already running on later switches, so a
            // tab keeps its state instead of starting over.
            View tabView = localActivityManager.startActivity("tab" + index, intent).getDecorView();
            content.addView(tabView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @OnClick({R.id.first_radio_btn, R.id.second_radio_btn, R.id.three_radio_btn, R.id.four_radio_btn,
            R.id.main_radio_btn, R.id.flsq_parent, R.id.jchd_parent, R.id.rank_parent, R.id.czzy_parent,
            R.id.zxkf_parent, R.id.yxzx_parent, R.id.yqhy_parent, R.id.close_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.first_radio_btn:
                showTab(0);
                break;
            case R.id.second_radio_btn:
                showTab(1);
                break;
            case R.id.three_radio_btn:
                showTab(2);
                break;
            case R.id.four_radio_btn:
                showTab(3);
                break;
            case R.id.main_radio_btn:
                // This case only opens the overlay. Each item case below hides the overlay before
                // acting, and close_parent only hides it.
                menuParent.setVisibility(View.VISIBLE);
                break;
            case R.id.rank_parent:
                //排行
                menuParent.setVisibility(View.GONE);
                HomeRankActivity.startAction(mContext, true, 0);
                break;
            case R.id.yxzx_parent:
                //游戏中心
                menuParent.setVisibility(View.GONE);
                GameCenterActivity.startAction(mContext, false);
                break;
            case R.id.flsq_parent:
                //返利申请
                menuParent.setVisibility(View.GONE);
                // Items that need an account send a logged-out user to LoginActivity instead. The
                // menu is hidden in either case.
                if (DataUtil.isLogin(mContext)) {
                    startActivity(FlsqViewActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.jchd_parent:
                //精彩活动
                menuParent.setVisibility(View.GONE);
                startActivity(ActivityCenterActivity.class);
                break;
            case R.id.zxkf_parent:
                //在线客服
                menuParent.setVisibility(View.GONE);
                startActivity(MyServiceActivity.class);
                break;
            case R.id.czzy_parent:
                //充值转移
                menuParent.setVisibility(View.GONE);
                if (DataUtil.isLogin(mContext)) {
                    WebViewActivity.startAction(mContext, 1);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.yqhy_parent:
                //邀请好友
                menuParent.setVisibility(View.GONE);
                if (DataUtil.isLogin(mContext)) {
                    WebViewActivity.startAction(mContext, 2);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.close_parent:
                menuParent.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //检查新版本，有新版本时在底部更新条中下载并安装
    private void checkUpdate() {
        DataRequestUtil.getInstance(mContext).updateApp(new VersionCallBack() {
            @Override
            public void getCallBack(VersionInfo info) {
                // Compares whole version codes. For example, installed 12 with server "13" starts
                // a download, while equal codes do nothing.
                if (DeviceUtil.getVersionCode(mContext) < Integer.parseInt(info.getVersion_code())) {
                    downLoadAPK(info.getDown_url());
                }
            }
        });
    }

    private void downLoadAPK(String downUrl) {
        // The file name is always the same, so a package left from an earlier download is deleted
        // before a new one is written there.
        String storePath = Configuration.getInstallDirectoryPath() + "update_package.apk";
        if (FileUtil.fileIsExists(storePath)) {
            FileUtil.deleteFile(storePath);
        }
        updateParent.setVisibility(View.VISIBLE);
        DownFileUtil.getInstance().downFile(downUrl, storePath, new DownFileUtil.FileDownInterface() {
            @Override
            public void start() {
                updateText.setText("新版本下载中...");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Multiplying before dividing keeps the percentage whole: a total of 8,000,000
                // with current 2,000,000 gives 25. The check skips updates while the total is
                // unknown, which avoids a division by zero.
                if (total > 0) {
                    updateBar.setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onSuccess(File file) {
                // On success the bar hides and the installer starts with the saved file. On
                // failure the bar stays visible with the failure text, and nothing retries.
                updateParent.setVisibility(View.GONE);
                FileUtil.installApk(mContext, file);
            }

            @Override
            public void onFailure(String error) {
                updateText.setText("新版本下载失败");
            }
        });
    }
}
