/*
 * Shows three pull-to-refresh lists of server-opening entries in a swipeable pager with a row of
 * three tab labels, loads them as types 1, 2 and 3 through MenuTwoPresenter, and opens a game
 * detail screen when a row is tapped. initView builds the pages and creates the three Pagination
 * objects, then requests page one of each type. The presenter answers through getKFListSuccess or
 * getKFListFail. Pull-down resets a list's Pagination to page 1 and pull-up advances it, and that
 * same object is passed with the request, so success can tell a first page (clear, then add) from
 * a later one (append). Lists two and three are left out of the pager when DataUtil turns them
 * off, which shifts page positions; shownList maps the pager position back to a list index 0, 1 or
 * 2, and a list's type is its index plus one.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.KFAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.main.contract.MenuTwoContract;
import com.cyberia.game.ui.main.presenter.MenuTwoPresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class WillKfFragment extends BaseFragment<MenuTwoPresenter> implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, MenuTwoContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.today_kf_image)
    TextView todayKfImage;
    @BindView(R.id.one_kf_image)
    TextView oneKfImage;
    @BindView(R.id.history_kf_image)
    TextView historyKfImage;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.type_select_parent)
    LinearLayout typeSelectParent;

    /**
     * The three lists run in parallel: index 0 and type 1 is today, index 1 and type 2 is one,
     * index 2 and type 3 is history. Each has its FullListView wrapper, inner ListView, adapter
     * and Pagination.
     */
    FullListView todayList;
    FullListView oneList;
    FullListView historyList;
    KFAdapter todayAdapter;
    KFAdapter oneAdapter;
    KFAdapter historyAdapter;
    ListView todayListView;
    ListView oneListView;
    ListView historyListView;
    /**
     * Each Pagination's page is the page last requested for its list. The refresh handlers change
     * it before requesting, and getKFListFail steps a pull-up back.
     */
    Pagination todayPagination;
    Pagination onePagination;
    Pagination historyPagination;


    @Override
    protected int getLayoutResource() {
        return R.layout.act_menu_two;
    }

    @Override
    public void initView() {
        initViewPage();
        // These requests come after initViewPage because it creates the Pagination objects passed
        // here. All three types are fetched even when a list is not in the pager.
        mPresenter.getKFList(false, 1, 20, "", todayPagination);
        mPresenter.getKFList(false, 2, 20, "", onePagination);
        mPresenter.getKFList(false, 3, 20, "", historyPagination);
    }

    @OnClick({R.id.today_kf_image, R.id.one_kf_image, R.id.history_kf_image})
    public void onViewClicked(View view) {
        // Tab clicks move the pager and set the highlight directly. When the page changes,
        // setCurrentItem also reports it to onPageSelected.
        switch (view.getId()) {
            case R.id.today_kf_image:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.one_kf_image:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);

                break;
            case R.id.history_kf_image:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws each list from its adapter's current data when the fragment comes back.
        todayAdapter.notifyDataSetChanged();
        oneAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
    }

    private void initViewPage() {
        List<View> list = new ArrayList<>();
        todayList = new FullListView(mContext);
        // This callback does nothing; loading is driven by the OnRefreshListener2 registered
        // further down.
        todayList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        todayListView = todayList.getPullListView().getRefreshableView();
        todayAdapter = new KFAdapter(mContext, true);
        todayListView.setAdapter(todayAdapter);

        oneList = new FullListView(mContext);
        oneList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        oneListView = oneList.getPullListView().getRefreshableView();
        oneAdapter = new KFAdapter(mContext, true);
        oneListView.setAdapter(oneAdapter);

        historyList = new FullListView(mContext);
        historyList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        historyListView = historyList.getPullListView().getRefreshableView();
        historyAdapter = new KFAdapter(mContext, true);
        historyListView.setAdapter(historyAdapter);
        //设置分割线
        todayList.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        oneList.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        historyList.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        //设置刷新模式
        todayList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        oneList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        historyList.setRefreshMode(PullToRefreshBase.Mode.BOTH);


        // The pager's page order follows what is added here: today always first, then one only if
        // getIsOpenDis is true, then history only if getIsOpenH5 is true. For example, with dis
        // off and H5 on the pages are today and history, so history sits at position 1 and the
        // "one" tab is hidden.
        list.add(todayList);
        if (DataUtil.getIsOpenDis(mContext)) {
            list.add(oneList);
        } else {
            oneKfImage.setVisibility(View.GONE);
        }

        if (DataUtil.getIsOpenH5(mContext)) {
            list.add(historyList);
        } else {
            historyKfImage.setVisibility(View.GONE);
        }

        // With both extra lists off only the today page remains, so the whole tab row is hidden.
        if (!DataUtil.getIsOpenDis(mContext) && !DataUtil.getIsOpenH5(mContext)) {
            typeSelectParent.setVisibility(View.GONE);
        }

        viewPage.setAdapter(new ViewPageAdapter(list));
        viewPage.setOnPageChangeListener(this);
        todayList.getPullListView().setOnRefreshListener(this);
        oneList.getPullListView().setOnRefreshListener(this);
        historyList.getPullListView().setOnRefreshListener(this);

        todayList.getPullListView().setOnItemClickListener(this);
        oneList.getPullListView().setOnItemClickListener(this);
        historyList.getPullListView().setOnItemClickListener(this);

        todayPagination = new Pagination(1, 10);
        onePagination = new Pagination(1, 10);
        historyPagination = new Pagination(1, 10);


        // Picks the starting page from the stored priority type 1, 2 or 3; any other value keeps
        // the first page. ViewPager clamps an index past the last page, so type 3 with only two
        // pages lands on position 1.
        switch (DataUtil.getPriorityGameType(mContext)) {
            case 1:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case 2:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
            case 3:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);
                break;
            default:
                break;
        }

    }

    /**
     * Colours the selected tab orange with the pressed background and the others grey. When "one"
     * is asked for but its list is off, the highlight moves to history, because position 1 then
     * holds historyList; onPageSelected(1) relies on this remap.
     */
    private void showSelectView(boolean isSelectToday, boolean isSelectOne, boolean isSelectHistory) {
        if (isSelectOne) {
            if (!DataUtil.getIsOpenDis(mContext)) {
                isSelectOne = false;
                isSelectHistory = true;
            }
        }
        todayKfImage.setTextColor(isSelectToday ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        todayKfImage.setBackgroundResource(isSelectToday ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);

        oneKfImage.setTextColor(isSelectOne ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        oneKfImage.setBackgroundResource(isSelectOne ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);

        historyKfImage.setTextColor(isSelectHistory ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        historyKfImage.setBackgroundResource(isSelectHistory ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);

    }

    /**
     * The list on the shown page: 0 today, 1 one, 2 history. With oneList left out, position 1
     * holds historyList.
     */
    private int shownList() {
        int position = viewPage.getCurrentItem();
        return position == 1 && !DataUtil.getIsOpenDis(mContext) ? 2 : position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab highlight in step with swipes. Any position above 1 maps to history, and
     * showSelectView remaps position 1 when needed.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showSelectView(true, false, false);
        } else if (position == 1) {
            showSelectView(false, true, false);
        } else {
            showSelectView(false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Acts on the list being shown, not on the view passed in. Pull-down restarts paging at
        // page 1, so the success handler clears that adapter before adding.
        switch (shownList()) {
            case 0:
                todayPagination.page = 1;
                mPresenter.getKFList(false, 1, 20, "", todayPagination);
                break;
            case 1:
                onePagination.page = 1;
                mPresenter.getKFList(false, 2, 20, "", onePagination);
                break;
            case 2:
                historyPagination.page = 1;
                mPresenter.getKFList(false, 3, 20, "", historyPagination);
                break;
            default:
                break;

        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        switch (shownList()) {
            case 0:
                // Pull-up asks for the next page: page 1 becomes 2, and the response is appended.
                // If the request fails, getKFListFail turns it back to 1.
                todayPagination.page++;
                mPresenter.getKFList(false, 1, 20, "", todayPagination);
                break;
            case 1:
                onePagination.page++;
                mPresenter.getKFList(false, 2, 20, "", onePagination);
                break;
            case 2:
                historyPagination.page++;
                mPresenter.getKFList(false, 3, 20, "", historyPagination);
                break;
            default:
                break;

        }
    }

    @Override
    public void getKFListSuccess(int type, KFInfo data) {
        // Ends the refresh spinner of the list this response belongs to, whichever page is shown.
        switch (type) {
            case 1:
                todayList.getPullListView().onRefreshComplete();

                break;
            case 2:
                oneList.getPullListView().onRefreshComplete();
                break;
            case 3:
                historyList.getPullListView().onRefreshComplete();
                break;
            default:
        }

        // Page 1 marks a fresh load: the adapter is emptied, and the empty view is shown when the
        // returned list is null or has no entries. Later pages only append. The Pagination read
        // here is the same object the refresh handlers changed.
        switch (type) {

            case 1:
                if (todayPagination.page == 1) {
                    todayAdapter.clearData();
                    //设置空布局
                    todayList.showNoDataView(data.getKaifu_list() == null || data.getKaifu_list().size() == 0);
                }
                todayAdapter.addData(data.getKaifu_list());
                break;
            case 2:

                if (onePagination.page == 1) {
                    oneAdapter.clearData();
                    //设置空布局
                    oneList.showNoDataView(data.getKaifu_list() == null || data.getKaifu_list().size() == 0);
                }
                oneAdapter.addData(data.getKaifu_list());
                break;
            case 3:
                if (historyPagination.page == 1) {
                    historyAdapter.clearData();
                    //设置空布局
                    historyList.showNoDataView(data.getKaifu_list() == null || data.getKaifu_list().size() == 0);
                }
                historyAdapter.addData(data.getKaifu_list());
                break;
            default:
                break;
        }
    }

    @Override
    public void getKFListFail() {
        // No data changes on failure. A failed pull-up gives back the page it advanced, so the next
        // pull-up asks for it again.
        switch (shownList()) {
            case 0:
                todayList.getPullListView().onRefreshComplete();
                if (todayPagination.page > 1) {
                    todayPagination.page--;
                }
                break;
            case 1:
                oneList.getPullListView().onRefreshComplete();
                if (onePagination.page > 1) {
                    onePagination.page--;
                }
                break;
            case 2:
                historyList.getPullListView().onRefreshComplete();
                if (historyPagination.page > 1) {
                    historyPagination.page--;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the adapter of the list being shown. position - 1 turns the
        // ListView row into the adapter index, so tapping row 1 opens adapter item 0.
        KFInfo.KaifuListBean bean = null;
        switch (shownList()) {
            case 0:
                bean = (KFInfo.KaifuListBean) todayAdapter.getItem(position - 1);
                break;
            case 1:
                bean = (KFInfo.KaifuListBean) oneAdapter.getItem(position - 1);
                break;
            case 2:
                bean = (KFInfo.KaifuListBean) historyAdapter.getItem(position - 1);
                break;
            default:
                break;
        }
        // Opens the game detail screen with the tapped entry's game id and name.
        GameDetailActivity.startAction(mContext, bean.getGame_id(), bean.getGame_name());
    }
}
