/*
 * Holds gold coin history entries, each a title, a coin change and a time.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 金币（任务）历史
 */
public class GoldsInfo {

    private List<GoldListBean> gold_list;

    public List<GoldListBean> getGold_list() {
        return gold_list;
    }

    public static class GoldListBean {

        private String title;
        //变动的金币数
        private String gold_coins;
        //时间（秒）
        private String add_time;

        public String getTitle() {
            return title;
        }

        /**
         * Stored as text; parse it before summing.
         */
        public String getGold_coins() {
            return gold_coins;
        }

        /**
         * In seconds; multiply by 1000 before passing it to TimeUtil.
         */
        public String getAdd_time() {
            return add_time;
        }
    }
}
