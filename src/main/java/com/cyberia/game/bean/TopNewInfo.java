/*
 * Lists pinned home news items. Each has an id, a news title, an activity title and an activity
 * type. Its TopNewsListBean shares its name with the one in NewsInfo but has different fields.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 首页置顶新闻
 */
public class TopNewInfo {

    private List<TopNewsListBean> top_news_list;

    public List<TopNewsListBean> getTop_news_list() {
        return top_news_list;
    }

    public static class TopNewsListBean {

        private String news_id;
        private String news_title;
        private String act_title;
        /**
         * A type code kept as a string. This class gives no meaning to its values.
         */
        private String act_type;

        public String getNews_id() {
            return news_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public String getAct_title() {
            return act_title;
        }

        public String getAct_type() {
            return act_type;
        }
    }
}
