/*
 * Holds the id assigned to a newly submitted rebate application, as a string.
 */
package com.cyberia.game.bean;

/**
 * 申请返利的结果
 */
public class RebateSubmitResultInfo {

    private String rebate_id;

    public String getRebate_id() {
        return rebate_id;
    }
}
