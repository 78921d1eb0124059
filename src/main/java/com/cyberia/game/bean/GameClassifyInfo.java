package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * 所有分类游戏（目前没有页面读取其内容）
 */
public class GameClassifyInfo implements Serializable {
}
