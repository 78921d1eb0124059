/*
 * Holds a list of messages, each with id, type, title, content, time, raw parameters, link target
 * and a read flag. No constructor or setter assigns any of these private fields, so they stay null
 * or false unless something fills them reflectively.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 消息列表
 */
public class MessageInfo {

    /**
     * Null when not filled, so check it before iterating.
     */
    private List<MessageListBean> message_list;

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public static class MessageListBean {

        private String message_id;
        //1 资讯，2 领取余额，其他按链接跳转
        private String message_type;
        private String title;
        private String content;
        private String message_time;
        /**
         * Kept as one raw string. Nothing in this class parses it.
         */
        private String message_params;
        /**
         * Route and value are plain strings. Nothing here checks that a link-type message actually
         * carries them.
         */
        private String link_route;
        private String link_value;
        //服务器记录的已读状态
        private boolean read;

        public String getMessage_id() {
            return message_id;
        }

        public String getMessage_type() {
            return message_type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMessage_time() {
            return message_time;
        }

        public String getMessage_params() {
            return message_params;
        }

        public String getLink_route() {
            return link_route;
        }

        public String getLink_value() {
            return link_value;
        }

        /**
         * This class has no setter, so a local mark-as-read has to be tracked somewhere else.
         */
        public boolean isRead() {
            return read;
        }
    }
}
