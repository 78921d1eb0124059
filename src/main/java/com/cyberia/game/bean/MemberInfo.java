/*
 * Holds a member profile: names, phone, identity data, avatar and its review state, VIP level, two
 * coin balances and a task flag. Only mobile has a setter, so it is the one field that local code
 * can change after parsing.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * 个人信息，保存在 sp_key_member_info
 */
public class MemberInfo implements Serializable {

    private String member_name;
    private String nick_name;
    private String mobile;
    private String real_name;
    private String identity_card;
    //头像地址
    private String icon_link;
    //头像审核状态：0 审核中，-1 未通过
    private String avatar_status;
    private String vip_level;
    private String gold_coins;
    private String platform_coins;
    //是否完成新手任务
    private boolean is_finish_newtask;

    public String getMember_name() {
        return member_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public String getIcon_link() {
        return icon_link;
    }

    /**
     * Stored as text, so compare it with "0" and "-1" as strings; any other value is neither of
     * those two states.
     */
    public String getAvatar_status() {
        return avatar_status;
    }

    public String getVip_level() {
        return vip_level;
    }

    /**
     * The balances are text; parse them before arithmetic.
     */
    public String getGold_coins() {
        return gold_coins;
    }

    public String getPlatform_coins() {
        return platform_coins;
    }

    /**
     * False when the key is absent.
     */
    public boolean getIs_finish_newtask() {
        return is_finish_newtask;
    }
}
