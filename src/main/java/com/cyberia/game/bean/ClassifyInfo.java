/*
 * Holds game categories, each with a name and a two-level list of subcategories. Only the inner
 * entries can be changed, through their setters.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 游戏分类
 */
public class ClassifyInfo {

    private List<GameClassifyListBean> game_classify_list;

    public List<GameClassifyListBean> getGame_classify_list() {
        return game_classify_list;
    }

    public static class GameClassifyListBean {

        private String game_classify_name;
        //按行分组，取第一组
        private List<List<SubClassifyListBean>> sub_classify_list;

        public String getGame_classify_name() {
            return game_classify_name;
        }

        /**
         * The outer index is the row; reading the first group needs a non-null, non-empty outer
         * list, and the list is null when the response omits the key.
         */
        public List<List<SubClassifyListBean>> getSub_classify_list() {
            return sub_classify_list;
        }

        public static class SubClassifyListBean {

            private String game_classify_id;
            private String game_classify_name;

            public String getGame_classify_id() {
                return game_classify_id;
            }

            /**
             * Setters let code relabel or rebuild an entry after parsing.
             */
            public void setGame_classify_id(String game_classify_id) {
                this.game_classify_id = game_classify_id;
            }

            public String getGame_classify_name() {
                return game_classify_name;
            }

            public void setGame_classify_name(String game_classify_name) {
                this.game_classify_name = game_classify_name;
            }
        }
    }
}
