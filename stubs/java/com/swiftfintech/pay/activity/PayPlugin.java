/*
 * Small stand-in for the outside SwiftPass payment SDK (com.swiftfintech.pay), which can't be had
 * here. Written from this app's callers, not from the library's source.
 *
 * Payment stand-in: it always answers "not paid" (cancelled) and NEVER reports success.
 */
package com.swiftfintech.pay.activity;

import android.app.Activity;
import android.widget.Toast;

import com.swiftfintech.pay.bean.RequestMsg;

/**
 * 发起支付：这里不能真的支付，只提示“支付已取消”，不做别的事
 */
public class PayPlugin {

    public static void unifiedH5Pay(final Activity activity, RequestMsg msg) {
        // 调用方可能在网页的 JS 线程里调用，提示放到主线程
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), "支付已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
