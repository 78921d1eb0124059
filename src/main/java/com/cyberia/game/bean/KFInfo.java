/*
 * Holds the server-opening list. Each entry names the new server, its start time and its game,
 * along with the game's description, gift text, type, discount, screen orientation, Android URL
 * and thumbnail.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 开服列表
 */
public class KFInfo {

    /**
     * Null when the response omits kaifu_list.
     */
    private List<KaifuListBean> kaifu_list;

    public List<KaifuListBean> getKaifu_list() {
        return kaifu_list;
    }

    public static class KaifuListBean {

        private String kaifu_id;
        private String kaifu_name;
        //开服时间（秒）
        private String kaifu_start_date;
        private String game_id;
        private String game_name;
        private String introduction;
        private String gift_desc;
        //1 BT，2 折扣，3 H5
        private int game_species_type;
        private float discount;
        private int screen_orientation;
        private GamaUrlBean gama_url;
        private GameImageBean game_image;

        public String getKaifu_id() {
            return kaifu_id;
        }

        public String getKaifu_name() {
            return kaifu_name;
        }

        /**
         * In seconds; multiply by 1000 before passing it to TimeUtil.
         */
        public String getKaifu_start_date() {
            return kaifu_start_date;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getGift_desc() {
            return gift_desc;
        }

        /**
         * 0 when the key is absent, which matches none of the listed types.
         */
        public int getGame_species_type() {
            return game_species_type;
        }

        /**
         * Stored as a float, so display formatting decides how many decimals appear.
         */
        public float getDiscount() {
            return discount;
        }

        public int getScreen_orientation() {
            return screen_orientation;
        }

        /**
         * Holds only the game's Android address.
         */
        public GamaUrlBean getGama_url() {
            return gama_url;
        }

        /**
         * Holds only the thumbnail address.
         */
        public GameImageBean getGame_image() {
            return game_image;
        }

        public static class GamaUrlBean {

            private String android_url;

            public String getAndroid_url() {
                return android_url;
            }
        }

        public static class GameImageBean {

            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }
    }
}
