/*
 * Shows a paginated list of records in CanRebateAdapter, using a FullListView that can be pulled
 * in both directions. Pull-down, FullListView's refresh callback and a return from request code
 * 1000 each reset the shared pagination to page 1 and reload. Pull-up increments the page.
 * getFlsqListSuccess decides between replacing and appending by reading pagination.page when the
 * response arrives.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.CanRebateAdapter;
import com.cyberia.game.ui.manager.contract.FlsqViewContract;
import com.cyberia.game.ui.manager.presenter.FlsqViewPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 返利申请：可申请返利的充值记录，每行的申请按钮打开 FLSQSubmitActivity（请求码 1000）
 */
public class FlsqViewActivity extends BaseActivity<FlsqViewPresenter> implements FlsqViewContract.View, PullToRefreshBase.OnRefreshListener2 {
    FullListView fullListView;
    CanRebateAdapter canRebateAdapter;
    /**
     * This object is shared by every request and response. The page is changed before each request
     * and read again in the success handler.
     */
    Pagination pagination;

    @Override
    public int getLayoutId() {
        return R.layout.act_flsq_view;
    }

    @Override
    public void initView() {
        showTitle("返利申请", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        fullListView = (FullListView) findViewById(R.id.fullListView);
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        // Reloads from page 1 whenever FullListView calls back. pagination is created further
        // down, before the first request is made.
        fullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
                pagination.page = 1;
                mPresenter.getFlsqList(pagination);
            }
        });
        ListView listView = fullListView.getPullListView().getRefreshableView();
        canRebateAdapter = new CanRebateAdapter(mContext);
        listView.setAdapter(canRebateAdapter);
        fullListView.getPullListView().setOnRefreshListener(this);
        // Starts at page 1 and loads it right away.
        pagination = new Pagination(1, 10);
        mPresenter.getFlsqList(pagination);
    }

    /**
     * 提交页没有设置结果码，所以从请求码 1000 回来就重新加载（已申请的充值不再出现在列表中）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            pagination.page = 1;
            mPresenter.getFlsqList(pagination);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        mPresenter.getFlsqList(pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Asks for the next page; for example, after page 1 this requests page 2, and the result
        // is appended.
        pagination.page++;
        mPresenter.getFlsqList(pagination);
    }

    @Override
    public void getFlsqListSuccess(CanRebateInfo canRebateInfo) {
        // The refresh indicator is stopped before any branching, so the early return for an empty
        // first page still ends it.
        fullListView.getPullListView().onRefreshComplete();
        // 第1页替换列表，之后的页追加
        if (pagination.page == 1) {
            canRebateAdapter.clearData();
            // An empty or null first page leaves the adapter cleared and shows the no-data view
            // instead.
            if (canRebateInfo.getCan_rebate_list() == null || canRebateInfo.getCan_rebate_list().size() == 0) {
                fullListView.showNoDataView(true, "暂无可申请返利的充值记录");
                return;
            }
            fullListView.showDataView();
        }
        // On later pages, a null list adds nothing and the existing rows stay.
        if (canRebateInfo.getCan_rebate_list() != null) {
            canRebateAdapter.addData(canRebateInfo.getCan_rebate_list());
        }
    }

    @Override
    public void getFlsqListFail() {
        // A failure only stops the refresh indicator; the rows already shown are kept.
        fullListView.getPullListView().onRefreshComplete();
    }
}
