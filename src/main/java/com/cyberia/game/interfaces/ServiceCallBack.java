/*
 * Single-method listener that receives a ServiceInfo through getCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.ServiceInfo;

/**
 * 客服信息
 */
public interface ServiceCallBack {
    void getCallBack(ServiceInfo info);
}
