/*
 * Holds gift pack details inside a gift_info block: name, description, usage notes, game
 * description, validity and an image.
 */
package com.cyberia.game.bean;

/**
 * 礼包详情
 */
public class GiftDetailInfo {

    /**
     * Null when the response has no gift_info key, so it must be checked before its fields are
     * read.
     */
    private GiftInfoBean gift_info;

    public GiftInfoBean getGift_info() {
        return gift_info;
    }

    public static class GiftInfoBean {

        private String gift_id;
        private String gift_name;
        private String gift_desc;
        //使用方法
        private String gift_introduce;
        private String game_desc;
        //有效期（秒）
        private String gift_dealine;
        private NewImageBean new_image;

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_desc() {
            return gift_desc;
        }

        public String getGift_introduce() {
            return gift_introduce;
        }

        public String getGame_desc() {
            return game_desc;
        }

        /**
         * In seconds, while TimeUtil needs milliseconds, so 3600 becomes 3600000.
         */
        public String getGift_dealine() {
            return gift_dealine;
        }

        public NewImageBean getNew_image() {
            return new_image;
        }

        /**
         * Only the image source address is kept.
         */
        public static class NewImageBean {

            private String source;

            public String getSource() {
                return source;
            }
        }
    }
}
