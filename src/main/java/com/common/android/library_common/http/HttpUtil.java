package com.common.android.library_common.http;

import android.content.Context;

import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.HttpResult;
import com.common.android.library_common.http.exception.HttpTimeException;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.google.gson.Gson;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Runs an API call: the request goes out on an io thread, the answer comes back on the main
 * thread. An envelope with ecode 0 hands its data to the subscriber; any other ecode ends in
 * onError with an HttpTimeException carrying the BN_Exception as JSON. The call stops when the
 * page sends DESTROY.
 */
public class HttpUtil {

    private static HttpUtil instance;
    private final Gson gson = new Gson();

    public static HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    public <T> void toSubscribe(Context context, Observable<HttpResult<T>> observable, ProgressSubscriber<T> subscriber,
                                boolean showDialog, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        Observable<ContextLifeCycleEvent> destroy = lifecycleSubject.filter(event -> event == ContextLifeCycleEvent.DESTROY);
        Observable<T> result = observable
                .map(httpResult -> {
                    if (httpResult.getEcode() != 0) {
                        throw new HttpTimeException(gson.toJson(new BN_Exception(httpResult.getEcode(), httpResult.getEmessage())));
                    }
                    return httpResult.getData();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroy);
        if (showDialog) {
            Utils_Dialog.showProgressDialog(context, subscriber);
            result = result.doOnTerminate(Utils_Dialog::dismessProgressDialog);
        } else {
            // The subscriber shows the dialog itself when it was made with showProgressDialog.
            subscriber.showProgressDialog(context);
        }
        result.subscribe(subscriber);
    }
}
