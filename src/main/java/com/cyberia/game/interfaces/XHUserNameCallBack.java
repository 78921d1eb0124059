/*
 * Single-method listener that receives one XHUserNameInfo.XhListBean through getCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.XHUserNameInfo;

/**
 * 选中小号
 */
public interface XHUserNameCallBack {
    void getCallBack(XHUserNameInfo.XhListBean item);
}
