/*
 * Models a paged list of games as a serializable tree. The top object pairs a PaginatedBean with a
 * list of GameListBean entries, and each entry holds its own image, URL and size holders plus a
 * list of KaifuListBean records. Callers build each entry through a constructor that fills only
 * some fields, then set the rest through setters; nothing runs between a setter and the matching
 * getter. An entry can also carry a GameBannerInfo.AdListBean reference, which is set and read
 * like the other fields.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in any class here, so the runtime derives one from each class's
 * shape. Adding, removing or retyping a member changes that value, and instances serialized before
 * the change then fail to read back.
 */
public class GameInfo implements Serializable {

    private PaginatedBean paginated;
    private List<GameListBean> game_list;

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    /**
     * Returns the stored list reference, not a copy, so edits through it change this object.
     */
    public List<GameListBean> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GameListBean> game_list) {
        this.game_list = game_list;
    }

    /**
     * Has no no-argument constructor, so every instance comes from the eleven-argument constructor
     * below. Fields that constructor does not take start as null, 0 or 0.0f.
     */
    public static class GameListBean implements Serializable {

        private GameImageBean game_image;
        private String game_name;
        private String game_download_num;
        private String game_attribute;
        private GamaUrlBean gama_url;
        private String game_desc;
        private String game_id;
        private GamaSizeBean gama_size;
        private String game_classify_type;
        private String package_name;
        /**
         * Neither the constructor nor the setter bounds percent, so values outside 0 to 100 are
         * stored unchanged.
         */
        private int percent;
        private String game_trade_num;
        private List<KaifuListBean> kaifu_list;
        /**
         * Reads 0.0f until setDiscount is called, since the constructor does not take it.
         */
        private float discount;
        //游戏分类类型
        private int game_species_type;
        //游戏介绍
        private String introduction;
        private String game_comment_num;
        //游戏显示方向
        private int screen_orientation;
        private List<String> game_ur_list;
        private String label;

        /**
         * Declared without an access modifier, so code in this package can read or replace it
         * directly without going through the accessors.
         */
        GameBannerInfo.AdListBean adListBean;

        public String getGame_trade_num() {
            return game_trade_num;
        }

        public void setGame_trade_num(String game_trade_num) {
            this.game_trade_num = game_trade_num;
        }

        public List<KaifuListBean> getKaifu_list() {
            return kaifu_list;
        }

        public void setKaifu_list(List<KaifuListBean> kaifu_list) {
            this.kaifu_list = kaifu_list;
        }

        public String getGame_comment_num() {
            return game_comment_num;
        }

        public void setGame_comment_num(String game_comment_num) {
            this.game_comment_num = game_comment_num;
        }

        public int getScreen_orientation() {
            return screen_orientation;
        }

        public void setScreen_orientation(int screen_orientation) {
            this.screen_orientation = screen_orientation;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getGame_species_type() {
            return game_species_type;
        }

        public void setGame_species_type(int game_species_type) {
            this.game_species_type = game_species_type;
        }

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public List<String> getGame_ur_list() {
            return game_ur_list;
        }

        public void setGame_ur_list(List<String> game_ur_list) {
            this.game_ur_list = game_ur_list;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public GameBannerInfo.AdListBean getAdListBean() {
            return adListBean;
        }

        public void setAdListBean(GameBannerInfo.AdListBean adListBean) {
            this.adListBean = adListBean;
        }

        /**
         * Sets the first eleven declared fields in declaration order. The trade count, server
         * list, discount, species type, introduction, comment count, orientation, URL list, label
         * and ad entry stay at their defaults until set separately.
         */
        public GameListBean(GameImageBean game_image, String game_name, String game_download_num, String game_attribute, GamaUrlBean gama_url, String game_desc, String game_id, GamaSizeBean gama_size, String game_classify_type, String package_name, int percent) {
            this.game_image = game_image;
            this.game_name = game_name;
            this.game_download_num = game_download_num;
            this.game_attribute = game_attribute;
            this.gama_url = gama_url;
            this.game_desc = game_desc;
            this.game_id = game_id;
            this.gama_size = gama_size;
            this.game_classify_type = game_classify_type;
            this.package_name = package_name;
            this.percent = percent;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public GameImageBean getGame_image() {
            return game_image;
        }

        public void setGame_image(GameImageBean game_image) {
            this.game_image = game_image;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_download_num() {
            return game_download_num;
        }

        public void setGame_download_num(String game_download_num) {
            this.game_download_num = game_download_num;
        }

        public String getGame_attribute() {
            return game_attribute;
        }

        public void setGame_attribute(String game_attribute) {
            this.game_attribute = game_attribute;
        }

        public GamaUrlBean getGama_url() {
            return gama_url;
        }

        public void setGama_url(GamaUrlBean gama_url) {
            this.gama_url = gama_url;
        }

        public String getGame_desc() {
            return game_desc;
        }

        public void setGame_desc(String game_desc) {
            this.game_desc = game_desc;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public GamaSizeBean getGama_size() {
            return gama_size;
        }

        public void setGama_size(GamaSizeBean gama_size) {
            this.gama_size = gama_size;
        }

        public String getGame_classify_type() {
            return game_classify_type;
        }

        public void setGame_classify_type(String game_classify_type) {
            this.game_classify_type = game_classify_type;
        }


        /**
         * Platform sizes as strings; it has the same shape as GameDetailInfo's GameSizeBean but is
         * a separate type.
         */
        public static class GamaSizeBean implements Serializable {

            private String android_size;
            private String ios_size;

            public String getAndroid_size() {
                return android_size;
            }

            public void setAndroid_size(String android_size) {
                this.android_size = android_size;
            }

            public String getIos_size() {
                return ios_size;
            }

            public void setIos_size(String ios_size) {
                this.ios_size = ios_size;
            }
        }

        /**
         * Here ios_url is a boolean flag, not an address string, so it holds only true or false.
         */
        public static class GamaUrlBean implements Serializable {

            private String android_url;
            private boolean ios_url;

            /**
             * The only constructor takes just the Android address, so ios_url stays false until
             * setIos_url is called.
             */
            public GamaUrlBean(String android_url) {
                this.android_url = android_url;
            }

            public String getAndroid_url() {
                return android_url;
            }

            public void setAndroid_url(String android_url) {
                this.android_url = android_url;
            }

            public boolean isIos_url() {
                return ios_url;
            }

            public void setIos_url(boolean ios_url) {
                this.ios_url = ios_url;
            }
        }

        /**
         * The only constructor is the two-argument one, so both image strings are supplied
         * together when the object is created.
         */
        public static class GameImageBean implements Serializable {
            private String thumb;
            private String source;

            public String getThumb() {
                return thumb;
            }

            /**
             * Takes thumb first and source second; both are strings, so reversing them compiles
             * but stores each in the wrong field.
             */
            public GameImageBean(String thumb, String source) {
                this.thumb = thumb;
                this.source = source;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }
    }

    /**
     * Declared directly inside GameInfo rather than inside GameListBean, yet it serves as the
     * element type of GameListBean's kaifu_list. All three fields are strings that start null.
     */
    public static class KaifuListBean implements Serializable {

        private String kaifu_id;
        private String kaifu_start_date;
        private String kaifu_name;

        public String getKaifu_id() {
            return kaifu_id;
        }

        public void setKaifu_id(String kaifu_id) {
            this.kaifu_id = kaifu_id;
        }

        public String getKaifu_start_date() {
            return kaifu_start_date;
        }

        public void setKaifu_start_date(String kaifu_start_date) {
            this.kaifu_start_date = kaifu_start_date;
        }

        public String getKaifu_name() {
            return kaifu_name;
        }

        public void setKaifu_name(String kaifu_name) {
            this.kaifu_name = kaifu_name;
        }


    }
}
