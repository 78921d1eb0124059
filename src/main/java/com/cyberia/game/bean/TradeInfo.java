package com.cyberia.game.bean;

import java.util.List;

/**
 * 交易列表
 */
public class TradeInfo {

    private PaginatedBean paginated;
    private List<AccountListBean> account_list;

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public List<AccountListBean> getAccount_list() {
        return account_list;
    }

    public static class AccountListBean {

        private String trade_id;
        private String title;
        private String game_name;
        private String account_icon;
        //游戏类型：1 BT，2 折扣，3 H5
        private String game_species_type;
        //设备类型
        private String game_device_type;
        private String server_name;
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
