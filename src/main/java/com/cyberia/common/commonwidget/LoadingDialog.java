/*
 * Keeps at most one ProgressDialog in a static field: each show first cancels the one it holds,
 * and cancel drops the reference.
 */
package com.cyberia.common.commonwidget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载中对话框：同一时间只显示一个
 */
public class LoadingDialog {
    private static ProgressDialog mLoadingDialog;

    public static void showDialogForLoading(Activity context, String msg, boolean cancelable) {
        // The old dialog is cleared even when the new context turns out to be unusable below.
        cancelDialogForLoading();
        if (context == null || context.isFinishing()) {
            return;
        }
        mLoadingDialog = new ProgressDialog(context);
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                try {
                    mLoadingDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mLoadingDialog = null;
        }
    }
}
