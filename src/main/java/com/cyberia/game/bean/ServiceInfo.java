/*
 * Customer service contacts: a phone number, game and rebate QQ numbers, a QQ group number and the
 * key used to join that group. All are getter-only strings.
 */
package com.cyberia.game.bean;

/**
 * 客服联系方式
 */
public class ServiceInfo {

    //客服电话
    private String contact_tel;
    private String game_qq;
    //返利客服 qq
    private String rebeta_qq;
    private String qq_group;
    //加群用的 key
    private String game_group_key;

    public String getContact_tel() {
        return contact_tel;
    }

    public String getGame_qq() {
        return game_qq;
    }

    /**
     * The field and its getter keep the rebeta spelling, so callers must use getRebeta_qq.
     */
    public String getRebeta_qq() {
        return rebeta_qq;
    }

    public String getQq_group() {
        return qq_group;
    }

    public String getGame_group_key() {
        return game_group_key;
    }
}
