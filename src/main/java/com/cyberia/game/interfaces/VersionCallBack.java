/*
 * Single-method listener that receives a VersionInfo through getCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.VersionInfo;

/**
 * 最新版本信息
 */
public interface VersionCallBack {
    void getCallBack(VersionInfo info);
}
