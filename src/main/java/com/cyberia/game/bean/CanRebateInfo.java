/*
 * Lists game roles that are open for a rebate. Each entry names the game, server and role, the
 * amount and a remark, and can also be built directly through its constructor. Only the entry type
 * is Serializable, so a single entry can be written with Java serialization but the list wrapper
 * cannot.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可申请返利列表
 */
public class CanRebateInfo {

    private List<CanRebateListBean> can_rebate_list;

    public List<CanRebateListBean> getCan_rebate_list() {
        return can_rebate_list;
    }

    /**
     * Every field is a String, so serializing an entry writes no nested objects.
     */
    public static class CanRebateListBean implements Serializable {

        private String game_id;
        private String game_icon;
        private String game_name;
        private String server_id;
        private String server_name;
        //最后充值时间（秒）
        private String last_recharge_time;
        private String can_rebate_amount;
        private String role_id;
        private String role_name;
        private String rebate_id;
        private String remark;

        /**
         * All eleven arguments are Strings, so a swapped argument still compiles; the order must
         * follow the parameter list exactly.
         */
        public CanRebateListBean(String game_id, String game_icon, String game_name, String server_id, String server_name, String last_recharge_time, String can_rebate_amount, String role_id, String role_name, String rebate_id, String remark) {
            this.game_id = game_id;
            this.game_icon = game_icon;
            this.game_name = game_name;
            this.server_id = server_id;
            this.server_name = server_name;
            this.last_recharge_time = last_recharge_time;
            this.can_rebate_amount = can_rebate_amount;
            this.role_id = role_id;
            this.role_name = role_name;
            this.rebate_id = rebate_id;
            this.remark = remark;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getServer_id() {
            return server_id;
        }

        public String getServer_name() {
            return server_name;
        }

        /**
         * This value is in seconds, while TimeUtil takes milliseconds: 60 must become 60000 before
         * formatting.
         */
        public String getLast_recharge_time() {
            return last_recharge_time;
        }

        /**
         * Stored as text, so arithmetic needs parsing first.
         */
        public String getCan_rebate_amount() {
            return can_rebate_amount;
        }

        public String getRole_id() {
            return role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getRebate_id() {
            return rebate_id;
        }

        public String getRemark() {
            return remark;
        }
    }
}
