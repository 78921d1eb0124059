/*
 * Envelope of a server reply; callers check isSuccess(), which requires code to be exactly 200,
 * before using data, and data may be null.
 */
package com.cyberia.common.basebean;

import java.io.Serializable;

/**
 * 服务器统一返回格式：{"code", "msg", "data"}，code 为 200 表示成功
 */
public class BaseResponse<T> implements Serializable {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public T getData() {
        return data;
    }
}
