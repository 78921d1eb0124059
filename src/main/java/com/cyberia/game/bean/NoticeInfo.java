/*
 * One announcement made up of an id, a title and content, exposed through getters only.
 */
package com.cyberia.game.bean;

/**
 * 公告
 */
public class NoticeInfo {

    private String notice_id;
    private String title;
    private String content;

    public String getNotice_id() {
        return notice_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
