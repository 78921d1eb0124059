/*
 * Shows a paged history list inside a pull-to-refresh list. initView sets up the list, adapter and
 * pagination, then asks the presenter for page 1. Pulling down clears the rows and reloads page 1,
 * and pulling up moves to the next page. Results arrive in getListSuccess, which appends rows or
 * shows an empty state, or in getListFail, which steps the page back. All loads share the one
 * pagination object, whose page number the refresh handlers change in place.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.GoldAdapter;
import com.cyberia.game.ui.manager.contract.GoldsContract;
import com.cyberia.game.ui.manager.presenter.GoldsPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class GoldCoinsListActivity extends BaseActivity<GoldsPresenter> implements AdapterView.OnItemClickListener, GoldsContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.full_list_view)
    FullListView fullListView;


    /**
     * Created in initViewPage; its page field is changed by the refresh handlers and read by the
     * success handler.
     */
    Pagination pagination;

    GoldAdapter adapter;
    ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.act_gold_list;
    }

    @Override
    public void initView() {

        showTitle("任务历史", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // Must run before getList, because it creates the pagination that getList is given.
        initViewPage();
        mPresenter.getList(true, pagination);


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initViewPage() {
        fullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1f));
        listView = fullListView.getPullListView().getRefreshableView();
        listView.setDividerHeight(2);
        adapter = new GoldAdapter(mContext);
        listView.setAdapter(adapter);
        // BOTH turns on pulling in both directions, so both refresh callbacks below can fire.
        fullListView.getPullListView().setMode(PullToRefreshBase.Mode.BOTH);
        fullListView.getPullListView().setOnRefreshListener(this);
        pagination = new Pagination(1, 10);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing before the request keeps a reloaded page 1 from being appended after old rows.
        adapter.clearData();
        pagination.page = 1;
        mPresenter.getList(false, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // After page 1 has loaded, a pull up raises the page to 2 and asks for it.
        pagination.page++;
        mPresenter.getList(false, pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void getListSuccess(GoldsInfo gold) {
        // The refresh indicator is stopped on every success, whatever the data.
        fullListView.getPullListView().onRefreshComplete();
        // The empty view is shown only for page 1. On page 3, for example, an empty or null list
        // appends nothing and keeps the rows already shown.
        if (pagination.page == 1 && (gold.getGold_list() == null || gold.getGold_list().size() == 0)) {
            fullListView.showNoDataView(true,"暂无任务历史记录");
        } else {
            fullListView.showDataView();
            adapter.addData(gold.getGold_list());
        }
    }

    @Override
    public void getListFail() {
        // The indicator is stopped on failure as well, for either pull direction.
        fullListView.getPullListView().onRefreshComplete();
        // A failed pull up gives its page back, so the next pull up asks for it again.
        if (pagination.page > 1) pagination.page--;
    }
}
