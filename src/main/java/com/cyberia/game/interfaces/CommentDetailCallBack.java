/*
 * Single-method listener that receives a CommentDetailBean through getCallBack.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.CommentDetailBean;

/**
 * 点击评论
 */
public interface CommentDetailCallBack {
    void getCallBack(CommentDetailBean bean);
}
