/*
 * Binds a list of replies to comment rows in an Android list, keeping its own ReplyDetailBean list
 * in step with the BaseAdapter base through the add, remove and clear methods, each of which ends
 * in notifyDataSetChanged. getView reuses a Holder stored as the row's tag, fills in the avatar,
 * name, level icons, time, device name and like state, and wires the click listeners. A reply
 * aimed at another user is drawn as a spannable string: its nickname span opens that user's page,
 * and its content span reports the row position to the ReplyCallBack. A like goes through
 * DataRequestUtil and, on success, updates both the row views and the bean.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.ReplyDetailBean;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.ReplyCallBack;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复列表适配器
 */
public class CommentReplyAdapter extends BaseAdapter {
    /**
     * Backing list for the rows, where index 0 is the top row. addTheCommentData inserts a new
     * reply there, while addData appends at the end.
     */
    private List<ReplyDetailBean> modelList = new ArrayList<>();
    /**
     * Set through setReplyCallBack after construction. The listeners in getView pass it the row
     * position of the reply to answer.
     */
    ReplyCallBack replyCallBack;

    public void setReplyCallBack(ReplyCallBack replyCallBack) {
        this.replyCallBack = replyCallBack;
    }

    public CommentReplyAdapter(Context context) {
        super(context);
    }

    /**
     * 在适配器顶部添加一条数据
     *
     * @param model
     */
    public void addTheCommentData(ReplyDetailBean model) {
        // Null is rejected with IllegalArgumentException instead of being stored, so getView can
        // dereference every entry.
        if (model == null) {
            throw new IllegalArgumentException("评论数据为空!");
        }
        modelList.add(0, model);
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        // Drops the entry at position from both the base adapter and this list so the two stay
        // aligned. An index outside 0..getCount()-1 makes List.remove throw
        // IndexOutOfBoundsException.
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ReplyDetailBean> lists) {
        // Appends a page after the existing rows. For example, 10 rows plus a page of 5 gives 15
        // rows, with the new ones at positions 10..14.
        modelList.addAll(lists);
        notifyDataSetChanged();
    }

    public void addAllData(List<ReplyDetailBean> lists) {
        // Replaces the content: clearData empties both lists and notifies, then the new list is
        // added and a second notify follows.
        this.clearData();
        modelList.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id stops matching its reply once a row is inserted at
        // the top or removed above it.
        return position;
    }

    /**
     * Caches the child views of one comment_item_reply row so a recycled row skips the
     * findViewById lookups.
     */
    class Holder {
        private CircleImageView logo;
        private ExpandableTextView tv_content;
        private TextView tv_name, tv_time, tv_device_name, comment_item_like_num;
        private ImageView iv_like, vip_icon, hg_icon;
        private LinearLayout commentLikeParent, replyParent;

        public void initView(View view) {
            logo = (CircleImageView) view.findViewById(R.id.comment_item_logo);
            tv_content = (ExpandableTextView) view.findViewById(R.id.comment_item_content);
            tv_name = (TextView) view.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) view.findViewById(R.id.comment_item_time);
            tv_device_name = (TextView) view.findViewById(R.id.comment_device_name);
            comment_item_like_num = (TextView) view.findViewById(R.id.comment_item_like_num);
            iv_like = (ImageView) view.findViewById(R.id.comment_item_like);
            vip_icon = (ImageView) view.findViewById(R.id.vip_icon);
            hg_icon = (ImageView) view.findViewById(R.id.hg_icon);
            commentLikeParent = (LinearLayout) view.findViewById(R.id.comment_item_like_parent);
            replyParent = (LinearLayout) view.findViewById(R.id.reply_parent);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        final ReplyDetailBean reply;
        // A null convertView means no row can be recycled, so a new one is inflated and its Holder
        // is stored as the tag. Otherwise the tag set here is read back.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.comment_item_reply, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        reply = modelList.get(position);
        // Row views are reused, so the VIP icon is made visible on every bind before the user
        // level sets its image; a reply with no level shows no image, as a new row does.
        holder.vip_icon.setVisibility(View.VISIBLE);
        holder.tv_name.setText(reply.getUser_nickname());
        if (!StringUtil.isEmpty(reply.getUser_level())) {
            DataUtil.setVipImageView(reply.getUser_level(), holder.vip_icon, holder.hg_icon);
        } else {
            holder.vip_icon.setImageDrawable(null);
        }
        // An empty like count is shown as 0 instead of blank text.
        holder.comment_item_like_num.setText(StringUtil.isEmpty(reply.getLike_count())? "0":reply.getLike_count());
        // A me_like value of 1 means the current user already liked this reply; any other value
        // shows the unliked icon.
        holder.iv_like.setImageResource(
                reply.getMe_like() == 1 ? R.mipmap.ic_new_game_comment_like_select : R.mipmap.ic_new_game_comment_like);

        ImageLoaderUtils.displayRound(mContext, holder.logo, reply.getUser_logo(), R.mipmap.avatar_default);
        // The time field holds seconds as a decimal string, and multiplying by 1000 turns it into
        // milliseconds before the comparison with now. For example, "90" becomes 90000.
        String timeString = TimeUtil.getDateCompareNow(Long.decode(reply.getTime()) * 1000);
        holder.tv_time.setText(timeString);
        // A null device name clears the text, so a recycled row does not keep the device of the
        // reply it showed before.
        if (reply.getDevice_name() != null) {
            holder.tv_device_name.setText(reply.getDevice_name());
        } else {
            holder.tv_device_name.setText("");
        }
        // The listener is replaced on every bind so the avatar click opens the page of this row's
        // author, not the author of an earlier reply in the recycled view.
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfPageActivity.startAction(mContext, reply.getUser_id(), false, "1");
            }
        });
        // 判断回复为空
        if (StringUtil.isEmpty(reply.getReply_user_id())) {
            holder.tv_content.setText(reply.getContent());
            holder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When getIsClickHint is false, the tap only sets the flag to true. The reply
                    // callback fires only on a tap made while the flag is already true.
                    if (holder.tv_content.getIsClickHint()) {
                        replyCallBack.getCallBack(position);
                    } else {
                        holder.tv_content.setClickHint(true);
                    }
                }
            });
        } else {
            // The text is "回复 " + nickname + " " + content, whose 3-character prefix puts the
            // nickname at 3..len+3. The content span starts at len+3, on the separating space.
            // With a 4-character nickname, the nickname span is 3..7 and the content span runs
            // from 7 to the end.
            SpannableString ss = new SpannableString("回复 " + reply.getReply_nickname() + " " + reply.getContent());
            int startContent = reply.getReply_nickname().length() + 3;
            // Tapping the nickname opens the replied-to user's page; the span is drawn in color_5
            // with no underline.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SelfPageActivity.startAction(mContext, reply.getReply_user_id(), false, "1");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(mContext.getResources().getColor(R.color.color_5));
                }
            }, 3, reply.getReply_nickname().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Tapping the content sends the row position to replyCallBack; the span is drawn in
            // #484848 with no underline.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    replyCallBack.getCallBack(position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#484848"));
                }
            }, startContent, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tv_content.setText(ss);
            // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent
            // highlight removes the press tint over the tapped span.
            holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tv_content.setHighlightColor(Color.TRANSPARENT);
        }

        holder.replyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyCallBack != null) {
                    replyCallBack.getCallBack(position);
                }
            }
        });

        holder.commentLikeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to LoginActivity. An already-liked reply
                // only shows a toast and sends no request.
                if (DataUtil.isLogin(mContext)) {
                    if (reply.getMe_like() == 1) {
                        ToastUitl.showShort("您已经点过赞啦！");
                    } else {
                        // 点赞操作
                        DataRequestUtil.getInstance(mContext).likeComment(reply.getId(), new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                // A missing or non-numeric like count counts as 0, so the row then
                                // shows 1. A count of "12" becomes 13.
                                int likeNum =0;
                                try{
                                    likeNum = Integer.parseInt(reply.getLike_count());
                                }catch (Exception e){
                                }
                                holder.comment_item_like_num.setText((likeNum + 1)+"");
                                holder.iv_like.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                                // The bean is updated as well, so the rebind triggered by
                                // notifyDataSetChanged keeps the liked icon and the new count, and
                                // a second tap reaches the toast branch.
                                reply.setMe_like(1);
                                reply.setLike_count((likeNum + 1)+"");
                                notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        return convertView;
    }
}
