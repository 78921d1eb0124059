/*
 * Holds the news list. Each item has an id, title, image and a creation time in seconds, all
 * stored as strings.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 资讯列表
 */
public class NewsInfo {

    /**
     * Null when not filled, so check it before iterating.
     */
    private List<TopNewsListBean> top_news_list;

    public List<TopNewsListBean> getTop_news_list() {
        return top_news_list;
    }

    public static class TopNewsListBean {

        private String news_id;
        private String news_title;
        private String news_image;
        //发布时间（秒）
        private String creat_date;

        public String getNews_id() {
            return news_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public String getNews_image() {
            return news_image;
        }

        /**
         * Seconds, so 1700000000 must become 1700000000000 before it is used as epoch
         * milliseconds.
         */
        public String getCreat_date() {
            return creat_date;
        }
    }
}
