/*
 * Shows two paged news lists in a ViewPager: a recommended list, requested as type 1, and an
 * activity news list, requested as type 2. Each page is a FullListView that wraps a
 * pull-to-refresh ListView with its own adapter and Pagination. initView builds both pages and
 * then loads the first page of each through the presenter. Tab clicks and page swipes keep the tab
 * highlight in step with the pager. Pull down clears the shown list and resets its page to 1, and
 * pull up moves to the next page. Replies are routed by type and appended to the matching adapter,
 * while a failure ends the refresh of the page currently shown and rolls its page back.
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
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.ActNewsAdapter;
import com.cyberia.game.ui.main.adapter.RecommendNewsAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.manager.contract.NewsContract;
import com.cyberia.game.ui.manager.presenter.NewsPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity<NewsPresenter> implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, NewsContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.act_recommend_text)
    TextView actRecommendText;
    @BindView(R.id.act_recommend_view)
    View actRecommendView;
    @BindView(R.id.act_recommend_parent)
    RelativeLayout actRecommendParent;
    @BindView(R.id.act_sign_text)
    TextView actSignText;
    @BindView(R.id.act_sign_view)
    View actSignView;
    @BindView(R.id.act_sign_parent)
    RelativeLayout actSignParent;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    /**
     * recommendList is pager page 0 and actNewsList is page 1. The ListView fields hold their
     * inner refreshable views, which the adapters are set on.
     */
    FullListView recommendList, actNewsList;
    ListView recommendListView, actNewsListView;
    RecommendNewsAdapter recommendAdapter;
    ActNewsAdapter actNewsAdapter;
    /**
     * Each Pagination carries the page number sent with its request. Both are created in
     * initViewPage starting at page 1 with size 10, so initViewPage must run before any load or
     * refresh.
     */
    Pagination recommendPagination,actNewsPagination;

    @Override
    public int getLayoutId() {
        return R.layout.act_activity_center;
    }

    @Override
    public void initView() {
        showTitle("活动中心", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        initViewPage();

        // This must come after initViewPage, because the Pagination objects it passes are created
        // there. With both flags true, each list is requested once.
        load(true, true);
    }

    /**
     * Type 1 fetches the recommended list and type 2 the activity news list.
     * getNewsListSuccess(int, NewsInfo) uses the same numbers to route the reply.
     */
    private void load(boolean recommend, boolean actNews) {

        if (recommend) {
            mPresenter.getNewsList(1, recommendPagination);
        }
        if (actNews) {
            mPresenter.getNewsList(2,actNewsPagination);
        }
    }

    @OnClick({R.id.act_recommend_parent, R.id.act_sign_parent})
    public void onViewClicked(View view) {
        // Tab 0 is the recommended list and tab 1 is activity news. The highlight is set here
        // directly, alongside switching the pager.
        switch (view.getId()) {
            case R.id.act_recommend_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true,false);
                break;
            case R.id.act_sign_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false,true);
                break;
        }
    }

    //显示选中按钮
    private void showSelectView(boolean isRecommend, boolean isSign) {
        // The selected tab gets color_5 for its text and underline. The other tab gets color_7
        // text and a transparent underline, so when the flags differ exactly one tab looks
        // selected.
        actRecommendText.setTextColor(isRecommend ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.color_7));
        actRecommendView.setBackgroundColor(isRecommend ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));
        actSignText.setTextColor(isSign ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.color_7));
        actSignView.setBackgroundColor(isSign ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));
    }

    private void initViewPage() {
        List<View> list = new ArrayList<>();

        recommendList = new FullListView(mContext);
        recommendList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        // getRefreshableView gives the inner ListView that holds the adapter and rows, while the
        // refresh and item listeners go on the pull-to-refresh wrapper.
        recommendListView = recommendList.getPullListView().getRefreshableView();
        recommendAdapter = new RecommendNewsAdapter(mContext);
        recommendListView.setAdapter(recommendAdapter);

        actNewsList = new FullListView(mContext);
        actNewsList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        actNewsListView = actNewsList.getPullListView().getRefreshableView();
        actNewsAdapter = new ActNewsAdapter(mContext);
        actNewsListView.setAdapter(actNewsAdapter);


        // Mode.BOTH enables pull down to reload and pull up to load more, which drive
        // onPullDownToRefresh and onPullUpToRefresh.
        recommendList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        recommendList.setDividerColor(getResources().getColor(R.color.white),0);
        actNewsList.setRefreshMode(PullToRefreshBase.Mode.BOTH);

        list.add(recommendList);
        list.add(actNewsList);
        // The order of the list fixes the page positions: 0 is recommended and 1 is activity news.
        // Every switch on getCurrentItem relies on this order.
        viewPage.setAdapter(new ViewPageAdapter(list));
        viewPage.setOnPageChangeListener(this);

        // Both lists share this activity as their refresh listener, so the handlers tell them
        // apart by the pager's current item rather than by the refreshView argument.
        recommendList.getPullListView().setOnRefreshListener(this);
        actNewsList.getPullListView().setOnRefreshListener(this);

        recommendList.getPullListView().setOnItemClickListener(this);
        actNewsList.getPullListView().setOnItemClickListener(this);

        recommendPagination = new Pagination(1,10);
        actNewsPagination = new Pagination(1,10);

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager has only two pages, so no other position is handled.
        if (position == 0) {
            showSelectView(true,false);
        } else if (position == 1) {
            showSelectView(false,true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        switch (viewPage.getCurrentItem()) {
            case 0:
                // The adapter is cleared before the request, so the reply's items replace the old
                // rows instead of being appended after them.
                recommendAdapter.clearData();
                recommendPagination.page = 1;
                mPresenter.getNewsList(1, recommendPagination);
                break;
            case 1:
                actNewsAdapter.clearData();
                actNewsPagination.page = 1;
                mPresenter.getNewsList(2,actNewsPagination);
                break;
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        switch (viewPage.getCurrentItem()) {
            case 0:
                // Example: after the first load, page goes from 1 to 2 and the second page is
                // requested. If that request fails, getNewsListFail sets page back to 1.
                recommendPagination.page = recommendPagination.page + 1;
                mPresenter.getNewsList(1, recommendPagination);
                break;
            case 1:
                actNewsPagination.page = actNewsPagination.page + 1;
                mPresenter.getNewsList(2,actNewsPagination);
                break;
        }
    }

    @Override
    public void getNewsListSuccess(NewsInfo info) {

    }

    @Override
    public void getNewsListSuccess(int type, NewsInfo info) {
        // This ends the pull spinner of the list that matches the reply's type, whichever page is
        // shown now.
        switch (type) {
            case 1:
                recommendList.getPullListView().onRefreshComplete();
                break;
            case 2:
                actNewsList.getPullListView().onRefreshComplete();
                break;
        }
        switch (type){
            case 1:
                // Only a first-page reply decides the empty view, so an empty later page leaves
                // the rows already shown. A null or zero-size list on page 1 shows the no-data
                // view.
                if (recommendPagination.page == 1) {
                    recommendList.showNoDataView(info.getTop_news_list() == null || info.getTop_news_list().size() == 0);
                }
                // Items are appended, so pages accumulate until a pull down clears the adapter.
                recommendAdapter.addData(info.getTop_news_list());
                break;
            case 2:
                if (actNewsPagination.page == 1) {
                    actNewsList.showNoDataView(info.getTop_news_list() == null || info.getTop_news_list().size() == 0);
                }
                actNewsAdapter.addData(info.getTop_news_list());
                break;
        }
    }

    @Override
    public void getNewsListFail() {
        // A failed pull up gives its page back, so the next pull up asks for it again.
        switch (viewPage.getCurrentItem()) {
            case 0:
                recommendList.getPullListView().onRefreshComplete();
                // The page > 1 guard keeps the count at 1 or more. A failed first-page load leaves
                // page at 1, and a failed pull up from page 3 returns to 2.
                if (recommendPagination.page > 1) recommendPagination.page--;
                break;
            case 1:
                actNewsList.getPullListView().onRefreshComplete();
                if (actNewsPagination.page > 1) actNewsPagination.page--;
                break;
        }
    }
}
