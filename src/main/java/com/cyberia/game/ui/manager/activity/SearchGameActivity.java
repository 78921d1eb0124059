/*
 * Search screen for either games (searchType 1) or server listings (searchType 2), chosen by the
 * extra that startAction puts in the intent. initView builds the recommendation, category and
 * history grids, installs the result adapter for that type, and asks the presenter for
 * recommendations and categories. A search trims the box text, clears the results, resets
 * pagination to page 1, adds the term to a comma-joined history string in shared preferences, and
 * calls loadData. The presenter callbacks switch between the recommendation panel and the
 * pull-to-refresh result list. Pulling down restarts at page 1, and pulling up asks for the next
 * page.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleItemClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.adapter.GameClassifyAdapter;
import com.cyberia.game.ui.main.adapter.GameSearchAdapter;
import com.cyberia.game.ui.main.adapter.KFAdapter;
import com.cyberia.game.ui.main.adapter.SearchHistoryAdapter;
import com.cyberia.game.ui.main.adapter.SearchRecommendGameAdapter;
import com.cyberia.game.ui.manager.contract.SearchGameContract;
import com.cyberia.game.ui.manager.presenter.SearchGamePresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class SearchGameActivity extends BaseActivity<SearchGamePresenter> implements TextWatcher,
        AdapterView.OnItemClickListener, SearchGameContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.search_game_back)
    TextView tvBack;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.home_search_edit)
    EditText homeSearchEdit;
    @BindView(R.id.search_parent)
    RelativeLayout searchParent;
    @BindView(R.id.game_full_list_view)
    FullListView gameFullListView;
    GameSearchAdapter gameSearchAdapter;
    KFAdapter kfAdapter;
    Pagination pagination;
    @BindView(R.id.recommend_grid_view)
    GridView recommend_grid_view;
    @BindView(R.id.history_grid_view)
    GridView history_grid_view;
    @BindView(R.id.classify_grid_view)
    GridView classify_grid_view;
    @BindView(R.id.recommend_parent)
    LinearLayout recommendParent;
    @BindView(R.id.history_hint)
    LinearLayout historyHint;
    @BindView(R.id.basket_parent)
    LinearLayout basketParent;
    @BindView(R.id.recommend_hint)
    TextView recommendHint;
    @BindView(R.id.classify_hint)
    TextView classifyHint;

    /**
     * Passed as the first argument of getGameList for game searches; nothing in this class changes
     * it from 0.
     */
    private int gameClassfyType = 0; //游戏搜索条件属性
    /**
     * Holds the trimmed query of the last search; loadData sends it for every page, so paging
     * keeps that query even after the box text is edited.
     */
    private String searchContent = "";//搜索内容
    GameClassifyAdapter gameClassifyAdapter;
    SearchRecommendGameAdapter recommendGameAdapter;
    SearchHistoryAdapter searchHistoryAdapter;

    /**
     * The inner list inside the pull-to-refresh wrapper; the result adapter for the current
     * searchType is set on it.
     */
    ListView gameListView;
    /**
     * 1 selects the game adapter, the game history key and getGameList; 2 selects the server
     * adapter, its own history key and getKFList.
     */
    int searchType = 1;

    /**
     * The searchType given here decides which adapter, history key and presenter request the whole
     * screen uses.
     */
    public static void startAction(Context mContext, int searchType) {
        Intent intent = new Intent(mContext, SearchGameActivity.class);
        intent.putExtra("searchType", searchType);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_game;
    }

    @Override
    public void initView() {
        // A missing extra yields 0, which matches neither case in the switches below, so neither
        // result adapter is created.
        searchType = getIntent().getIntExtra("searchType", 0);
        //设置不使用沉浸式
        setFitsSystemWindows(false);
        //推荐游戏
        recommendGameAdapter = new SearchRecommendGameAdapter(mContext);
        recommend_grid_view.setAdapter(recommendGameAdapter);
        recommend_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SearchGameInfo.GameListBean recommendGameInfo = (SearchGameInfo.GameListBean) recommendGameAdapter.getItem(i);
                GameDetailActivity.startAction(mContext, recommendGameInfo.getGame_id(), recommendGameInfo.getGame_name());
            }
        });

        gameListView = gameFullListView.getPullListView().getRefreshableView();
        // BOTH turns on pulling in both directions, which drives onPullDownToRefresh and
        // onPullUpToRefresh below.
        gameFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);

        gameClassifyAdapter = new GameClassifyAdapter(mContext);
        classify_grid_view.setAdapter(gameClassifyAdapter);
        classify_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The screen closes before the category screen starts, so going back from there
                // skips this search screen.
                finish();
                ClassifyInfo.GameClassifyListBean.SubClassifyListBean info = (ClassifyInfo.GameClassifyListBean.SubClassifyListBean) gameClassifyAdapter.getItem(i);
                GameCenterActivity.startAction(mContext, info.getGame_classify_id());
            }
        });

        // Only the adapter for the chosen type exists; every later switch on searchType relies on
        // the same pairing.
        switch (searchType) {
            case 1:
                gameSearchAdapter = new GameSearchAdapter(mContext);
                gameListView.setAdapter(gameSearchAdapter);
                break;
            case 2:
                kfAdapter = new KFAdapter(mContext);
                gameListView.setAdapter(kfAdapter);
                break;
        }

        //搜索历史
        searchHistoryAdapter = new SearchHistoryAdapter(mContext);
        history_grid_view.setAdapter(searchHistoryAdapter);
        // Runs after searchHistoryAdapter and searchType are set, because it reads both.
        getLocalSearchData();

        // Starts at page 1 with 10 items; searchEvent and pull-down set page back to 1, and
        // pull-up adds one.
        pagination = new Pagination(1, 10);
        gameFullListView.getPullListView().setOnRefreshListener(this);
        gameFullListView.getPullListView().setOnItemClickListener(this);
        homeSearchEdit.addTextChangedListener(this);
        homeSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search; returning true consumes it, and
                // any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEvent();
                    return true;

                }
                return false;
            }
        });

        history_grid_view.setOnItemClickListener(new OnNoDoubleItemClickListener() {
            @Override
            protected void onNoDoubleClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tapped history term fills the box and searches from page 1 as a new search;
                // it is in history already, so it is not stored a second time.
                searchContent = (String) searchHistoryAdapter.getItem(i);
                homeSearchEdit.setText(searchContent);
                homeSearchEdit.setSelection(searchContent.length());
                searchEvent();
            }
        });
        //数据请求
        mPresenter.getRecommendGameList();
        mPresenter.getClassifyGameList();
    }

    /**
     * 搜索事件
     */
    private void searchEvent() {
        // Hides the keyboard first so the result list is not covered when the results arrive.
        KeyBordUtil.hideSoftKeyboard(homeSearchEdit);
        searchContent = homeSearchEdit.getText().toString().trim();
        //清空数据和刷新页数
        switch (searchType) {
            case 1:
                // Clearing before the page reset keeps old rows from mixing with the new query's
                // first page.
                gameSearchAdapter.clearData();
                break;
            case 2:
                kfAdapter.clearData();
                break;
        }

        pagination.page = 1;
        // History is one comma-joined string for each searchType: stored "a,b" plus a search for
        // "c" becomes "a,b,c". The contains test is a substring check on the whole string, so with
        // "apple" stored, a search for "app" is not added.
        String search_data = SPUtils.getSharedStringData(mContext, searchType == 1 ? "sp_key_search_game_contents" : "sp_key_search_kaifucontents");
        //保存搜索数据
        if (!StringUtil.isEmpty(search_data)) {
            if (!search_data.contains(searchContent)) {
                String sd = search_data + "," + searchContent;
                SPUtils.setSharedStringData(mContext, searchType == 1 ? "sp_key_search_game_contents" : "sp_key_search_kaifucontents", sd);
            }
        } else {
            SPUtils.setSharedStringData(mContext, searchType == 1 ? "sp_key_search_game_contents" : "sp_key_search_kaifucontents", searchContent);
        }
        // The history grid is filled only by getLocalSearchData in initView, so a new term appears
        // there the next time the screen opens.
        loadData();//请求搜索数据
    }


    /**
     * 获取本地存储的搜索数据
     */
    public void getLocalSearchData() {
        //1表示游戏搜索，2表示开服搜索
        String search_data;
        if (searchType == 1) {
            search_data = SPUtils.getSharedStringData(mContext, "sp_key_search_game_contents");
        } else {
            search_data = SPUtils.getSharedStringData(mContext, "sp_key_search_kaifucontents");
        }

        if (!StringUtil.isEmpty(search_data)) {
            // Each comma-separated part becomes one history tile: "a,b,c" gives three tiles in
            // stored order.
            String[] searchBeen = search_data.split(",");
            List<String> newSearchBeen = new ArrayList<>();
            for (String bean : searchBeen) {
                newSearchBeen.add(bean);
            }

            history_grid_view.setVisibility(View.VISIBLE);
            historyHint.setVisibility(View.VISIBLE);
            searchHistoryAdapter.addAllData(newSearchBeen);
        } else {
            // With no stored history, the grid and its hint are both hidden.
            history_grid_view.setVisibility(View.GONE);
            historyHint.setVisibility(View.GONE);
        }

    }


    private void loadData() {
        switch (searchType) {
            case 1:
                // The query and the shared pagination object change between calls; the "0" and 0
                // arguments are fixed.
                mPresenter.getGameList(gameClassfyType, "0", 0, searchContent, pagination);
                break;
            case 2:
                // Uses the same searchContent and pagination; false, 0 and 10 are fixed for this
                // screen.
                mPresenter.getKFList(false, 0, 10, searchContent, pagination);
                break;
        }
    }


    @OnClick({R.id.search_game_back, R.id.search_text, R.id.basket_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_game_back:
                finish();
                break;
            case R.id.search_text:
                searchEvent();
                break;
            case R.id.basket_parent:
                // Clearing stores an empty string, which getLocalSearchData treats as no history
                // the next time the screen opens; here the adapter is emptied and the hint is
                // hidden.
                SPUtils.setSharedStringData(mContext, searchType == 1 ? "sp_key_search_game_contents" : "sp_key_search_kaifucontents", "");
                searchHistoryAdapter.clearData();
                historyHint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The three TextWatcher methods are empty, so typing alone never starts a search.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void getGameListSuccess(int requestType, GameInfo gameInfo) {
        // Shows the result list instead of the recommendation panel and stops the refresh spinner.
        // Each page is appended to what the adapter already holds.
        recommendParent.setVisibility(View.GONE);
        gameFullListView.setVisibility(View.VISIBLE);
        gameFullListView.getPullListView().onRefreshComplete();//停止更新刷新状态
        gameSearchAdapter.addData(gameInfo.getGame_list());
    }

    @Override
    public void getGameListFail() {
        // On failure the recommendation panel comes back and the list is hidden, but rows already
        // loaded stay in the adapter.
        recommendParent.setVisibility(View.VISIBLE);
        gameFullListView.setVisibility(View.GONE);
        gameFullListView.getPullListView().onRefreshComplete();//停止更新刷新状态
    }

    @Override
    public void getRecommendGameListSuccess(SearchGameInfo searchGameInfo) {
        // At most eight are shown: with 12 items subList(0, 8) keeps the first eight, and with 5
        // all five are kept. The hint appears only when there is at least one item.
        if (searchGameInfo != null && searchGameInfo.getRecommend_game_list() != null && searchGameInfo.getRecommend_game_list().size() > 0) {
            //如果游戏列表超过8个。只取8个游戏显示
            List<SearchGameInfo.GameListBean> gameListBeans = searchGameInfo.getRecommend_game_list().size() >= 8 ? searchGameInfo.getRecommend_game_list().subList(0, 8) : searchGameInfo.getRecommend_game_list();
            recommendGameAdapter.addAllData(gameListBeans);
            recommendHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getRecommendGameListFail() {

    }

    @Override
    public void getKFListSuccess(int requestType, KFInfo kaiFuInfo) {
        recommendParent.setVisibility(View.GONE);
        gameFullListView.setVisibility(View.VISIBLE);
        gameFullListView.getPullListView().onRefreshComplete();//停止更新刷新状态
        //数据处理
        if (pagination.page == 1 && (kaiFuInfo == null || kaiFuInfo.getKaifu_list() == null || kaiFuInfo.getKaifu_list().size() == 0)) {
            //数据为空显示暂无内容
            gameFullListView.showNoDataView();
        } else {
            gameFullListView.showDataView();
            kfAdapter.addData(kaiFuInfo.getKaifu_list());
        }
    }

    @Override
    public void getKFListFail() {
        recommendParent.setVisibility(View.VISIBLE);
        gameFullListView.setVisibility(View.GONE);
        gameFullListView.getPullListView().onRefreshComplete();//停止更新刷新状态
    }

    @Override
    public void getClassifyGameListSuccess(ClassifyInfo classifyInfo) {
        if (classifyInfo != null && classifyInfo.getGame_classify_list() != null && classifyInfo.getGame_classify_list().size() > 0) {
            classifyHint.setVisibility(View.VISIBLE);
            // For each top-level category, the first entry of its sub-classify list (itself a
            // collection) is added whole. For example, three categories whose first groups hold 4
            // items each give 12 tiles.
            int size = classifyInfo.getGame_classify_list().size();
            List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> childBeans = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                childBeans.addAll(classifyInfo.getGame_classify_list().get(i).getSub_classify_list().get(0));
            }

            gameClassifyAdapter.addAllData(childBeans);
        }
    }

    @Override
    public void getClassifyGameListFail() {

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (searchType) {
            case 1:
                // Subtracts one from the position, so list position 1 maps to adapter item 0.
                GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) gameSearchAdapter.getItem(i - 1);
                GameDetailActivity.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());
                break;
            case 2:
                KFInfo.KaifuListBean kaifuInfo = (KFInfo.KaifuListBean) kfAdapter.getItem(i - 1);
                GameDetailActivity.startAction(mContext, kaifuInfo.getGame_id(), kaifuInfo.getGame_name());
                break;
        }
    }



    /**
     * Repeats searchEvent's clear and page reset but keeps searchContent, so the box is not
     * re-read and nothing is written to history.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        //清空数据和刷新页数
        switch (searchType) {
            case 1:
                gameSearchAdapter.clearData();
                break;
            case 2:
                kfAdapter.clearData();
                break;
        }
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Page 1 becomes 2 after the first pull-up; the same searchContent is sent, and no upper
        // page limit is checked here.
        pagination.page++;
        loadData();
    }
}
