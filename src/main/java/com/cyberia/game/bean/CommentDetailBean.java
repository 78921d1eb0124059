/*
 * Holds one comment with its author, counts, like flag, screenshots and the replies sent with it.
 * CommentInfo's list items extend this type, so they share every field here.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 一条评论及其回复
 */
public class CommentDetailBean {

    private String id;
    private String content;
    //评论时间（秒）
    private String create_time;
    //评分 1-5 星
    private String score;
    private UserBean user;
    private String like_count;
    //1 表示自己已点赞
    private int me_like;
    private String reply_count;
    //评论配图
    private List<String> pic_screenshots;
    private List<ReplyDetailBean> reply_list;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /**
     * In seconds; multiply by 1000 before TimeUtil, so 60 becomes 60000 ms.
     */
    public String getCreate_time() {
        return create_time;
    }

    /**
     * Stored as text, such as "4"; parse it before using it as a star count.
     */
    public String getScore() {
        return score;
    }

    public UserBean getUser() {
        return user;
    }

    public String getLike_count() {
        return like_count;
    }

    /**
     * Any value other than 1, including the default 0 when the key is absent, means not liked.
     */
    public int getMe_like() {
        return me_like;
    }

    /**
     * Stored as text like the other counts, and set separately from reply_list.
     */
    public String getReply_count() {
        return reply_count;
    }

    public List<String> getPic_screenshots() {
        return pic_screenshots;
    }

    public List<ReplyDetailBean> getReply_list() {
        return reply_list;
    }

    /**
     * Author fields shown beside the comment.
     */
    public static class UserBean {

        private String user_id;
        private String nick_name;
        private String img_url;
        private String vip_level;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getVip_level() {
            return vip_level;
        }
    }
}
