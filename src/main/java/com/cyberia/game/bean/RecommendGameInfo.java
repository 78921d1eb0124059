/*
 * Carries recommended home games. Each one is reduced to an id, a name and a nested image that
 * holds a thumbnail.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 首页推荐游戏
 */
public class RecommendGameInfo {

    /**
     * This GameListBean is local to this class and differs from GameInfo.GameListBean. An import
     * has to pick the intended one.
     */
    private List<GameListBean> game_list;

    public List<GameListBean> getGame_list() {
        return game_list;
    }

    public static class GameListBean {

        private String game_id;
        private String game_name;
        /**
         * May be null. Check it before calling getThumb.
         */
        private GameImageBean game_image;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public GameImageBean getGame_image() {
            return game_image;
        }

        public static class GameImageBean {

            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }
    }
}
