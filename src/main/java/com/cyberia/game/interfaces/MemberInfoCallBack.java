/*
 * Single-method listener that receives a MemberInfo through getCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.MemberInfo;

/**
 * 个人信息，获取失败时为 null
 */
public interface MemberInfoCallBack {
    void getCallBack(MemberInfo memberInfo);
}
