/*
 * Carries the games recommended on the search page. Each game has an id, a name and an icon
 * string.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 搜索页推荐游戏
 */
public class SearchGameInfo {

    private List<GameListBean> recommend_game_list;

    public List<GameListBean> getRecommend_game_list() {
        return recommend_game_list;
    }

    /**
     * Its own GameListBean, distinct from the ones in GameInfo and RecommendGameInfo. This one has
     * a flat icon string instead of a nested image holder.
     */
    public static class GameListBean {

        private String game_id;
        private String game_name;
        private String game_icon;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_icon() {
            return game_icon;
        }
    }
}
