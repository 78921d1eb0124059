/*
 * Full detail of one rebate application: the game, account, server and role it concerns, recharge
 * amount and time, the applicant's remark, application and handling times, the handler's note, an
 * expiry flag, status, and the codes issued. Everything is a getter-only string except the code
 * list.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 返利申请详情
 */
public class RebateDetailInfo {

    private String rebate_id;
    private String game_id;
    private String game_name;
    private String game_account;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    /**
     * The amount is kept as text, so parse it before any sum or comparison.
     */
    private String recharge_amount;
    private String recharge_time;
    private String remark;
    //申请时间（秒）
    private String add_time;
    //处理时间（秒），未处理为 0
    private String handle_time;
    /**
     * The handler's note. It is separate from the applicant's remark above it.
     */
    private String handle_remark;
    //1 表示已过期
    private String is_expired;
    //0 待审核，1 待处理（发放中），2 已完成，-1 被驳回
    private String status;
    //发放的礼包码
    private List<String> codes;

    public String getRebate_id() {
        return rebate_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_account() {
        return game_account;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public String getRecharge_time() {
        return recharge_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getHandle_time() {
        return handle_time;
    }

    public String getHandle_remark() {
        return handle_remark;
    }

    /**
     * A string flag, so compare it with "1" rather than the number 1.
     */
    public String getIs_expired() {
        return is_expired;
    }

    /**
     * Status codes are strings, so compare them as text, for example "-1" for rejected, never as
     * integers.
     */
    public String getStatus() {
        return status;
    }

    /**
     * May be null, so check it before iterating.
     */
    public List<String> getCodes() {
        return codes;
    }
}
