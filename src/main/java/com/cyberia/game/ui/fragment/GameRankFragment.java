/*
 * Shows a ranked game list split into three lists (bt, dis and h5), each a page of a ViewPager
 * with its own adapter, optional top-three champion header and pagination state. initView builds
 * the pages and then sends one request per list through the presenter. Results come back in
 * getGameListSuccess tagged with the code 1, 2 or 3 that load sent; a page-1 result replaces the
 * list and a later page is appended. Pull-down resets and pull-up advances only the list on
 * screen, found by shownList because disabled types drop their pages and shift the indices. An
 * optional classify row above the pages changes the filter id, reloads all three lists and posts
 * the id on EventBus.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.adapter.SubClassifyAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.ChampionView;
import com.cyberia.game.widget.FullListView;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏榜单
 */
public class GameRankFragment extends BaseNewFragment<GameCenterPresenter> implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, GameCenterContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.bt_tab)
    TextView btTab;
    @BindView(R.id.dis_tab)
    TextView disTab;
    @BindView(R.id.h5_tab)
    TextView h5Tab;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.type_select_parent)
    LinearLayout typeSelectParent;
    @BindView(R.id.classifyListView)
    HorizontalView classifyListView;
    @BindView(R.id.classify_parent)
    LinearLayout classifyParent;

    /**
     * Filter sent with every request; "0" is also the id of the "全部" entry that
     * getClassifyGameListSuccess puts first in the classify row, so the default matches that
     * entry.
     */
    String classifyId = "0";
    /**
     * Value 2 turns on ranking mode: champion headers are built, the first three games of page 1
     * go to them, and item clicks skip two header rows. It is read both while views are built and
     * at response and click time, so it must be set before initView.
     */
    int rankType = 2;

    FullListView btTabList, disTabList, h5TabList;
    ListView btTabListView, disTabListView, h5TabListView;
    GameAdapter btTabAdapter, disTabAdapter, h5TabAdapter;
    /**
     * One pagination per list, created near the end of initViewPage. A page of 1 marks a fresh
     * load that clears the adapter; higher pages are appended.
     */
    Pagination btTabPagination, disTabPagination, h5TabPagination;

    /**
     * Header views over each list, built only when rankType is 2, holding up to the first three
     * games of a page-1 result.
     */
    ChampionView btTabChampion, disTabChampion, h5TabChampion;
    /**
     * Page index applied as the last step of initViewPage, so it must be set before initView.
     */
    int currentPosition = 0;
    SubClassifyAdapter subClassifyAdapter;
    /**
     * When false, subClassifyAdapter stays null and the classify row is neither built nor shown.
     */
    boolean showClassifyView = false;

    /**
     * Read in initViewPage, so it must be called before initView to have effect.
     */
    public void setShowClassifyView(boolean showClassifyView) {
        this.showClassifyView = showClassifyView;
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    /**
     * Sets rankType; call before initView so the champion headers match it.
     */
    public void setType(int type) {
        this.rankType = type;
    }

    /**
     * Stores the filter and, when reload is set, reloads all three lists from page 1. A reload needs
     * initView to have run, because the paginations are created there.
     */
    public void setClassifyID(String classifyId, boolean reload) {
        this.classifyId = classifyId;
        // subClassifyAdapter exists only when the classify row was built, so the highlighted entry
        // is moved only in that case.
        if (showClassifyView){
            subClassifyAdapter.setCurrentClassifyId(classifyId);
        }
        if (reload) {
            // Each list is reset to page 1 before its request so getGameListSuccess clears it
            // instead of appending.
            btTabPagination.page = 1;
            load(true, false, false);
            disTabPagination.page = 1;
            load(false, true, false);
            h5TabPagination.page = 1;
            load(false, false, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adapters are null until initView has run, so each one is redrawn only if it has been
        // built.
        if (btTabAdapter != null)
            btTabAdapter.notifyDataSetChanged();
        if (disTabAdapter != null)
            disTabAdapter.notifyDataSetChanged();
        if (h5TabAdapter != null)
            h5TabAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_game_rank;
    }

    @Override
    public void initView() {
        // Must come first: initViewPage creates the paginations that load hands to the presenter.
        initViewPage();

        load(true, true, true);
    }

    /**
     * The first argument to getGameList, 1, 2 or 3, is the code getGameListSuccess switches on to
     * pick the list; each set flag sends one request using that list's current page.
     */
    private void load(boolean loadBt, boolean loadDis, boolean loadH5) {
        if (loadBt) {
            mPresenter.getGameList(1, classifyId, rankType, "", btTabPagination);
        }
        if (loadDis) {
            mPresenter.getGameList(2, classifyId, rankType, "", disTabPagination);
        }
        if (loadH5) {
            mPresenter.getGameList(3, classifyId, rankType, "", h5TabPagination);
        }
    }

    @OnClick({R.id.bt_tab, R.id.dis_tab, R.id.h5_tab})
    public void onViewClicked(View view) {
        // Each tab moves the pager to its page index and highlights itself.
        switch (view.getId()) {
            case R.id.bt_tab:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.dis_tab:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
            case R.id.h5_tab:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);
                break;
            default:
                break;
        }
    }

    private void initViewPage() {
        if (showClassifyView) {
            // Fetches the categories; getClassifyGameListSuccess later fills subClassifyAdapter
            // and attaches it to the row.
            mPresenter.getClassifyGameList();
            classifyParent.setVisibility(View.VISIBLE);
            subClassifyAdapter = new SubClassifyAdapter(mContext);
            classifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Highlights the tapped entry, reloads all three lists from page 1 under its
                    // id, then posts the id on the default EventBus.
                    classifyListView.setSelect(position);
                    ClassifyInfo.GameClassifyListBean.SubClassifyListBean item = (ClassifyInfo.GameClassifyListBean.SubClassifyListBean) subClassifyAdapter.getItem(position);
                    setClassifyID(item.getGame_classify_id(), true);
                    EventBus.getDefault().post(item.getGame_classify_id());
                }
            });
        }
        List<View> list = new ArrayList<>();
        btTabList = new FullListView(mContext);
        // The refresh callback does nothing; reloading is driven by the OnRefreshListener2 set
        // further down.
        btTabList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        btTabListView = btTabList.getPullListView().getRefreshableView();
        btTabAdapter = new GameAdapter(mContext);
        // The champion header is added before setAdapter, an order ListView on older platforms
        // requires; setRank(true) is set on the adapter in the same case.
        if (rankType == 2) {
            btTabChampion = new ChampionView(mContext);
            btTabListView.addHeaderView(btTabChampion);
            btTabAdapter.setRank(true);
        }
        btTabListView.setAdapter(btTabAdapter);

        disTabList = new FullListView(mContext);
        disTabList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        disTabListView = disTabList.getPullListView().getRefreshableView();
        disTabAdapter = new GameAdapter(mContext);
        if (rankType == 2) {
            disTabChampion = new ChampionView(mContext);
            disTabListView.addHeaderView(disTabChampion);
            disTabAdapter.setRank(true);
        }
        disTabListView.setAdapter(disTabAdapter);

        h5TabList = new FullListView(mContext);
        h5TabList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        h5TabListView = h5TabList.getPullListView().getRefreshableView();
        h5TabAdapter = new GameAdapter(mContext);
        if (rankType == 2) {
            h5TabChampion = new ChampionView(mContext);
            h5TabListView.addHeaderView(h5TabChampion);
            h5TabAdapter.setRank(true);
        }


        h5TabListView.setAdapter(h5TabAdapter);
        btTabList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        disTabList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        h5TabList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        list.add(btTabList);
        // bt is always page 0; dis and h5 become pages only when enabled, so with dis off the h5
        // list sits at page 1, which shownList and showSelectView account for. A disabled type
        // also hides its tab.
        if (DataUtil.getIsOpenDis(mContext)) {
            list.add(disTabList);
        } else {
            disTab.setVisibility(View.GONE);
        }
        if (DataUtil.getIsOpenH5(mContext)) {
            list.add(h5TabList);
        } else {
            h5Tab.setVisibility(View.GONE);
        }
        // With only bt left there is nothing to switch between, so the whole tab bar is hidden.
        if (!DataUtil.getIsOpenDis(mContext) && !DataUtil.getIsOpenH5(mContext)) {
            typeSelectParent.setVisibility(View.GONE);
        }
        viewPage.setAdapter(new ViewPageAdapter(list));
        viewPage.setOnPageChangeListener(this);
        btTabList.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        disTabList.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        h5TabList.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        // All three lists share this fragment as refresh and item-click listener, so the handlers
        // choose the list with shownList rather than from the view they receive.
        btTabList.getPullListView().setOnRefreshListener(this);
        disTabList.getPullListView().setOnRefreshListener(this);
        h5TabList.getPullListView().setOnRefreshListener(this);
        btTabList.getPullListView().setOnItemClickListener(this);
        disTabList.getPullListView().setOnItemClickListener(this);
        h5TabList.getPullListView().setOnItemClickListener(this);
        // load needs these, which is why initView calls it only after this method returns.
        btTabPagination = new Pagination(1, 10);
        disTabPagination = new Pagination(1, 10);
        h5TabPagination = new Pagination(1, 10);
        // Applied after the page listener is attached, so a move away from page 0 also updates the
        // tab highlight through onPageSelected.
        viewPage.setCurrentItem(currentPosition);
    }

    /**
     * Index 1 means the h5 list when dis is disabled, so the highlight is moved to the h5 tab
     * then. Example: dis off, page 1 selected: isSelectDis true becomes false and isSelectH5
     * becomes true.
     */
    private void showSelectView(boolean isSelectBt, boolean isSelectDis, boolean isSelectH5) {
        if (isSelectDis){
            if (!DataUtil.getIsOpenDis(mContext)) {
                isSelectDis = false;
                isSelectH5 = true;
            }
        }
        btTab.setTextColor(isSelectBt ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        btTab.setBackgroundResource(isSelectBt ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
        disTab.setTextColor(isSelectDis ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        disTab.setBackgroundResource(isSelectDis ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
        h5Tab.setTextColor(isSelectH5 ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        h5Tab.setBackgroundResource(isSelectH5 ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
    }

    /**
     * The list on the shown page: 0 bt, 1 dis, 2 h5. With dis disabled, page 1 holds the h5 list.
     */
    private int shownList() {
        int page = viewPage.getCurrentItem();
        // Example: dis off and h5 on, page 1 shown: returns 2; with dis on, page 1 returns 1.
        return page == 1 && !DataUtil.getIsOpenDis(mContext) ? 2 : page;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Passes the raw page index; showSelectView remaps index 1 to the h5 tab when dis is
        // disabled.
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
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes the response clear the adapter and rebuild the champion
        // header.
        switch (shownList()) {
            case 0:
                btTabPagination.page = 1;
                load(true, false, false);
                break;
            case 1:
                disTabPagination.page = 1;
                load(false, true, false);
                break;
            case 2:
                h5TabPagination.page = 1;
                load(false, false, true);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request so the next page is fetched; getGameListFail
        // steps it back if the request fails.
        switch (shownList()) {
            case 0:
                btTabPagination.page++;
                load(true, false, false);
                break;
            case 1:
                disTabPagination.page++;
                load(false, true, false);
                break;
            case 2:
                h5TabPagination.page++;
                load(false, false, true);
                break;
        }
    }

    @Override
    public void getGameListSuccess(int currentType, GameInfo gameInfo) {
        // Ends the refresh spinner of the list this response is for, whichever page is on screen.
        switch (currentType) {
            case 1:
                btTabList.getPullListView().onRefreshComplete();
                break;
            case 2:
                disTabList.getPullListView().onRefreshComplete();
                break;
            case 3:
                h5TabList.getPullListView().onRefreshComplete();
                break;
        }
        // A page-1 result replaces the list. In ranking mode the first three games fill the
        // champion header and the rest become rows: 10 games give 3 in the header and 7 rows, 2
        // games all go to the header with no rows, and none hides the header. Later pages are
        // appended as they come.
        switch (currentType) {
            case 1:
                if (this.btTabPagination.page == 1) {
                    this.btTabAdapter.clearData();
                    // The no-data view is updated only from page-1 results; an empty later page
                    // leaves it unchanged.
                    this.btTabList.showNoDataView(gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0);
                    if (rankType == 2) {
                        List<GameInfo.GameListBean> championList = gameInfo.getGame_list();
                        if (championList != null && championList.size() != 0) {
                            if (championList != null && championList.size() >= 3) {
                                this.btTabChampion.setVisibility(View.VISIBLE);
                                this.btTabChampion.setData(championList.subList(0, 3));
                                this.btTabAdapter.addData(championList.subList(3, championList.size()));
                            } else {
                                // Fewer than three games: all of them go to the header and the
                                // adapter, just cleared, stays empty.
                                this.btTabChampion.setData(championList.subList(0, championList.size()));
                                this.btTabChampion.setVisibility(View.VISIBLE);
                            }

                        } else {
                            this.btTabChampion.setVisibility(View.GONE);
                        }
                    } else {
                        btTabAdapter.addData(gameInfo.getGame_list());
                    }
                } else {
                    btTabAdapter.addData(gameInfo.getGame_list());
                }
                break;
            case 2:
                // Same handling as the bt branch, for list code 2.
                if (this.disTabPagination.page == 1) {
                    this.disTabAdapter.clearData();
                    this.disTabList.showNoDataView(gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0);
                    if (rankType == 2) {
                        List<GameInfo.GameListBean> championList = gameInfo.getGame_list();
                        if (championList != null && championList.size() != 0) {
                            if (championList != null && championList.size() >= 3) {
                                this.disTabChampion.setVisibility(View.VISIBLE);
                                this.disTabChampion.setData(championList.subList(0, 3));
                                this.disTabAdapter.addData(championList.subList(3, championList.size()));
                            } else {
                                this.disTabChampion.setVisibility(View.VISIBLE);
                                this.disTabChampion.setData(championList.subList(0, championList.size()));
                            }
                        } else {
                            this.disTabChampion.setVisibility(View.GONE);
                        }
                    } else {
                        disTabAdapter.addData(gameInfo.getGame_list());
                    }
                } else {
                    disTabAdapter.addData(gameInfo.getGame_list());
                }
                break;
            case 3:
                // Same handling as the bt branch, for list code 3.
                if (this.h5TabPagination.page == 1) {
                    this.h5TabAdapter.clearData();
                    this.h5TabList.showNoDataView(gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0);
                    if (rankType == 2) {
                        List<GameInfo.GameListBean> championList = gameInfo.getGame_list();
                        if (championList != null && championList.size() != 0) {
                            if (championList != null && championList.size() >= 3) {
                                this.h5TabChampion.setVisibility(View.VISIBLE);
                                this.h5TabChampion.setData(championList.subList(0, 3));
                                this.h5TabAdapter.addData(championList.subList(3, championList.size()));
                            } else {
                                this.h5TabChampion.setVisibility(View.VISIBLE);
                                this.h5TabChampion.setData(championList.subList(0, championList.size()));
                            }
                        } else {
                            this.h5TabChampion.setVisibility(View.GONE);
                        }
                    } else {
                        this.h5TabAdapter.addData(gameInfo.getGame_list());
                    }
                } else {
                    this.h5TabAdapter.addData(gameInfo.getGame_list());
                }
                break;
        }


    }

    /**
     * The failure carries no list code, so the list on screen is taken to be the one that failed,
     * and its spinner is stopped.
     */
    @Override
    public void getGameListFail() {
        // A failed pull-up gives back the page it advanced, so the next pull-up asks for it again.
        switch (shownList()) {
            case 0:
                btTabList.getPullListView().onRefreshComplete();
                // Page 1 is the floor: a failed page 3 goes back to 2, a failed page 1 stays at 1.
                if (btTabPagination.page > 1)
                    btTabPagination.page--;
                break;
            case 1:
                disTabList.getPullListView().onRefreshComplete();
                if (disTabPagination.page > 1)
                    disTabPagination.page--;
                break;
            case 2:
                h5TabList.getPullListView().onRefreshComplete();
                if (h5TabPagination.page > 1)
                    h5TabPagination.page--;
                break;
        }
    }


    @Override
    public void getClassifyGameListSuccess(ClassifyInfo classifyInfo) {
        // The list starts with a locally built "全部" entry whose id "0" matches the default
        // classifyId. Then, for each category, every entry of the first element of its
        // sub_classify_list is appended, and the row is filled only when at least one category
        // arrived.
        if (showClassifyView) {
            if (classifyInfo != null && classifyInfo.getGame_classify_list() != null && classifyInfo.getGame_classify_list().size() > 0) {
                int size = classifyInfo.getGame_classify_list().size();
                List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> subClassifyList = new ArrayList<>();
                ClassifyInfo.GameClassifyListBean.SubClassifyListBean subClassifyListBean =  new ClassifyInfo.GameClassifyListBean.SubClassifyListBean();
                subClassifyListBean.setGame_classify_id("0");
                subClassifyListBean.setGame_classify_name("全部");
                subClassifyList.add(subClassifyListBean);
                for (int i = 0; i < size; i++) {
                    subClassifyList.addAll(classifyInfo.getGame_classify_list().get(i).getSub_classify_list().get(0));
                }
                subClassifyAdapter.addAllData(subClassifyList);
                classifyListView.setAdapter(45, subClassifyAdapter);
            }
        }
    }

    @Override
    public void getClassifyGameListFail() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In ranking mode positions 0 and 1 are header rows and are ignored; the adapter index is
        // position minus 2, otherwise position minus 1. Example: ranking mode, position 2 gives
        // adapter item 0, the fourth game of page 1, since the first three sit in the champion
        // header.
        if (rankType == 2) {
            if (position < 2) {
                return;
            }
        }
        // The tapped list is taken to be the one on screen, found by shownList.
        switch (shownList()) {
            case 0:
                GameInfo.GameListBean btTabItem = (GameInfo.GameListBean) btTabAdapter.getItem(rankType == 2 ? position - 2 : position - 1);
                GameDetailActivity.startAction(mContext, btTabItem.getGame_id(), btTabItem.getGame_name());
                break;
            case 1:
                GameInfo.GameListBean disTabItem = (GameInfo.GameListBean) disTabAdapter.getItem(rankType == 2 ? position - 2 : position - 1);
                GameDetailActivity.startAction(mContext, disTabItem.getGame_id(), disTabItem.getGame_name());
                break;
            case 2:
                GameInfo.GameListBean h5TabItem = (GameInfo.GameListBean) h5TabAdapter.getItem(rankType == 2 ? position - 2 : position - 1);
                GameDetailActivity.startAction(mContext, h5TabItem.getGame_id(), h5TabItem.getGame_name());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the default EventBus once the base teardown has run.
        EventBus.getDefault().unregister(this);
    }

}
