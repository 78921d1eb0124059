/*
 * One reply under a comment: author details, text, time in seconds, device, like count, an
 * own-like flag, and the optional user being answered. Only the like count and the own-like flag
 * have setters, so they are the only fields callers can change after the object is filled.
 */
package com.cyberia.game.bean;

/**
 * 评论的一条回复
 */
public class ReplyDetailBean {

    private String id;
    private String user_id;
    private String user_nickname;
    private String user_logo;
    private String user_level;
    private String content;
    //回复时间（秒）
    private String time;
    private String device_name;
    /**
     * Stored as text, so a local like update has to parse the value, adjust it and write it back
     * through setLike_count.
     */
    private String like_count;
    //1 表示自己已点赞
    private int me_like;
    //被回复的人，为空表示直接回复评论
    private String reply_user_id;
    /**
     * Only meaningful when reply_user_id is non-empty.
     */
    private String reply_nickname;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getLike_count() {
        return like_count;
    }

    /**
     * Takes a string, so the caller does the increment. For example, parse "5", add 1, then pass
     * "6".
     */
    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public int getMe_like() {
        return me_like;
    }

    /**
     * Keep this in step with like_count. Setting it to 1 without raising the count leaves the two
     * values disagreeing.
     */
    public void setMe_like(int me_like) {
        this.me_like = me_like;
    }

    public String getReply_user_id() {
        return reply_user_id;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }
}
