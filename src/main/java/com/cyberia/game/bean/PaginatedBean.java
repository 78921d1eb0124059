/*
 * A paging flag attached to list responses. Any value other than 1 means no further page should be
 * requested.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * 列表分页信息
 */
public class PaginatedBean implements Serializable {

    //1 表示还有下一页
    private int more;

    public int getMore() {
        return more;
    }
}
