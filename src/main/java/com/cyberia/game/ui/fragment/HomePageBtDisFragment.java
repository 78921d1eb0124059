/*
 * Drives a home screen for one game classify type through chained presenter calls. The banner
 * request, on success or failure, requests top news, which then requests the recommend row. The ad
 * request, on success or failure, calls load(), which fetches page 1 of the hot list (type 1) and
 * the new list (type 3). Pull-down resets both paginations and re-runs the ad request. Pull-up
 * advances only the list that currentShowView marks as shown. A Handler rotates the top news every
 * 4 seconds and is cleared in onDestroy. gameClassifyType must be set before initView, or the
 * first requests go out with the default 1.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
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
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * BT / 折扣首页：轮播图、头条新闻、推荐游戏、最热/最新两个列表
 */
public class HomePageBtDisFragment extends BaseNewFragment<MenuOnePresenter> implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>, MenuOneContract.View {

    //BT首页的广告，GameAdapter 按位置插入
    public static List<GameBannerInfo.AdListBean> gameBannerInfoList = new ArrayList<>();
    //折扣首页的广告
    public static List<GameBannerInfo.AdListBean> gameDisBannerInfoList = new ArrayList<>();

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
    @BindView(R.id.game_type_img)
    LinearLayout gameTypeImg;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.down_img)
    ImageView downImg;
    @BindView(R.id.more_new_game_text)
    TextView more_new_game_text;//更多新游
    @BindView(R.id.center_parent)
    LinearLayout centerParent;

    /**
     * 1：BT；2：折扣。每个请求都带上它
     */
    private int gameClassifyType = 1;

    /**
     * 1：显示最热；2：显示最新。上拉只加载当前显示的列表
     */
    private int currentShowView = 1;

    /**
     * Replaced on each banner success, so a click on banner n opens the game whose id is
     * bannerList.get(n).getBanner_id().
     */
    List<BannerInfo.BannerListBean> bannerList;
    List<TopNewInfo.TopNewsListBean> topNewsList;
    HomeRecommendGameAdapter recommendGameAdapter;
    GameAdapter newGameAdapter;//最新
    GameAdapter hotGameAdapter;//最热
    /**
     * Every getGameList call receives this object itself. Pull-up raises page, pull-down resets it
     * to 1, a failure steps it back, and the success handler checks page == 1 to decide whether to
     * clear the list and scroll to the top.
     */
    Pagination newPagination;
    Pagination hotPagination;
    //最后一页之后上拉不再请求
    boolean hotMore = true;
    /**
     * Both flags start true, so the first pull-up may request page 2 before any response has
     * reported paginated.more.
     */
    boolean newMore = true;
    /**
     * Index of the next news item that topNewsRunnable shows. It wraps to 0 past the end and is
     * reset to 0 whenever a new news list arrives.
     */
    int topNewsIndex = 0;
    //当前显示的头条新闻
    String currentNewsId = "";
    String currentNewsTitle = "";
    /**
     * Reused by the scroll listener on every scroll event instead of allocating a new Rect each
     * time.
     */
    Rect visibleRect = new Rect();
    /**
     * Carries both the news rotation and scrollToTop's posted scroll. onDestroy drops every
     * pending message on it.
     */
    Handler topNewsHandler = new Handler();

    /**
     * Only requests issued after this call use the new value. getGameBannerListSuccess also reads
     * it to pick which static ad list to overwrite.
     */
    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_bt_dis;
    }

    @Override
    public void initView() {
        // Must run before the requests, because their responses use the adapters and paginations
        // created here.
        initViewPage();
        initScrollView();
        // The hot tab is selected first, which matches currentShowView's initial value of 1.
        showSelectView(true);

        bannerMainStack.setDelegate(this);
        // 轮播图 → 头条新闻 → 推荐游戏；广告 → 最热、最新列表
        mPresenter.getBannerList(gameClassifyType);
        // This request runs independently of the banner → news → recommend chain, so the two
        // chains can finish in either order.
        mPresenter.getGameBannerList(gameClassifyType);
    }

    private void initViewPage() {
        recommendGameAdapter = new HomeRecommendGameAdapter(mContext);
        newGameAdapter = new GameAdapter(mContext, true);
        // Only the new-games adapter gets this flag; the hot adapter is built the same way
        // otherwise.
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

        // Both lists start at page 1 with the same second constructor argument.
        newPagination = new Pagination(1, 10);
        hotPagination = new Pagination(1, 10);
    }

    private void initScrollView() {
        // BOTH enables pull-down (refresh) and pull-up (next page) on the same scroll view.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 回到第一页，广告返回后重新加载两个列表
                newPagination.page = 1;
                hotPagination.page = 1;
                mPresenter.getGameBannerList(gameClassifyType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // If the visible list has no more pages, the spinner is stopped without a request.
                // Otherwise that list's page is raised first. For example, with the new tab
                // showing at page 2, newPagination.page becomes 3 and getGameList is sent with
                // list type 3. currentShowView 1 maps to list type 1 and 2 maps to type 3.
                if (currentShowView == 1 ? !hotMore : !newMore) {
                    pullToRefreshScrollView.onRefreshComplete();
                } else if (currentShowView == 1) {
                    hotPagination.page = hotPagination.page + 1;
                    mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPagination);
                } else {
                    newPagination.page = newPagination.page + 1;
                    mPresenter.getGameList(gameClassifyType, 0, 3, "", newPagination);
                }
            }
        });

        // 搜索框滑出屏幕后显示悬浮的搜索图标（setOnScrollChangeListener 需要 API 23）
        try {
            // Both checks must pass. Below API 23 no listener is attached, so searchImg's
            // visibility is never toggled.
            if (DeviceUtil.isLollipop() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                        pullToRefreshScrollView.getHitRect(visibleRect);
                        // getLocalVisibleRect returns false once the search bar has scrolled fully
                        // out of view, and that shows the floating searchImg.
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
     * 最热 type 1，最新 type 3
     */
    private void load() {
        // Both ad callbacks call this, so the lists load whether or not the ad request succeeds.
        // getGameListSuccess tells the two responses apart by the type passed here.
        mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPagination);
        mPresenter.getGameList(gameClassifyType, 0, 3, "", newPagination);
    }

    /**
     * 切换最热/最新
     */
    private void showSelectView(boolean isHot) {
        // The selected tab gets color_5 text and underline, and the other gets color_3 text and a
        // transparent underline. The hidden list is GONE, so it takes no space in the scroll view.
        currentShowView = isHot ? 1 : 2;
        hotRecommendText.setTextColor(getResources().getColor(isHot ? R.color.color_5 : R.color.color_3));
        hotRecommendView.setBackgroundColor(getResources().getColor(isHot ? R.color.color_5 : R.color.transparent));
        newRecommendText.setTextColor(getResources().getColor(isHot ? R.color.color_3 : R.color.color_5));
        newRecommendView.setBackgroundColor(getResources().getColor(isHot ? R.color.transparent : R.color.color_5));
        hotListView.setVisibility(isHot ? View.VISIBLE : View.GONE);
        newListView.setVisibility(isHot ? View.GONE : View.VISIBLE);
    }

    /**
     * 顶部新闻轮播，每 4 秒换一条
     */
    Runnable topNewsRunnable = new Runnable() {
        @Override
        public void run() {
            // With no news, nothing is reposted, so the rotation stays idle until
            // getTopNewListSuccess runs it again.
            if (topNewsList == null || topNewsList.size() == 0) {
                return;
            }
            // With 3 items the index goes 0, 1, 2; then 3 > 2 resets it to 0, so the list loops.
            if (topNewsIndex > topNewsList.size() - 1) {
                topNewsIndex = 0;
            }
            TopNewInfo.TopNewsListBean news = topNewsList.get(topNewsIndex);
            currentNewsId = news.getNews_id();
            currentNewsTitle = news.getNews_title();
            // An empty title keeps the previous text on screen, but currentNewsId and
            // currentNewsTitle are still updated to this item.
            if (!StringUtil.isEmpty(news.getNews_title())) {
                topNewsText.setText(news.getNews_title());
            }
            // Empty act fields fall back to the fixed labels "活动合集" and "独家活动".
            actTitleText.setText(StringUtil.isEmpty(news.getAct_title()) ? "活动合集" : news.getAct_title());
            actTypeText.setText(StringUtil.isEmpty(news.getAct_type()) ? "独家活动" : news.getAct_type());
            topNewsIndex++;
            // Each run schedules the next one, so a single call starts a self-repeating chain.
            topNewsHandler.postDelayed(this, 4000);
        }
    };

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        BannerInfo.BannerListBean bannerListBean = bannerList.get(position);
        GameDetailActivity.startAction(mContext, bannerListBean.getBanner_id(), "");
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // Loads the image URL given as model, stretched to fit, with banner_photo as the
        // placeholder.
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }

    @Override
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> banner_list, BannerModel bannerModel) {
        bannerList = banner_list;
        bannerMainStack.setAdapter(this);
        bannerMainStack.setData(bannerModel.imgs, bannerModel.tips);
        bannerMainStack.setPageTransformer(new ScaleInTransformer());
        // Top news is requested only after the banner response, and the fail path does the same,
        // so the chain continues either way.
        mPresenter.getTopNewList(gameClassifyType);
    }

    @Override
    public void getBannerListFail() {
        mPresenter.getTopNewList(gameClassifyType);
    }

    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> ad_list, BannerModel bannerModel) {
        // A null ad_list keeps the previous ads, while a non-null list, even an empty one,
        // replaces them. Type 2 writes gameDisBannerInfoList and any other type writes
        // gameBannerInfoList. Both lists are static, so they outlive this fragment instance.
        if (ad_list != null) {
            List<GameBannerInfo.AdListBean> list = gameClassifyType == 2 ? gameDisBannerInfoList : gameBannerInfoList;
            list.clear();
            list.addAll(ad_list);
        }
        // Called after the static list is updated, so both list requests go out only once the ads
        // are stored.
        load();
    }

    @Override
    public void getGameBannerListFail() {
        load();
    }

    @Override
    public void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> top_news_list) {
        // The recommend row is requested first, whatever the news result holds.
        mPresenter.getRecommendGameList(gameClassifyType);
        topNewsList = top_news_list;
        topNewsIndex = 0;
        // Cancelling before running again keeps a single rotation chain after a pull-down or a
        // repeated response. Without it, two chains would each advance topNewsIndex every 4
        // seconds.
        topNewsHandler.removeCallbacks(topNewsRunnable);
        if (topNewsList != null && topNewsList.size() > 0) {
            actParent.setVisibility(View.VISIBLE);
            topNewsRunnable.run();
        } else {
            actParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTopNewListFail() {
        actParent.setVisibility(View.GONE);
        mPresenter.getRecommendGameList(gameClassifyType);
    }

    @Override
    public void getGameListSuccess(int type, GameInfo gameInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        List<GameInfo.GameListBean> gameList = gameInfo == null ? null : gameInfo.getGame_list();
        // more is true only when paginated.more equals 1. A null gameInfo gives more = false and
        // adds no rows, but a page-1 response still clears the old rows.
        boolean more = gameInfo != null && gameInfo.getPaginated() != null && gameInfo.getPaginated().getMore() == 1;
        switch (type) {
            case 1://最热
                hotMore = more;
                // On page 1 the old rows are cleared, so a refresh replaces the list instead of
                // appending to it. Later pages append.
                if (hotPagination.page == 1) {
                    hotGameAdapter.clearData();
                }
                if (gameList != null) {
                    hotGameAdapter.addData(gameList, gameClassifyType);
                }
                StringUtil.setListViewHeightBasedOnChildren(hotListView);
                // Only page 1 scrolls to the top, so a pull-up keeps the user's position.
                if (hotPagination.page == 1) {
                    scrollToTop();
                }
                break;
            case 3://最新
                newMore = more;
                if (newPagination.page == 1) {
                    newGameAdapter.clearData();
                    // 没有新游时不显示未读标记
                    if (gameList == null || gameList.size() == 0) {
                        newRecommendUnreadText.setVisibility(View.GONE);
                    }
                }
                if (gameList != null) {
                    newGameAdapter.addData(gameList, gameClassifyType);
                }
                StringUtil.setListViewHeightBasedOnChildren(newListView);
                if (newPagination.page == 1) {
                    scrollToTop();
                }
                break;
            default:
                break;
        }
    }

    private void scrollToTop() {
        // Posted rather than run directly, so the scroll happens after the current callback
        // returns.
        topNewsHandler.post(new Runnable() {
            @Override
            public void run() {
                pullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
            }
        });
    }

    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // A failed pull-up gives back the page it advanced, so the next pull-up asks for it again.
        if (currentShowView == 1) {
            // Which page is rolled back depends on currentShowView, not on the request that
            // failed. Page 1 is never decremented, so a failed first load leaves it at 1.
            if (hotPagination.page > 1) {
                hotPagination.page -= 1;
            }
        } else if (newPagination.page > 1) {
            newPagination.page -= 1;
        }
    }

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> gameListBeans) {
        // A null result leaves the current recommend items in place.
        if (gameListBeans == null) {
            return;
        }
        recommendGameAdapter.addAllData(gameListBeans);
        recommendListView.setAdapter(75, recommendGameAdapter);
    }

    /**
     * On failure the recommend row stays as it was.
     */
    @Override
    public void getRecommendGameListFail() {

    }

    @OnClick({R.id.game_rank_icon, R.id.game_new_icon, R.id.home_search_edit, R.id.act_parent, R.id.hot_recommend_btn,
            R.id.new_recommend_btn, R.id.game_type_img, R.id.search_img, R.id.down_img, R.id.more_new_game_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_rank_icon://榜单
                // gameClassifyType - 1 maps BT (1) to 0 and discount (2) to 1. The first argument
                // is true only for the rank icon.
                HomeRankActivity.startAction(mContext, true, gameClassifyType - 1);
                break;
            case R.id.game_new_icon://新游
                HomeRankActivity.startAction(mContext, false, gameClassifyType - 1);
                break;
            case R.id.more_new_game_text://更多新游
                HomeRankActivity.startAction(mContext, false, gameClassifyType - 1);
                break;
            case R.id.home_search_edit:
            case R.id.search_img:
                // The search bar and the floating search icon both open GameCenterActivity with
                // true; the category button passes false.
                GameCenterActivity.startAction(mContext, true, 0);
                break;
            case R.id.game_type_img://分类
                GameCenterActivity.startAction(mContext, false, 0);
                break;
            case R.id.down_img://下载管理
                DownManagerNewActivity.startAction(mContext);
                break;
            case R.id.act_parent://当前显示的头条新闻
                // currentNewsId stays empty until the rotation has shown an item, so a click
                // before that does nothing.
                if (!StringUtil.isEmpty(currentNewsId)) {
                    NewsDetailActivity.startAction(mContext, currentNewsId, currentNewsTitle, "", false, false);
                }
                break;
            case R.id.hot_recommend_btn:
                showSelectView(true);
                break;
            case R.id.new_recommend_btn:
                // Hidden on every tap of the new tab; nothing in this class shows it again.
                newRecommendUnreadText.setVisibility(View.GONE);
                showSelectView(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every callback and message, which stops the news rotation and any
        // pending scroll before the views are torn down.
        topNewsHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
