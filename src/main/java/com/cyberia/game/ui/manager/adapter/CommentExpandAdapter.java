/*
 * Feeds an ExpandableListView with comments as groups and each comment's replies as children.
 * addData appends to modelList and clearData empties it, and both refresh the list.
 * getChildrenCount, getChild and getChildView all read replies through getReplies, so a comment
 * whose reply_list is null has zero children. Group rows show the author, avatar, text, star
 * score, like count and date, plus a reply icon that hands the comment to commentDetailCallBack.
 * Child rows show one line of text per reply.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.ReplyDetailBean;
import com.cyberia.game.interfaces.CommentDetailCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论分组列表：每组是一条评论，组下是它的回复
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private Activity mContext;
    private LayoutInflater layoutInflater;
    /**
     * Group positions are indexes into this list and also serve as group ids.
     */
    private List<CommentInfo.CommentListBean> modelList = new ArrayList<>();
    private CommentDetailCallBack commentDetailCallBack;

    public CommentExpandAdapter(Activity context, CommentDetailCallBack commentDetailCallBack) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.commentDetailCallBack = commentDetailCallBack;
    }

    public void addData(List<CommentInfo.CommentListBean> list) {
        // list must not be null, since ArrayList.addAll throws on null.
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * 评论的回复，没有时为空列表
     */
    private List<ReplyDetailBean> getReplies(int groupPosition) {
        List<ReplyDetailBean> replies = modelList.get(groupPosition).getReply_list();
        // Returns a new empty list instead of null, so callers can use size() and get() without a
        // null check.
        return replies == null ? new ArrayList<ReplyDetailBean>() : replies;
    }

    @Override
    public int getGroupCount() {
        return modelList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getReplies(groupPosition).size();
    }

    /**
     * 返回的评论就是CommentDetailBean
     */
    @Override
    public Object getGroup(int groupPosition) {
        return modelList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getReplies(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions. Because hasStableIds is false, the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Replies are reported as selectable so that child click listeners on the list receive
        // taps.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Inflates and binds a row only once. A reused row gets its holder back from the view tag.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = layoutInflater.inflate(R.layout.item_game_comment, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        final CommentDetailBean comment = modelList.get(groupPosition);
        CommentDetailBean.UserBean user = comment.getUser();
        // When there is no user, the row gets an empty name and an empty image url with the
        // comment_user_icon resource.
        holder.comment_name.setText(user == null ? "" : user.getNick_name());
        ImageLoaderUtils.displayCorners(mContext, holder.comment_icon, user == null ? "" : user.getImg_url(), R.mipmap.comment_user_icon);
        holder.comment_content.setText(comment.getContent());
        // 评分星级（布局里默认隐藏，CommentAdapter 不显示）
        holder.comment_score.setVisibility(View.VISIBLE);
        // An empty score shows 0 stars. Otherwise the string is parsed as an integer; for example,
        // "4" gives 4 stars.
        holder.comment_score.setRating(StringUtil.isEmpty(comment.getScore()) ? 0 : Integer.parseInt(comment.getScore()));
        // An empty like count is shown as "0".
        holder.comment_zan.setText(StringUtil.isEmpty(comment.getLike_count()) ? "0" : comment.getLike_count());
        // me_like equal to 1 picks the selected like icon; any other value picks the plain one.
        holder.comment_zan_icon.setImageResource(comment.getMe_like() == 1 ? R.mipmap.ic_new_game_comment_like_select : R.mipmap.ic_new_game_comment_like);
        try {
            // 评论时间是秒
            holder.comment_time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(comment.getCreate_time()) * 1000L));
        } catch (Exception e) {
            holder.comment_time.setText("");
        }
        // 点回复图标回调这条评论
        holder.comment_comment_icon.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (commentDetailCallBack != null) {
                    commentDetailCallBack.getCallBack(comment);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = layoutInflater.inflate(R.layout.item_comment_reply_child, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Reads from the same getReplies list as getChildrenCount, so childPosition stays within
        // range.
        ReplyDetailBean reply = getReplies(groupPosition).get(childPosition);
        // "张三：内容" 或 "张三 回复 李四：内容"
        String name = reply.getUser_nickname();
        // An empty reply nickname leaves only the author's nickname before the colon.
        if (!StringUtil.isEmpty(reply.getReply_nickname())) {
            name = name + " 回复 " + reply.getReply_nickname();
        }
        holder.reply_text.setText(name + "：" + reply.getContent());
        return convertView;
    }

    /**
     * Holds the group row's child views so that reused rows skip findViewById.
     */
    class GroupHolder {
        private ImageView comment_icon;
        private TextView comment_name;
        private TextView comment_content;
        private RatingBar comment_score;
        private TextView comment_time;
        private TextView comment_zan;
        private ImageView comment_zan_icon;
        private ImageView comment_comment_icon;

        void bindViews(View convertView) {
            comment_icon = (ImageView) convertView.findViewById(R.id.comment_icon);
            comment_name = (TextView) convertView.findViewById(R.id.comment_name);
            comment_content = (TextView) convertView.findViewById(R.id.comment_content);
            comment_score = (RatingBar) convertView.findViewById(R.id.comment_score);
            comment_time = (TextView) convertView.findViewById(R.id.comment_time);
            comment_zan = (TextView) convertView.findViewById(R.id.comment_zan);
            comment_zan_icon = (ImageView) convertView.findViewById(R.id.comment_zan_icon);
            comment_comment_icon = (ImageView) convertView.findViewById(R.id.comment_comment_icon);
        }
    }

    /**
     * Holds the reply row's single text view for reuse.
     */
    class ChildHolder {
        private TextView reply_text;

        void bindViews(View convertView) {
            reply_text = (TextView) convertView.findViewById(R.id.reply_text);
        }
    }
}
