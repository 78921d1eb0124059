/*
 * Lists submitted rebate applications in summary form: id, game name, amount, application time and
 * status. These are a subset of the fields in RebateDetailInfo.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 已申请的返利记录
 */
public class RebatedInfo {

    /**
     * Null when not filled, so check it before iterating.
     */
    private List<RebateListBean> rebate_list;

    public List<RebateListBean> getRebate_list() {
        return rebate_list;
    }

    public static class RebateListBean {

        /**
         * Same value as the rebate_id field of RebateDetailInfo.
         */
        private String rebate_id;
        private String game_name;
        private String recharge_amount;
        //申请时间（秒）
        private String add_time;
        //0 待审核，1 待处理（发放中），2 已完成，-1 被驳回
        private String status;

        public String getRebate_id() {
            return rebate_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
