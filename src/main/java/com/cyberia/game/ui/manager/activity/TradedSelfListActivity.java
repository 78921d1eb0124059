/*
 * Shows the signed-in user's trades on four swipeable list pages, and loads them one request at a
 * time through one shared presenter. initView builds a pull-to-refresh list, an adapter and a
 * Pagination for each page, then calls load for pages 0 to 3. load adds the page to requestQueue
 * and sends only when nothing is in flight. Each success or failure callback goes through
 * finishRequest, which polls the queue head to learn which page the result belongs to and then
 * sends the next queued request. Tab clicks, swipes and showSelectView keep the highlighted tab
 * and the hint text in step with the pager.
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
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.TradeListContract;
import com.cyberia.game.ui.manager.presenter.TradeListPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的交易记录：全部、出售中、已出售、已购买四页。
 * 前三页按 member_id（我发布的）筛选，已购买页按 buy_member_id 筛选；trade_type 3 为出售中，1 为已成交，空为全部。
 * 四页共用一个 TradeListPresenter，回调不带页号，所以请求逐个发出，回调交给队首的页。
 * 长按自己发布的商品：审核中或出售中的可以下架，已失效的可以重新提交审核
 */
public class TradedSelfListActivity extends BaseActivity<TradeListPresenter> implements TradeListContract.View,
        ViewPager.OnPageChangeListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Indexed by page. The value is the trade_type filter sent for pages 0 to 3. Pages 2 and 3
     * both send "1" and differ only in which member field sendRequest fills with the user id.
     */
    private static final String[] TRADE_TYPES = {"", "3", "1", "1"};
    /**
     * Hint text for each page, in the same order as TRADE_TYPES. showSelectView copies the
     * selected entry into tradeHindText.
     */
    private static final String[] HINTS = {
            "全部：您发布的所有商品，包括审核中、被驳回和已失效的；长按可下架或重新上架",
            "出售中：已上架、等待买家购买的商品；长按可下架",
            "已出售：已经成交的商品",
            "已购买：您买到的小号，已转入您的账号"};

    @BindView(R.id.trade_all_text)
    TextView tradeAllText;
    @BindView(R.id.trade_all_view)
    View tradeAllView;
    @BindView(R.id.trade_all_parent)
    RelativeLayout tradeAllParent;
    @BindView(R.id.trade_buyed_text)
    TextView tradeBuyedText;
    @BindView(R.id.trade_buyed_view)
    View tradeBuyedView;
    @BindView(R.id.trade_buyed_parent)
    RelativeLayout tradeBuyedParent;
    @BindView(R.id.trade_selling_text)
    TextView tradeSellingText;
    @BindView(R.id.trade_selling_view)
    View tradeSellingView;
    @BindView(R.id.trade_selling_parent)
    RelativeLayout tradeSellingParent;
    @BindView(R.id.trade_selled_text)
    TextView tradeSelledText;
    @BindView(R.id.trade_selled_view)
    View tradeSelledView;
    @BindView(R.id.trade_selled_parent)
    RelativeLayout tradeSelledParent;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.trade_hind_text)
    TextView tradeHindText;

    /**
     * Parallel arrays indexed by page (0 all, 1 selling, 2 sold, 3 bought). The same index is the
     * page's position in the ViewPager and the value stored in requestQueue.
     */
    FullListView[] listViews = new FullListView[4];
    TradeAdapter[] adapters = new TradeAdapter[4];
    /**
     * Must be filled in initView before the first load, because sendRequest passes
     * paginations[page]. getTradeListSuccess reads page to choose between replacing and appending
     * rows.
     */
    Pagination[] paginations = new Pagination[4];
    /**
     * 待发和在途请求的页号，队首是正在请求的页
     */
    LinkedList<Integer> requestQueue = new LinkedList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_traded_self_list;
    }

    @Override
    public void initView() {
        showTitle("交易记录", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        List<View> views = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // A final copy of i, so each listener created in this pass closes over its own page
            // index.
            final int page = i;
            listViews[i] = new FullListView(mContext);
            listViews[i].setRefreshMode(PullToRefreshBase.Mode.BOTH);
            // The list widget's refresh callback restarts this page at page 1 and goes through the
            // same queue as every other load.
            listViews[i].setRefreshCallBack(new CommonCallBack() {
                @Override
                public void getCallBack() {
                    paginations[page].page = 1;
                    load(page);
                }
            });
            final ListView listView = listViews[i].getPullListView().getRefreshableView();
            adapters[i] = new TradeAdapter(mContext, true);
            listView.setAdapter(adapters[i]);
            listViews[i].getPullListView().setOnRefreshListener(this);
            listViews[i].getPullListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // ListView positions count header rows. Subtracting getHeaderViewsCount gives
                    // the adapter index, and the range check ignores taps on headers or footers.
                    // For example, with one header, position 1 maps to item 0.
                    int index = position - listView.getHeaderViewsCount();
                    if (index >= 0 && index < adapters[page].getCount()) {
                        TradeInfo.AccountListBean bean = (TradeInfo.AccountListBean) adapters[page].getItem(index);
                        TradeDetailActivity.startAction(mContext, bean.getTrade_id(), bean.getGame_name());
                    }
                }
            });
            // Only pages 0 to 2 list the user's own listings, so only they get the long-press
            // delist or resubmit action. The bought page has no long-press handler.
            if (page < 3) {
                listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        int index = position - listView.getHeaderViewsCount();
                        if (index >= 0 && index < adapters[page].getCount()) {
                            // Returns operateTrade's result, so the long press is consumed only
                            // when a confirmation dialog is actually shown.
                            return operateTrade((TradeInfo.AccountListBean) adapters[page].getItem(index));
                        }
                        return false;
                    }
                });
            }
            paginations[i] = new Pagination(1, 10);
            views.add(listViews[i]);
        }
        viewPage.setAdapter(new ViewPageAdapter(views));
        // A limit of 3 keeps all four pages alive offscreen. Lists loaded in the background are
        // therefore not torn down while another tab is showing.
        viewPage.setOffscreenPageLimit(3);
        viewPage.setOnPageChangeListener(this);
        // Highlights tab 0 and shows its hint, matching the pager's starting position.
        showSelectView(0);
        // Queues pages 0, 1, 2 and 3. Only the first call sends; the others go out one by one as
        // each response arrives.
        for (int i = 0; i < 4; i++) {
            load(i);
        }
    }

    //下架（-1）或重新提交审核（0），成功后刷新四页；下架的商品从交易列表中移除
    private boolean operateTrade(TradeInfo.AccountListBean bean) {
        final String tradeId = bean.getTrade_id();
        final String status;
        String msg;
        // Chooses the action from trade_type. Types 0 and 3 map to status "-1" (delist), and type
        // -1 maps to status "0" (resubmit). For example, type 3 gives status "-1" and the delist
        // prompt. Any other type returns false without a dialog.
        if (bean.getTrade_type() == 0 || bean.getTrade_type() == 3) {
            status = "-1";
            msg = "确定下架此商品吗？";
        } else if (bean.getTrade_type() == -1) {
            status = "0";
            msg = "确定重新上架此商品吗？提交后需重新审核";
        } else {
            return false;
        }
        DialogUtil.showEnsureDialogView(mContext, msg, new CommonCallBack() {
            @Override
            public void getCallBack() {
                // The status change is sent only after the user confirms in the dialog.
                DataRequestUtil.getInstance(mContext).opetateTradeByTradeId(tradeId, status, new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        showShortToast("-1".equals(status) ? "商品已下架" : "已提交审核");
                        if ("-1".equals(status)) {
                            // Only delisting posts the trade id on the default EventBus;
                            // resubmitting posts nothing.
                            EventBus.getDefault().post(tradeId);
                        }
                        // A status change can move an item from one page to another, so all four
                        // pages reset to page 1 and reload through the queue.
                        for (int i = 0; i < 4; i++) {
                            paginations[i].page = 1;
                            load(i);
                        }
                    }
                });
            }
        });
        return true;
    }

    private void load(int page) {
        // The page is added even if it is already queued, so the same page can be fetched twice in
        // a row.
        requestQueue.add(page);
        // A size of 1 after the add means no request was in flight, so this call starts the chain.
        // Otherwise finishRequest will reach this page later.
        if (requestQueue.size() == 1) {
            sendRequest();
        }
    }

    private void sendRequest() {
        // Uses peek, not poll: the page stays at the head until its response arrives, and
        // finishRequest relies on that to find the page.
        int page = requestQueue.peek();
        String userId = DataUtil.getUserId(mContext);
        // 已购买页按买家筛选，其余按卖家筛选
        String memberId = page == 3 ? "" : userId;
        // Exactly one of memberId and buyMemberId carries the user id. For example, page 3 sends
        // an empty memberId and the user id as buyMemberId.
        String buyMemberId = page == 3 ? userId : "";
        mPresenter.getTradeList(false, memberId, buyMemberId, "", TRADE_TYPES[page], "", "", "", "", "", paginations[page]);
    }

    //队首请求完成后发出下一个
    private int finishRequest() {
        // The callback carries no page number. Because only the head request is ever in flight,
        // the head is the page this response belongs to.
        int page = requestQueue.poll();
        // Stops that page's refresh indicator on success and on failure alike.
        listViews[page].getPullListView().onRefreshComplete();
        // Sends the next queued page, if any, so the chain keeps moving.
        if (!requestQueue.isEmpty()) {
            sendRequest();
        }
        return page;
    }

    @OnClick({R.id.trade_all_parent, R.id.trade_buyed_parent, R.id.trade_selling_parent, R.id.trade_selled_parent})
    public void onViewClicked(View view) {
        // Maps tab ids to pages: all 0, selling 1, sold 2, bought 3. The bought tab is the last
        // page.
        switch (view.getId()) {
            case R.id.trade_all_parent:
                viewPage.setCurrentItem(0);
                break;
            case R.id.trade_selling_parent:
                viewPage.setCurrentItem(1);
                break;
            case R.id.trade_selled_parent:
                viewPage.setCurrentItem(2);
                break;
            case R.id.trade_buyed_parent:
                viewPage.setCurrentItem(3);
                break;
        }
        // Updates the highlight directly as well, because ViewPager does not call onPageSelected
        // when the tapped tab is already the current page.
        showSelectView(viewPage.getCurrentItem());
    }

    private void showSelectView(int page) {
        // Both arrays follow page order, not field order: selling comes before sold, and bought is
        // last.
        TextView[] texts = {tradeAllText, tradeSellingText, tradeSelledText, tradeBuyedText};
        View[] lines = {tradeAllView, tradeSellingView, tradeSelledView, tradeBuyedView};
        for (int i = 0; i < 4; i++) {
            // The selected tab gets color_5 text and a color_5 underline. The other tabs get
            // color_7 text and a transparent underline.
            texts[i].setTextColor(getResources().getColor(i == page ? R.color.color_5 : R.color.color_7));
            lines[i].setBackgroundColor(getResources().getColor(i == page ? R.color.color_5 : R.color.transparent));
        }
        tradeHindText.setText(HINTS[page]);
    }

    @Override
    public void getTradeListSuccess(TradeInfo tradeInfo) {
        // Must run first. It identifies the page and sends the next request, including when this
        // response returns early below.
        int page = finishRequest();
        // Page 1 means a fresh load, so old rows are cleared. An empty or null first page shows
        // the no-data view and returns.
        if (paginations[page].page == 1) {
            adapters[page].clearData();
            if (tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0) {
                listViews[page].showNoDataView(true, "暂无交易记录");
                return;
            }
            listViews[page].showDataView();
        }
        // Later pages only append. A null list on a later page adds nothing and keeps the rows
        // already shown.
        if (tradeInfo.getAccount_list() != null) {
            adapters[page].addData(tradeInfo.getAccount_list());
        }
    }

    @Override
    public void getTradeListFail() {
        // Failure only advances the queue. Rows and pagination stay as they were, so after a
        // failed load-more the incremented page number remains.
        finishRequest();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // All four lists share this listener, so the page comes from the pager's current item, not
        // from refreshView.
        int page = viewPage.getCurrentItem();
        paginations[page].page = 1;
        load(page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        int page = viewPage.getCurrentItem();
        // Incremented before the request so that getTradeListSuccess sees a page above 1 and
        // appends.
        paginations[page].page++;
        load(page);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight and hint text in step when the user swipes between pages.
        showSelectView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
