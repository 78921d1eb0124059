/*
 * Pairs the comment list with the paginated block sent next to it; list items extend
 * CommentDetailBean without adding any fields.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 评论列表。列表项就是评论详情，评论分组列表把它当作 CommentDetailBean 使用
 */
public class CommentInfo {

    private PaginatedBean paginated;
    private List<CommentListBean> comment_list;

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public static class CommentListBean extends CommentDetailBean {
    }
}
