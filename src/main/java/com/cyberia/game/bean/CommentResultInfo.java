/*
 * Carries only the id the server returns for a newly posted comment.
 */
package com.cyberia.game.bean;

/**
 * 发表评论的结果
 */
public class CommentResultInfo {

    private String id;

    public String getId() {
        return id;
    }
}
