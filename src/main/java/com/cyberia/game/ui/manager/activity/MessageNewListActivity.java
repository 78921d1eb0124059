/*
 * Shows the user's messages in a pull-to-refresh list with paging, swipe-to-delete and a different
 * action per message type on tap. initView wires the list, adapter and swipe menu, then asks the
 * presenter for page 1; the presenter answers through getMessageListSuccess or getMessageListFail,
 * which end the refresh animation and either replace the rows (page 1) or append them. The shared
 * pagination object is the only paging state: pull down resets it to 1, pull up increments it, and
 * a failed page above 1 is rolled back. Both a tap and a delete first report the message to
 * DataRequestUtil with an operation code and act only inside that request's callback.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.gnet.uc.swipe.listview.SwipeMenu;
import com.gnet.uc.swipe.listview.SwipeMenuCreator;
import com.gnet.uc.swipe.listview.SwipeMenuItem;
import com.gnet.uc.swipe.listview.SwipeMenuListView;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.manager.adapter.MessageNewAdapter;
import com.cyberia.game.ui.manager.contract.MessageListContract;
import com.cyberia.game.ui.manager.presenter.MessageListPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MessageNewListActivity extends BaseActivity<MessageListPresenter> implements AdapterView.OnItemClickListener, MessageListContract.View, PullToRefreshBase.OnRefreshListener2 {


    @BindView(R.id.refreshListView)
    FullListView refreshListView;
    /**
     * Shared page state read by the presenter on every load; created at page 1 in initView and
     * changed only by the refresh callbacks and the failure rollback.
     */
    Pagination pagination;
    MessageNewAdapter messageAdapter;
    /**
     * The inner list of the refresh widget, kept as a SwipeMenuListView so the swipe menu and its
     * click listener can be attached to it.
     */
    SwipeMenuListView swipeMenuListView;

    @Override
    public int getLayoutId() {
        return R.layout.act_message;
    }

    @Override
    public void initView() {
        showTitle("我的消息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // BOTH enables pull down and pull up, which arrive as onPullDownToRefresh (back to page 1)
        // and onPullUpToRefresh (next page).
        refreshListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setDividerColor(getResources().getColor(R.color.divider_color), DisplayUtil.dip2px(3));
        refreshListView.getPullListView().setOnRefreshListener(this);
        refreshListView.getPullListView().setOnItemClickListener(this);
        // The cast only works if the layout's refreshable view really is a SwipeMenuListView.
        swipeMenuListView = (SwipeMenuListView) refreshListView.getPullListView().getRefreshableView();

        pagination = new Pagination(1, 10);
        messageAdapter = new MessageNewAdapter(mContext);
        swipeMenuListView.setAdapter(messageAdapter);
        initSwipeMenuListView();

        // Runs last, after the adapter is set, so the first page has somewhere to land.
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 初始化listView
     * 1、初始化侧滑菜单
     * 2、设置菜单点击事件
     */
    private void initSwipeMenuListView() {
        // Each row's menu gets exactly one item, the delete item, so index 0 in the click handler
        // below always means delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
                // 在这里设置背景
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));

                deleteItem.setWidth(DisplayUtil.dip2px(71));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        swipeMenuListView.setMenuCreator(creator);
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener1() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Here the position is used as the adapter index as is, unlike
                        // onItemClick, which subtracts one.
                        final MessageInfo.MessageListBean messageBean = (MessageInfo.MessageListBean) messageAdapter.getItem(position);
                        DialogUtil.showEnsureDialogView(mContext, "确定要删除此消息吗？", new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                // Operation code 2 is sent for delete, while a tap sends 1; the
                                // row leaves the adapter only after the server call reports back,
                                // and only once the user has confirmed the dialog.
                                DataRequestUtil.getInstance(mContext).opetateMessageById(messageBean.getMessage_id(), 2, new CommonCallBack() {
                                    @Override
                                    public void getCallBack() {
                                        messageAdapter.removeItemById(messageBean.getMessage_id());
                                        // Shows the empty view when the last row has just been
                                        // deleted, e.g. a count going from 1 to 0.
                                        refreshListView.showNoDataView(messageAdapter.getCount() == 0, "暂无可读消息");
                                    }
                                });
                            }
                        });
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void loadData() {
        // The presenter gets the shared pagination object itself, so callers set pagination.page
        // before calling this.
        mPresenter.getMessageList(false, "", pagination);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifts by one for the refresh list's own leading row, so the first message at position 1
        // maps to adapter index 0.
        position = position - 1;
        final MessageInfo.MessageListBean messageBean = (MessageInfo.MessageListBean) messageAdapter.getItem(position);
        // Code 1 marks the message as opened; all navigation below waits for this callback, so
        // nothing opens if it never arrives.
        DataRequestUtil.getInstance(mContext).opetateMessageById(messageBean.getMessage_id(), 1, new CommonCallBack() {
            @Override
            public void getCallBack() {
                final int OUT_LINK = 0;
                final int IN_LINK = 1;
                final int DETAIL_FRAGMENT = 2;
                final int NEWS_FRAGMENT = 3;

                // Tells the adapter which message was just opened.
                messageAdapter.setCurrentMessageId(messageBean.getMessage_id());
                String message_type = messageBean.getMessage_type();
                // Type "1" opens the text in NewsDetailActivity, type "2" confirms and claims a
                // balance, and any other type follows the link route.
                if ("1".equals(message_type)) {
                    NewsDetailActivity.startAction(mContext, messageBean.getMessage_time(), messageBean.getContent(), messageBean.getTitle(), false, true);
                } else if ("2".equals(message_type)) {
                    // 领取余额
                    DialogUtil.showEnsureDialogViews(mContext, messageBean.getContent(), new CommonCallBack() {
                        @Override
                        public void getCallBack() {

                            // The claim is sent with message_params, not the message id; on
                            // success the message row is removed from the list.
                            DataRequestUtil.getInstance(mContext).MessageByReceiveBalance(messageBean.getMessage_params(), new CommonCallBack() {
                                @Override
                                public void getCallBack() {
                                    messageAdapter.removeItemById(messageBean.getMessage_id());
                                    showLongToast("金币领取成功");
                                }
                            });

                        }
                    });
                } else {


                    String link_route = messageBean.getLink_route(); // 链接方式
                    String link_value = messageBean.getLink_value(); // 根据link_route的值确定是什么值

                    // The route and the value must both be non-empty and not "0"; otherwise the
                    // tap only marks the message and opens nothing.
                    if (!StringUtil.isEmpty(link_route) && !"0".equals(link_route) && !StringUtil.isEmpty(link_value) && !"0".equals(link_value)) {
                        int type = 0;
                        // Turns the route string into one of the local constants; an unknown route
                        // becomes -1, which the next switch ignores.
                        switch (link_route) {
                            case "inner_web": // 内部链接
                                type = IN_LINK;
                                break;
                            case "outer_web": // 外部链接
                                type = OUT_LINK;
                                break;
                            case "game_info": // 游戏详情
                                type = DETAIL_FRAGMENT;
                                break;
                            case "news_info":
                                type = NEWS_FRAGMENT;
                                break;
                            default:
                                type = -1;
                        }


                        switch (type) {
                            case OUT_LINK:
                                // Hands link_value to any installed app that handles ACTION_VIEW,
                                // e.g. a browser for an http link.
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(link_value);
                                intent.setData(content_url);
                                mContext.startActivity(intent);
                                break;
                            case IN_LINK:
                                // For inner_web, link_value is passed on as the page to load in
                                // the in-app web screen.
                                AdWebViewActivity.startAction(mContext, link_value);
                                break;
                            case DETAIL_FRAGMENT:
                                // For game_info and news_info, link_value is passed as the first
                                // argument of the detail screen.
                                GameDetailActivity.startAction(mContext, link_value, "", false);
                                break;
                            case NEWS_FRAGMENT:
                                NewsDetailActivity.startAction(mContext, link_value, "", "", false, false);
                                break;
                            default:
                                break;
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Back to page 1; getMessageListSuccess then clears the adapter before adding the new
        // rows.
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request; getMessageListFail gives the page back if the request
        // fails.
        pagination.page++;
        loadData();
    }

    @Override
    public void getMessageListSuccess(MessageInfo info) {
        // Ends the animation for pull down and pull up alike.
        refreshListView.getPullListView().onRefreshComplete();
        // Only page 1 clears the rows and toggles the empty view; a later page only appends, so an
        // empty page 3 leaves the list as it was.
        if (pagination.page == 1) {
            messageAdapter.clearData();
            refreshListView.showNoDataView(info.getMessage_list() == null || info.getMessage_list().size() == 0);
        }
        messageAdapter.addData(info.getMessage_list());
    }

    @Override
    public void getMessageListFail() {
        // The refresh indicator is stopped on failure as well, and a failed pull up gives its page
        // back, so the next pull up asks for it again.
        refreshListView.getPullListView().onRefreshComplete();
        if (pagination.page > 1) pagination.page--;
    }
}
