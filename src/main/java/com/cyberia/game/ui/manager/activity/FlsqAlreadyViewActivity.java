/*
 * Lists the user's past rebate applications page by page in a list that refreshes on pull-down and
 * pull-up. initView builds the list and a Pagination starting at page 1, then asks the presenter
 * for the first page. Pulling down resets to page 1 and pulling up advances one page. Each result
 * lands in getFlsqListSuccess or getFlsqListFail, and both end the refresh spinner.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.ui.main.adapter.RebatedAdapter;
import com.cyberia.game.ui.manager.contract.FlsqAlreadyViewContract;
import com.cyberia.game.ui.manager.presenter.FlsqAlreadyViewPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FlsqAlreadyViewActivity extends BaseActivity<FlsqAlreadyViewPresenter> implements AdapterView.OnItemClickListener, FlsqAlreadyViewContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.refreshListView)
    PullToRefreshListView refreshListView;
    /**
     * The inner ListView of refreshListView, taken in initViewPage.
     */
    ListView listView;
    RebatedAdapter rebatedAdapter;
    /**
     * Shared page cursor. The refresh callbacks change page before each request, and
     * getFlsqListSuccess reads it to choose between replacing and appending rows.
     */
    Pagination pagination;
    @BindView(R.id.no_data_image)
    ImageView noDataImage;
    @BindView(R.id.no_data_text)
    TextView noDataText;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.refresh_text)
    TextView refreshText;
    @BindView(R.id.no_network_view)
    LinearLayout noNetworkView;

    @Override
    public int getLayoutId() {
        return R.layout.full_list_view;
    }

    @Override
    public void initView() {
        noDataText.setText("暂无返利申请记录");
        showTitle("申请记录", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        initViewPage();
        // Must come after initViewPage, which creates both pagination and the adapter that results
        // go into.
        mPresenter.getFlsqList(pagination);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViewPage() {
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(2);
        rebatedAdapter = new RebatedAdapter(mContext);
        listView.setAdapter(rebatedAdapter);
        // BOTH allows a pull down for a fresh first page and a pull up for the next page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        pagination = new Pagination(1, 10);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        mPresenter.getFlsqList(pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, after pages 1 and 2 have loaded, a pull up requests page 3.
        pagination.page++;
        mPresenter.getFlsqList(pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void getFlsqListSuccess(RebatedInfo rebatedInfo) {
        // A first page replaces the rows shown. Later pages append to what is shown.
        if(pagination.page == 1){
            rebatedAdapter.clearData();
            // The empty view is decided only on page 1, so an empty later page keeps the rows
            // already shown.
            if(rebatedInfo.getRebate_list()!=null && rebatedInfo.getRebate_list().size()>0){
                noDataView.setVisibility(View.GONE);
            }else{
                noDataView.setVisibility(View.VISIBLE);
            }
        }
        // Ends the spinner for either pull direction before the rows are added.
        refreshListView.onRefreshComplete();
        rebatedAdapter.addData(rebatedInfo.getRebate_list());
    }

    @Override
    public void getFlsqListFail() {
        refreshListView.onRefreshComplete();
        // A failed pull up gives its page back, so the next pull up asks for it again.
        if (pagination.page > 1) pagination.page--;
    }
}
