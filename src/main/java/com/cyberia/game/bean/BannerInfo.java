/*
 * Holds the banner list from a response; the fields have no setters, so their names must match the
 * JSON keys that the converter fills them from.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 首页轮播图
 */
public class BannerInfo {

    /**
     * Null when the response omits this key.
     */
    private List<BannerListBean> banner_list;

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public static class BannerListBean {

        private String banner_id;
        private String banner_title;
        private String banner_image;

        public String getBanner_id() {
            return banner_id;
        }

        public String getBanner_title() {
            return banner_title;
        }

        public String getBanner_image() {
            return banner_image;
        }
    }
}
