package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * 游戏礼包列表（目前没有页面读取其内容）
 */
public class GiftInfo implements Serializable {
}
