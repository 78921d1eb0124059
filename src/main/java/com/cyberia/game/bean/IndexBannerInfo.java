/*
 * Holds a splash ad: an image source plus the link route and value attached to it.
 */
package com.cyberia.game.bean;

/**
 * 启动页广告
 */
public class IndexBannerInfo {

    private ImageBean image;
    private String link_route;
    private String link_value;

    public ImageBean getImage() {
        return image;
    }

    public String getLink_route() {
        return link_route;
    }

    /**
     * Interpreted according to link_route.
     */
    public String getLink_value() {
        return link_value;
    }

    public static class ImageBean {

        private String source;

        public String getSource() {
            return source;
        }
    }
}
