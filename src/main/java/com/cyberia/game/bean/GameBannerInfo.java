/*
 * Lists home ads, each with a name, display type, list position, thumbnail and link. Every nested
 * type implements Serializable because serializing an AdListBean also writes its ad_image and
 * link_info, and a member that is not Serializable would make that fail with
 * NotSerializableException.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页广告
 */
public class GameBannerInfo {

    private List<AdListBean> ad_list;

    public List<AdListBean> getAd_list() {
        return ad_list;
    }

    public static class AdListBean implements Serializable {

        private String ad_name;
        //2 表示插在游戏列表中显示
        private String show_type;
        //插入游戏列表的位置
        private String project_location;
        private AdImageBean ad_image;
        private LinkInfoBean link_info;

        public String getAd_name() {
            return ad_name;
        }

        /**
         * Stored as text, so the check is against the string "2".
         */
        public String getShow_type() {
            return show_type;
        }

        /**
         * Stored as text; parse it to an int before using it as a list index.
         */
        public String getProject_location() {
            return project_location;
        }

        public AdImageBean getAd_image() {
            return ad_image;
        }

        public LinkInfoBean getLink_info() {
            return link_info;
        }

        public static class AdImageBean implements Serializable {

            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }

        public static class LinkInfoBean implements Serializable {

            //链接方式，如 outer_web、inner_web、game_detail、news_detail
            private String link_route;
            private String link_value;

            public String getLink_route() {
                return link_route;
            }

            /**
             * Its meaning depends on link_route.
             */
            public String getLink_value() {
                return link_value;
            }
        }
    }
}
