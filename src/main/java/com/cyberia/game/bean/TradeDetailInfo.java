/*
 * Describes one account trade in full: the listing text and review state, seller and buyer, price,
 * listing and deal times, the sub-account on offer with its alias, creation time and recharge
 * total, game info, screenshots and related trades. The outer class and each nested class
 * implement Serializable, so the whole object tree can be written into an Intent. A nested type
 * added without Serializable throws NotSerializableException whenever it holds a value. All fields
 * are getter-only.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 交易详情，会通过 Intent 传给 TradeSubmitActivity
 */
public class TradeDetailInfo implements Serializable {

    private String trade_id;
    private String title;
    private String content;
    /**
     * The address of a detail page, kept as plain text.
     */
    private String trade_detail_url;
    //审核状态
    private String check_status;
    /**
     * The reason text shown alongside check_status when a listing is rejected.
     */
    private String reject_content;
    private String seller_username;
    private String buyer_username;
    private String game_device_type;
    private String server_name;
    /**
     * The price is text, so parse it before comparing or summing.
     */
    private String sell_price;
    //上架时间（秒）
    private String sell_time;
    //成交时间（秒）
    private String trade_time;
    //二级密码
    private String second_level_pwd;
    //小号
    private String xh_username;
    /**
     * The display alias of the sub-account, paired with xh_username.
     */
    private String xh_alias;
    //小号创建时间（秒）
    private String xh_create_time;
    /**
     * The money recharged on the sub-account, kept as text.
     */
    private String xh_recharge_money;
    /**
     * May be null. The nested getters need a null check before chaining.
     */
    private GameInfoBean game_info;
    /**
     * Each screenshot carries both a thumbnail and a source image string.
     */
    private List<GameScreenshotsBean> game_screenshots;
    /**
     * Other trades listed with this one. TradeInfo.AccountListBean extends this element type, so
     * changing its fields also changes the trade list items.
     */
    private List<related_tradesBean> related_trades;

    public String getTrade_id() {
        return trade_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTrade_detail_url() {
        return trade_detail_url;
    }

    public String getCheck_status() {
        return check_status;
    }

    public String getReject_content() {
        return reject_content;
    }

    public String getSeller_username() {
        return seller_username;
    }

    public String getBuyer_username() {
        return buyer_username;
    }

    public String getGame_device_type() {
        return game_device_type;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getSell_time() {
        return sell_time;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public String getSecond_level_pwd() {
        return second_level_pwd;
    }

    public String getXh_username() {
        return xh_username;
    }

    public String getXh_alias() {
        return xh_alias;
    }

    public String getXh_create_time() {
        return xh_create_time;
    }

    public String getXh_recharge_money() {
        return xh_recharge_money;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public List<GameScreenshotsBean> getGame_screenshots() {
        return game_screenshots;
    }

    public List<related_tradesBean> getRelated_trades() {
        return related_trades;
    }

    /**
     * A game summary for the trade. The species type is a string code, so compare it as text such
     * as "3", not as an integer.
     */
    public static class GameInfoBean implements Serializable {

        private String game_id;
        private String game_name;
        //1 BT，2 折扣，3 H5
        private String game_species_type;
        private String game_download_num;
        private GameImageBean game_image;
        /**
         * Wraps only an Android size value.
         */
        private GameSizeBean game_size;
        /**
         * The tag list. Each entry carries one tag name.
         */
        private List<GameClassifyNameBean> game_classify_name;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_species_type() {
            return game_species_type;
        }

        public String getGame_download_num() {
            return game_download_num;
        }

        public GameImageBean getGame_image() {
            return game_image;
        }

        public GameSizeBean getGame_size() {
            return game_size;
        }

        public List<GameClassifyNameBean> getGame_classify_name() {
            return game_classify_name;
        }

        /**
         * Serializable like its parent, because it is reached through game_info when the trade is
         * written into an Intent.
         */
        public static class GameImageBean implements Serializable {

            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * Serializable for the same reason as the image holder.
         */
        public static class GameSizeBean implements Serializable {

            private String android_size;

            public String getAndroid_size() {
                return android_size;
            }
        }

        public static class GameClassifyNameBean implements Serializable {

            private String tagname;

            public String getTagname() {
                return tagname;
            }
        }
    }

    /**
     * One screenshot. Like every type in this tree it must stay Serializable.
     */
    public static class GameScreenshotsBean implements Serializable {

        private String thumb;
        private String source;

        public String getThumb() {
            return thumb;
        }

        public String getSource() {
            return source;
        }
    }

    /**
     * The lowercase class name is kept as declared. TradeInfo.AccountListBean extends it, so
     * renaming it or changing its fields affects both the detail page's related trades and the
     * trade list.
     */
    public static class related_tradesBean implements Serializable {

        private String trade_id;
        private String title;
        private String game_name;
        /**
         * The icon string for the listed account.
         */
        private String account_icon;
        //游戏类型：1 BT，2 折扣，3 H5
        private String game_species_type;
        //设备类型
        private String game_device_type;
        private String server_name;
        /**
         * Named trade_price here but sell_price in the outer class. Both hold text.
         */
        private String trade_price;
        //交易状态，决定显示成交时间还是上架时间
        private int trade_type;
        //上架时间（秒）
        private String sell_time;
        //成交时间（秒）
        private String trade_time;

        public String getTrade_id() {
            return trade_id;
        }

        public String getTitle() {
            return title;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getAccount_icon() {
            return account_icon;
        }

        public String getGame_species_type() {
            return game_species_type;
        }

        public String getGame_device_type() {
            return game_device_type;
        }

        public String getServer_name() {
            return server_name;
        }

        public String getTrade_price() {
            return trade_price;
        }

        /**
         * An int, unlike the string codes elsewhere in this file, so compare it with numbers. The
         * value selects whether the deal time or the listing time applies.
         */
        public int getTrade_type() {
            return trade_type;
        }

        public String getSell_time() {
            return sell_time;
        }

        public String getTrade_time() {
            return trade_time;
        }
    }
}
