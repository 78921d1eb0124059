/*
 * Holds a profile summary for comments: name, avatar address, VIP level, and comment and like
 * totals, all as text.
 */
package com.cyberia.game.bean;

/**
 * 个人主页的评论信息
 */
public class CommentSelfInfo {

    private String nick_name;
    private String icon_link;
    private String vip_level;
    /**
     * The totals are text and need parsing for arithmetic.
     */
    private String comment_num;
    private String like_num;

    public String getNick_name() {
        return nick_name;
    }

    public String getIcon_link() {
        return icon_link;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getLike_num() {
        return like_num;
    }
}
