/*
 * Holds the user's gift packs. Each entry has an id, name, description, redeem code, validity in
 * seconds, and a nested image that carries one thumbnail. Every field is private and has only a
 * getter.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 我的礼包
 */
public class MyGiftInfo {

    /**
     * Null when not filled, so check it before iterating.
     */
    private List<GiftListBean> gift_list;

    public List<GiftListBean> getGift_list() {
        return gift_list;
    }

    public static class GiftListBean {

        private String gift_id;
        private String gift_name;
        private String gift_desc;
        private String gift_code;
        //有效期（秒）
        private String gift_dealine;
        /**
         * May be null. Check it before calling getThumb on the result.
         */
        private GiftImageBean gift_image;

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_desc() {
            return gift_desc;
        }

        public String getGift_code() {
            return gift_code;
        }

        public String getGift_dealine() {
            return gift_dealine;
        }

        public GiftImageBean getGift_image() {
            return gift_image;
        }

        public static class GiftImageBean {

            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }
    }
}
