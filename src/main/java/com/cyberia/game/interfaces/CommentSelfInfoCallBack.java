/*
 * Single-method listener that receives a CommentSelfInfo through getCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.CommentSelfInfo;

/**
 * 个人评论信息
 */
public interface CommentSelfInfoCallBack {
    void getCallBack(CommentSelfInfo info);
}
