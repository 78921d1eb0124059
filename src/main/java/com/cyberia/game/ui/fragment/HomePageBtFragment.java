/*
 * Builds a game home page inside a pull-to-refresh scroll view: a banner carousel, a rotating
 * top-news strip, a horizontal recommended-games row and two vertical game lists (new and hot).
 * Loading runs as a chain of presenter callbacks. initView asks for banners and game banners.
 * Banner success asks for top news, and top-news success asks for recommended games. Game-banner
 * success or failure, and top-news failure, call load, which fetches both game lists. Pull-down
 * resets both pages and restarts from the game-banner request; pull-up only pages the hot list. A
 * Timer thread drives the news strip by posting messages to topNewsHandler, which does the view
 * updates on the main thread.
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
import cn.bingoogolapple.bgabanner.transformer.ScaleInTransformer;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.adapter.HomeRecommendGameAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomePageBtFragment extends BaseNewFragment<MenuOnePresenter> implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>,MenuOneContract.View {

    /**
     * The first three ads from the last game-banner response. The list is static, so its contents
     * are shared across instances and outlive the fragment.
     */
    public static List<GameBannerInfo.AdListBean> gameBannerWallList = new ArrayList<>();
    /**
     * Ads after the first three; empty when the response has three or fewer.
     */
    public static List<GameBannerInfo.AdListBean> gameBannerInfoList = new ArrayList<>();
    @BindView(R.id.game_rank_icon)
    ImageView gameRankIcon;
    @BindView(R.id.game_new_icon)
    ImageView gameNewIcon;
    @BindView(R.id.game_type_parent)
    LinearLayout gameTypeParent;
    @BindView(R.id.banner_main_stack)
    BGABanner bannerMainStack;
    @BindView(R.id.home_search_edit)
    RelativeLayout homeSearchEdit;
    @BindView(R.id.act_parent)
    LinearLayout actParent;//热门活动title
    @BindView(R.id.top_news_text)
    TextView topNewsText;//顶部新闻标题
    @BindView(R.id.act_title_text)
    TextView actTitleText;
    @BindView(R.id.act_type_text)
    TextView actTypeText;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.newListView)
    ListView newListView;
    @BindView(R.id.hotListView)
    ListView hotListView;
    @BindView(R.id.recommendListView)
    HorizontalView recommendListView;

    @BindView(R.id.game_type_img)
    LinearLayout gameTypeImg;
    @BindView(R.id.more_new_game_text)
    LinearLayout moreNewGameText;
    @BindView(R.id.search_img)
    ImageView searchImg;


    /**
     * Passed unchanged to every presenter request made here.
     */
    private int gameClassifyType = 1;
    List<BannerInfo.BannerListBean> bannerList;
    List<TopNewInfo.TopNewsListBean> topNewsList;
    HomeRecommendGameAdapter recommendGameAdapter;
    GameAdapter newGameAdapter;//新游
    GameAdapter hotGameAdapter;//热门
    Pagination newPagination;//新游
    Pagination hotPagination;//精品
    /**
     * Index of the next news item the handler will show; wraps back to 0 after the last item.
     */
    int topNewsIndex = 0;
    Timer topNewsTimer;
    /**
     * Written by the ticker thread with the id at topNewsIndex just before it posts a message, and
     * opened when the activity strip is tapped; stays empty until the first tick.
     */
    String currentNewsId = "";
    /**
     * Reused on every scroll event, so the callback does not allocate a new Rect each time.
     */
    Rect visibleRect = new Rect();

    @Override
    protected int getLayoutResource() {
        return R.layout.act_menu_one;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {

        // Adapters and paginations must exist before the requests below, because their success
        // callbacks write into them.
        initViewPage();
        initScrollView();

        bannerMainStack.setDelegate(this);
        mPresenter.getBannerList(gameClassifyType);
        mPresenter.getGameBannerList(gameClassifyType);

    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initScrollView() {
        // BOTH turns on pull-down (reload) and pull-up (next page).
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Going back to page 1 makes the success callbacks clear each adapter instead of
                // appending. The game-banner request then leads to load(true, true), which
                // refetches both lists.
                newPagination.page = 1;
                hotPagination.page = 1;
                mPresenter.getGameBannerList(gameClassifyType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only the hot list pages: 1 becomes 2, then 3, and so on; getGameListFail takes a
                // step back if the request fails.
                hotPagination.page = hotPagination.page + 1;
                mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPagination);
            }
        });

        // The scroll listener needs API 23, so it is only attached from M on. Any exception is
        // swallowed, so the page still works without the search icon toggle.
        try {
            if (DeviceUtil.isLollipop() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                        // getHitRect fills visibleRect with the scroll view's bounds.
                        // getLocalVisibleRect then reports whether any part of the search bar is
                        // still on screen, and the floating search icon is shown only once it is
                        // not.
                        pullToRefreshScrollView.getHitRect(visibleRect);
                        if (homeSearchEdit.getLocalVisibleRect(visibleRect)) {
                            searchImg.setVisibility(View.GONE);
                        } else {
                            searchImg.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }

    }

    /**
     * Each flag picks a list. The hot request waits 1000 ms and is sent from that Timer's own
     * thread, while the new-list request goes out at once from the caller's thread.
     */
    private void load(boolean loadHot, boolean loadNew) {
        if (loadHot) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPagination);
                }
            }, 1000);
        }
        if (loadNew) {
            mPresenter.getGameList(gameClassifyType, 0, 3, "", newPagination);
        }
    }

    /**
     * Both item listeners look up the tapped row in their own adapter and open the game detail
     * with its id and name. Both paginations start at page 1.
     */
    private void initViewPage() {
        recommendGameAdapter = new HomeRecommendGameAdapter(mContext);
        newGameAdapter = new GameAdapter(mContext, true);
        newGameAdapter.setNewRecommend(true);
        newListView.setAdapter(newGameAdapter);
        hotGameAdapter = new GameAdapter(mContext, true);
        hotListView.setAdapter(hotGameAdapter);


        recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecommendGameInfo.GameListBean recommendGameInfo = (RecommendGameInfo.GameListBean) recommendGameAdapter.getItem(position);
                GameDetailActivity.startAction(mContext, recommendGameInfo.getGame_id(), recommendGameInfo.getGame_name());
            }
        });
        newListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameInfo.GameListBean gameInfo = (GameInfo.GameListBean) newGameAdapter.getItem(position);
                GameDetailActivity.startAction(mContext, gameInfo.getGame_id(), gameInfo.getGame_name());
            }
        });

        hotListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameInfo.GameListBean gameInfo = (GameInfo.GameListBean) hotGameAdapter.getItem(position);
                GameDetailActivity.startAction(mContext, gameInfo.getGame_id(), gameInfo.getGame_name());
            }
        });

        newPagination = new Pagination(1, 5);
        hotPagination = new Pagination(1, 10);
    }

    /**
     * 顶部新闻轮播
     */
    Handler topNewsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled, and those messages come from the ticker. An empty news title
            // leaves the previous text in place, while an empty activity title or type falls back
            // to a fixed label. Any exception, such as from an unset list, is swallowed, so that
            // tick shows nothing.
            switch (msg.what) {
                case 0:
                    try {
                        if (!StringUtil.isEmpty(topNewsList.get(topNewsIndex).getNews_title())) {
                            topNewsText.setText(topNewsList.get(topNewsIndex).getNews_title());
                        }
                        if (!StringUtil.isEmpty(topNewsList.get(topNewsIndex).getAct_title())) {
                            actTitleText.setText(topNewsList.get(topNewsIndex).getAct_title());
                        } else {
                            actTitleText.setText("活动合集");
                        }
                        if (!StringUtil.isEmpty(topNewsList.get(topNewsIndex).getAct_type())) {
                            actTypeText.setText(topNewsList.get(topNewsIndex).getAct_type());
                        } else {
                            actTypeText.setText("独家活动");
                        }
                        topNewsIndex++;
                        // With 3 items the index runs 0, 1, 2 and then wraps to 0.
                        if (topNewsIndex > topNewsList.size() - 1) {
                            topNewsIndex = 0;
                        }

                    } catch (Exception e) {
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // position indexes bannerList, which getBannerListSuccess stored together with the images,
        // so both have the same order.
        BannerInfo.BannerListBean bannerListBean = bannerList.get(position);
        GameDetailActivity.startAction(mContext, bannerListBean.getBanner_id(), "");
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // model is the image address given to setData; banner_photo is the placeholder.
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }

    @Override
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> banner_list, BannerModel bannerModel) {
        // Stored before setData so a click can map a page position back to its bean.
        bannerList = banner_list;
        bannerMainStack.setAdapter(this);
        bannerMainStack.setData(bannerModel.imgs, bannerModel.tips);
        bannerMainStack.setPageTransformer(new ScaleInTransformer());
        // Top news is requested only after banner success. A banner failure stops the chain, so
        // neither top news nor recommended games are fetched.
        mPresenter.getTopNewList(gameClassifyType);
    }


    @Override
    public void getBannerListFail() {

    }

    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> ad_list, BannerModel bannerModel) {
        // Game lists load whether or not ad_list is null. A null list leaves both static lists as
        // they were.
        load(true, true);
        if (ad_list != null) {
            gameBannerWallList.clear();
            gameBannerInfoList.clear();
            // With 5 ads, indices 0 to 2 go to the wall list and 3 to 4 to the info list. With 3
            // or fewer, all of them go to the wall list.
            if (ad_list.size() > 3) {
                gameBannerWallList.addAll(ad_list.subList(0, 3));
                gameBannerInfoList.addAll(ad_list.subList(3, ad_list.size()));
            } else {
                gameBannerWallList.addAll(ad_list);
            }
        }
    }

    @Override
    public void getGameBannerListFail() {
        // A failure still loads both game lists, so the page is not left empty.
        load(true, true);
    }


    @Override
    public void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> top_news_list) {
        // Recommended games are requested before the list is checked, so an empty or null news
        // list still continues the chain.
        mPresenter.getRecommendGameList(gameClassifyType);
        topNewsList = top_news_list;
        if (topNewsList != null && topNewsList.size() > 0) {
            actParent.setVisibility(View.VISIBLE);
            if (topNewsTimer == null) {
                topNewsTimer = new Timer();
            } else {
                topNewsTimer.cancel();
                // a cancelled Timer cannot schedule again
                topNewsTimer = new Timer();
            }
            // First tick after 1 s, then every 4 s. The task only reads the id and posts a
            // message, and all view changes happen in topNewsHandler on the main thread.
            topNewsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        currentNewsId = topNewsList.get(topNewsIndex).getNews_id();
                        Message message = new Message();
                        message.what = 0;
                        topNewsHandler.sendMessage(message);
                    } catch (Exception e) {
                    }
                }
            }, 1000, 4000);

        } else {
            // With no news, the activity strip is hidden and no timer is started.
            actParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTopNewListFail() {
        // Recommended games are not requested on this path; only the game lists load.
        load(true, true);
    }

    @Override
    public void getGameListSuccess(int type, GameInfo gameInfo) {
        // Stops the refresh indicator whichever list has just arrived.
        pullToRefreshScrollView.onRefreshComplete();
        switch (type) {
            // Case 1 fills the hot list, the one paged by hotPagination.
            case 1:
                // Page 1 replaces the rows; later pages append to them.
                if (hotPagination.page == 1) {
                    hotGameAdapter.clearData();
                }
                hotGameAdapter.addData(gameInfo.getGame_list(), 1);
                if (hotPagination.page == 1) {
                    StringUtil.setListViewHeightBasedOnChildren(hotListView);
                    // The jump to the top is posted rather than run at once, so it happens on a
                    // later main-thread turn, after the list's height change.
                    topNewsHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
                        }
                    });
                } else {
                    StringUtil.setListViewHeightBasedOnChildren(hotListView);
                }
                break;
            // Case 3 fills the new-game list, paged by newPagination.
            case 3:
                if (newPagination.page == 1) {
                    newGameAdapter.clearData();
                }
                newGameAdapter.addData(gameInfo.getGame_list(), 1);
                if (newPagination.page == 1) {
                    // The list stays hidden while it is resized and becomes visible again in the
                    // posted runnable, together with the scroll reset.
                    newListView.setVisibility(View.GONE);
                    StringUtil.setListViewHeightBasedOnChildren(newListView);
                    topNewsHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
                            newListView.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    StringUtil.setListViewHeightBasedOnChildren(newListView);
                }
                break;

        }
    }

    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Only pull-up advances a page (the hot list's); a failure gives it back.
        if (hotPagination.page > 1) {
            // For example, a failed pull-up for page 3 puts the page back to 2, so the next
            // pull-up asks for 3 again.
            hotPagination.page = hotPagination.page - 1;
        }
    }

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> gameListBeans) {
        // The rows are handed to the horizontal view together with the adapter.
        recommendGameAdapter.addAllData(gameListBeans);
        recommendListView.setAdapter(75, recommendGameAdapter);
    }

    /**
     * A failure leaves the recommended row empty.
     */
    @Override
    public void getRecommendGameListFail() {

    }

    @Override
    public void onDestroy() {
        // The ticker's thread would otherwise keep running and hold this fragment and its views.
        if (topNewsTimer != null) {
            topNewsTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.game_rank_icon, R.id.game_new_icon, R.id.home_search_edit, R.id.act_parent, R.id.game_type_img, R.id.more_new_game_text, R.id.search_img})
    public void onViewClicked(View view) {
        // The rank icon and the new-game icon open the rank screen with true and false, and "more
        // new games" uses the same call as the new-game icon. The search bar and the floating
        // search icon both open the game center with true, and the game-type image opens it with
        // false.
        switch (view.getId()) {
            case R.id.game_rank_icon:
                HomeRankActivity.startAction(mContext, true,0);
                break;
            case R.id.game_new_icon:
                HomeRankActivity.startAction(mContext, false,0);
                break;
            case R.id.home_search_edit:
                GameCenterActivity.startAction(mContext, true,  0);
                break;
            case R.id.act_parent:
                try {
                    // currentNewsId is the id the ticker read last; it is empty before the first
                    // tick or when there is no news. Exceptions from the launch are swallowed.
                    NewsDetailActivity.startAction(mContext, currentNewsId, "", "", false, false);
                } catch (Exception e) {
                }
                break;

            case R.id.game_type_img:
                GameCenterActivity.startAction(mContext, false,  0);
                break;

            case R.id.more_new_game_text:
                HomeRankActivity.startAction(mContext, false,  0);
                break;
            case R.id.search_img:
                GameCenterActivity.startAction(mContext, true,  0);

                break;
        }
    }
}
