/*
 * Main screen: a ViewPager of up to three pages with tab labels, a download icon with an
 * in-progress dot, and a sign icon. initViewPage builds the page list from feature flags, hides
 * the tab of any page left out, and picks the starting page from a stored priority type.
 * showSelectView, onPageSelected, the tap handlers and EventBus string events keep the tab
 * highlight in step with the pager. onResume refreshes the download dot and, depending on the
 * activity flag and login, the sign icon and finishNewTask. A tap on the sign icon then uses
 * finishNewTask to choose between the task page, event 8 and login.
 */
package com.cyberia.game.ui.main.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.fragment.HomePageBtDisFragment;
import com.cyberia.game.ui.fragment.HomePageNewH5Fragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.TaskWebActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class HomePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.title_bottom_view)
    View titleBottomView;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.down_img)
    ImageView downImg;
    @BindView(R.id.new_down_hint)
    ImageView newDownHint;
    @BindView(R.id.game_new_parent)
    RelativeLayout gameNewParent;
    @BindView(R.id.game_rank_parent)
    RelativeLayout gameRankParent;
    @BindView(R.id.game_type_parent)
    RelativeLayout gameTypeParent;
    @BindView(R.id.top_parent)
    RelativeLayout topParent;
    @BindView(R.id.sign_image)
    ImageView signImage;


    @Override
    public int getLayoutId() {
        return R.layout.act_home_page;
    }

    @Override
    public void initView() {
        // Only the new UI changes the top bar. A stored value of "0" gets a loaded background
        // image and a white dot drawable; any other value gets a plain white background.
        if (DataUtil.getIsNewUI(mContext)) {
            if (SPUtils.getSharedStringData(mContext, "SP_KEY_IS_newOrold").equals("0")) {
                ImageLoaderUtils.displayCorners2(mContext, topParent, Configuration.getHomeImageDirectoryPath1() + "images/home_top_bg.png");
                newDownHint.setImageResource(R.drawable.white_circle_bg);

            } else {
                topParent.setBackgroundResource(R.color.white);
            }
        }
        // Registered before the pager is built and unregistered in onDestroy, so onEventMainThread
        // receives string events for the activity's whole life.
        EventBus.getDefault().register(this);
        initViewPage();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否显示下载热点
        List<DownloadTask> list = DownloadTaskManager.getInstance(mContext).getDownloadingTask();
        if (list != null && list.size() > 0) {
            newDownHint.setVisibility(View.VISIBLE);
        } else {
            newDownHint.setVisibility(View.GONE);
        }

        // With the activity flag set, the first resume (stored default true) clears the flag,
        // posts 8 and shows the wyhb icon. Later resumes do nothing in this branch.
        if (DataUtil.getIsActivity(HomePageActivity.this)) {
            boolean isActivityFirstOpen = SPUtils.getSharedBooleanData(mContext, "sp_key_is_get_activity_first_open", true);
            if (isActivityFirstOpen) {
                SPUtils.setSharedBooleanData(mContext, "sp_key_is_get_activity_first_open", false);
                EventBus.getDefault().post(8);
                signImage.setImageResource(R.mipmap.wyhb);

            }
        } else {
            //手冲显示
            boolean isFirstOpen = SPUtils.getSharedBooleanData(mContext, "sp_key_first_open", true);
            // While the stored flag is still true, this shows the first-open state.
            // showShouChongView clears the flag, so this runs once.
            if (isFirstOpen) {
                showShouChongView();
            }
            if (DataUtil.isLogin(mContext)) {
                // Whenever this callback runs, its result replaces finishNewTask, including a
                // false that showShouChongView may have just set. A finished task shows
                // sign_in_bg; otherwise shouchong_icon is shown.
                DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberInfo) {
                        // Any exception while reading the member info or setting the icon is
                        // swallowed, and the state reached before it stays as it is.
                        try {
                            finishNewTask = memberInfo.getIs_finish_newtask();
                            if (finishNewTask) {
                                signImage.setImageResource(R.mipmap.sign_in_bg);
                            } else {
                                signImage.setImageResource(R.mipmap.shouchong_icon);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        }
    }
    /**
     * Whether the new-user task is done, which decides what a tap on the sign icon does. It starts
     * false and is set by showShouChongView and by the member-info callback.
     */
    boolean finishNewTask;

    private void showShouChongView() {
        // Rechecks the flag because the "showShouChongView" event also calls this method. The
        // stored flag keeps the effect from happening again once it is false.
        boolean isFirstOpen = SPUtils.getSharedBooleanData(mContext, "sp_key_first_open", true);
        if (isFirstOpen) {
            SPUtils.setSharedBooleanData(mContext, "sp_key_first_open", false);
            finishNewTask = false;
            signImage.setImageResource(R.mipmap.shouchong_icon);
            EventBus.getDefault().post(8);
        }


    }

    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.down_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
            case R.id.game_new_text:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);
                break;
            case R.id.down_img:
                DownManagerNewActivity.startAction(mContext);
                break;
        }
    }


    private void initViewPage() {
        // Page 0 is always present, and other pages are appended only when enabled, so indexes
        // shift. Example: with dis off and H5 on, the H5 page sits at index 1.
        List<Fragment> list = new ArrayList<>();
        HomePageBtDisFragment oneF = new HomePageBtDisFragment();
        oneF.setGameClassifyType(1);
        HomePageBtDisFragment twoF = new HomePageBtDisFragment();
        twoF.setGameClassifyType(2);
        Fragment threeF = new HomePageNewH5Fragment();
        list.add(oneF);
        // A disabled page's tab parent is hidden, so its tab cannot be tapped.
        if (DataUtil.getIsOpenDis(mContext)) {
            list.add(twoF);
        } else {
            gameRankParent.setVisibility(View.GONE);
        }
        if (DataUtil.getIsOpenH5(mContext)) {
            list.add(threeF);
        } else {
            gameNewParent.setVisibility(View.GONE);

        }


        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(adapter);
        viewPage.setOnPageChangeListener(this);
        // With a limit of 3 and at most three pages, every page stays created while swiping.
        viewPage.setOffscreenPageLimit(3);
        // Priority type 1, 2 or 3 picks start page 0, 1 or 2; any other value falls back to page 0
        // with the first tab highlighted.
        int type = DataUtil.getPriorityGameType(mContext);
        switch (type) {
            case 1:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case 2:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
            case 3:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);
                break;
            default:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
        }

    }

    private void showSelectView(boolean isOne, boolean isTwo, boolean isThree) {
        // When the dis page is left out, index 1 holds the H5 page, so a request to highlight tab
        // two is redirected to tab three. Example: onPageSelected(1) with dis off highlights the
        // H5 tab.
        if (isTwo && !DataUtil.getIsOpenDis(mContext)) {
            isTwo = false;
            isThree = true;
        }
        if (isOne) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_5));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_11));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isTwo) {
            gameRankText.setTextColor(getResources().getColor(R.color.color_5));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.color_11));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isThree) {
            gameNewText.setTextColor(getResources().getColor(R.color.color_5));
            gameNewView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.color_11));
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Highlights by position alone. showSelectView remaps position 1 when the dis page is
        // absent.
        if (position == 0) {
            showSelectView(true, false, false);

        } else if (position == 1) {
            showSelectView(false, true, false);

        } else {
            showSelectView(false, false, true);

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posted String events here on the main thread, so views can be touched
     * directly. Unknown strings are ignored.
     */
    public void onEventMainThread(String content) {
        switch (content) {
            case "refreshData":
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case "h5HomePage"://切换到H5页面
                viewPage.setCurrentItem(3);
                showSelectView(false, false, true);
                break;

            case "disHomePage":
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);

                break;
            // Same check as in onResume, so the dot can be refreshed without waiting for the next
            // resume.
            case "showDownHint"://显示下载提示
                List<DownloadTask> list = DownloadTaskManager.getInstance(mContext).getDownloadingTask();
                if (list != null && list.size() > 0) {
                    newDownHint.setVisibility(View.VISIBLE);
                } else {
                    newDownHint.setVisibility(View.GONE);
                }
                break;
            case "showShouChongView":
                showShouChongView();
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.sign_image)
    public void onViewClicked() {

        // A logged-out user is sent to login. A logged-in user with the task finished opens
        // TaskWebActivity; otherwise event 8 is posted again.
        if (DataUtil.isLogin(mContext)) {
            if (finishNewTask) {
                startActivity(TaskWebActivity.class);
            } else {
                EventBus.getDefault().post(8);
            }
        } else {
            startActivity(LoginActivity.class);
        }

    }
}
