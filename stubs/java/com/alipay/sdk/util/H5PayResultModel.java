/*
 * Small stand-in for the outside Alipay SDK (com.alipay.sdk), which can't be had here. Written from
 * this app's callers, not from the library's source.
 *
 * Payment stand-in: it always answers "not paid" (the user cancelled, code 6001) and NEVER
 * reports success ("9000").
 */
package com.alipay.sdk.util;

/**
 * 网页支付结果：结果码与支付后返回的地址
 */
public class H5PayResultModel {

    private final String resultCode;
    private final String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
