/*
 * Builds the JSON paging object that list requests send.
 */
package com.cyberia.game.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表请求的分页参数，作为请求里的 "pagination": {"page", "size"} 发送
 */
public class Pagination {
    //当前页，从 1 开始
    public int page;
    //每页条数
    private int size;

    /**
     * There is no range check, so a page of 0 or a negative size is passed on as given.
     */
    public Pagination(int page, int size) {
        this.page = page;
        this.size = size;
    }

    /**
     * Builds a fresh object on each call, so a change to the public page field shows up in the
     * next call. For example, page 2 and size 20 give {"page":2,"size":20}.
     */
    public JSONObject getPageInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("size", size);
        } catch (JSONException e) {
            // A failed put is only logged. The partly filled object is still returned.
            e.printStackTrace();
        }
        return object;
    }
}
