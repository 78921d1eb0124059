/*
 * Builds the detail screen for one game: header tags and counts, screenshots, welfare tags,
 * recommendations, gifts, activities, server list, trades, comments and a download-or-play button.
 * initView reads the gameId extra and calls loadData, which asks the presenter for the detail and
 * fetches the first trade page directly. getGameDetailSuccess keeps the result in gameDetail and
 * showView fills the sections, then requests the first comment page, which arrives in
 * getCommentListSuccess. onViewClicked switches tabs by toggling visibility of prebuilt sections.
 * Download progress flows from DownloadTaskManager into MyDownloadListener, which redraws the same
 * label and bar that showView set up.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.OnNoDoubleItemClickListener;
import com.cyberia.common.commonwidget.RoundProgressBar;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.downmanager.DownloadListener;
import com.cyberia.game.downmanager.DownloadState;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GiftCallBack;
import com.cyberia.game.interfaces.TradeInfoCallBack;
import com.cyberia.game.ui.main.activity.FeedbackActivity;
import com.cyberia.game.ui.main.activity.GameAnswerActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.activity.VideoActivity;
import com.cyberia.game.ui.manager.adapter.CommentExpandAdapter;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.JpushUtil;
import com.cyberia.game.widget.HorizontalView;
import com.cyberia.game.widget.SwipeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 游戏详情
 */
public class GameDetailActivity extends BaseActivity<GameDetailPresenter> implements OnLoadMoreListener, OnRefreshListener, GameDetailContract.View {

    /**
     * Not bound by annotation; initView assigns it with findViewById after loadData, so it stays
     * null until then.
     */
    Button answerButton;

    @BindView(R.id.a_parent)
    LinearLayout aParent;

    @BindView(R.id.b_parent)
    LinearLayout bParent;

    /**
     * Filled in showView together with playedCount and questionCount; the three strings are
     * forwarded unchanged to GameAnswerActivity when answerButton is tapped.
     */
    String answerCount;
    @BindView(R.id.back_img)
    TextView back_img;

    @BindView(R.id.title_view_parent)
    LinearLayout titleParent;

    @BindView(R.id.share_img)
    ImageView share_img;

    @BindView(R.id.down_img)
    ImageView down_img;

    @BindView(R.id.swipe_layout)
    SwipeLayout swipeLayout;

    /**
     * The scroll listener installed in initView uses this view's bottom position to page the trade
     * list.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.game_icon)
    ImageView gameIcon;


    @BindView(R.id.game_name)
    TextView gameName;


    /**
     * One control serves every download state: start, pause, continue, install or open, and for
     * species type 3 it launches the web game instead; showView sets its first label and
     * MyDownloadListener keeps it current.
     */
    @BindView(R.id.down_btn)
    RelativeLayout downBtn;

    @BindView(R.id.add_comment_img)
    LinearLayout addCommentImage;


    @BindView(R.id.dis_tag)
    TextView disTag;


    @BindView(R.id.dis_dis_tag)
    TextView disDisTag;


    /**
     * Screenshot strip filled by PicAdapter; item 0 can stand for the game video when the game has
     * a video URL.
     */
    @BindView(R.id.picsListView)
    HorizontalView picsListView;

    /**
     * Not bound by annotation; read only by MyPagerAdapter's click handler to find which page is
     * showing.
     */
    ViewPager viewPager;

    @BindView(R.id.game_intro)
    TextView gameIntro;


    /**
     * Count badge on the comment tab; onViewClicked also restyles it (white text on the pressed
     * background) when the comment tab is selected.
     */
    @BindView(R.id.comment_num_text)
    TextView commentNumText;

    /**
     * Count badge on the trade tab; its visibility is also used by the gift_parent case to decide
     * whether the trade list has anything to show.
     */
    @BindView(R.id.trade_num_text)
    TextView tradeNumText;


    @BindView(R.id.kaifu_num_text)
    TextView kaifuNumText;

    @BindView(R.id.game_info_parent)
    RelativeLayout gameInfoParent;

    /**
     * Each choose* view marks a selected tab; every tab case in onViewClicked makes its own marker
     * visible and the others invisible, keeping their space.
     */
    @BindView(R.id.choose_game_info)
    View chooseGameInfo;

    @BindView(R.id.game_inro_text)
    TextView gameInroText;

    @BindView(R.id.gift_parent)
    RelativeLayout giftParent;

    @BindView(R.id.gift_text)
    TextView giftText;
    @BindView(R.id.choose_gift)
    View chooseGift;


    @BindView(R.id.kaifu_info_parent)
    RelativeLayout kaifuInfoParent;

    @BindView(R.id.choose_kaifu)
    View chooseKaifu;

    @BindView(R.id.kaifu_text)
    TextView kaifuText;

    @BindView(R.id.kf_parent)
    RelativeLayout kfParent;

    @BindView(R.id.kf_text)
    TextView kfText;

    @BindView(R.id.choose_kf)
    View chooseKf;

    @BindView(R.id.choose_activity)
    ImageView chooseActivity;

    @BindView(R.id.apply_fanli_btn)
    Button applyFanliBtn;

    @BindView(R.id.fanli_parent)
    LinearLayout fanliParent;

    @BindView(R.id.fanli_open_parent)
    LinearLayout fanliOpenParent;

    @BindView(R.id.fanli_close_parent)
    LinearLayout fanliCloseParent;


    @BindView(R.id.vip_parent)
    LinearLayout vipParent;

    @BindView(R.id.vip_open_parent)
    LinearLayout vipOpenParent;


    @BindView(R.id.vip_close_parent)
    LinearLayout vipCloseParent;


    @BindView(R.id.desc_open_parent)
    LinearLayout descOpenParent;


    @BindView(R.id.desc_close_parent)
    LinearLayout descCloseParent;


    @BindView(R.id.feature_parent)
    LinearLayout featureParent;


    @BindView(R.id.feature_open_parent)
    LinearLayout featureOpenParent;


    @BindView(R.id.feature_close_parent)
    LinearLayout featureCloseParent;


    @BindView(R.id.game_intro_content_text)
    TextView gameIntroContentText;


    @BindView(R.id.fanli_content_text)
    TextView fanliContentText;


    @BindView(R.id.vip_content_text)
    TextView vipContentText;


    @BindView(R.id.feature_text)
    TextView featureText;

    @BindView(R.id.recommend_parent)
    LinearLayout recommendParent;


    @BindView(R.id.ll_fankui)
    LinearLayout ll_fankui;


    @BindView(R.id.recommend_title)
    LinearLayout recommendTitle;


    @BindView(R.id.grpup_qq)
    TextView grpupQq;


    @BindView(R.id.grounp_qq_btn)
    Button grounpQqBtn;


    @BindView(R.id.game_service_qq)
    TextView gameServiceQq;


    @BindView(R.id.game_service_btn)
    LinearLayout gameServiceBtn;


    /**
     * Holds the game's activities plus, when a VIP text exists, one extra entry appended in
     * showView.
     */
    @BindView(R.id.game_activity_listview)
    ListView gameActListView;

    @BindView(R.id.activity_text)
    TextView activityText;

    @BindView(R.id.act_title)
    TextView actTitle;


    @BindView(R.id.act_view)
    View actView;

    @BindView(R.id.intro_text)
    TextView introText;

    @BindView(R.id.tsjs_parent)
    LinearLayout tsjsParent;

    @BindView(R.id.welfare_parent)
    LinearLayout welfareParent;

    /**
     * Label inside downBtn; MyDownloadListener and showView rewrite it, and it is hidden while
     * loadProgress spins.
     */
    @BindView(R.id.down_text)
    TextView downText;


    /**
     * Fill of downBtn, 0 to 100; set to 100 whenever no task is running so the button looks fully
     * filled.
     */
    @BindView(R.id.down_progress)
    ProgressBar downProgress;


    @BindView(R.id.gift_title)
    TextView giftTitle;


    @BindView(R.id.gift_list_content_parent)
    ListView giftListContentParent;


    @BindView(R.id.game_intro_content_parent)
    LinearLayout gameIntroContentParent;

    @BindView(R.id.comment_list_parent)
    RelativeLayout commentListParent;

    @BindView(R.id.trade_list_content_parent)
    ListView tradeListContentParent;

    @BindView(R.id.comment_list_content_parent)
    ExpandableListView commentListContentParent;

    @BindView(R.id.full_parent_view)
    RelativeLayout fullParentView;


    /**
     * Gets its adapter in showView; the kaifu tab reads getAdapter().getCount() to choose between
     * this list and noDataView.
     */
    @BindView(R.id.game_kaifu_listview)
    ListView gameKFListView;


    /**
     * Empty view for the comment tab, shown when the first comment page comes back empty or the
     * adapter has no groups.
     */
    @BindView(R.id.no_comment_data_view)
    LinearLayout noCommentDataView;

    /**
     * Empty view shared by the trade tab (gift_parent) and the kaifu tab.
     */
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;


    /**
     * One-time overlay; onStart shows it while the preference "sp_key_first_open_game_detail" is
     * still true.
     */
    @BindView(R.id.gold_hint_parent)
    LinearLayout goldHintParent;

    @BindView(R.id.gold_hint_img)
    ImageView goldHintImg;


    @BindView(R.id.tv_wuren)
    TextView tv_wuren;

    /**
     * Footer row for the trade list, built by initFootView; the scroll listener switches its three
     * children between loading and no-more states.
     */
    View footView;
    ProgressBar footProgress;
    TextView noMoreText;
    TextView moreText;
    String playedCount;

    String questionCount;
    @BindView(R.id.tv_huida)
    TextView tv_huida;
    @BindView(R.id.tv_rewshu)
    TextView tv_rewshu;

    @BindView(R.id.tv_tongji)
    TextView tv_tongji;

    @BindView(R.id.tv_kfts)
    TextView tv_kfts;

    /**
     * Spinner that replaces downText while a task exists but its total size is still 0, meaning
     * the size is not yet known.
     */
    @BindView(R.id.load_progress)
    ProgressBar loadProgress;


    /**
     * Link to the full comment list; the kf tab shows it only when at least 10 comment groups are
     * loaded.
     */
    @BindView(R.id.comment_more)
    TextView commentMore;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start this screen, and
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance in the task. The gameId
     * extra drives every request; gameName is reused when comment details are opened. Without the
     * isSkipMainActivity extra, onDestroy reads its default of false.
     */
    public static void startAction(Context mContext, String gameId, String gameName) {
        Intent intent = new Intent(mContext, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        mContext.startActivity(intent);
    }

    /**
     * Same as the overload above, plus isSkipMainActivity; when true, onDestroy starts
     * MainActivity as this screen goes away.
     */
    public static void startAction(Context mContext, String gameId, String gameName, boolean isSkipMainActivity) {
        Intent intent = new Intent(mContext, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("isSkipMainActivity", isSkipMainActivity);
        mContext.startActivity(intent);
    }

    /**
     * Runs on every return to the screen; the preference defaults to true, so the hint shows until
     * the gold_hint_img tap in onViewClicked stores false.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (SPUtils.getSharedBooleanData(mContext, "sp_key_first_open_game_detail", true)) {
            goldHintParent.setVisibility(View.VISIBLE);
        } else {
            goldHintParent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the no-task case is reset here; an existing task keeps whatever label and progress
        // showView or MyDownloadListener last drew.
        DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).getDownloadTask(gameId);
        if (downloadTask == null) {
            downProgress.setProgress(100);
            downText.setText("下载");
        }
    }

    @Override
    public int getLayoutId() {
        // The status bar colour is set before the layout id is handed back, so it applies before
        // the content appears.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_game_detail;
    }

    /**
     * The order matters: the footer must exist before loadData can attach it, both paginations and
     * tradeAdapter must exist before any callback uses them, and gameId must be read before
     * loadData sends requests with it.
     */
    @Override
    public void initView() {
        initFootView();
        // Both lists start at page 1; the 10 matches the 10-group threshold the kf tab uses to
        // show commentMore.
        commentPagination = new Pagination(1, 10);
        tradePagination = new Pagination(1, 10);
        tradeAdapter = new TradeAdapter(mContext);
        // All trades here belong to this game, so the per-row game type tag is switched off.
        tradeAdapter.setShowGameTypeTag(false);
        tradeListContentParent.setAdapter(tradeAdapter);
        tradeListContentParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TradeInfo.AccountListBean bean = (TradeInfo.AccountListBean) tradeAdapter.getItem(position);
                TradeDetailActivity.startAction(mContext, bean.getTrade_id(), bean.getGame_name());
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom is reached when the scroll offset equals content height minus viewport
                // height; for example, content 3000 px tall in an 1800 px viewport fires only at
                // scrollY 1200, and only on an exact match.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Log.i(TAG, "BOTTOM SCROLL");
                    // Scrolling to the bottom pages only the trade list, and only while its tab is
                    // shown; on other tabs it does nothing.
                    if (tradeListContentParent.getVisibility() == View.VISIBLE) {
                        if (isMoreTrade) {
                            noMoreText.setVisibility(View.GONE);
                            moreText.setVisibility(View.VISIBLE);
                            footProgress.setVisibility(View.VISIBLE);
                            // The page is advanced before the request, so the callback below
                            // always answers for the new page number.
                            tradePagination.page += 1;
                            DataRequestUtil.getInstance(mContext).getTradeListByGameId(gameId, tradePagination, new TradeInfoCallBack() {
                                @Override
                                public void getCallBack(TradeInfo bean) {
                                    // The server's more flag (1 means another page exists) decides
                                    // whether the next bottom scroll requests again or shows the
                                    // no-more footer.
                                    isMoreTrade = bean.getPaginated().getMore() == 1;
                                    if (bean.getAccount_list() != null && bean.getAccount_list().size() > 0) {
                                        tradeAdapter.addData(bean.getAccount_list());
                                        // The list sits inside a NestedScrollView, so its height
                                        // is recomputed after rows are added; otherwise the new
                                        // rows would not be visible.
                                        StringUtil.setListViewHeightBasedOnChildren(tradeListContentParent);
                                    }
                                }
                            });
                        } else {
                            // No further pages: the footer switches to its no-more text and hides
                            // the spinner.
                            noMoreText.setVisibility(View.VISIBLE);
                            moreText.setVisibility(View.GONE);
                            footProgress.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // gameId stays "" until this line, so nothing before it may send requests for the game.
        gameId = getIntent().getStringExtra("gameId");
        initExpandableListView();
        loadData();
        answerButton = findViewById(R.id.bt_qingjiao);

         answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads gameDetail directly, so this tap relies on getGameDetailSuccess having
                // stored the detail first.
                GameAnswerActivity.startAction(mContext, gameDetail.getGame_info().getGame_id(),
                        gameDetail.getGame_info().getGame_image().getThumb(), gameDetail.getGame_info().getGame_name(), playedCount, questionCount, answerCount);
            }
        });
    }

    /**
     * Taps on a comment group or on any of its child rows both open the detail of the group's
     * comment. Returning true marks the click as handled, so ExpandableListView does not collapse
     * the groups that getCommentListSuccess expanded. setGroupIndicator(null) removes the default
     * expand arrow.
     */
    private void initExpandableListView() {
        commentListContentParent.setGroupIndicator(null);
        commentAdapter = new CommentExpandAdapter(this, new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean bean) {
                // Callback raised from inside an adapter row; it opens the same comment detail as
                // a row tap, using the gameName extra from the launching Intent.
                GameCommentDetailActivity.startAction(mContext, bean.getId() + "", getIntent().getStringExtra("gameName"));
            }
        });
        commentListContentParent.setAdapter(commentAdapter);
        commentListContentParent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                CommentDetailBean bean = (CommentDetailBean) commentAdapter.getGroup(groupPosition);
                GameCommentDetailActivity.startAction(mContext, bean.getId() + "", getIntent().getStringExtra("gameName"));
                return true;
            }
        });
        commentListContentParent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CommentDetailBean bean = (CommentDetailBean) commentAdapter.getGroup(groupPosition);
                GameCommentDetailActivity.startAction(mContext, bean.getId() + "", getIntent().getStringExtra("gameName"));
                return true;
            }
        });
        commentListContentParent.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
    }

    private void initFootView() {
        // Inflated without a parent; the ListView supplies layout params when loadData adds it as
        // a footer.
        footView = LayoutInflater.from(mContext).inflate(R.layout.listview_foot_view, null);
        footProgress = (ProgressBar) footView.findViewById(R.id.progress_bar);
        noMoreText = (TextView) footView.findViewById(R.id.txt_no_more);
        moreText = (TextView) footView.findViewById(R.id.txt_more);
    }

    private void loadData() {
        // Content stays hidden until showView makes it visible, so if getGameDetailFail is called
        // the screen remains hidden.
        fullParentView.setVisibility(View.GONE);
        /* 给布局设置透明度 */
        fullParentView.getBackground().mutate().setAlpha(150);
        mPresenter.getGameDetail(gameId);
        // tradeLoaded is set only inside the callback, so a later loadData after a successful
        // first page does not append that page a second time.
        if (!tradeLoaded) {
            DataRequestUtil.getInstance(mContext).getTradeListByGameId(gameId, tradePagination, new TradeInfoCallBack() {
                @Override
                public void getCallBack(TradeInfo bean) {
                    isMoreTrade = bean.getPaginated().getMore() == 1;
                    tradeLoaded = true;
                    if (bean.getAccount_list() != null && bean.getAccount_list().size() > 0) {
                        tradeAdapter.addData(bean.getAccount_list());
                        StringUtil.setListViewHeightBasedOnChildren(tradeListContentParent);
                        // The footer is added only when more pages exist after the first load;
                        // from then on the scroll listener drives its texts.
                        if (isMoreTrade) {
                            tradeListContentParent.addFooterView(footView);
                        }
                    }
                }
            });
        }
    }

    /**
     * Becomes true once the first trade page has arrived; guards loadData against refetching it.
     */
    boolean tradeLoaded = false;

    private boolean isMoreComment;
    /**
     * Updated by each trade response; read by the scroll listener before asking for another page.
     */
    private boolean isMoreTrade;
    /**
     * Empty until initView reads the gameId extra.
     */
    private String gameId = "";
    CommentExpandAdapter commentAdapter;
    TradeAdapter tradeAdapter;
    /**
     * Created in showView from the game's kaifu list; its isNewKF result decides the badge on that
     * tab.
     */
    KaifuAdapter kaifuAdapter;

    /**
     * Mutable page counters shared by the request callbacks; onLoadMore and the scroll listener
     * increment page before each request.
     */
    Pagination commentPagination;
    Pagination tradePagination;
    /**
     * Set only in getGameDetailSuccess; most click handlers and adapters read it and expect it to
     * be non-null.
     */
    GameDetailInfo gameDetail;

    @Override
    public void getGameDetailSuccess(GameDetailInfo bean) {
        // Stored before showView runs, because showView and every listener it installs read the
        // field rather than the argument.
        this.gameDetail = bean;
        showView();
    }

    @Override
    public void getGameDetailFail() {

    }

    /**
     * Page 1 replaces the list and later pages append. For example, page 2 with 10 comments after
     * a full first page gives 20 groups, which also keeps the kf tab's commentMore link visible.
     */
    @Override
    public void getCommentListSuccess(CommentInfo bean) {
        isMoreComment = bean.getPaginated().getMore() == 1;
        if (commentPagination.page == 1) {
            commentAdapter.clearData();
        }
        if (bean.getComment_list() != null && bean.getComment_list().size() > 0) {
            commentAdapter.addData(bean.getComment_list());
            // Groups are expanded in code so that replies show without a tap, those of earlier
            // pages and the appended ones alike.
            for (int i = 0; i < commentAdapter.getGroupCount(); i++) {
                commentListContentParent.expandGroup(i);
            }
        } else {
            // An empty later page leaves the loaded comments in place; only an empty first page
            // switches to the no-comment view.
            if (commentPagination.page == 1) {
                noCommentDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getCommentListFail() {
    }

    /**
     * Nothing happens when the detail is null; otherwise the content becomes visible and every
     * section is filled from gameDetail in one pass.
     */
    private void showView() {
        if (gameDetail != null) {
            fullParentView.setVisibility(View.VISIBLE);
            GameDetailInfo.GameInfoBean gameInfoBean = gameDetail.getGame_info();
            // Species type chooses the header tag: 1 shows "BT", 2 shows a discount, and 3 shows
            // "H5" when the discount is 1 and a discount otherwise. A discount of 0.5 becomes the
            // string "5.0", which StringUtil.getSingleDouble2 formats before "折" is appended. Any
            // other type leaves both tags as laid out.
            switch (gameInfoBean.getGame_species_type()) {
                case 1:
                    disTag.setText("BT");
                    disTag.setVisibility(View.VISIBLE);
                    disDisTag.setVisibility(View.GONE);
                    break;
                case 2:
                    disDisTag.setText(StringUtil.getSingleDouble2(gameInfoBean.getDiscount() * 10 + "") + "折");
                    disTag.setVisibility(View.GONE);
                    disDisTag.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (gameInfoBean.getDiscount() == 1) {
                        disTag.setText("H5");
                        disTag.setVisibility(View.VISIBLE);
                        disDisTag.setVisibility(View.GONE);
                    } else {
                        disDisTag.setText(StringUtil.getSingleDouble2(gameInfoBean.getDiscount() * 10 + "") + "折");
                        disTag.setVisibility(View.GONE);
                        disDisTag.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            // An empty or "0" count hides the badge. Otherwise the count must parse as a decimal
            // integer; for example "1200" exceeds 999, so the badge reads "999+" in a smaller text
            // size of 8.
            if (StringUtil.isEmpty(gameDetail.getGame_comment_num()) || "0".equals(gameDetail.getGame_comment_num())) {
                commentNumText.setVisibility(View.GONE);
            } else {
                commentNumText.setVisibility(View.VISIBLE);
                if (Integer.parseInt(gameDetail.getGame_comment_num()) > 999) {
                    commentNumText.setText("999+");
                    commentNumText.setTextSize(8);
                } else {
                    commentNumText.setText(gameDetail.getGame_comment_num() + "");
                }
            }

            if (StringUtil.isEmpty(gameDetail.getGame_trade_num()) || "0".equals(gameDetail.getGame_trade_num())) {
                tradeNumText.setVisibility(View.GONE);
            } else {
                tradeNumText.setVisibility(View.VISIBLE);
                tradeNumText.setText(gameDetail.getGame_trade_num() + "");
            }
            // Comments can be requested only here, once the comment topic id is known from the
            // detail; the result arrives in getCommentListSuccess.
            mPresenter.getCommentList(gameDetail.getComment_topic_id(), commentPagination);
            ImageLoaderUtils.displayCorners(mContext, gameIcon, gameInfoBean.getGame_image().getThumb(), R.mipmap.game_icon);
            titleText.setText(gameInfoBean.getGame_name());
            gameName.setText(gameInfoBean.getGame_name());
            gameIntroContentText.setText(gameInfoBean.getGame_introduce());

            List<GameDetailInfo.GameInfoBean.GiftBagListBean> mList = gameDetail.getGame_info().getGift_bag_list();
            // Without gifts, the list keeps no adapter and only its title is hidden.
            if (mList != null && mList.size() > 0) {
                GiftAdapter giftAdapter = new GiftAdapter(mContext, mList);
                giftListContentParent.setAdapter(giftAdapter);
                // The gift list also sits inside the scroll view, so its height is recomputed
                // after the adapter is set.
                StringUtil.setListViewHeightBasedOnChildren(giftListContentParent);
                giftListContentParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        GameDetailInfo.GameInfoBean.GiftBagListBean bean =
                                (GameDetailInfo.GameInfoBean.GiftBagListBean) giftAdapter.getItem(position);
                        GiftDetailActivity.startAction(mContext, bean.getPackid(), bean.getPackname(), false);
                    }
                });
                giftTitle.setVisibility(View.VISIBLE);
            } else {
                giftTitle.setVisibility(View.GONE);
            }

            // Builds the one-line summary. Tags each get a trailing space, then for types other
            // than 3 " · " plus downloads and size are added; for example tags RPG and Card, 5000
            // downloads and size 200M give "RPG Card  · 5000次下载 · 200M". Empty downloads or size
            // parts are skipped, but the first separator is always added.
            List<GameDetailInfo.GameInfoBean.GameClassifyNameBean> tagList = gameInfoBean.getGame_classify_name();
            StringBuffer stringBuffer = new StringBuffer();
            if (tagList != null && tagList.size() > 0) {
                int size = tagList.size();
                for (int i = 0; i < size; i++) {
                    stringBuffer.append(tagList.get(i).getTagname() + " ");
                }
            }
            if (gameDetail.getGame_info().getGame_species_type() != 3) {
                {
                    String downNumStr = StringUtil.isEmpty(gameInfoBean.getGame_download_num()) ? "" : gameInfoBean.getGame_download_num() + "次下载";
                    String sizeStr = StringUtil.isEmpty(gameInfoBean.getGame_size().getAndroid_size()) ? "" : " · " + gameInfoBean.getGame_size().getAndroid_size();
                    stringBuffer.append(" · ").append(downNumStr).append(sizeStr);
                }
            }
            if (StringUtil.isEmpty(stringBuffer.toString())) {
                gameIntro.setVisibility(View.GONE);
            } else {
                gameIntro.setText(stringBuffer.toString());
                gameIntro.setVisibility(View.VISIBLE);
            }

            // Played count falls back to "0". An empty question count hides the question and
            // answer counters and shows tv_wuren instead.
            playedCount = gameInfoBean.getPlayed_count();
            questionCount = gameInfoBean.getQuestion_count();
            answerCount = gameInfoBean.getAnswer_count();
            tv_rewshu.setText(StringUtil.isEmpty(playedCount) ? "0" : playedCount);
            if (!StringUtil.isEmpty(gameInfoBean.getQuestion_count())) {
                tv_tongji.setText(questionCount);
                tv_huida.setText(answerCount);
                tv_tongji.setVisibility(View.VISIBLE);
                tv_huida.setVisibility(View.VISIBLE);
                tv_wuren.setVisibility(View.GONE);
            } else {
                tv_tongji.setVisibility(View.GONE);
                tv_huida.setVisibility(View.GONE);
                tv_wuren.setVisibility(View.VISIBLE);
            }

            List<GameDetailInfo.GameInfoBean.KaifuInfoBean> kaifu_info_list = gameInfoBean.getKaifu_info();
            // Collections.reverse works in place, so the list inside gameDetail is reversed as
            // well before KaifuAdapter receives it.
            Collections.reverse(kaifu_info_list);
            kaifuAdapter = new KaifuAdapter(mContext, kaifu_info_list);
            // The badge shows when at least one server start time is still in the future.
            boolean isNewKF = kaifuAdapter.isNewKF();
            if (isNewKF) {
                kaifuNumText.setVisibility(View.VISIBLE);
            } else {
                kaifuNumText.setVisibility(View.GONE);
            }
            gameKFListView.setAdapter(kaifuAdapter);
            StringUtil.setListViewHeightBasedOnChildren(gameKFListView);
            // Welfare tags come from game_desc split on a literal "+" (the backslashes escape the
            // regex). "A+B+C" gives three tags, the first drawn in the first colour pair and the
            // rest in the second; text without "+" splits into one piece and goes to the
            // single-tag branch below.
            String welfareTag = gameInfoBean.getGame_desc();
            String[] welfareTags = welfareTag.split("\\+");
            if (welfareTags != null && welfareTags.length > 1) {
                // Old tags are removed first, so calling showView again does not duplicate them.
                welfareParent.removeAllViews();
                for (int i = 0, size = welfareTags.length; i < size; i++) {
                    TextView textView;
                    LinearLayout.LayoutParams params;
                    textView = new TextView(mContext);
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    params.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    textView.setLayoutParams(params);
                    textView.setSingleLine(true);
                    // dip2px gives pixels, so the text size is set with COMPLEX_UNIT_PX to avoid
                    // scaling it twice.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                    textView.setText(welfareTags[i]);
                    if (i == 0) {
                        textView.setBackgroundColor(Color.parseColor("#FAA520"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        textView.setBackgroundColor(Color.parseColor("#00D280"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    welfareParent.addView(textView);
                }
            } else if (!StringUtil.isEmpty(welfareTag)) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                textView.setLayoutParams(params);
                textView.setSingleLine(true);
                textView.setBackgroundColor(Color.parseColor("#00D280"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                textView.setText(welfareTag);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                welfareParent.removeAllViews();
                welfareParent.addView(textView);
            } else {
                // With no welfare text at all, a non-empty introduction replaces the welfare row;
                // if that is empty too, neither view changes.
                if (!StringUtil.isEmpty(gameDetail.getGame_info().getIntroduction())) {
                    introText.setText(gameDetail.getGame_info().getIntroduction());
                    introText.setVisibility(View.VISIBLE);
                    welfareParent.setVisibility(View.GONE);
                }
            }
            // The list is passed to PhotosShowActivity as an ArrayList cast, so it must really be
            // an ArrayList.
            final List<String> picUrls = gameInfoBean.getGame_ur_list();
            if (picUrls != null && picUrls.size() > 0) {
                PicAdapter picAdapter = new PicAdapter(mContext, picUrls);
                picsListView.setAdapter(133, picAdapter);
                picsListView.setOnItemClickListener(new OnNoDoubleItemClickListener() {
                            @Override
                            protected void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {

                                // Every position except 0 opens the photo viewer at that index.
                                // Position 0 opens the video player when the game has a video URL,
                                // matching the play icon PicAdapter draws on item 0, and opens the
                                // photo viewer otherwise.
                                if (position != 0) {
                                    PhotosShowActivity.startAction(mContext, (ArrayList<String>) picUrls, position,
                                            gameDetail.getGame_info().getGame_name());
                                } else {
                                    if (TextUtils.isEmpty(gameDetail.getGame_info().getVideo_url())) {
                                        PhotosShowActivity.startAction(mContext, (ArrayList<String>) picUrls, position,
                                                gameDetail.getGame_info().getGame_name());
                                    } else {
                                        VideoActivity.startAction(mContext, gameDetail.getGame_info().getVideo_url(), position,
                                                gameDetail.getGame_info().getGame_name());
                                    }
                                }
                            }
                        }
                );
            }

            // Feedback needs a logged-in user; otherwise the login screen opens and the tap is not
            // remembered.
            ll_fankui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DataUtil.isLogin(mContext)) {
                        FeedbackActivity.startAction(mContext, gameId, gameDetail.getGame_info().getGame_name());
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });

            List<GameDetailInfo.RecommendInfoBean> recommendbean = gameDetail.getRecommend_info();
            if (recommendbean != null && recommendbean.size() > 0) {
                // Always builds four equal-weight cells. When fewer than four recommendations
                // exist, get(i) throws for the missing ones; the catch leaves those cells empty,
                // so the row still splits into four even columns.
                for (int i = 0; i < 4; i++) {
                    LinearLayout parentLayout = new LinearLayout(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    parentLayout.setOrientation(LinearLayout.VERTICAL);
                    parentLayout.setGravity(Gravity.CENTER);
                    parentLayout.setLayoutParams(params);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                            DisplayUtil.dip2px(60), DisplayUtil.dip2px(60)));
                    parentLayout.addView(imageView);
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params1.setMargins(0, DisplayUtil.dip2px(10), 0, 0);
                    textView.setLayoutParams(params1);
                    textView.setMaxEms(5);
                    textView.setSingleLine(true);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_12));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    parentLayout.addView(textView);
                    recommendParent.addView(parentLayout);
                    try {
                        final GameDetailInfo.RecommendInfoBean bean = recommendbean.get(i);
                        ImageLoaderUtils.displayCorners(mContext, imageView, bean.getGame_image().getThumb(), R.mipmap.game_icon);
                        textView.setText(bean.getGame_name());
                        parentLayout.setOnClickListener(new OnNoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                try {
                                    // Opens this same activity for the recommended game, using the
                                    // flags set in startAction.
                                    startAction(mContext, bean.getGame_id(), bean.getGame_name());
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            } else {
                recommendTitle.setVisibility(View.GONE);
            }

            try {
                // Entries 0, 1 and 2 of the feature list are read by position. With fewer than
                // three entries, get throws, the catch logs it, and the activity list setup below
                // is skipped too.
                String gameFeatureStr = gameDetail.getGame_info().getGame_feature_list().get(0).getContent();
                String fanliStr = gameDetail.getGame_info().getGame_feature_list().get(1).getContent();
                String vipStr = gameDetail.getGame_info().getGame_feature_list().get(2).getContent();
                // tsjsParent hides only when both the first and the second entries are empty.
                if (StringUtil.isEmpty(gameFeatureStr) && StringUtil.isEmpty(fanliStr)) {
                    tsjsParent.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(gameFeatureStr)) {
                    featureText.setText(gameFeatureStr);
                } else {
                    featureParent.setVisibility(View.GONE);
                    featureCloseParent.setVisibility(View.GONE);
                    featureOpenParent.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(fanliStr)) {
                    fanliContentText.setText(fanliStr);
                } else {
                    fanliParent.setVisibility(View.GONE);
                    fanliOpenParent.setVisibility(View.GONE);
                    fanliCloseParent.setVisibility(View.GONE);
                }
                // The game's own activity list is used directly, so appending the VIP entry
                // changes the list inside gameDetail as well.
                List<GameDetailInfo.GameInfoBean.ActivityListBean> mlist = gameDetail.getGame_info().getGame_activity();
                if (mlist == null) {
                    mlist = new ArrayList<>();
                }
                if (!StringUtil.isEmpty(vipStr)) {
                    String vipApplyTitle = "《" + gameDetail.getGame_info().getGame_name() + "》VIP表";
                    // The VIP text is turned into one more activity entry, titled with the game
                    // name, so it shows and opens like the other activities.
                    mlist.add(new GameDetailInfo.GameInfoBean.ActivityListBean(vipApplyTitle, "0", "", "VIP表", vipStr));
                }

                // mlist is never null at this point, so only its size decides between the list and
                // hiding the activity header.
                if (mlist != null && mlist.size() > 0) {
                    ActivityAdapter adapter = new ActivityAdapter(mContext, mlist);
                    gameActListView.setAdapter(adapter);
                    StringUtil.setListViewHeightBasedOnChildren(gameActListView);
                    gameActListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            GameDetailInfo.GameInfoBean.ActivityListBean bean =
                                    (GameDetailInfo.GameInfoBean.ActivityListBean) adapter.getItem(position);
                            // Each entry opens NewsDetailActivity with its id, title and content.
                            NewsDetailActivity.startAction(mContext, bean.getNewid(), bean.getTitle(),
                                    bean.getContent(), false, false);
                        }
                    });
                } else {
                    actView.setVisibility(View.GONE);
                    actTitle.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.i(TAG, e.toString());
            }

            grpupQq.setText(gameInfoBean.getGame_group());
            gameServiceQq.setText(gameInfoBean.getGame_customernum());


            // Type 3 games are played in a web view: the label reads "开始" (start), and a logged-in
            // tap opens H5GameWebActivity with the Android URL, game id and screen orientation.
            if (gameDetail.getGame_info().getGame_species_type() == 3) {
                downText.setText("开始");
                downBtn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (DataUtil.isLogin(mContext)) {
                            H5GameWebActivity.startAction(mContext, gameDetail.getGame_info().getGame_url().getAndroid_url(),
                                    gameDetail.getGame_info().getGame_id(), gameDetail.getGame_info().getScreen_orientation());
                        } else {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }
                });
            } else {
                // Without an Android URL the label reads "预告"; the click handler in onViewClicked
                // then only shows a toast.
                if (StringUtil.isEmpty(gameDetail.getGame_info().getGame_url().getAndroid_url())) {
                    downText.setText("预告");
                } else {
                    DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).getDownloadTask(gameInfoBean.getGame_id());
                    if (downloadTask != null) {
                        // A fresh MyDownloadListener is registered each time showView finds a
                        // task, so progress for a download that is already running reaches this
                        // screen.
                        DownloadTaskManager.getInstance(mContext).registerListener(downloadTask, new MyDownloadListener(downloadTask));
                        // A known size shows the percentage; for example 250 of 1000 finished
                        // gives (int) 25.0 = 25. A total of 0 means the size is unknown, so the
                        // spinner replaces the label.
                        if (downloadTask.getTotalSize() != 0) {
                            int percent = (int) (downloadTask.getFinishedSize() * 100.0f / downloadTask.getTotalSize());
                            downProgress.setProgress(percent);
                            downText.setVisibility(View.VISIBLE);
                            loadProgress.setVisibility(View.GONE);
                        } else {
                            downText.setVisibility(View.GONE);
                            loadProgress.setVisibility(View.VISIBLE);
                        }
                    } else {
                        downProgress.setProgress(100);
                        downText.setText("下载");
                    }
                    // Runs after the block above and overrides its label from the manager's state;
                    // FINISHED shows "打开" (open) when the package is installed and "安装" (install)
                    // otherwise.
                    switch (DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(gameInfoBean.getGame_id())) {
                        case FINISHED:
                            downProgress.setProgress(100);
                            if (FileUtil.isInstallAPK(mContext, gameDetail.getGame_info().getPackage_name())) {
                                downText.setText("打开");
                            } else {
                                downText.setText("安装");
                            }
                            break;
                        case PAUSE:
                            downText.setText("继续");
                            break;
                        case DOWNLOADING:
                            downText.setText("暂停");
                            break;
                        default:
                            downText.setText("下载");
                            break;
                    }
                }
            }
        }
    }


    /**
     * One Butterknife handler serves every listed view. The four tab cases only switch visibility
     * of sections already filled by showView and recolour the tab texts and badges; no request is
     * sent from a tab change.
     */
    @OnClick({R.id.share_img, R.id.gift_parent, R.id.down_img, R.id.game_info_parent, R.id.kaifu_info_parent, R.id.kf_parent, R.id.desc_open_parent, R.id.desc_close_parent, R.id.feature_open_parent, R.id.feature_close_parent, R.id.apply_fanli_btn, R.id.fanli_open_parent, R.id.fanli_close_parent, R.id.vip_open_parent, R.id.vip_close_parent, R.id.back_img, R.id.grounp_qq_btn, R.id.comment_more, R.id.game_service_btn, R.id.down_btn, R.id.add_comment_img, R.id.gold_hint_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.share_img:
                if (DataUtil.isLogin(mContext)) {
                    WebViewActivity.startAction(mContext, 2);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            // Despite its id, this tab shows the trade list: it marks chooseGift, hides the other
            // sections and highlights the trade badge.
            case R.id.gift_parent:
                chooseKaifu.setVisibility(View.INVISIBLE);
                chooseGameInfo.setVisibility(View.INVISIBLE);
                chooseKf.setVisibility(View.INVISIBLE);
                chooseGift.setVisibility(View.VISIBLE);
                chooseActivity.setVisibility(View.INVISIBLE);
                gameKFListView.setVisibility(View.GONE);
                tv_kfts.setVisibility(View.GONE);
                gameIntroContentParent.setVisibility(View.GONE);
                commentListParent.setVisibility(View.GONE);
                noCommentDataView.setVisibility(View.GONE);
                kaifuNumText.setVisibility(View.GONE);
                gameInroText.setTextColor(getResources().getColor(R.color.color_11));
                kaifuText.setTextColor(getResources().getColor(R.color.color_11));
                giftText.setTextColor(getResources().getColor(R.color.color_5));
                kfText.setTextColor(getResources().getColor(R.color.color_11));
                commentNumText.setTextColor(Color.parseColor("#B5B7C3"));
                commentNumText.setBackgroundResource(R.mipmap.comment_normal_bg);
                tradeNumText.setTextColor(Color.parseColor("#FFFFFF"));
                tradeNumText.setBackgroundResource(R.mipmap.comment_press_bg);
                // The trade list is shown if the badge reported trades or trades have already been
                // loaded; otherwise the shared no-data view appears.
                if (tradeNumText.getVisibility() == View.VISIBLE || tradeAdapter.getCount() != 0) {
                    tradeListContentParent.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.down_img:
                DownManagerNewActivity.startAction(mContext);
                break;
            case R.id.game_info_parent:
                chooseGameInfo.setVisibility(View.VISIBLE);
                chooseKaifu.setVisibility(View.INVISIBLE);
                chooseKf.setVisibility(View.INVISIBLE);
                chooseGift.setVisibility(View.INVISIBLE);
                chooseActivity.setVisibility(View.INVISIBLE);
                gameIntroContentParent.setVisibility(View.VISIBLE);
                gameKFListView.setVisibility(View.GONE);
                tv_kfts.setVisibility(View.GONE);
                commentListParent.setVisibility(View.GONE);
                tradeListContentParent.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                noCommentDataView.setVisibility(View.GONE);
                gameInroText.setTextColor(getResources().getColor(R.color.color_5));
                kaifuText.setTextColor(getResources().getColor(R.color.color_11));
                giftText.setTextColor(getResources().getColor(R.color.color_11));
                kfText.setTextColor(getResources().getColor(R.color.color_11));
                commentNumText.setTextColor(Color.parseColor("#B5B7C3"));
                commentNumText.setBackgroundResource(R.mipmap.comment_normal_bg);
                tradeNumText.setTextColor(Color.parseColor("#B5B7C3"));
                tradeNumText.setBackgroundResource(R.mipmap.comment_normal_bg);
                kaifuNumText.setVisibility(View.GONE);
                break;
            case R.id.kaifu_info_parent:
                chooseGameInfo.setVisibility(View.INVISIBLE);
                chooseKaifu.setVisibility(View.VISIBLE);
                chooseKf.setVisibility(View.INVISIBLE);
                chooseGift.setVisibility(View.INVISIBLE);
                chooseActivity.setVisibility(View.INVISIBLE);
                gameIntroContentParent.setVisibility(View.GONE);
                // The kaifu list shows with its tv_kfts note only when the adapter has rows;
                // otherwise noDataView is shown.
                if (gameKFListView.getAdapter().getCount() > 0) {
                    gameKFListView.setVisibility(View.VISIBLE);
                    tv_kfts.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                commentListParent.setVisibility(View.GONE);
                tradeListContentParent.setVisibility(View.GONE);
                noCommentDataView.setVisibility(View.GONE);
                kaifuNumText.setVisibility(View.GONE);
                commentNumText.setTextColor(Color.parseColor("#B5B7C3"));
                commentNumText.setBackgroundResource(R.mipmap.comment_normal_bg);
                tradeNumText.setTextColor(Color.parseColor("#B5B7C3"));
                tradeNumText.setBackgroundResource(R.mipmap.comment_normal_bg);
                gameInroText.setTextColor(getResources().getColor(R.color.color_11));
                kaifuText.setTextColor(getResources().getColor(R.color.color_5));
                giftText.setTextColor(getResources().getColor(R.color.color_11));
                kfText.setTextColor(getResources().getColor(R.color.color_11));

                break;
            case R.id.kf_parent:
                chooseGameInfo.setVisibility(View.INVISIBLE);
                chooseKaifu.setVisibility(View.INVISIBLE);
                chooseKf.setVisibility(View.VISIBLE);
                chooseGift.setVisibility(View.INVISIBLE);
                chooseActivity.setVisibility(View.INVISIBLE);
                gameKFListView.setVisibility(View.GONE);
                tv_kfts.setVisibility(View.GONE);
                gameIntroContentParent.setVisibility(View.GONE);
                commentListParent.setVisibility(View.VISIBLE);
                // Comment tab: 10 or more loaded groups show the commentMore link instead of the
                // empty view; fewer show the empty view only when there are no groups at all.
                if (commentAdapter == null) {
                    noCommentDataView.setVisibility(View.VISIBLE);
                    commentMore.setVisibility(View.GONE);
                } else if (commentAdapter.getGroupCount() >= 10) {
                    noCommentDataView.setVisibility(View.GONE);
                    commentMore.setVisibility(View.VISIBLE);
                } else {
                    noCommentDataView.setVisibility(commentAdapter.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
                    commentMore.setVisibility(View.GONE);
                }

                tradeListContentParent.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                kaifuNumText.setVisibility(View.GONE);
                commentNumText.setTextColor(Color.parseColor("#FFFFFF"));
                commentNumText.setBackgroundResource(R.mipmap.comment_press_bg);
                tradeNumText.setTextColor(Color.parseColor("#B5B7C3"));
                tradeNumText.setBackgroundResource(R.mipmap.comment_normal_bg);
                gameInroText.setTextColor(getResources().getColor(R.color.color_11));
                kaifuText.setTextColor(getResources().getColor(R.color.color_11));
                giftText.setTextColor(getResources().getColor(R.color.color_11));
                kfText.setTextColor(getResources().getColor(R.color.color_5));
                break;
            case R.id.desc_open_parent:
                // Expanding allows up to 100 lines; collapsing returns the description to 3 lines.
                // The feature, fanli and vip cases below work the same way but collapse to 4
                // lines.
                gameIntroContentText.setMaxLines(100);
                descOpenParent.setVisibility(View.GONE);
                descCloseParent.setVisibility(View.VISIBLE);
                break;
            case R.id.desc_close_parent:
                gameIntroContentText.setMaxLines(3);
                descOpenParent.setVisibility(View.VISIBLE);
                descCloseParent.setVisibility(View.GONE);

                break;
            case R.id.feature_open_parent:
                featureText.setMaxLines(100);
                featureOpenParent.setVisibility(View.GONE);
                featureCloseParent.setVisibility(View.VISIBLE);
                break;
            case R.id.feature_close_parent:
                featureText.setMaxLines(4);
                featureOpenParent.setVisibility(View.VISIBLE);
                featureCloseParent.setVisibility(View.GONE);
                break;
            case R.id.apply_fanli_btn:
                // Opens FlsqViewActivity only for a logged-in user; otherwise the login screen
                // opens.
                if (DataUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, FlsqViewActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.fanli_open_parent:
                fanliContentText.setMaxLines(100);
                fanliOpenParent.setVisibility(View.GONE);
                fanliCloseParent.setVisibility(View.VISIBLE);
                break;
            case R.id.fanli_close_parent:
                fanliContentText.setMaxLines(4);
                fanliOpenParent.setVisibility(View.VISIBLE);
                fanliCloseParent.setVisibility(View.GONE);
                break;
            case R.id.vip_open_parent:
                vipContentText.setMaxLines(100);
                vipOpenParent.setVisibility(View.GONE);
                vipCloseParent.setVisibility(View.VISIBLE);
                break;
            case R.id.vip_close_parent:
                vipContentText.setMaxLines(4);
                vipOpenParent.setVisibility(View.VISIBLE);
                vipCloseParent.setVisibility(View.GONE);
                break;
            case R.id.grounp_qq_btn:
                if (gameDetail != null) {
                    // The installed-app check uses the package name; without that app a toast is
                    // shown. A group key is also required before DeviceUtil.joinQQGroup is called.
                    if (DeviceUtil.checkApkExist(mContext, "com.tencent.mobileqq")) {
                        if (StringUtil.isEmpty(gameDetail.getGame_info().getGame_group_key())) {
                            showShortToast("玩家群链接存在问题哦");
                        } else {
                            DeviceUtil.joinQQGroup(mContext, gameDetail.getGame_info().getGame_group_key());
                        }
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                }
                break;
            case R.id.comment_more:
                if (gameDetail != null) {
                    // Opens the full comment list for this game's comment topic.
                    CommentNewListActivity.startAction(mContext, gameDetail.getComment_topic_id(), gameDetail.getGame_info().getGame_name());
                }
                break;
            case R.id.game_service_btn:
                if (gameDetail != null) {
                    if (DeviceUtil.checkApkExist(mContext, "com.tencent.mobileqq")) {
                        // Passes the game's customer number to DeviceUtil.skipQQ after the same
                        // installed-app check.
                        DeviceUtil.skipQQ(mContext, gameDetail.getGame_info().getGame_customernum());
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                }
                break;
            case R.id.down_btn:
                // Reads gameDetail directly, so this case relies on the detail having loaded; an
                // empty Android URL only shows a toast.
                if (StringUtil.isEmpty(gameDetail.getGame_info().getGame_url().getAndroid_url())) {
                    showShortToast("此游戏暂不能下载，敬请期待");
                } else {
                    DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).getDownloadTask(gameDetail.getGame_info().getGame_id());
                    // A task with total size 0 is still starting (showView shows the spinner
                    // then), so taps are ignored until its size is known.
                    if (downloadTask != null && downloadTask.getTotalSize() == 0) {
                        break;
                    }
                    // The manager's state decides the action: PAUSE continues, DOWNLOADING pauses,
                    // FINISHED opens or installs the file at filePath + fileName through FileUtil.
                    switch (DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(gameDetail.getGame_info().getGame_id())) {
                        case PAUSE:
                            if (downloadTask != null) {
                                DownloadTaskManager.getInstance(mContext).continueDownload(downloadTask);
                            }
                            break;
                        case DOWNLOADING:
                            if (downloadTask != null) {
                                DownloadTaskManager.getInstance(mContext).pauseDownload(downloadTask);
                            }
                            break;
                        case FINISHED:
                            if (downloadTask != null) {
                                FileUtil.doStartApplicationWithPackageName(mContext,
                                        downloadTask.getPackage_name(), downloadTask.getFilePath() + downloadTask.getFileName());
                            }
                            break;
                        // No usable state: a new DownloadTask is built from the game info, with
                        // tag names joined by spaces as in the summary line, and then started.
                        default:
                            if (gameDetail != null) {
                                GameDetailInfo.GameInfoBean gameInfoBean = gameDetail.getGame_info();
                                List<GameDetailInfo.GameInfoBean.GameClassifyNameBean> tagList = gameInfoBean.getGame_classify_name();
                                String tagNameStr = "";
                                if (tagList != null && tagList.size() > 0) {
                                    int size = tagList.size();
                                    for (int i = 0; i < size; i++) {
                                        tagNameStr += tagList.get(i).getTagname() + " ";
                                    }
                                }
                                downloadTask = new DownloadTask(gameInfoBean.getGame_url().getAndroid_url(),
                                        null, gameInfoBean.getGame_name(), gameInfoBean.getGame_name(),
                                        gameInfoBean.getGame_image().getThumb(), tagNameStr,
                                        gameInfoBean.getGame_desc(), gameId, gameInfoBean.getGame_download_num(), gameInfoBean.getPackage_name());
                                // The state is queried again; PAUSE continues the new task and any
                                // other state starts it.
                                if (DownloadTaskManager.getInstance(mContext).
                                        isGameIdDownloaded(gameDetail.getGame_info().getGame_id()) == DownloadState.PAUSE) {
                                    DownloadTaskManager.getInstance(mContext).continueDownload(downloadTask);
                                } else {
                                    DownloadTaskManager.getInstance(mContext).startDownload(downloadTask);
                                }
                                // The listener is registered after the task is handed to the
                                // manager, so this screen's button follows its progress.
                                DownloadTaskManager.getInstance(mContext).registerListener(downloadTask, new MyDownloadListener(downloadTask));
                            }
                            break;
                    }
                }
                break;
            case R.id.add_comment_img:
                if (DataUtil.isLogin(mContext)) {
                    // Request code 1000 lets onActivityResult reload the comments after a comment
                    // is posted.
                    if (gameDetail != null)
                        GameCommentActivity.startAction(mContext, gameDetail.getComment_topic_id(),
                                gameDetail.getGame_info().getGame_name(), 1000);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.gold_hint_img:
                // Storing false makes onStart hide the hint on every later visit.
                SPUtils.setSharedBooleanData(mContext, "sp_key_first_open_game_detail", false);
                goldHintParent.setVisibility(View.GONE);
                break;
        }


    }


    /**
     * Loads the next comment page only while the comment tab is visible; the page is advanced
     * before the request and needs gameDetail to have loaded.
     */
    @Override
    public void onLoadMore() {
        if (commentListParent.getVisibility() == View.VISIBLE) {
            commentPagination.page += 1;
            mPresenter.getCommentList(gameDetail.getComment_topic_id(), commentPagination);
        }
    }

    /**
     * Pull-to-refresh callback; no action is taken.
     */
    @Override
    public void onRefresh() {
    }


    /**
     * Pager adapter showing one centre-cropped cover image per URL; tapping a page opens the photo
     * viewer at the viewPager's current item.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private List<String> urlList;

        public MyPagerAdapter(List<String> urlList) {
            this.urlList = urlList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cover, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.image_cover);
            ImageLoaderUtils.displayCorners(mContext, imageView, urlList.get(position), R.mipmap.game_photo);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    PhotosShowActivity.startAction(mContext, (ArrayList<String>) urlList, viewPager.getCurrentItem(), gameDetail.getGame_info().getGame_name());
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the inflated item views themselves, so a view matches its key only by
            // identity.
            return view == object;
        }
    }


    /**
     * Forwards one task's events to downText, downProgress and loadProgress. Each view update is
     * wrapped in try/catch, so an exception while updating the UI is dropped. percent holds the
     * last value reported by onDownloadProgress for this listener.
     */
    class MyDownloadListener implements DownloadListener {

        private DownloadTask task;

        public MyDownloadListener(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void onDownloadStart() {
            try {
                // A task at 0 percent has no progress to draw yet, so the spinner shows; otherwise
                // the label reads "暂停" (pause) and the bar shows the last percent this listener
                // saw, which is 0 for a newly created listener.
                if (task.getPercent() == 0) {
                    loadProgress.setVisibility(View.VISIBLE);
                    downText.setVisibility(View.GONE);
                } else {
                    loadProgress.setVisibility(View.GONE);
                    downText.setVisibility(View.VISIBLE);
                    downText.setText("暂停");
                    downProgress.setProgress((int) percent);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onDownloadPause() {
            Log.e(TAG, "onDownloadPause");
            try {
                // Label switches to "继续" (continue), matching the PAUSE case in onViewClicked.
                downText.setText("继续");
            } catch (Exception e) {
            }
        }

        @Override
        public void onDownloadStop() {
            Log.e(TAG, "onDownloadStop");
        }

        @Override
        public void onDownloadFail() {
            Log.e(TAG, "onDownloadFail");
        }

        /**
         * Last percentage from onDownloadProgress; reused by onDownloadStart when a download
         * resumes.
         */
        float percent = 0;

        @Override
        public void onDownloadProgress(final int progress, final int max, int speed) {
            // Float division keeps the fraction before the cast; for example progress 30 of max
            // 120 gives 25.0, drawn as 25.
            percent = (progress * 100.0f / max);
            Log.e(TAG, "onDownloadProgress");
            try {
                downText.setText("暂停");
                downProgress.setProgress((int) percent);
                downText.setVisibility(View.VISIBLE);
                loadProgress.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }

        @Override
        public void onDownloadFinish(String url) {
            Log.e(TAG, "onDownloadFinish");
            try {
                // Fills the bar and shows "安装" (install); the next tap reaches the FINISHED branch
                // in onViewClicked.
                downProgress.setProgress(100);
                downText.setText("安装");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Adapter for the screenshot strip; it keeps the caller's list object, so removeItem and
     * clearData also change the list inside gameDetail.
     */
    public class PicAdapter extends BaseAdapter {

        private List<String> modelList;

        public PicAdapter(Context mContext, List<String> list) {
            super(mContext);
            modelList = list;
            this.notifyDataSetChanged();
        }

        @Override
        public void removeItem(int i) {
            super.removeItem(i);
            modelList.remove(i);
            this.notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            super.clearData();
            modelList.clear();
            this.notifyDataSetChanged();
        }

        public void addData(List<String> list) {
            modelList.addAll(list);
            this.notifyDataSetChanged();
        }

        public void addAllData(List<String> list) {
            clearData();
            modelList.addAll(list);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return modelList.size();
        }

        @Override
        public Object getItem(int i) {
            return modelList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class Holder {

            private ImageView imageView;
            private ImageView iv_bofang;

            void bindViews(View view) {
                this.imageView = (ImageView) view.findViewById(R.id.image_cover);
                this.iv_bofang = (ImageView) view.findViewById(R.id.iv_bofang);
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            holder = new Holder();
            // Each call inflates a new row; the view passed in is not reused.
            view = layoutInflater.inflate(R.layout.item_cover, null);
            holder.bindViews(view);
            String url = modelList.get(i);
            ImageLoaderUtils.displayFITXY(mContext, holder.imageView, url, R.mipmap.game_photo);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The play icon shows only on item 0, and only when the game has a video URL; this
            // matches the click rule in showView that sends position 0 to the video player.
            if (i == 0) {
                if (TextUtils.isEmpty(gameDetail.getGame_info().getVideo_url())) {
                    holder.iv_bofang.setVisibility(View.GONE);
                } else {
                    holder.iv_bofang.setVisibility(View.VISIBLE);
                }
            } else {
                holder.iv_bofang.setVisibility(View.GONE);
            }
            return view;
        }

    }

    /**
     * Adapter for the activity list; it keeps the caller's list object, so removeItem and
     * clearData also change the list inside gameDetail.
     */
    public class ActivityAdapter extends BaseAdapter {

        private List<GameDetailInfo.GameInfoBean.ActivityListBean> modelList;

        public ActivityAdapter(Context mContext, List<GameDetailInfo.GameInfoBean.ActivityListBean> list) {
            super(mContext);
            modelList = list;
            this.notifyDataSetChanged();
        }

        @Override
        public void removeItem(int i) {
            super.removeItem(i);
            modelList.remove(i);
            this.notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            super.clearData();
            modelList.clear();
            this.notifyDataSetChanged();
        }

        public void addData(List<GameDetailInfo.GameInfoBean.ActivityListBean> list) {
            modelList.addAll(list);
            this.notifyDataSetChanged();
        }

        public void addAllData(List<GameDetailInfo.GameInfoBean.ActivityListBean> list) {
            clearData();
            modelList.addAll(list);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return modelList.size();
        }

        @Override
        public Object getItem(int i) {
            return modelList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class Holder {

            private TextView activity_hint;

            private TextView activity_name;

            private TextView activity_date;

            void bindViews(View view) {
                this.activity_hint = (TextView) view.findViewById(R.id.activity_hint);
                this.activity_name = (TextView) view.findViewById(R.id.activity_name);
                this.activity_date = (TextView) view.findViewById(R.id.activity_date);
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // Rows are reused through the tag; a new Holder is made only when no view is passed
            // in.
            if (view == null) {
                holder = new Holder();
                view = layoutInflater.inflate(R.layout.item_game_activity, null);
                holder.bindViews(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            GameDetailInfo.GameInfoBean.ActivityListBean activityListBean = modelList.get(i);

            // An empty hint falls back to "活动" (activity).
            if (!StringUtil.isEmpty(activityListBean.getHint())) {
                holder.activity_hint.setText(activityListBean.getHint());
            } else {
                holder.activity_hint.setText("活动");
            }
            holder.activity_name.setText(activityListBean.getTitle());
            // Dates are seconds since the epoch; Long.decode parses them and the value is
            // multiplied by 1000 for milliseconds. An empty or "0" value leaves the date text
            // unchanged.
            if (!(StringUtil.isEmpty(activityListBean.getDateLine()) || "0".equals(activityListBean.getDateLine()))) {
                holder.activity_date.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(activityListBean.getDateLine()) * 1000L));
            }
            return view;
        }
    }

    /**
     * Reorders gifts into groups and flags the first of each group so getView can draw a group
     * header. isOnlyNormal stays true unless a type 2 or type 3 gift exists.
     */
    public class GiftAdapter extends BaseAdapter {

        private List<GameDetailInfo.GameInfoBean.GiftBagListBean> modelList;
        private boolean isOnlyNormal = true;

        public GiftAdapter(Context mContext, List<GameDetailInfo.GameInfoBean.GiftBagListBean> list) {
            super(mContext);
            int size = list.size();

            List<GameDetailInfo.GameInfoBean.GiftBagListBean> typeNomal = new ArrayList<>();//普通礼包
            List<GameDetailInfo.GameInfoBean.GiftBagListBean> typeVip = new ArrayList<>();//充值礼包
            List<GameDetailInfo.GameInfoBean.GiftBagListBean> typeLimit = new ArrayList<>();//限时礼包

            // For example, types [2, 1, 2, 3] give modelList [1, 2, 2, 3], with the type 1 gift,
            // the first type 2 gift and the type 3 gift flagged. Gifts of any other type are not
            // added.
            for (int i = 0; i < size; i++) {
                GameDetailInfo.GameInfoBean.GiftBagListBean bean = list.get(i);
                switch (list.get(i).getGift_type()) {
                    case 1:
                        if (typeNomal.size() == 0) {
                            bean.setFistShow(true);
                        }
                        typeNomal.add(bean);
                        break;
                    case 2:
                        if (typeVip.size() == 0) {
                            bean.setFistShow(true);
                        }
                        typeVip.add(bean);
                        break;
                    case 3:
                        if (typeLimit.size() == 0) {
                            bean.setFistShow(true);
                        }
                        typeLimit.add(bean);
                        break;
                }
            }
            modelList = new ArrayList<>();
            if (typeNomal.size() > 0) {
                modelList.addAll(typeNomal);
            }
            if (typeVip.size() > 0) {
                // Once a type 2 or type 3 gift exists, the normal group also gets a header; with
                // only normal gifts no header is drawn.
                isOnlyNormal = false;
                modelList.addAll(typeVip);
            }
            if (typeLimit.size() > 0) {
                isOnlyNormal = false;
                modelList.addAll(typeLimit);
            }

            // setFistShow is called on the caller's bean objects, so the flags stay on the beans
            // in gameDetail.
            this.notifyDataSetChanged();
        }

        @Override
        public void removeItem(int i) {
            super.removeItem(i);
            modelList.remove(i);
            this.notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            super.clearData();
            modelList.clear();
            this.notifyDataSetChanged();
        }

        public void addData(List<GameDetailInfo.GameInfoBean.GiftBagListBean> list) {
            modelList.addAll(list);
            this.notifyDataSetChanged();
        }

        public void addAllData(List<GameDetailInfo.GameInfoBean.GiftBagListBean> list) {
            clearData();
            modelList.addAll(list);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return modelList.size();
        }

        @Override
        public Object getItem(int i) {
            return modelList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class Holder {

            private TextView gift_type;

            private TextView game_name;

            private TextView gift_content;

            private TextView gift_deadline;

            private RoundProgressBar receive_bar;
            private LinearLayout gift_type_parent;

            void bindViews(View view) {
                this.gift_type = (TextView) view.findViewById(R.id.gift_type);
                this.game_name = (TextView) view.findViewById(R.id.game_name);
                this.gift_content = (TextView) view.findViewById(R.id.gift_content);
                this.gift_deadline = (TextView) view.findViewById(R.id.gift_deadline);
                this.receive_bar = (RoundProgressBar) view.findViewById(R.id.receive_bar);
                this.gift_type_parent = (LinearLayout) view.findViewById(R.id.gift_type_parent);
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = layoutInflater.inflate(R.layout.item_game_gift, null);
                holder.bindViews(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            final GameDetailInfo.GameInfoBean.GiftBagListBean bean = modelList.get(i);
            // Headers appear only on the flagged first gift of each type; the view is recycled, so
            // every branch sets visibility explicitly.
            switch (bean.getGift_type()) {
                case 1:
                    if (bean.isFistShow() && !isOnlyNormal) {
                        holder.gift_type.setText("- 普通礼包 -");
                        holder.gift_type_parent.setVisibility(View.VISIBLE);
                    } else {
                        holder.gift_type_parent.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (bean.isFistShow()) {
                        holder.gift_type.setText("- 充值礼包 -");
                        holder.gift_type_parent.setVisibility(View.VISIBLE);
                    } else {
                        holder.gift_type_parent.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (bean.isFistShow()) {
                        holder.gift_type.setText("- 限时礼包 -");
                        holder.gift_type_parent.setVisibility(View.VISIBLE);
                    } else {
                        holder.gift_type_parent.setVisibility(View.GONE);
                    }
                    break;
            }
            holder.game_name.setText(bean.getPackname());
            holder.gift_content.setText(bean.getPackcontent());
            // The bar shows the remaining share; for example 30 left of 120 gives 25. If the end
            // time or either count cannot be parsed, the catch leaves the bar at 0.
            int bar = 0;
            try {
                holder.gift_deadline.setText("有效期：" + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(bean.getEndtime()) * 1000L));
                bar = (int) (Float.parseFloat(bean.getSurplus_num()) / Float.parseFloat(bean.getPackcount()) * 100);
            } catch (Exception e) {
            }
            holder.receive_bar.setProgress(bar);
            // Claiming a gift needs login; a successful claim shows the returned content in a
            // dialog with a "复制" (copy) button whose callback is empty.
            holder.receive_bar.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (DataUtil.isLogin(mContext)) {
                        DataRequestUtil.getInstance(mContext).receiveGift(bean.getPackid(), new GiftCallBack() {
                            @Override
                            public void getCallBack(String content) {
                                DialogUtil.showEnsureDialogView(mContext, content, "复制", new CommonCallBack() {
                                    @Override
                                    public void getCallBack() {
                                    }
                                });
                            }
                        });
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });
            return view;
        }
    }

    /**
     * Adapter for the server list; modelList is the reversed list from gameDetail. setShowAll
     * works from allList, keeping the whole list or its first two entries.
     */
    public class KaifuAdapter extends BaseAdapter {

        private List<GameDetailInfo.GameInfoBean.KaifuInfoBean> modelList;
        private List<GameDetailInfo.GameInfoBean.KaifuInfoBean> allList;
        private boolean isShowAll = false;

        public KaifuAdapter(Context mContext, List<GameDetailInfo.GameInfoBean.KaifuInfoBean> list) {
            super(mContext);
            modelList = list;
            this.notifyDataSetChanged();
        }

        /**
         * With 5 entries and showAll false, modelList becomes subList(0, 2), a view backed by
         * allList; with 2 or fewer, or showAll true, the whole list is kept.
         */
        public void setShowAll(boolean isShowAll) {
            this.isShowAll = isShowAll;
            if (isShowAll || allList == null || allList.size() <= 2)
                modelList = allList;
            else
                modelList = allList.subList(0, 2);
            this.notifyDataSetChanged();
        }

        @Override
        public void removeItem(int i) {
            super.removeItem(i);
            modelList.remove(i);
            this.notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            super.clearData();
            modelList.clear();
            this.notifyDataSetChanged();
        }

        public void addData(List<GameDetailInfo.GameInfoBean.KaifuInfoBean> list) {
            modelList.addAll(list);
            this.notifyDataSetChanged();
        }

        public void addAllData(List<GameDetailInfo.GameInfoBean.KaifuInfoBean> list) {
            clearData();
            modelList.addAll(list);
            this.notifyDataSetChanged();
        }

        /**
         * Returns true as soon as one start time, given in seconds and converted to milliseconds,
         * is later than the current time; an empty list gives false.
         */
        public boolean isNewKF() {
            boolean isNewKF = false;
            if (modelList != null && modelList.size() > 0) {
                int size = modelList.size();
                for (int i = 0; i < size; i++) {
                    Long starttime = Long.decode(modelList.get(i).getStarttime()) * 1000L;
                    if (starttime > System.currentTimeMillis()) {
                        isNewKF = true;
                        break;
                    }
                }
            }
            return isNewKF;
        }

        @Override
        public int getCount() {
            return modelList.size();
        }

        @Override
        public Object getItem(int i) {
            return modelList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class Holder {

            private TextView kf_date;

            private TextView kf_name;

            private Button kf_hint_btn;

            void bindViews(View view) {
                this.kf_date = (TextView) view.findViewById(R.id.kf_date);
                this.kf_name = (TextView) view.findViewById(R.id.kf_name);
                this.kf_hint_btn = (Button) view.findViewById(R.id.kf_hint_btn);
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = layoutInflater.inflate(R.layout.item_game_new_kaifu, null);
                holder.bindViews(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            final GameDetailInfo.GameInfoBean.KaifuInfoBean kaifuInfoBean = modelList.get(i);
            holder.kf_name.setText(kaifuInfoBean.getKaifuname());
            // A start time of 0 hides the reminder button; a parse failure throws, because nothing
            // here catches it.
            final Long startTime = Long.decode(kaifuInfoBean.getStarttime()) * 1000L;
            if (startTime != 0) {
                holder.kf_hint_btn.setVisibility(View.VISIBLE);
                holder.kf_date.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, startTime));
                // A server that has already opened has its local reminder removed and its button
                // disabled with the "已开服" text.
                if (startTime <= System.currentTimeMillis()) {
                    JpushUtil.removeLocalJush(mContext, kaifuInfoBean.getKaifuid());
                    holder.kf_hint_btn.setText("已开服");
                    holder.kf_hint_btn.setClickable(false);
                    holder.kf_hint_btn.setBackgroundResource(R.mipmap.game_photo);
                } else {
                    holder.kf_hint_btn.setClickable(true);
                    holder.kf_hint_btn.setBackgroundResource(R.mipmap.apply_fanli_btn);
                    if (JpushUtil.isSetPush(mContext, kaifuInfoBean.getKaifuid())) {
                        holder.kf_hint_btn.setText("取消提醒");
                    } else {
                        holder.kf_hint_btn.setText("提醒");
                    }
                    // The final copy is needed so the anonymous click listener can change this
                    // row's button text.
                    final Holder finalHolder = holder;
                    holder.kf_hint_btn.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // The reminder toggles: an existing one is removed, otherwise a local
                            // notification is scheduled for the start time with the game name,
                            // server name and icon.
                            if (JpushUtil.isSetPush(mContext, kaifuInfoBean.getKaifuid())) {
                                JpushUtil.removeLocalJush(mContext, kaifuInfoBean.getKaifuid());
                                finalHolder.kf_hint_btn.setText("提醒");
                            } else {
                                JpushUtil.addLocalJush(mContext, kaifuInfoBean.getKaifuid(), gameId, gameDetail.getGame_info().getGame_name(),
                                        gameDetail.getGame_info().getGame_name() + kaifuInfoBean.getKaifuname() + "即将开服",
                                        startTime,
                                        gameDetail.getGame_info().getGame_image().getThumb());
                                finalHolder.kf_hint_btn.setText("取消提醒");
                            }
                        }
                    });

                }
            } else {
                holder.kf_hint_btn.setVisibility(View.GONE);
            }
            return view;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When launched with isSkipMainActivity true, MainActivity is started as this screen is
        // destroyed, so leaving the detail lands on the main screen.
        if (getIntent().getBooleanExtra("isSkipMainActivity", false)) {
            startActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 comes from the add-comment launch in onViewClicked; comments are reloaded with
        // the current page, so the list is replaced only when that page is still 1.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            mPresenter.getCommentList(gameDetail.getComment_topic_id(), commentPagination);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
