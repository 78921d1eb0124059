/*
 * Lists recharge records. Each record has a payment type, an amount and a time in seconds, all
 * stored as strings.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 充值记录
 */
public class RechargeInfo {

    /**
     * The items are of type OrderListBean even though the field is named pay_list. Null when not
     * filled.
     */
    private List<OrderListBean> pay_list;

    public List<OrderListBean> getPay_list() {
        return pay_list;
    }

    public static class OrderListBean {

        /**
         * The payment type is free text. This class does no mapping from type to label.
         */
        private String pay_type;
        private String recharge_amount;
        //充值时间（秒）
        private String recharge_time;

        public String getPay_type() {
            return pay_type;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public String getRecharge_time() {
            return recharge_time;
        }
    }
}
