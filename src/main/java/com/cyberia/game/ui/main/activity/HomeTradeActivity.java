/*
 * Shows a pull-to-refresh list of trade entries with four filter popups (recency, device system,
 * game kind, price) and shortcuts that open other screens. Each popup choice updates its filter
 * field, resets pagination to page 1 and calls loadData. loadData sends every filter field plus
 * the shared pagination to the presenter, which answers through getTradeListSuccess or
 * getTradeListFail. A page 1 result replaces the adapter's rows and later pages are appended. A
 * floating copy of the filter row appears while the inline row is scrolled away, and both rows'
 * labels are kept equal; EventBus events reload the list or drop one trade.
 */
package com.cyberia.game.ui.main.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.TradeRequiredViewActivity;
import com.cyberia.game.ui.manager.activity.TradedListActivity;
import com.cyberia.game.ui.manager.activity.TradedSelfListActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.TradeListContract;
import com.cyberia.game.ui.manager.presenter.TradeListPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

public class HomeTradeActivity extends BaseActivity<TradeListPresenter> implements AdapterView.OnItemClickListener, TradeListContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.content_parent)
    RelativeLayout contentParent;

    @BindView(R.id.trade_wymh_parent)
    LinearLayout tradeWymhParent;//我要卖号
    @BindView(R.id.trade_jyjl_parent)
    LinearLayout tradeJyjlParent;//交易记录
    @BindView(R.id.trade_lxkf_parent)
    LinearLayout tradeLxkfParent;//联系客服
    @BindView(R.id.trade_cjdt_parent)
    LinearLayout tradeCjdtParent;//成交动态
    /**
     * Floating copy of the filter row; the scroll listener in initView shows it only while
     * operateParent is off screen.
     */
    @BindView(R.id.float_parent)
    LinearLayout floatParent;

    @BindView(R.id.game_type_hint_text)
    TextView gameTypeHintText;
    @BindView(R.id.game_type_parent)
    LinearLayout gameTypeParent;

    @BindView(R.id.type_hint_text)
    TextView typeHintText;
    @BindView(R.id.type_parent)
    LinearLayout typeParent;

    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.price_parent)
    LinearLayout priceParent;

    /**
     * The fields ending in 1 belong to the floating row and mirror nearHintText, gameTypeHintText,
     * typeHintText, priceText and their parents, so every choice writes its label to both.
     */
    @BindView(R.id.near_hint_text1)
    TextView nearHintText1;
    @BindView(R.id.near_parent1)
    LinearLayout nearParent1;

    @BindView(R.id.game_type_hint_text1)
    TextView gameTypeHintText1;
    @BindView(R.id.game_type_parent1)
    LinearLayout gameTypeParent1;

    @BindView(R.id.type_hint_text1)
    TextView typeHintText1;
    @BindView(R.id.type_parent1)
    LinearLayout typeParent1;

    @BindView(R.id.price_parent1)
    LinearLayout priceParent1;
    @BindView(R.id.price_text1)
    TextView priceText1;

    /**
     * Inline filter row; whether any part of it is on screen decides whether floatParent is shown.
     */
    @BindView(R.id.operate_parent)
    LinearLayout operateParent;
    @BindView(R.id.search_parent)
    LinearLayout searchParent;
    @BindView(R.id.near_hint_text)
    TextView nearHintText;
    @BindView(R.id.near_parent)
    LinearLayout nearParent;
    @BindView(R.id.search_parent1)
    LinearLayout searchParent1;

    @BindView(R.id.tradeListView)
    ListView tradeListView;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    @BindView(R.id.trade_doubt_img)
    ImageView tradeDoubtImg;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;

    /**
     * Built once in initPopWindow with focusable set and outside touches enabled, so a tap outside
     * dismisses them; onViewClicked only anchors and shows them.
     */
    PopupWindow pricePopWindow;
    PopupWindow typePopWindow;
    PopupWindow gameTypePopWindow;
    PopupWindow nearPopWindow;

    /**
     * Entries inside the popups; in each group the chosen entry is colored color_5 and the others
     * color_12, which marks the filter in force.
     */
    TextView allPriceText;
    TextView descPriceText;
    TextView ascPriceText;

    TextView allDeviceTypeText;
    TextView androidTypeText;
    TextView iosTypeText;

    TextView allGameTypeText;
    TextView btTypeText;
    TextView discountTypeText;
    TextView h5TypeText;

    TextView recentSaleText;
    TextView recentDealText;

    /**
     * Filter state sent by loadData on every request. Each popup handler overwrites only its own
     * fields, so choices from different popups combine; the price and game-kind "all" entries put
     * their fields back to empty.
     */
    private String searchContent = "";
    private String searchType = "";
    private String sortType = "";
    private String gameDeviceType = "";
    private String gameSpeciesType = "";
    /**
     * Starts at "3", the value the recent-sale entry sets, so the first load uses that order; the
     * recent-deal entry sets "1".
     */
    String sortOrder = "3";

    /**
     * Shared paging state, created in initView after initPopWindow; the popup handlers touch it
     * only on a click, by which time it exists. Filter changes, pull-down and the refresh event
     * reset page to 1, pull-up bumps it, and getTradeListSuccess reads it to choose between
     * replace and append.
     */
    Pagination pagination;
    TradeAdapter tradeAdapter;
    /**
     * Reused on every scroll callback so no Rect is allocated per event.
     */
    Rect hitRect = new Rect();
    /**
     * Created in initView; used only to post the scroll-to-top after a page 1 result.
     */
    Handler handler = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_home_trade;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first start, so each return to this screen records
        // one more browse task.
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "trade");
    }

    /**
     * Inflates the four popup layouts and wires their entries. Every entry dismisses its popup,
     * recolors its group, writes its label into both filter rows, sets its filter field, resets to
     * page 1 and reloads with the loading indicator shown.
     */
    private void initPopWindow() {
        View nearView = LayoutInflater.from(mContext).inflate(R.layout.pop_neal_view, null, false);
        nearPopWindow = new PopupWindow(nearView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        nearPopWindow.setOutsideTouchable(true);
        nearPopWindow.setTouchable(true);

        recentSaleText = nearView.findViewById(R.id.zjcs_text);
        recentDealText = nearView.findViewById(R.id.zjcj_text);

        recentSaleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nearPopWindow != null)
                    nearPopWindow.dismiss();
                recentSaleText.setTextColor(getResources().getColor(R.color.color_5));
                recentDealText.setTextColor(getResources().getColor(R.color.color_12));
                nearHintText.setText("最近出售");
                nearHintText1.setText("最近出售");
                // Page goes back to 1 before the load so getTradeListSuccess clears the old rows
                // instead of appending the new query's rows to them.
                pagination.page = 1;
                sortOrder = "3";
                loadData(true);
            }
        });

        recentDealText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nearPopWindow != null)
                    nearPopWindow.dismiss();
                recentSaleText.setTextColor(getResources().getColor(R.color.color_12));
                recentDealText.setTextColor(getResources().getColor(R.color.color_5));
                nearHintText.setText("最近成交");
                nearHintText1.setText("最近成交");
                pagination.page = 1;
                sortOrder = "1";
                loadData(true);
            }
        });

        View gameTypeView = LayoutInflater.from(mContext).inflate(R.layout.pop_game_type_view, null, false);
        typePopWindow = new PopupWindow(gameTypeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        typePopWindow.setOutsideTouchable(true);
        typePopWindow.setTouchable(true);
        allDeviceTypeText = gameTypeView.findViewById(R.id.all_type_text);
        androidTypeText = gameTypeView.findViewById(R.id.android_type_text);
        iosTypeText = gameTypeView.findViewById(R.id.ios_type_text);

        allDeviceTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typePopWindow != null)
                    typePopWindow.dismiss();
                allDeviceTypeText.setTextColor(getResources().getColor(R.color.color_5));
                androidTypeText.setTextColor(getResources().getColor(R.color.color_12));
                iosTypeText.setTextColor(getResources().getColor(R.color.color_12));
                typeHintText.setText("系统");
                typeHintText1.setText("系统");
                pagination.page = 1;
                // The all-systems entry sends "0", the Android entry "1" and the iOS entry "2".
                gameDeviceType = "0";
                loadData(true);
            }
        });
        androidTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typePopWindow != null)
                    typePopWindow.dismiss();
                if (typePopWindow != null)
                    typePopWindow.dismiss();
                allDeviceTypeText.setTextColor(getResources().getColor(R.color.color_12));
                androidTypeText.setTextColor(getResources().getColor(R.color.color_5));
                iosTypeText.setTextColor(getResources().getColor(R.color.color_12));
                typeHintText.setText("安卓");
                typeHintText1.setText("安卓");
                pagination.page = 1;
                gameDeviceType = "1";
                loadData(true);
            }
        });
        iosTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typePopWindow != null)
                    typePopWindow.dismiss();
                allDeviceTypeText.setTextColor(getResources().getColor(R.color.color_12));
                androidTypeText.setTextColor(getResources().getColor(R.color.color_12));
                iosTypeText.setTextColor(getResources().getColor(R.color.color_5));
                typeHintText.setText("苹果");
                typeHintText1.setText("苹果");
                pagination.page = 1;
                gameDeviceType = "2";
                loadData(true);
            }
        });

        View typeView = LayoutInflater.from(mContext).inflate(R.layout.pop_type_view, null, false);
        gameTypePopWindow = new PopupWindow(typeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        gameTypePopWindow.setOutsideTouchable(true);
        gameTypePopWindow.setTouchable(true);
        allGameTypeText = typeView.findViewById(R.id.all_game_type_text);
        btTypeText = typeView.findViewById(R.id.bt_type_text);
        discountTypeText = typeView.findViewById(R.id.dis_type_text);
        h5TypeText = typeView.findViewById(R.id.h5_type_text);

        allGameTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gameTypePopWindow != null)
                    gameTypePopWindow.dismiss();
                allGameTypeText.setTextColor(getResources().getColor(R.color.color_5));
                btTypeText.setTextColor(getResources().getColor(R.color.color_12));
                discountTypeText.setTextColor(getResources().getColor(R.color.color_12));
                h5TypeText.setTextColor(getResources().getColor(R.color.color_12));
                gameTypeHintText.setText("类型");
                gameTypeHintText1.setText("类型");
                pagination.page = 1;
                // Game kind is "" for all, then "1", "2" and "3" for the other three entries.
                gameSpeciesType = "";
                loadData(true);
            }
        });

        btTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gameTypePopWindow != null)
                    gameTypePopWindow.dismiss();
                allGameTypeText.setTextColor(getResources().getColor(R.color.color_12));
                btTypeText.setTextColor(getResources().getColor(R.color.color_5));
                discountTypeText.setTextColor(getResources().getColor(R.color.color_12));
                h5TypeText.setTextColor(getResources().getColor(R.color.color_12));
                gameTypeHintText.setText("BT版");
                gameTypeHintText1.setText("BT版");
                pagination.page = 1;
                gameSpeciesType = "1";
                loadData(true);
            }
        });

        discountTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gameTypePopWindow != null)
                    gameTypePopWindow.dismiss();
                allGameTypeText.setTextColor(getResources().getColor(R.color.color_12));
                btTypeText.setTextColor(getResources().getColor(R.color.color_12));
                discountTypeText.setTextColor(getResources().getColor(R.color.color_5));
                h5TypeText.setTextColor(getResources().getColor(R.color.color_12));
                gameTypeHintText.setText("折扣");
                gameTypeHintText1.setText("折扣");
                pagination.page = 1;
                gameSpeciesType = "2";
                loadData(true);
            }
        });

        h5TypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gameTypePopWindow != null)
                    gameTypePopWindow.dismiss();
                allGameTypeText.setTextColor(getResources().getColor(R.color.color_12));
                btTypeText.setTextColor(getResources().getColor(R.color.color_12));
                discountTypeText.setTextColor(getResources().getColor(R.color.color_12));
                h5TypeText.setTextColor(getResources().getColor(R.color.color_5));
                gameTypeHintText.setText("H5");
                gameTypeHintText1.setText("H5");
                pagination.page = 1;
                gameSpeciesType = "3";
                loadData(true);
            }
        });

        View priceView = LayoutInflater.from(mContext).inflate(R.layout.pop_price_view, null, false);
        pricePopWindow = new PopupWindow(priceView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pricePopWindow.setOutsideTouchable(true);
        pricePopWindow.setTouchable(true);
        allPriceText = priceView.findViewById(R.id.all_price_text);
        descPriceText = priceView.findViewById(R.id.desc_price_text);
        ascPriceText = priceView.findViewById(R.id.asc_price_text);

        allPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pricePopWindow != null)
                    pricePopWindow.dismiss();
                allPriceText.setTextColor(getResources().getColor(R.color.color_5));
                descPriceText.setTextColor(getResources().getColor(R.color.color_12));
                ascPriceText.setTextColor(getResources().getColor(R.color.color_12));
                priceText.setText("价格");
                priceText1.setText("价格");
                pagination.page = 1;
                // Clearing both fields drops price sorting; the two sorted entries set searchType
                // to "2" with sortType "desc" or "asc".
                searchType = "";
                sortType = "";
                loadData(true);
            }
        });

        descPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pricePopWindow != null)
                    pricePopWindow.dismiss();
                allPriceText.setTextColor(getResources().getColor(R.color.color_12));
                descPriceText.setTextColor(getResources().getColor(R.color.color_5));
                ascPriceText.setTextColor(getResources().getColor(R.color.color_12));
                priceText.setText("由高到低");
                priceText1.setText("由高到低");
                pagination.page = 1;
                searchType = "2";
                sortType = "desc";
                loadData(true);
            }
        });

        ascPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pricePopWindow != null)
                    pricePopWindow.dismiss();
                allPriceText.setTextColor(getResources().getColor(R.color.color_12));
                descPriceText.setTextColor(getResources().getColor(R.color.color_12));
                ascPriceText.setTextColor(getResources().getColor(R.color.color_5));
                priceText.setText("由低到高");
                priceText1.setText("由低到高");
                pagination.page = 1;
                searchType = "2";
                sortType = "asc";
                loadData(true);
            }
        });

    }

    /**
     * Builds the popups, registers for EventBus, enables both pull directions, installs the
     * floating-row scroll listener where the platform allows it, then sets up paging and the
     * adapter before the first load.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        initPopWindow();
        handler = new Handler();
        EventBus.getDefault().register(this);
        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        try {
            // setOnScrollChangeListener exists only from API 23, so the listener is installed only
            // there; elsewhere floatParent keeps the visibility the layout gives it, and any
            // exception here is swallowed.
            if(DeviceUtil.isLollipop() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        pullToRefreshScrollView.getHitRect(hitRect);
                        // getLocalVisibleRect overwrites hitRect and returns false once no part of
                        // operateParent is on screen, which is exactly when the floating copy is
                        // shown.
                        if (operateParent.getLocalVisibleRect(hitRect)) {
                            floatParent.setVisibility(View.GONE);
                        } else {
                            floatParent.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {

        }

        tradeListView.setOnItemClickListener(this);

        // Starting at page 1 makes the first result take the replace path in getTradeListSuccess.
        pagination = new Pagination(1, 10);
        tradeAdapter = new TradeAdapter(mContext);
        tradeListView.setAdapter(tradeAdapter);

        // The first load passes false, so no loading indicator; filter changes pass true.
        loadData(false);

    }

    /**
     * The three leading arguments are always empty here. Every other value is read from fields, so
     * callers must set the filter fields and pagination.page before calling.
     */
    private void loadData(boolean isShowLoading) {
        mPresenter.getTradeList(isShowLoading, "", "", "", sortOrder, searchContent, searchType, sortType, gameDeviceType, gameSpeciesType, pagination);
    }

    @OnClick({R.id.game_type_parent, R.id.trade_doubt_img, R.id.trade_cjdt_parent, R.id.trade_wymh_parent, R.id.trade_jyjl_parent,
            R.id.trade_lxkf_parent, R.id.near_parent, R.id.type_parent, R.id.price_parent, R.id.search_parent,
            R.id.near_parent1, R.id.game_type_parent1, R.id.type_parent1, R.id.price_parent1, R.id.search_parent1})
    public void onViewClicked(View view) {
        // Each filter header shows its popup anchored under the header that was tapped, so one
        // menu can drop from the inline or the floating row. Both search headers open the list
        // screen with true, while the deal-history shortcut passes false.
        switch (view.getId()) {
            case R.id.game_type_parent:
                if (gameTypePopWindow != null)
                    gameTypePopWindow.showAsDropDown(gameTypeParent);
                break;
            case R.id.trade_doubt_img:
                startActivity(TradeRequiredViewActivity.class);
                break;
            case R.id.trade_cjdt_parent:
                TradedListActivity.startAction(mContext, false);
                break;
            // Publishing a trade needs a login and a bound mobile number. With no login the user
            // goes to the login screen; with an empty number they see a toast and go to the
            // binding screen.
            case R.id.trade_wymh_parent:
                if (DataUtil.isLogin(mContext)) {
                    if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                        showShortToast("请先绑定手机号才能发布交易");
                        startActivity(BindPhoneActivity.class);
                    }else{
                        startActivity(TradeSubmitActivity.class);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // Trade records need a login as well, otherwise the login screen opens.
            case R.id.trade_jyjl_parent:
                if (DataUtil.isLogin(mContext)) {
                    startActivity(TradedSelfListActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.trade_lxkf_parent:
                WebViewActivity.startAction(mContext, 3);
                break;
            case R.id.near_parent:
                if (nearPopWindow != null)
                    nearPopWindow.showAsDropDown(nearParent);
                break;
            case R.id.type_parent:
                if (typePopWindow != null)
                    typePopWindow.showAsDropDown(typeParent);
                break;
            case R.id.price_parent:
                if (pricePopWindow != null)
                    pricePopWindow.showAsDropDown(priceParent);
                break;
            case R.id.search_parent:
                TradedListActivity.startAction(mContext, true);
                break;
            case R.id.near_parent1:
                if (nearPopWindow != null)
                    nearPopWindow.showAsDropDown(nearParent1);
                break;
            case R.id.game_type_parent1:
                if (gameTypePopWindow != null)
                    gameTypePopWindow.showAsDropDown(gameTypeParent1);
                break;
            case R.id.type_parent1:
                if (typePopWindow != null)
                    typePopWindow.showAsDropDown(typeParent1);
                break;
            case R.id.price_parent1:
                if (pricePopWindow != null)
                    pricePopWindow.showAsDropDown(priceParent1);
                break;
            case R.id.search_parent1:
                TradedListActivity.startAction(mContext, true);
                break;
        }
    }

    /**
     * EventBus matches onEventMainThread methods by parameter type and runs them on the main
     * thread; for Integer events only 1 reloads from page 1, and other values are ignored.
     */
    public void onEventMainThread(Integer integer) {
        switch (integer) {
            case 1://刷新交易列表
                pagination.page = 1;
                loadData(true);
                break;
        }
    }

    /**
     * String events carry a trade id; that row is taken out of the adapter without a reload.
     */
    public void onEventMainThread(String tradeId) {
        tradeAdapter.removeItemById(tradeId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getTradeListSuccess(TradeInfo tradeInfo) {
        // Ends the pull indicator whether or not the request came from a pull.
        pullToRefreshScrollView.onRefreshComplete();
        // Page 1 means a fresh query (first load, filter change, pull-down or refresh event), so
        // old rows are dropped. A null or empty list shows noDataView and hides the list;
        // otherwise the reverse.
        if (pagination.page == 1) {
            tradeAdapter.clearData();
            noDataView.setVisibility(tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0 ? View.VISIBLE : View.GONE);
            tradeListView.setVisibility(tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0 ? View.GONE : View.VISIBLE);
            // A gone floating row means the inline row is on screen. The scroll to the top is
            // posted, so it runs after this method has added the new rows.
            if (floatParent.getVisibility() == View.GONE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
                    }
                });

            }
        }
        // Later pages land here directly: if page 1 gave 10 rows, a page 2 result of 10 rows
        // leaves 20 in the adapter.
        tradeAdapter.addData(tradeInfo.getAccount_list());
    }

    @Override
    public void getTradeListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Only a pull-up asks for a page past 1; it is wound back so the next pull-up asks for
        // the failed page again.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i goes to getItem as is and the item is cast to AccountListBean. Its trade id
        // and game name open the detail screen.
        TradeInfo.AccountListBean accountListBean = (TradeInfo.AccountListBean) tradeAdapter.getItem(i);
        TradeDetailActivity.startAction(mContext, accountListBean.getTrade_id(), accountListBean.getGame_name());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes getTradeListSuccess replace the rows instead of appending.
        pagination.page = 1;
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pulling up asks for the next page, and its rows are appended. getTradeListFail winds the
        // counter back, so after a failed pull-up the next one asks for the same page.
        pagination.page += 1;
        loadData(false);
    }
}
