/*
 * Shows the user's currency records on two swipeable pages, recharges on page 0 and spending on
 * page 1, each with its own list, adapter and pagination. initViewPage builds both lists and their
 * paging state, then load asks the presenter for the first page of each. The presenter reports
 * back through getRechargeListSuccess, getListSuccess or the shared getListFail. One listener
 * serves both lists, so the pull and fail handlers choose a list by the pager's current page. Tab
 * taps and swipes both go through showSelectView to move the highlight.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.CurrencyAdapter;
import com.cyberia.game.ui.main.adapter.RechargeAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.manager.contract.CurrencyDetailContract;
import com.cyberia.game.ui.manager.presenter.CurrencyDetailPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class CurrencyDetailActivity extends BaseActivity<CurrencyDetailPresenter> implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, CurrencyDetailContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.recharge_text)
    TextView rechargeText;
    @BindView(R.id.act_recommend_view)
    View actRecommendView;
    @BindView(R.id.recharge_parent)
    RelativeLayout rechargeParent;
    @BindView(R.id.consume_text)
    TextView consumeText;
    @BindView(R.id.act_sign_view)
    View actSignView;
    @BindView(R.id.consume_parent)
    RelativeLayout consumeParent;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    /**
     * Each FullListView wraps a pull-to-refresh list; the plain ListView fields hold its inner
     * view, which carries the adapter.
     */
    FullListView rechargeListView;
    ListView rechargeList;
    RechargeAdapter rechargeAdapter;
    FullListView consumeListView;
    ListView consumeList;
    CurrencyAdapter consumeAdapter;
    Pagination rechargePagination;
    Pagination consumePagination;

    @Override
    public int getLayoutId() {
        return R.layout.act_currency_detail;
    }

    @Override
    public void initView() {
        showTitle("货币记录", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // initViewPage must run first, because it creates both Pagination objects that load passes
        // to the presenter.
        initViewPage();
        load(true,true);
    }

    /**
     * Each flag sends one request, so refreshing one page leaves the other list untouched;
     * initView passes true twice to fill both lists at start.
     */
    private void load(boolean recharge,boolean consume) {
        if(recharge){
            mPresenter.getRechargeList(rechargePagination);
        }

        if(consume){
            mPresenter.getList(consumePagination);
        }
    }

    @OnClick({R.id.recharge_parent, R.id.consume_parent})
    public void onViewClicked(View view) {
        // Pager index 0 is the recharge list and 1 the spending list, matching the order the views
        // are added in initViewPage.
        switch (view.getId()) {
            case R.id.recharge_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.consume_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
        }
    }

    /**
     * The active tab gets color_5 for both its text and its underline; the inactive one gets
     * color_7 text and a transparent underline. Every call in this class passes exactly one true
     * flag.
     */
    private void showSelectView(boolean recharge, boolean consume) {
        rechargeText.setTextColor(recharge ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.color_7));
        actRecommendView.setBackgroundColor(recharge ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));
        consumeText.setTextColor(consume ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.color_7));
        actSignView.setBackgroundColor(consume ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));
    }

    private void initViewPage() {
        // The order of views in this list sets the pager indices that every current-item switch in
        // this class relies on.
        List<View> views = new ArrayList<>();
        rechargeListView = new FullListView(mContext);
        rechargeListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        rechargeListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        rechargeList = rechargeListView.getPullListView().getRefreshableView();
        rechargeAdapter = new RechargeAdapter(mContext);
        rechargeList.setAdapter(rechargeAdapter);

        consumeListView = new FullListView(mContext);
        consumeListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        consumeListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        consumeList = consumeListView.getPullListView().getRefreshableView();
        consumeAdapter = new CurrencyAdapter(mContext);
        consumeList.setAdapter(consumeAdapter);

        // BOTH lets each list take a pull-down to reload from the start and a pull-up to fetch the
        // next page.
        rechargeListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        consumeListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);

        views.add(rechargeListView);
        views.add(consumeListView);

        viewPage.setAdapter(new ViewPageAdapter(views));
        viewPage.setOnPageChangeListener(this);

        // Both lists share this activity as their refresh and click listener, so the handlers
        // can't tell the lists apart by argument and read the pager instead.
        rechargeListView.getPullListView().setOnRefreshListener(this);
        consumeListView.getPullListView().setOnRefreshListener(this);

        rechargeListView.getPullListView().setOnItemClickListener(this);
        consumeListView.getPullListView().setOnItemClickListener(this);

        // Each list starts at page 1 and pages on its own.
        rechargePagination = new Pagination(1, 10);
        consumePagination = new Pagination(1, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The gesture comes from the visible list, so the pager's current item names the list to
        // reset: its rows are cleared and its page set back to 1 before the request.
        switch (viewPage.getCurrentItem()) {
            case 0:
                rechargeAdapter.clearData();
                rechargePagination.page = 1;
                load(true,false);
                break;
            case 1:
                consumeAdapter.clearData();
                consumePagination.page = 1;
                load(false,true);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        switch (viewPage.getCurrentItem()) {
            case 0:
                // Only the visible list's page is raised; the other list keeps its place.
                rechargePagination.page++;
                load(true,false);
                break;
            case 1:
                consumePagination.page++;
                load(false,true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step with swipes; any position other than 0 or 1 is ignored.
        if (position == 0) {
            showSelectView(true, false);
        } else if (position == 1) {
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void getListSuccess(ChargeInfo chargeInfo) {
        consumeListView.getPullListView().onRefreshComplete();
        // The no-data view appears only when the first page comes back null or empty. On a later
        // page the else branch runs even for an empty list, so the rows already loaded stay.
        // Example: page 1 with 0 orders shows the placeholder, while page 3 with 0 orders keeps
        // the list.
        if (consumePagination.page == 1 && (chargeInfo.getOrder_list() == null || chargeInfo.getOrder_list().size() == 0)) {
            consumeListView.showNoDataView(true,"暂无消费记录");
        } else {
            consumeListView.showDataView();
            consumeAdapter.addData(chargeInfo.getOrder_list());
        }
    }

    @Override
    public void getRechargeListSuccess(RechargeInfo rechargeInfo) {
        rechargeListView.getPullListView().onRefreshComplete();
        // Same rule as getListSuccess, for the recharge list: the placeholder appears only for an
        // empty first page.
        if (rechargePagination.page == 1 && (rechargeInfo.getPay_list() == null || rechargeInfo.getPay_list().size() == 0)) {
            rechargeListView.showNoDataView(true,"暂无充值记录");
        } else {
            rechargeListView.showDataView();
            rechargeAdapter.addData(rechargeInfo.getPay_list());
        }
    }

    @Override
    public void getListFail() {
        // One fail callback serves both requests, so it stops the refresh indicator of whichever
        // page is showing when the failure arrives.
        switch (viewPage.getCurrentItem()) {
            case 0:
                rechargeListView.getPullListView().onRefreshComplete();
                break;
            case 1:
                consumeListView.getPullListView().onRefreshComplete();
                break;
        }
    }
}
