/*
 * Shows server-opening lists for up to three game types in a swipeable pager, with one tab per
 * type kept in step with the current page. initView builds a list, adapter and Pagination for
 * every type, uses DataUtil flags to decide which types get a page, then asks the presenter for
 * the first page of each shown type. The presenter answers with getKFListSuccess or getKFListFail,
 * which fill or settle the matching list. Pull-down resets that type's page to 1 and pull-up
 * advances it. Subclasses change the time range and the list button through kaifuType and
 * isRemind.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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

/**
 * 今日开服：BT、折扣、H5 三个列表，未开的服可设开服提醒
 */
public class TodayKfFragment extends BaseFragment<MenuTwoPresenter> implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, MenuTwoContract.View, PullToRefreshBase.OnRefreshListener2 {

    /**
     * The three tabs are wired to onViewClicked by the binding object; initViewPage hides the tab
     * of any type that is turned off.
     */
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

    //下标 0、1、2 对应游戏类型 1（BT）、2（折扣）、3（H5）
    FullListView[] typeLists = new FullListView[3];
    /**
     * Uses the same indexing as typeLists, type minus one; slots stay null until initViewPage
     * fills them, which is why onResume checks for null.
     */
    KFAdapter[] typeAdapters = new KFAdapter[3];
    /**
     * Each type pages on its own, so pulling one list never moves the page number of another.
     */
    Pagination[] typePaginations = new Pagination[3];
    //翻页器中每一页的游戏类型（关闭的类型不加入）
    List<Integer> pageTypes = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.act_menu_two;
    }

    @Override
    public void initView() {
        // initViewPage has to come first, because it fills typePaginations and pageTypes, which
        // load reads.
        initViewPage();
        // Every shown type is loaded up front, not only the one on screen, so switching pages
        // shows data without waiting.
        for (int type : pageTypes) {
            load(type);
        }
    }

    private void load(int type) {
        // The request carries the type's own Pagination, so the page number set by the caller
        // decides whether the answer replaces or extends the list.
        mPresenter.getKFList(false, type, kaifuType(), "", typePaginations[type - 1]);
    }

    @OnClick({R.id.today_kf_image, R.id.one_kf_image, R.id.history_kf_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.today_kf_image:
                // Tabs map to types 1, 2 and 3 whether or not those types are shown; selectType
                // handles a type that has no page.
                selectType(1);
                break;
            case R.id.one_kf_image:
                selectType(2);
                break;
            case R.id.history_kf_image:
                selectType(3);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adapters are redrawn each time the fragment resumes, so any item state the adapter reads
        // at draw time is shown fresh.
        for (KFAdapter adapter : typeAdapters) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initViewPage() {
        // All three lists are built even for types that get no page, so the arrays can always be
        // indexed by type minus one.
        for (int i = 0; i < 3; i++) {
            final int type = i + 1;
            FullListView fullListView = new FullListView(mContext);
            //空布局点击重新加载
            fullListView.setRefreshCallBack(new CommonCallBack() {
                @Override
                public void getCallBack() {
                    typePaginations[type - 1].page = 1;
                    load(type);
                }
            });
            KFAdapter adapter = new KFAdapter(mContext, isRemind());
            fullListView.getPullListView().getRefreshableView().setAdapter(adapter);
            //设置分割线
            fullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
            //设置刷新模式
            fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
            fullListView.getPullListView().setOnRefreshListener(this);
            fullListView.getPullListView().setOnItemClickListener(this);

            typeLists[i] = fullListView;
            typeAdapters[i] = adapter;
            typePaginations[i] = new Pagination(1, 10);
        }

        // Type 1 always gets a page; types 2 and 3 get one only when their flag is on, and
        // otherwise their tab is hidden.
        pageTypes.add(1);
        if (DataUtil.getIsOpenDis(mContext)) {
            pageTypes.add(2);
        } else {
            oneKfImage.setVisibility(View.GONE);
        }
        if (DataUtil.getIsOpenH5(mContext)) {
            pageTypes.add(3);
        } else {
            historyKfImage.setVisibility(View.GONE);
        }
        // With only one type there is nothing to switch between, so the whole tab row is hidden.
        if (pageTypes.size() == 1) {
            typeSelectParent.setVisibility(View.GONE);
        }

        // Page order follows pageTypes, so position p shows typeLists[pageTypes.get(p) - 1]; with
        // types [1, 3], for example, position 1 shows the list at index 2.
        List<View> list = new ArrayList<>();
        for (int type : pageTypes) {
            list.add(typeLists[type - 1]);
        }
        viewPage.setAdapter(new ViewPageAdapter(list));
        viewPage.setOnPageChangeListener(this);

        int priorityType = DataUtil.getPriorityGameType(mContext);
        // A saved priority type that has no page falls back to type 1, which always has one.
        selectType(pageTypes.contains(priorityType) ? priorityType : 1);
    }

    private void selectType(int type) {
        // For a type with no page, indexOf gives -1 and the pager stays where it is, but the tab
        // styles still change.
        int position = pageTypes.indexOf(type);
        if (position >= 0) {
            viewPage.setCurrentItem(position);
        }
        showSelectView(type);
    }

    private int currentType() {
        // Maps the pager position back to a game type; this works because the pager holds only the
        // pages listed in pageTypes.
        return pageTypes.get(viewPage.getCurrentItem());
    }

    private void showSelectView(int type) {
        setTabStyle(todayKfImage, type == 1);
        setTabStyle(oneKfImage, type == 2);
        setTabStyle(historyKfImage, type == 3);
    }

    private void setTabStyle(TextView tab, boolean selected) {
        tab.setTextColor(selected ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        tab.setBackgroundResource(selected ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tabs in step when the user swipes rather than taps.
        showSelectView(pageTypes.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        int type = currentType();
        // Page 1 tells getKFListSuccess to clear the adapter before adding results.
        typePaginations[type - 1].page = 1;
        load(type);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        int type = currentType();
        // The page number is raised before the request, and getKFListSuccess then appends the
        // answer to what is already shown.
        typePaginations[type - 1].page++;
        load(type);
    }

    @Override
    public void getKFListSuccess(int type, KFInfo data) {
        // Types outside 1 to 3 have no slot in the arrays and are ignored.
        if (type < 1 || type > 3) {
            return;
        }
        FullListView fullListView = typeLists[type - 1];
        KFAdapter adapter = typeAdapters[type - 1];
        fullListView.getPullListView().onRefreshComplete();
        List<KFInfo.KaifuListBean> kaifuList = data == null ? null : data.getKaifu_list();
        // Only the first page replaces the list and decides the empty view; later pages only
        // append, so an empty later page leaves the list as it was.
        if (typePaginations[type - 1].page == 1) {
            adapter.clearData();
            //设置空布局
            fullListView.showNoDataView(kaifuList == null || kaifuList.size() == 0);
        }
        if (kaifuList != null) {
            adapter.addData(kaifuList);
        }
    }

    @Override
    public void getKFListFail() {
        // The failure carries no type, so it stops the refresh indicator of the list currently on
        // screen.
        typeLists[currentType() - 1].getPullListView().onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表带下拉头部，按 AdapterView 的位置取数据，点到头部时为 null
        Object item = parent.getItemAtPosition(position);
        if (item instanceof KFInfo.KaifuListBean) {
            KFInfo.KaifuListBean bean = (KFInfo.KaifuListBean) item;
            GameDetailActivity.startAction(mContext, bean.getGame_id(), bean.getGame_name());
        }
    }

    //开服时间段：10 今日开服，20 即将开服（WillKfFragment），30 历史开服（HistoryKfFragment）
    protected int kaifuType() {
        return 10;
    }

    //列表按钮为开服提醒（历史开服为下载/开始游戏）
    protected boolean isRemind() {
        return true;
    }
}
