/*
 * A wrapper whose member_info block holds the profile fields.
 */
package com.cyberia.game.bean;

/**
 * 获取个人信息的返回
 */
public class MemberBean {

    private MemberInfo member_info;

    public MemberInfo getMember_info() {
        return member_info;
    }
}
