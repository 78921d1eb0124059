/*
 * Small stand-in for the outside SwiftPass payment SDK (com.swiftfintech.pay), which can't be had
 * here. Written from this app's callers, not from the library's source.
 *
 * Payment stand-in: it always answers "not paid" (cancelled) and NEVER reports success.
 */
package com.swiftfintech.pay;

/**
 * 支付方式常量
 */
public class MainApplication {
    // 微信小程序支付
    public static final String PAY_MINI_PROGRAM = "pay.weixin.miniprogram";
}
