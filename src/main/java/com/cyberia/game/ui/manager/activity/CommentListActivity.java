/*
 * Shows a paged list of comments for the topic whose id comes in the "topicId" intent extra, using
 * the shared GameDetailPresenter for loading. initView reads the id, sets up a FullListView whose
 * pull-down and pull-up gestures both call back into this activity, and starts the first request.
 * Pull-down resets pagination.page to 1 and pull-up increments it. The presenter then calls
 * getCommentListSuccess or getCommentListFail, which end the refresh animation and either replace
 * or extend the adapter's rows.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.adapter.CommentAdapter;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * @desc:全部评论
 */

public class CommentListActivity extends BaseActivity<GameDetailPresenter> implements AdapterView.OnItemClickListener, GameDetailContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.fullListView)
    FullListView fullListView;
    ListView listView;
    CommentAdapter commentAdapter;
    Pagination pagination;
    private String topicId = "";

    /**
     * The context must be an Activity, because it is cast before starting; any other Context
     * throws ClassCastException.
     */
    public static void startAction(Context mContext, String topicId) {
        Intent intent = new Intent(mContext, CommentListActivity.class);
        intent.putExtra("topicId", topicId);
        ((Activity) mContext).startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Reuses the act_my_gift layout, which must contain R.id.fullListView for the view binding
        // to succeed.
        return R.layout.act_my_gift;
    }

    @Override
    public void initView() {
        showTitle("评论列表", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        topicId = getIntent().getStringExtra("topicId");
        pagination = new Pagination(1, 10);
        // BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh through the listener set below.
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        fullListView.setDividerColor(getResources().getColor(R.color.white), 0);

        listView = fullListView.getPullListView().getRefreshableView();
        commentAdapter = new CommentAdapter(mContext);
        listView.setAdapter(commentAdapter);

        fullListView.getPullListView().setOnRefreshListener(this);
        // Loads the first batch; until it returns, the list is empty.
        mPresenter.getCommentList(topicId, pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Rows are dropped at once so the list empties before the fresh first page arrives.
        commentAdapter.clearData();
        pagination.page = 1;
        this.mPresenter.getCommentList(topicId, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, page 1 becomes 2, and getCommentListSuccess then appends because page is no
        // longer 1.
        pagination.page++;
        this.mPresenter.getCommentList(topicId, pagination);
    }

    /**
     * These two methods are required by GameDetailContract.View, but this screen requests only
     * comments.
     */
    @Override
    public void getGameDetailSuccess(GameDetailInfo data) {

    }

    @Override
    public void getGameDetailFail() {

    }

    @Override
    public void getCommentListSuccess(CommentInfo data) {
        // The refresh animation is ended on success and on failure alike, so a pull never leaves
        // the spinner running.
        fullListView.getPullListView().onRefreshComplete();
        // On page 1 the rows are replaced rather than appended, so a refresh does not duplicate
        // comments.
        if (pagination.page == 1) {
            commentAdapter.clearData();
        }
        commentAdapter.addData(data.getComment_list());
    }

    @Override
    public void getCommentListFail() {
        fullListView.getPullListView().onRefreshComplete();
    }
}
