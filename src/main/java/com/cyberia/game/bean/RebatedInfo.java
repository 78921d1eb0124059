package com.cyberia.game.bean;

import java.util.List;

/**
 * 已申请的返利记录
 */
public class RebatedInfo {

    private List<RebateListBean> rebate_list;

    public List<RebateListBean> getRebate_list() {
        return rebate_list;
    }

    public static class RebateListBean {

        private String rebate_id;
        private String game_name;
        private String recharge_amount;
        //申请时间（秒）
        private String add_time;
        //0 审核中，1 已发放，2 已驳回，-1 已撤销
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
