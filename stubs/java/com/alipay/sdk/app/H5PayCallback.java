/*
 * Small stand-in for the outside Alipay SDK (com.alipay.sdk), which can't be had here. Written from
 * this app's callers, not from the library's source.
 *
 * Payment stand-in: it always answers "not paid" (the user cancelled, code 6001) and NEVER
 * reports success ("9000").
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * 网页支付结果回调
 */
public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
