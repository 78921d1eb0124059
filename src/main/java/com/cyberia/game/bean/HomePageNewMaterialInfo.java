/*
 * Holds a bottom-navigation material update: a version code, normal and pressed text colors, and
 * the address of the material package. It is Serializable throughout, so it can be stored or
 * passed as one object.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * 首页底部导航素材
 */
public class HomePageNewMaterialInfo implements Serializable {

    //素材版本号，比本地的大才更新
    private String code;
    private FontColorBean font_color;
    private MaterialBean material;

    /**
     * Stored as text, so compare it as a number: as strings, "9" would rank above "10".
     */
    public String getCode() {
        return code;
    }

    public FontColorBean getFont_color() {
        return font_color;
    }

    public MaterialBean getMaterial() {
        return material;
    }

    public static class FontColorBean implements Serializable {

        private String font_normal_color;
        private String font_press_color;

        public String getFont_normal_color() {
            return font_normal_color;
        }

        public String getFont_press_color() {
            return font_press_color;
        }
    }

    public static class MaterialBean implements Serializable {

        //素材压缩包地址
        private String android_material;

        public String getAndroid_material() {
            return android_material;
        }
    }
}
