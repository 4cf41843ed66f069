/*
 * Wraps an RxJava subscriber so that a result can be saved to Hawk under a key, a progress dialog
 * can be shown and dismissed, and any error is turned into a BN_Exception before it reaches the
 * subclass. Subclasses supply _onNext and _onError. Callers show the dialog by calling
 * showProgressDialog themselves, and cancelling the dialog unsubscribes through onCancelProgress.
 * Errors with certain codes also show a toast and post token events on the EventBus.
 */
package com.common.android.library_common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.common.android.library_common.R;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.http.exception.HttpTimeException;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 封装了一层，添加了progressDialog
 */
public abstract class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    /**
     * A null context makes onNext and onError skip the subclass callbacks.
     */
    private Context mContext;
    private String cacheKey;
    private boolean isSave;
    private boolean showProgressDialog = false;

    public String getCacheKey() {
        return cacheKey;
    }

    public ProgressSubscriber(Context mContext) {
        this.mContext = mContext;
    }

    public ProgressSubscriber(Context mContext, boolean showProgressDialog) {
        this.mContext = mContext;
        this.showProgressDialog = showProgressDialog;
    }

    public ProgressSubscriber(Context mContext, String cacheKey, boolean isSave) {
        this.mContext = mContext;
        this.cacheKey = cacheKey;
        this.isSave = isSave;
    }

    /**
     * @param showProgressDialog 是否显示加载条
     */
    public ProgressSubscriber(Context mContext, String cacheKey, boolean isSave, boolean showProgressDialog) {
        this.mContext = mContext;
        this.cacheKey = cacheKey;
        this.isSave = isSave;
        this.showProgressDialog = showProgressDialog;
    }

    public void onNext(T t) {
        try {
            // Saving happens before the context check, so the value is cached even when the
            // subclass is not called.
            if (isSave && !TextUtils.isEmpty(cacheKey)) {
                Hawk.put(cacheKey, t);
            }
            // With no context, the dialog is dismissed here and _onNext is skipped.
            if (mContext == null) {
                Utils_Dialog.dismessProgressDialog();
                return;
            }
            onNextHandle(t);
        } catch (Exception e) {
            // Exceptions from saving or from _onNext are printed and swallowed, so they never
            // reach onError.
            e.printStackTrace();
        }
    }

    protected void onNextHandle(T t) {
        _onNext(t);
        // The dialog is dismissed only when this subscriber was asked to show it. onError, by
        // contrast, dismisses it every time.
        if (showProgressDialog) {
            Utils_Dialog.dismessProgressDialog();
        }
    }

    protected abstract void _onNext(T t);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (mContext == null) {
                return;
            }
            BN_Exception exception = null;
            // Without a network, only a toast is shown. The exception stays null, so _onError is
            // not called and no token event is posted.
            if (!isNetworkReachable(SApplication.getContext())) {
                ToastUtil.toast(SApplication.getContext(), R.string.no_network);
            } else {
                if (e instanceof HttpTimeException) {
                    // The message of an HttpTimeException holds JSON, which is parsed into the
                    // BN_Exception fields.
                    exception = new Gson().fromJson(e.getMessage(), BN_Exception.class);
                    _onError(exception);
                } else {
                    // 网络超时或者网络断开等网络问题
                    exception = new BN_Exception(1002, "");
                    // Every other throwable is reported as code 1002 with an empty description.
                    _onError(exception);
                }
            }
            if (exception != null) {
                if (exception.getErrorCode() == 2021020102 || exception.getErrorCode() == -2) {
                    // Token已过期,需要重新登录
                    ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                    EventBus.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_INVALIDE));
                } else if (exception.getErrorCode() == 17031702) {
                    // Token未传，跳转至登录界面
                    ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                    EventBus.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_LESS));
                }
            }
            e.printStackTrace();
            // Reached after every branch of the network check, so the dialog is dismissed whether
            // or not this subscriber showed it.
            Utils_Dialog.dismessProgressDialog();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    protected abstract void _onError(BN_Exception exception);

    @Override
    public void onCancelProgress() {
        // Unsubscribing stops any further onNext or onError calls to this subscriber.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

    public void showProgressDialog(Context context) {
        if (showProgressDialog) {
            Utils_Dialog.showProgressDialog(context, this);
        }
    }

    /**
     * 判断网络是否可用
     */
    public static Boolean isNetworkReachable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo current = cm.getActiveNetworkInfo();
        if (current == null) {
            return false;
        }
        return (current.isAvailable());
    }
}
