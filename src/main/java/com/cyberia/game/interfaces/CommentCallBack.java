/*
 * Single-method listener that receives a commentId string through getCallBack.
 */
package com.cyberia.game.interfaces;

/**
 * 回复评论成功，返回新回复的 id
 */
public interface CommentCallBack {
    void getCallBack(String commentId);
}
