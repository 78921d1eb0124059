/*
 * Shows the comments of one topic as an expandable list that loads page by page and opens a
 * comment's detail screen on tap. startAction puts the topic id and game name into the intent.
 * initView reads them back, builds the list and asks the presenter for the first page. The
 * presenter answers through getCommentListSuccess, which appends rows, or getCommentListFail,
 * which steps the shared pagination back. A pull-up moves the pagination forward, and a pull-down
 * clears the adapter and resets it to page 1.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.ui.manager.adapter.CommentExpandAdapter;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class CommentNewListActivity extends BaseActivity<GameDetailPresenter>
        implements AdapterView.OnItemClickListener, GameDetailContract.View, PullToRefreshBase.OnRefreshListener2 {
    private static final String TAG = "MainActivity";

    @BindView(R.id.detail_page_lv_comment)
    PullToRefreshExpandableListView refreshExpandableListView;
    private ExpandableListView expandableListView;
    private CommentExpandAdapter adapter;
    Pagination pagination;
    private String commentId = "";
    private boolean isFirstLoad = true;

    /**
     * The context is cast to Activity, so passing a context that is not an Activity throws
     * ClassCastException here. The two extra keys must match the ones initView and the click
     * handlers read back.
     */
    public static void startAction(Context context, String commentId, String game_name) {
        Intent intent = new Intent(context, CommentNewListActivity.class);
        intent.putExtra("topicId", commentId);
        intent.putExtra("gameName", game_name);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_comment_new_list;
    }

    @Override
    public void initView() {
        commentId = getIntent().getStringExtra("topicId");
        pagination = new Pagination(1, 20);

        showTitle(getIntent().getStringExtra("gameName"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // In this mode only the pull-up gesture starts a refresh, so onPullUpToRefresh is what
        // drives paging from the screen.
        refreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshExpandableListView.setOnRefreshListener(this);
        // The inner list must be fetched before initExpandableListView runs, because that method
        // sets its adapter and listeners.
        expandableListView = refreshExpandableListView.getRefreshableView();
        initExpandableListView();
        mPresenter.getCommentList(commentId, pagination);

    }

    /**
     * Hides the group arrows and sends every tap to the comment detail screen. The adapter
     * callback, group taps and child taps all pass the group comment's id, turned into a String by
     * concatenation, together with the game name from the intent.
     */
    private void initExpandableListView() {
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this, new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean bean) {
                GameCommentDetailActivity.startAction(mContext, bean.getId() + "", getIntent().getStringExtra("gameName"));
            }
        });
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                CommentDetailBean detailBean = (CommentDetailBean) adapter.getGroup(groupPosition);
                GameCommentDetailActivity.startAction(mContext, detailBean.getId() + "", getIntent().getStringExtra("gameName"));
                // Returning true consumes the tap, so a group neither collapses nor expands when
                // clicked.
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A reply row opens its parent comment's detail, not the reply itself, because the
                // id comes from the group.
                CommentDetailBean detailBean = (CommentDetailBean) adapter.getGroup(groupPosition);
                GameCommentDetailActivity.startAction(mContext, detailBean.getId() + "", getIntent().getStringExtra("gameName"));
                return true;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int position) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        // The toolbar's home button closes the screen; any other item falls through to the base
        // handling and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void getGameDetailSuccess(GameDetailInfo gameDetailInfo) {

    }

    @Override
    public void getGameDetailFail() {

    }

    @Override
    public void getCommentListSuccess(CommentInfo commentInfo) {
        refreshExpandableListView.onRefreshComplete();
        if (commentInfo != null && commentInfo.getComment_list() != null) {
            adapter.addData(commentInfo.getComment_list());
            // Every group is expanded after each page, including groups from earlier pages, so
            // replies show without a tap.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
        }

        // This runs once, on the first successful response only, and shows the first comment.
        if (isFirstLoad) {
            isFirstLoad = false;
            expandableListView.setSelectedGroup(0);
        }
    }

    @Override
    public void getCommentListFail() {
        // The indicator is cleared and a failed pull up gives its page back. Rows already shown
        // stay as they were.
        refreshExpandableListView.onRefreshComplete();
        // Example: a pull-up raised page from 2 to 3 and the request failed, so page goes back to
        // 2 and the next pull-up asks for 3 again; page 1 is never lowered.
        if (pagination.page > 1) pagination.page--;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing before the request keeps page 1 from landing after the old rows, since
        // getCommentListSuccess only appends.
        adapter.clearData();
        pagination.page = 1;
        mPresenter.getCommentList(commentId, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is raised before the request is sent; getCommentListFail lowers it again if the
        // load fails.
        pagination.page++;
        mPresenter.getCommentList(commentId, pagination);
    }
}
