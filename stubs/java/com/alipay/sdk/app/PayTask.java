/*
 * Small stand-in for the outside Alipay SDK (com.alipay.sdk), which can't be had here. Written from
 * this app's callers, not from the library's source.
 *
 * Payment stand-in: it always answers "not paid" (the user cancelled, code 6001) and NEVER
 * reports success ("9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * 支付宝支付：pay() 返回 "resultStatus={..};memo={..};result={..}" 形式的结果串，
 * 这里总是用户取消（6001）。
 */
public class PayTask {

    // 用户中途取消
    private static final String CODE_CANCELLED = "6001";

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * 发起支付，返回结果串（未支付：用户取消）
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + CODE_CANCELLED + "};memo={用户取消};result={}";
    }

    /**
     * 拦截网页中的支付宝支付地址：是支付宝地址时回调结果（用户取消，没有返回地址）并返回 true；
     * 其他地址返回 false，由调用方照常加载。
     */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        if (url == null) {
            return false;
        }
        boolean isAlipayUrl = url.contains("alipay.com") || url.startsWith("alipays://") || url.startsWith("alipayqr://");
        if (!isAlipayUrl) {
            return false;
        }
        if (callback != null) {
            callback.onPayResult(new H5PayResultModel(CODE_CANCELLED, ""));
        }
        return true;
    }
}
