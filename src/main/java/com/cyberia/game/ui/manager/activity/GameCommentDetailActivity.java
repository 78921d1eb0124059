/*
 * Comment detail screen with a header, up to three pictures and a paginated reply list. initView
 * reads commentId and starts the detail request and the page-1 reply request separately.
 * getCommentDetailSuccess fills the header and seeds likeCount, meLike and replyCount. Likes and
 * replies then update these counters locally after each successful request. Replies share one
 * pagination: page 1 replaces the list and later pages append to it. Replying and liking both send
 * a logged-out user to LoginActivity first.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ReplyDetailBean;
import com.cyberia.game.bean.ReplyDetailInfo;
import com.cyberia.game.interfaces.CommentCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.ReplyCallBack;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.manager.adapter.CommentReplyAdapter;
import com.cyberia.game.ui.manager.contract.GameCommentDetailContract;
import com.cyberia.game.ui.manager.presenter.GameCommentDetailPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情：评论内容、配图和回复列表；登录后可以回复评论、回复某条回复和点赞
 */
public class GameCommentDetailActivity extends BaseActivity<GameCommentDetailPresenter> implements GameCommentDetailContract.View,
        PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.comment_item_logo)
    CircleImageView commentItemLogo;
    @BindView(R.id.comment_item_userName)
    TextView commentItemUserName;
    @BindView(R.id.comment_item_time)
    TextView commentItemTime;
    @BindView(R.id.comment_item_content)
    TextView commentItemContent;
    @BindView(R.id.comment_view_num)
    TextView commentViewNum;
    @BindView(R.id.reply_list_view)
    FullListView replyListView;
    @BindView(R.id.detail_page_do_comment)
    TextView detailPageDoComment;
    @BindView(R.id.comment_num_parent)
    LinearLayout commentNumParent;
    @BindView(R.id.like_num_parent)
    LinearLayout likeNumParent;
    @BindView(R.id.reward_num)
    TextView rewardNum;
    @BindView(R.id.reward_parent)
    LinearLayout rewardParent;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.img_hint)
    TextView imgHint;
    @BindView(R.id.comment_num_text)
    TextView commentNumText;
    @BindView(R.id.comment_like_text)
    TextView commentLikeText;
    @BindView(R.id.img_three_parent)
    RelativeLayout imgThreeParent;
    @BindView(R.id.comment_like_img)
    ImageView commentLikeImg;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    @BindView(R.id.hg_icon)
    ImageView hgIcon;

    String commentId;
    CommentReplyAdapter replyAdapter;
    Pagination pagination;
    /**
     * The counters start at 0 and are overwritten when the detail arrives. A like or reply made
     * before then counts up from 0.
     */
    int likeCount;
    /**
     * 1 means the current user has already liked this comment; any other value allows a like.
     */
    int meLike;
    int replyCount;

    /**
     * Uses plain startActivity, so this screen returns no result to its caller.
     */
    public static void startAction(Context context, String commentId, String gameName) {
        Intent intent = new Intent(context, GameCommentDetailActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_game_comment_detail;
    }

    @Override
    public void initView() {
        String gameName = getIntent().getStringExtra("gameName");
        // An empty game name gives the generic title; otherwise the name is placed before the same
        // wording.
        showTitle(StringUtil.isEmpty(gameName) ? "评论详情" : gameName + " 评论详情", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        commentId = getIntent().getStringExtra("commentId");
        replyAdapter = new CommentReplyAdapter(mContext);
        // The adapter reports a row position. That row's id and nickname become the target of the
        // reply dialog.
        replyAdapter.setReplyCallBack(new ReplyCallBack() {
            @Override
            public void getCallBack(int position) {
                // This cast assumes every adapter item is a ReplyDetailBean.
                ReplyDetailBean reply = (ReplyDetailBean) replyAdapter.getItem(position);
                showReplyDialog(reply.getId(), reply.getUser_nickname());
            }
        });
        replyListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        ListView listView = replyListView.getPullListView().getRefreshableView();
        listView.setAdapter(replyAdapter);
        replyListView.getPullListView().setOnRefreshListener(this);
        pagination = new Pagination(1, 10);
        // The detail and reply requests are not ordered, so the reply list may appear before the
        // header is filled.
        mPresenter.getCommentDetail(commentId);
        mPresenter.getReplyList(commentId, pagination);
    }

    @OnClick({R.id.detail_page_do_comment, R.id.comment_num_parent, R.id.like_num_parent})
    public void onViewClicked(View view) {
        // The login check comes before the switch, so all three click targets send a logged-out
        // user to login.
        if (!DataUtil.isLogin(mContext)) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.detail_page_do_comment:
            case R.id.comment_num_parent:
                // An empty replyId replies to the comment itself. The hint uses whatever author
                // name the header currently shows.
                showReplyDialog("", commentItemUserName.getText().toString());
                break;
            case R.id.like_num_parent:
                // A repeated like is blocked on the device, based on meLike from the detail
                // response or an earlier successful like.
                if (meLike == 1) {
                    showShortToast("您已经点过赞啦！");
                } else {
                    //点赞
                    DataRequestUtil.getInstance(mContext).likeComment(commentId, new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            // Updates local state instead of re-fetching; for example, 4 likes
                            // become 5, and the icon switches to the selected image.
                            meLike = 1;
                            likeCount++;
                            showLike();
                        }
                    });
                }
                break;
        }
    }

    /**
     * replyId 为空表示直接回复评论，否则回复这条回复
     */
    private void showReplyDialog(final String replyId, String nickName) {
        // Checked again here because the adapter's reply callback calls this method directly,
        // without going through onViewClicked.
        if (!DataUtil.isLogin(mContext)) {
            startActivity(LoginActivity.class);
            return;
        }
        // A new EditText is made for each dialog, so earlier input is never carried over.
        final EditText replyEdit = new EditText(mContext);
        replyEdit.setHint("回复 " + nickName);
        new AlertDialog.Builder(mContext)
                .setTitle("回复")
                .setView(replyEdit)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = replyEdit.getText().toString().trim();
                        // Whitespace-only text trims to empty and is rejected. Returning only
                        // skips the request, because AlertDialog's button still closes the dialog.
                        if (StringUtil.isEmpty(content)) {
                            showShortToast("回复内容不能为空");
                            return;
                        }
                        DataRequestUtil.getInstance(mContext).commentForComment(commentId, replyId, content, new CommentCallBack() {
                            @Override
                            public void getCallBack(String id) {
                                showShortToast("回复成功");
                                // The count is bumped locally, and the id passed back is not used.
                                // Page 1 is then reloaded so that the success handler replaces the
                                // list and the new reply appears.
                                replyCount++;
                                commentNumText.setText(String.valueOf(replyCount));
                                pagination.page = 1;
                                mPresenter.getReplyList(commentId, pagination);
                            }
                        });
                    }
                })
                .show();
    }

    private void showLike() {
        commentLikeText.setText(String.valueOf(likeCount));
        commentLikeImg.setImageResource(meLike == 1 ? R.mipmap.ic_new_game_comment_like_select : R.mipmap.ic_new_game_comment_like);
    }

    /**
     * Turns a server count string into an int. Anything unparsable, including null, gives 0; for
     * example, "12" becomes 12 and "" becomes 0.
     */
    private int toInt(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void getCommentDetailSuccess(CommentDetailBean bean) {
        // With no user object, the name, avatar and VIP icons keep their layout defaults.
        if (bean.getUser() != null) {
            commentItemUserName.setText(bean.getUser().getNick_name());
            ImageLoaderUtils.displayRound(mContext, commentItemLogo, bean.getUser().getImg_url(), R.mipmap.avatar_default);
            DataUtil.setVipImageView(bean.getUser().getVip_level(), vipIcon, hgIcon);
        }
        if (!StringUtil.isEmpty(bean.getCreate_time())) {
            // 时间是秒
            commentItemTime.setText(TimeUtil.getDateCompareNow(Long.decode(bean.getCreate_time()) * 1000));
        }
        commentItemContent.setText(bean.getContent());
        // Both counts arrive as strings and go through toInt, so bad values show as 0.
        likeCount = toInt(bean.getLike_count());
        meLike = bean.getMe_like();
        replyCount = toInt(bean.getReply_count());
        showLike();
        commentNumText.setText(String.valueOf(replyCount));
        showPictures(bean.getPic_screenshots());
    }

    /**
     * 最多显示三张配图，多出的张数写在第三张上
     */
    private void showPictures(final List<String> pics) {
        // Only the first three pictures get slots; pics.get is reached only while i is below the
        // list size.
        ImageView[] images = {imgOne, imgTwo, imgThree};
        int count = pics == null ? 0 : pics.size();
        for (int i = 0; i < 3; i++) {
            // The loop index is copied into a final variable so each click listener keeps its own
            // slot number.
            final int index = i;
            // The third slot's visibility is set on imgThreeParent rather than on imgThree; the
            // first two slots toggle their ImageView directly.
            View holder = i == 2 ? imgThreeParent : images[i];
            if (i < count) {
                holder.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayCorners(mContext, images[i], pics.get(i), R.drawable.image_default_bg);
                images[i].setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Opens the viewer at the tapped index with a copy of the whole list. For
                        // example, tapping the third thumbnail of five opens index 2, with all
                        // five pictures available.
                        PhotosShowActivity.startAction(mContext, new ArrayList<>(pics), index, "评论配图");
                    }
                });
            } else {
                holder.setVisibility(View.GONE);
            }
        }
        // With more than three pictures the hint shows the total count; for example, 5 pictures
        // show three thumbnails and a hint with 5.
        if (count > 3) {
            imgHint.setVisibility(View.VISIBLE);
            imgHint.setText("共" + count + "张");
        } else {
            imgHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCommentDetailFail() {
    }

    @Override
    public void getReplyListSuccess(ReplyDetailInfo info) {
        // The refresh indicator is stopped first, so the early return below still ends it.
        replyListView.getPullListView().onRefreshComplete();
        if (pagination.page == 1) {
            replyAdapter.clearData();
            // An empty first page clears the replies and shows the no-data message.
            if (info.getReply_list() == null || info.getReply_list().size() == 0) {
                replyListView.showNoDataView(true, "暂无回复，快来抢沙发吧");
                return;
            }
            replyListView.showDataView();
        }
        // On later pages, a null list adds nothing.
        if (info.getReply_list() != null) {
            replyAdapter.addData(info.getReply_list());
        }
    }

    @Override
    public void getReplyListFail() {
        // A failure only stops the refresh indicator; the replies already shown are kept.
        replyListView.getPullListView().onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        mPresenter.getReplyList(commentId, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the next page, which the success handler appends because the page is no longer
        // 1.
        pagination.page++;
        mPresenter.getReplyList(commentId, pagination);
    }
}
