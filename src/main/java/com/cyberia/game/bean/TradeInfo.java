/*
 * One page of tradeable accounts plus the paging flag. Each account item inherits every field of
 * TradeDetailInfo.related_tradesBean through an empty subclass.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 交易列表
 */
public class TradeInfo {

    private PaginatedBean paginated;
    /**
     * Null when not filled, so check it before iterating.
     */
    private List<AccountListBean> account_list;

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public List<AccountListBean> getAccount_list() {
        return account_list;
    }

    /**
     * 列表中的一个账号，字段与交易详情的相关交易相同
     */
    public static class AccountListBean extends TradeDetailInfo.related_tradesBean {
    }
}
