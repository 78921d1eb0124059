/*
 * Shows TodayKfFragment, WillKfFragment and HistoryKfFragment as three swipeable pages under three
 * tabs whose highlight follows the current page. Tapping a tab sets the pager item and recolors
 * the tabs directly. Swiping reaches onPageSelected, which recolors them by position; both paths
 * go through showSelectView. The search icon posts an event and opens the game search screen. The
 * page order in initViewPage must match the tab indexes used in the click and selection handlers.
 */
package com.cyberia.game.ui.main.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.HistoryKfFragment;
import com.cyberia.game.ui.fragment.TodayKfFragment;
import com.cyberia.game.ui.fragment.WillKfFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 开服信息界面
 */
public class HomeKFActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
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
    @BindView(R.id.select_img)
    ImageView selectImg;


    @Override
    public int getLayoutId() {
        return R.layout.act_home_kf;
    }

    @Override
    public void initView() {
        // Only the pager is set up here and showSelectView is not called, so tab colors first
        // change on a tap or a page selection.
        initViewPage();
    }


    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.select_img})
    public void onViewClicked(View view) {
        // Handles the three tabs and the search icon. Each tab's index matches the fragment order
        // in initViewPage.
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
            //搜索游戏
            case R.id.select_img:
                // Posts the Integer 2000 to EventBus subscribers before opening search with
                // argument 1. The receivers of that value are not in this class.
                EventBus.getDefault().post(2000);
                SearchGameActivity.startAction(mContext, 1);
                break;
        }
    }


    private void initViewPage() {
        //操作记录 点击开服信息界面
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "openService");
        List<Fragment> list = new ArrayList<>();
        Fragment oneF = new TodayKfFragment();
        Fragment twoF = new WillKfFragment();
        Fragment threeF = new HistoryKfFragment();
        // The add order sets the page index (0 today, 1 will, 2 history), and the tab handlers
        // rely on it.
        list.add(oneF);
        list.add(twoF);
        list.add(threeF);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(adapter);
        // Registers this activity so that swipes update the tab colors through onPageSelected.
        viewPage.setOnPageChangeListener(this);
    }

    /**
     * Exactly one flag is expected to be true. That tab gets color_5 text and a color_5 underline;
     * the others get color_11 text and a transparent underline. If all flags are false, every
     * highlight is cleared.
     */
    private void showSelectView(boolean isOne, boolean isTwo, boolean isThree) {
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
        if (position == 0) {
            showSelectView(true, false, false);
        } else if (position == 1) {
            showSelectView(false, true, false);
        } else {
            // Any position other than 0 or 1 is treated as the third tab. With three pages, that
            // can only be 2.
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
}
