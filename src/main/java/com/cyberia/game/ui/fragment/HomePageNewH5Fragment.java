/*
 * Shows a home page for game category 3: a top banner, a row of recently played games, and two
 * switchable lists of hot and newest games inside a pull-to-refresh scroll view. initView builds
 * the adapters and paginations, asks the presenter for banners and both lists, and fetches recent
 * games through DataRequestUtil. Results come back through the MenuOneContract.View callbacks,
 * which fill the adapters. currentShowView (1 for hot, 2 for new) decides which list a pull-up
 * pages and which page a failure gives back. Pull-down re-fetches only the game banner list, which
 * goes into a static shared list, and does not reload either game list.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BannerModel;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.interfaces.ProjectInfoCallBack;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.adapter.HomeHotGameAdapter;
import com.cyberia.game.ui.main.adapter.HomeRecentlyGameAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own banner adapter and delegate, so fillBannerItem draws each banner page and
 * onBannerItemClick handles taps on it.
 */
public class HomePageNewH5Fragment extends BaseNewFragment<MenuOnePresenter> implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>, MenuOneContract.View {
    @BindView(R.id.banner_main_stack)
    BGABanner bannerMainStack;

    @BindView(R.id.home_search_edit)
    RelativeLayout homeSearchEdit;

    @BindView(R.id.newH5ListView)
    ListView newListView;
    @BindView(R.id.hotH5ListView)
    ListView hotListView;

    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    @BindView(R.id.recently_game_parent)
    LinearLayout recentlyGameParent;
    @BindView(R.id.recentlyListView)
    HorizontalView recentlyListView;
    @BindView(R.id.hot_recommend_btn)
    LinearLayout hotRecommendBtn;
    @BindView(R.id.new_recommend_btn)
    LinearLayout newRecommendBtn;
    @BindView(R.id.hot_recommend_text)
    TextView hotRecommendText;
    @BindView(R.id.new_recommend_text)
    TextView newRecommendText;
    @BindView(R.id.hot_recommend_view)
    View hotRecommendView;
    @BindView(R.id.new_recommend_view)
    View newRecommendView;
    @BindView(R.id.new_recommend_unread_text)
    TextView newRecommendUnreadText;

    @BindView(R.id.more_new_game_text)
    TextView more_new_game_text;//更多新游

    @BindView(R.id.search_img)
    ImageView searchImg;

    /**
     * Passed as the category to every presenter and DataRequestUtil list request and to the hot
     * adapter. It is fixed at 3 here.
     */
    private int gameClassifyType = 3;

    /**
     * Set by getBannerListSuccess. onBannerItemClick indexes it by banner position, so it must
     * line up one-to-one with the images given to the banner.
     */
    List<BannerInfo.BannerListBean> bannerList;

    String keyword = "";

    /**
     * The two lists page independently. Both paginations are created in initViewPage, which must
     * run before load or any pull-up touches them.
     */
    Pagination newPagination;
    Pagination hotPagination;

    GameAdapter newGameAdapter;
    HomeHotGameAdapter hotGameAdapter;
    HomeRecentlyGameAdapter recentlyGameAdapter;

    /**
     * Reused on every scroll event, so no Rect is allocated per callback.
     */
    Rect visibleRect = new Rect();

    /**
     * 1 while the hot list is shown and 2 while the newest list is shown. Only the two tab clicks
     * change it, and the default matches the hot list being visible first.
     */
    private int currentShowView = 1;

    /**
     * Static, so its contents outlive this fragment instance and are shared by any code that reads
     * it. It is refreshed in place only when a non-null list arrives.
     */
    public static List<GameBannerInfo.AdListBean> gameBannerInfoList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_h5;
    }

    /**
     * Order matters: initViewPage must come first, because it creates the adapters and paginations
     * that load, the recent-games callback and the pull listeners use. The hot list is requested
     * at once, while load delays the newest-list request by one second.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        initViewPage();

        initScrollView();

        bannerMainStack.setDelegate(this);

        mPresenter.getBannerList(gameClassifyType);
        loadRecentlyGameList();
        mPresenter.getGameBannerList(gameClassifyType);

        load(true, true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a browse event for this page on every resume, whether or not the fragment is
        // visible.
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "h5");

        // Recent games are reloaded on resume only while getUserVisibleHint is true. initView
        // already issued the first load.
        if (getUserVisibleHint()) {
            loadRecentlyGameList();
        }
    }

    private void loadRecentlyGameList() {
        DataRequestUtil.getInstance(mContext).getRecentlyGameList(3, new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo gameInfo) {
                // A null or empty result hides the whole recent-games row. Otherwise the row is
                // shown, the adapter receives the list, and the adapter is set on the horizontal
                // view again on each load.
                if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
                    recentlyGameParent.setVisibility(View.VISIBLE);
                    recentlyGameAdapter.addAllData(gameInfo.getGame_list());

                    recentlyListView.setAdapter(75, recentlyGameAdapter);
                } else {
                    recentlyGameParent.setVisibility(View.GONE);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initScrollView() {
        // BOTH enables pull-down, which refreshes banners, and pull-up, which loads the next page.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPresenter.getGameBannerList(gameClassifyType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up advances the page of the visible list before requesting it, and
                // getGameListFail steps it back if the request fails. Example: hot list at page 1,
                // so page 2 is requested with type 1. Type 1 is the hot list and type 3 the
                // newest, matching the switch in getGameListSuccess.
                if (currentShowView == 1) {
                    hotPagination.page += 1;
                    mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPagination);
                } else {
                    newPagination.page += 1;
                    mPresenter.getGameList(gameClassifyType, 0, 3, "", newPagination);
                }
            }
        });

        try {
            if (DeviceUtil.isLollipop() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setOnScrollChangeListener needs API 23, so it is attached only from M on. Below
                // M, or on any exception here, the search icon keeps its layout visibility.
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Fills visibleRect with the scroll view's bounds, then
                        // getLocalVisibleRect overwrites it and reports whether any part of the
                        // search bar is on screen. The floating search icon appears only once the
                        // bar has scrolled fully out of view.
                        pullToRefreshScrollView.getHitRect(visibleRect);
                        if (homeSearchEdit.getLocalVisibleRect(visibleRect)) {
                            searchImg.setVisibility(View.GONE);
                        } else {
                            searchImg.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    private void load(boolean hot, boolean news) {
        if (hot) {
            mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPagination);
        }
        if (news) {
            // A new Timer runs the newest-list request 1000 ms later on the Timer's background
            // thread, not on the UI thread.
            new Timer().schedule(new TimerTask() {

                        @Override
                        public void run() {
                            mPresenter.getGameList(gameClassifyType, 0, 3, "", newPagination);
                        }
                    },
                    1000
            );
        }
    }

    /**
     * Creates the adapters for all three lists. The hot adapter opens game details through its own
     * callback, skipping null items, while recent and newest rows open them through item click
     * listeners.
     */
    private void initViewPage() {
        recentlyGameAdapter = new HomeRecentlyGameAdapter(mContext);

        newGameAdapter = new GameAdapter(mContext, true);
        newListView.setAdapter(newGameAdapter);

        hotGameAdapter = new HomeHotGameAdapter(mContext, true, gameClassifyType);
        hotGameAdapter.setGameInfoCallBack(new GameInfoCallBack() {
            @Override
            public void getCallBack(GameInfo.GameListBean item) {
                if (item != null) {

                    GameDetailActivity.startAction(mContext, item.getGame_id(), item.getGame_name());
                }
            }
        });
        hotListView.setAdapter(hotGameAdapter);


        recentlyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the adapter directly, and the item is cast to
                // GameListBean.
                GameInfo.GameListBean item = (GameInfo.GameListBean) recentlyGameAdapter.getItem(position);

                GameDetailActivity.startAction(mContext, item.getGame_id(), item.getGame_name());
            }
        });

        newListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameInfo.GameListBean item = (GameInfo.GameListBean) newGameAdapter.getItem(position);

                GameDetailActivity.startAction(mContext, item.getGame_id(), item.getGame_name());
            }
        });

        // Both lists start at page 1 with 20 items per page.
        newPagination = new Pagination(1, 20);
        hotPagination = new Pagination(1, 20);
    }


    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        BannerInfo.BannerListBean bannerInfo;
        // The banner position indexes the stored bannerList, and banner_id is passed as the game
        // id along with an empty game name.
        bannerInfo = bannerList.get(position);
        GameDetailActivity.startAction(mContext, bannerInfo.getBanner_id(),"");
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }

    @Override
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> bannerList, BannerModel bannerModel) {
        // bannerList is stored before the banner gets its data, so taps can index it as soon as
        // pages are shown.
        this.bannerList = bannerList;
        bannerMainStack.setAdapter(this);
        bannerMainStack.setData(bannerModel.imgs, bannerModel.tips);
    }

    @Override
    public void getBannerListFail() {

    }

    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> list, BannerModel bannerModel) {
        // Ends the pull-down indicator, since pull-down only fetches this list. The failure
        // callback ends it too.
        pullToRefreshScrollView.onRefreshComplete();

        // A null list keeps the previous shared contents, while an empty list clears them.
        if (list != null) {
            gameBannerInfoList.clear();
            gameBannerInfoList.addAll(list);
        }
    }
    @Override
    public void getGameBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> topNewsList) {

    }

    @Override
    public void getTopNewListFail() {

    }

    @Override
    public void getGameListSuccess(int type, GameInfo gameInfo) {
        // Ends any pull indicator on every list response, including the two initial loads.
        pullToRefreshScrollView.onRefreshComplete();

        switch (type){
            case 1://最热
                // Page 1 means a fresh load, so the old rows are cleared first. For the hot list's
                // first page, rows are added only after a second request for project games
                // returns, so the list stays empty until then. Later pages are added at once.
                if (hotPagination.page == 1) {
                    hotGameAdapter.clearData();
                }

                if (hotPagination.page == 1) {
                    DataRequestUtil.getInstance(mContext).getProjectGames(gameClassifyType, new ProjectInfoCallBack() {
                        @Override
                        public void getCallBack(ProjectInfo projectInfo) {
                            hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType, null, projectInfo);
                            // The list sits inside a scroll view, so its height is recomputed from
                            // its children after every add.
                            StringUtil.setListViewHeightBasedOnChildren(hotListView);
                        }
                    });
                }else {
                    hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType);
                    StringUtil.setListViewHeightBasedOnChildren(hotListView);
                }
                break;
            case 3://最新
                if (newPagination.page == 1) {
                    newGameAdapter.clearData();
                }
                newGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType);

                // After the first newest page, the scroll back to the top is posted to the handler
                // rather than run inline, so it executes after this callback returns.
                if (newPagination.page == 1) {
                    StringUtil.setListViewHeightBasedOnChildren(newListView);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
                        }
                    });
                }else {
                    StringUtil.setListViewHeightBasedOnChildren(newListView);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void getGameListFail() {
        // Example: the hot list fails at page 3, so it drops back to page 2 and the next pull-up
        // asks for page 3 again. Page 1 is never decremented. The list stepped back is chosen by
        // currentShowView at failure time, not by which request failed.
        pullToRefreshScrollView.onRefreshComplete();
        // A failed pull-up gives back the page it advanced, so the next pull-up asks for it again.
        if (currentShowView == 1) {
            if (hotPagination.page > 1) {
                hotPagination.page -= 1;
            }
        } else if (newPagination.page > 1) {
            newPagination.page -= 1;
        }
    }

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> recommendGameList) {

    }

    @Override
    public void getRecommendGameListFail() {

    }

    /**
     * Handles clicks from the five bound ids, and the search bar and floating search icon open the
     * same search screen. Tab clicks set currentShowView, recolor the tab text and underline, and
     * swap which list is visible. Opening the new tab also hides its unread badge.
     */
    @OnClick({R.id.home_search_edit, R.id.more_new_game_text, R.id.search_img, R.id.new_recommend_btn, R.id.hot_recommend_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_search_edit:
                SearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.more_new_game_text:
                HomeRankActivity.startAction(mContext, true, 2);
                break;

            case R.id.search_img:
                SearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.hot_recommend_btn:
                currentShowView = 1;
                hotRecommendText.setTextColor(getResources().getColor(R.color.color_5));
                hotRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));
                newRecommendText.setTextColor(getResources().getColor(R.color.color_3));
                newRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));

                hotListView.setVisibility(View.VISIBLE);
                newListView.setVisibility(View.GONE);
                break;
            case R.id.new_recommend_btn:
                currentShowView = 2;
                newRecommendUnreadText.setVisibility(View.GONE);
                hotRecommendText.setTextColor(getResources().getColor(R.color.color_3));
                hotRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
                newRecommendText.setTextColor(getResources().getColor(R.color.color_5));
                newRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));

                newListView.setVisibility(View.VISIBLE);
                hotListView.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the fragment. Only the scroll-to-top in getGameListSuccess posts to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
            }
            super.handleMessage(msg);
        }
    };

}
