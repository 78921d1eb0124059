/*
 * An activity banner made of text, an image and a link. It is Serializable so the whole object can
 * be stored and read back as one value.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * 活动信息，保存在 sp_key_is_get_activity
 */
public class WyActivityInfo implements Serializable {

    private String text;
    private String img;
    private String url;

    public String getText() {
        return text;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
