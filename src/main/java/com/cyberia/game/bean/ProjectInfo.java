/*
 * A themed group of games: a group name plus a list of games that reuses the GameInfo.GameListBean
 * item type.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 专题游戏
 */
public class ProjectInfo {

    private String project_name;
    private List<GameInfo.GameListBean> game_list;

    public String getProject_name() {
        return project_name;
    }

    public List<GameInfo.GameListBean> getGame_list() {
        return game_list;
    }
}
