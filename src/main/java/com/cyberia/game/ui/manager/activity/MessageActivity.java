/*
 * Shows locally stored messages from ExceptionDaoUtils in a swipe-to-delete list and opens a
 * detail screen for the tapped one. initView disables pull-to-refresh, installs a single delete
 * action on the swipe menu, attaches MessageAdapter and fills it once through loadData. Deleting
 * removes the record from the database and then from the adapter, and a tap opens game or news
 * detail according to the message type.
 */
package com.cyberia.game.ui.manager.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.ExceptionModel;
import com.cyberia.game.ui.manager.adapter.MessageAdapter;
import com.cyberia.game.util.greendao.ExceptionDaoUtils;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Collections;
import java.util.List;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.refreshListView)
    FullListView fullListView;


    MessageAdapter messageAdapter;
    PullToRefreshListView pullListView;
    SwipeMenuListView swipeListView;


    @Override
    public int getLayoutId() {
        return R.layout.act_message;
    }

    @Override
    public void initView() {
        showTitle("我的消息", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MessageActivity.this.finish();
            }
        });

        // The FullListView wraps a PullToRefreshListView whose inner list is cast to
        // SwipeMenuListView, so the layout must supply that list type or the cast fails.
        pullListView = fullListView.getPullListView();
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);  //取消刷新
        swipeListView=(SwipeMenuListView) pullListView.getRefreshableView();
        swipeListView.setDividerHeight(DisplayUtil.dip2px(20));

        //滑动删除
        initSwipeMenuListView();

        messageAdapter=new MessageAdapter(mContext);

        swipeListView.setAdapter(messageAdapter);
        swipeListView.setOnItemClickListener(this);

        loadData();
    }


    private void loadData() {
        List<ExceptionModel> exceptionModels = ExceptionDaoUtils.getInstance(mContext).queryAllExceptionModel();
        // Records are reversed in place so they appear in the opposite of query order.
        Collections.reverse(exceptionModels);

        // An empty result switches the view to its no-data state and adds nothing to the adapter.
        if (exceptionModels != null && exceptionModels.size() > 0) {
            fullListView.showNoDataView(false);
            messageAdapter.addAllData(exceptionModels);;
        } else {
            fullListView.showNoDataView(true);
        }
    }



    /**
     * 滑动删除
     */
    private void initSwipeMenuListView() {

        // Each row gets the same single menu item, so the item index in the click listener is
        // always 0 for delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(
                        R.color.red)));
                // The width is converted from dp so the delete button keeps the same physical size
                // across screen densities.
                deleteItem.setWidth(DisplayUtil.dip2px(71));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(15);

                deleteItem.setTitleColor(Color.WHITE);

                menu.addMenuItem(deleteItem);
            }
        };

        swipeListView.setMenuCreator(creator);
        swipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener1() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        //删除

                        ExceptionDaoUtils.getInstance(mContext).deleteExceptionModel((ExceptionModel) messageAdapter.getItem(position));
                        // The record is deleted from the database first, using the adapter item at
                        // the same position, and only then removed from the adapter, so the lookup
                        // still finds it.
                        messageAdapter.removeItem(position);

                        break;
                }
                return false;
            }
        });
    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list counts a header row ahead of the data, hence position-1 to reach the adapter
        // item; the first data row at position 1 maps to item 0.
        final ExceptionModel exceptionModel = (ExceptionModel) messageAdapter.getItem(position-1);

        // Only the types game, news and local open anything; any other type ignores the tap, and
        // local opens game detail just as game does.
        if("game".equals(exceptionModel.getType())){ //获取详情

            GameDetailActivity.startAction(mContext,exceptionModel.getModel_id(),"");

        } else if("news".equals(exceptionModel.getType())){  //资讯

            NewsDetailActivity.startAction(mContext,exceptionModel.getModel_id(),"","",false,false);

        } else if("local".equals(exceptionModel.getType())){

            GameDetailActivity.startAction(mContext,exceptionModel.getModel_id(),"");
        }


    }

    /**
     * Pull mode is disabled in initView, so these listener methods have no work.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

}
