/*
 * Lists the user's gift packs page by page, with a search box in a list header. Every load goes
 * through mPresenter.getGiftList with the shared searchKeyword and pagination, and results arrive
 * in getGiftListSuccess, which clears the adapter for page 1 and otherwise appends. Any text
 * change, the search key and a pull down restart at page 1; a pull up asks for the next page, and
 * a failed later page is rolled back. Tapping a gift row opens its detail screen.
 */
package com.cyberia.game.ui.manager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.adapter.MyGiftAdapter;
import com.cyberia.game.ui.manager.contract.MyGiftContract;
import com.cyberia.game.ui.manager.presenter.MyGiftPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 我的礼包
 */
public class MyGiftActivity extends BaseActivity<MyGiftPresenter> implements MyGiftContract.View, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, TextWatcher {

    MyGiftAdapter giftAdapter;
    @BindView(R.id.fullListView)
    FullListView fullListView;
    ListView giftListView;
    Pagination pagination;
    EditText searchEdit;
    /**
     * Starts empty so the first load lists all gifts; kept between calls so paging keeps the
     * current filter.
     */
    String searchKeyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_my_gift;
    }

    @Override
    public void initView() {

        showTitle("我的礼包", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        pagination = new Pagination(1, 10);

        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        giftListView = fullListView.getPullListView().getRefreshableView();
        giftAdapter = new MyGiftAdapter(mContext);
        giftListView.setAdapter(giftAdapter);

        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);

        // First request: page 1 with the empty keyword.
        mPresenter.getGiftList(searchKeyword, pagination);

        initHeaderView();
    }

    private void initHeaderView() {

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.menu_three_header_view, null);
        searchEdit = (EditText) headerView.findViewById(R.id.home_search_edit);

        // This header is one of the two leading rows that onItemClick skips.
        giftListView.addHeaderView(headerView);

        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                // Only the search action is consumed; any other editor action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBordUtil.hideSoftKeyboard(searchEdit);
                    // afterTextChanged has already loaded this same trimmed text, so this sends
                    // the same page-1 request again after hiding the keyboard.
                    searchKeyword = searchEdit.getText().toString().trim();
                    pagination.page = 1;
                    mPresenter.getGiftList(searchKeyword, pagination);
                    ret = true;
                }
                return ret;
            }
        });
    }


    @Override
    public void getGiftListSuccess(MyGiftInfo info) {
        fullListView.getPullListView().onRefreshComplete();
        // Only page 1 clears the rows and sets the empty view; an empty later page adds nothing
        // and the list stays as it was.
        if (pagination.page == 1) {
            giftAdapter.clearData();

            if (info.getGift_list() != null && info.getGift_list().size() > 0) {
                fullListView.showNoDataView(false);
            } else {
                fullListView.showNoDataView(true, "暂无礼包申请记录");
            }
        }
        giftAdapter.addData(info.getGift_list());
    }

    @Override
    public void getGiftListFail() {
        fullListView.getPullListView().onRefreshComplete();
        // A failed pull up gives its page back, so the next pull up asks for it again.
        if (pagination.page > 1) pagination.page--;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the refresh list's row and the search header. For example, the first gift is
        // at position 2, which maps to index 0. A tap on the search header (position 1) opens
        // nothing.
        if (position < 2) {
            return;
        }
        MyGiftInfo.GiftListBean item = (MyGiftInfo.GiftListBean) giftAdapter.getItem(position - 2);
        GiftDetailActivity.startAction(mContext, item.getGift_id(), item.getGift_name(), true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Cleared at once, before the response; getGiftListSuccess clears again because the page
        // is 1.
        giftAdapter.clearData();
        pagination.page = 1;
        mPresenter.getGiftList(searchKeyword, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request; getGiftListFail gives the page back on failure.
        pagination.page++;
        mPresenter.getGiftList(searchKeyword, pagination);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so each typed or deleted character sends a fresh page-1 request
        // with the whole trimmed text, e.g. typing "ab" sends "a" and then "ab".
        searchKeyword = s.toString().trim();
        pagination.page = 1;
        mPresenter.getGiftList(searchKeyword, pagination);
    }
}
