/*
 * Holds the user id and token from login; it is Serializable, so the object can be written out as
 * a whole.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * 登录信息，登录后保存在 sp_key_login_info
 */
public class LoginInfo implements Serializable {

    private String user_id;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }
}
