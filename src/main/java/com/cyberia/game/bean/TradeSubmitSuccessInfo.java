package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * 交易提交/操作结果（不读取内容）
 */
public class TradeSubmitSuccessInfo implements Serializable {
}
