/*
 * Single-method listener that receives a ProjectInfo through getCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.ProjectInfo;

/**
 * 专题游戏，获取失败时为 null
 */
public interface ProjectInfoCallBack {
    void getCallBack(ProjectInfo projectInfo);
}
