package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * 消息操作结果（不读取内容）
 */
public class MessageSuccessInfo implements Serializable {
}
