package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * 返利指引（目前没有页面读取其内容）
 */
public class GuideInfo implements Serializable {
}
