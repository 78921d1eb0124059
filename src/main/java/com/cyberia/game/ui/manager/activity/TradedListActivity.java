/*
 * Lists completed trades page by page through TradeListPresenter, with an optional search box that
 * filters by game name. initView reads the search flag and preset name, wires the search triggers
 * and the pull list, then loads page 1. Search, the refresh callback and pull-down all reset
 * pagination to page 1 before loading, so the success handler replaces the rows, while pull-up
 * moves to the next page and appends. Tapping a row opens its trade detail.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.TradeListContract;
import com.cyberia.game.ui.manager.presenter.TradeListPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 成交动态：已成交的商品（trade_type 1）。search 为 true 时显示搜索框，按游戏名搜索
 */
public class TradedListActivity extends BaseActivity<TradeListPresenter> implements TradeListContract.View,
        PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    FullListView fullListView;
    ListView listView;
    EditText searchEdit;
    TradeAdapter tradeAdapter;
    Pagination pagination;
    /**
     * Empty means no game filter; it changes only through a preset name at launch or through a
     * search.
     */
    String gameName = "";

    /**
     * Opens the list without a preset game name.
     */
    public static void startAction(Context context, boolean search) {
        startAction(context, search, "");
    }

    public static void startAction(Context context, boolean search, String gameName) {
        Intent intent = new Intent(context, TradedListActivity.class);
        intent.putExtra("search", search);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_traded_list;
    }

    @Override
    public void initView() {
        boolean search = getIntent().getBooleanExtra("search", false);
        showTitle("成交动态", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        searchEdit = (EditText) findViewById(R.id.home_search_edit);
        findViewById(R.id.search_parent).setVisibility(search ? View.VISIBLE : View.GONE);
        // A preset name is used only when the search box is shown, so a hidden box never holds a
        // filter the user cannot see.
        if (search && !StringUtil.isEmpty(getIntent().getStringExtra("gameName"))) {
            gameName = getIntent().getStringExtra("gameName");
            searchEdit.setText(gameName);
            // Puts the cursor after the preset text, for example at 4 for a four-character name.
            searchEdit.setSelection(gameName.length());
        }
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the keyboard's search action; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEvent();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search_text).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                searchEvent();
            }
        });

        fullListView = (FullListView) findViewById(R.id.fullListView);
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        // This callback from FullListView reloads from page 1 with the loading indicator shown.
        fullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
                pagination.page = 1;
                loadData(true);
            }
        });
        listView = fullListView.getPullListView().getRefreshableView();
        tradeAdapter = new TradeAdapter(mContext);
        listView.setAdapter(tradeAdapter);
        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);
        // Pagination must exist before loadData and before any refresh callback runs, since both
        // read it.
        pagination = new Pagination(1, 10);
        loadData(true);
    }

    //搜索事件
    private void searchEvent() {
        KeyBordUtil.hideSoftKeyboard(searchEdit);
        // Trimmed, so a name of only spaces searches with an empty filter.
        gameName = searchEdit.getText().toString().trim();
        pagination.page = 1;
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        // The fixed "1" and gameName are the only filters set; every other string filter is passed
        // empty.
        mPresenter.getTradeList(showLoading, "", "", "", "1", gameName, "", "", "", "", pagination);
    }

    @Override
    public void getTradeListSuccess(TradeInfo tradeInfo) {
        fullListView.getPullListView().onRefreshComplete();
        // Page 1 replaces the rows and shows the empty view if nothing came back. Later pages only
        // append, so an empty later page leaves the list as it was.
        if (pagination.page == 1) {
            tradeAdapter.clearData();
            if (tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0) {
                fullListView.showNoDataView(true, "暂无交易记录");
                return;
            }
            fullListView.showDataView();
        }
        if (tradeInfo.getAccount_list() != null) {
            tradeAdapter.addData(tradeInfo.getAccount_list());
        }
    }

    @Override
    public void getTradeListFail() {
        // Only ends the refresh animation; the rows already shown stay.
        fullListView.getPullListView().onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表的头部（下拉刷新）也占位置
        int index = position - listView.getHeaderViewsCount();
        // Indexes outside the adapter are ignored; for example, position 0 with one header gives
        // -1.
        if (index >= 0 && index < tradeAdapter.getCount()) {
            TradeInfo.AccountListBean bean = (TradeInfo.AccountListBean) tradeAdapter.getItem(index);
            TradeDetailActivity.startAction(mContext, bean.getTrade_id(), bean.getGame_name());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        // Passes false so that only the pull header shows progress, not the separate loading
        // indicator.
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: from page 1 a pull-up requests page 2, and its rows are added under the
        // existing ones.
        pagination.page++;
        loadData(false);
    }
}
