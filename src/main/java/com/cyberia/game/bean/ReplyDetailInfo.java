/*
 * One page of replies to a comment, together with the paging flag that tells whether to ask for
 * the next page.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 评论的回复列表
 */
public class ReplyDetailInfo {

    private PaginatedBean paginated;
    private List<ReplyDetailBean> reply_list;

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public List<ReplyDetailBean> getReply_list() {
        return reply_list;
    }
}
