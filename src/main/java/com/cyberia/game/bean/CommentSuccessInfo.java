/*
 * Carries only the id returned after a reply is posted.
 */
package com.cyberia.game.bean;

/**
 * 回复评论的结果
 */
public class CommentSuccessInfo {

    private String id;

    public String getId() {
        return id;
    }
}
