/*
 * Holds consumption records, each giving a game, an amount and a time.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 消费记录
 */
public class ChargeInfo {

    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean {

        private String game_name;
        private String recharge_amount;
        //充值时间（秒）
        private String recharge_time;

        public String getGame_name() {
            return game_name;
        }

        /**
         * Stored as text, so sums need parsing first.
         */
        public String getRecharge_amount() {
            return recharge_amount;
        }

        /**
         * In seconds; multiply by 1000 before passing it to TimeUtil.
         */
        public String getRecharge_time() {
            return recharge_time;
        }
    }
}
