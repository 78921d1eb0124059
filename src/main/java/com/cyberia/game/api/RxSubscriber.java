/*
 * Wraps an Rx subscription with loading-dialog handling and error routing. onStart may show the
 * shared LoadingDialog, and each of onNext, onCompleted and onError closes it again.
 */
package com.cyberia.game.api;

import android.app.Activity;
import android.content.Context;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.LoadingDialog;

import rx.Subscriber;

/**
 * 请求结果回调（主线程）：服务器返回成功时调用 onSuccess，
 * 否则把服务器的 msg 或网络错误交给 onError(String)，其默认实现再交给 onFail(String)。
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;
    private String msg;
    private boolean showDialog;

    public RxSubscriber(Context context, String msg, boolean showDialog) {
        this.mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this(context, "加载中...", showDialog);
    }

    /**
     * The dialog needs an Activity; with any other Context nothing is shown, even when showDialog
     * is true.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof Activity) {
            LoadingDialog.showDialogForLoading((Activity) mContext, msg, true);
        }
    }

    @Override
    public void onCompleted() {
        cancelLoading();
    }

    @Override
    public void onNext(T t) {
        // LoadingDialog is static, so this closes whichever loading dialog is current, including
        // one opened by another request.
        cancelLoading();
        // A result that is not a BaseResponse always counts as a success.
        if (t instanceof BaseResponse && !((BaseResponse) t).isSuccess()) {
            onError(((BaseResponse) t).msg);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        cancelLoading();
        // The Throwable is dropped, so every error that reaches here produces the same fixed text.
        onError("网络连接失败，请稍后重试");
    }

    private void cancelLoading() {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    protected abstract void onSuccess(T t);

    /**
     * Override this to handle failures without the default toast.
     */
    protected void onError(String message) {
        onFail(message);
    }

    protected void onFail(String msg) {
        ToastUitl.showShort(msg);
    }
}
