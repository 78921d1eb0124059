/*
 * Lists the user's sub-accounts. Each has a username and a display alias.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 小号列表
 */
public class XHUserNameInfo {

    /**
     * Null when not filled, so check it before iterating.
     */
    private List<XhListBean> xh_list;

    public List<XhListBean> getXh_list() {
        return xh_list;
    }

    public static class XhListBean {

        private String xh_username;
        //小号备注名
        private String xh_alias;

        public String getXh_username() {
            return xh_username;
        }

        public String getXh_alias() {
            return xh_alias;
        }
    }
}
