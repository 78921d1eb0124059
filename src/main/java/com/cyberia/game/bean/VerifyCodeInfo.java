/*
 * Holds a single verification code string, exposed through a getter only.
 */
package com.cyberia.game.bean;

/**
 * 验证码
 */
public class VerifyCodeInfo {

    private String verify_code;

    public String getVerify_code() {
        return verify_code;
    }
}
