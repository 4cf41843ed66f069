/*
 * Passes a request Observable and its subscriber to the shared HttpUtil, creating a lifecycle
 * subject when the caller supplies none.
 */
package com.dravitro.liao.api;

import android.content.Context;

import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.HttpUtil;
import com.common.android.library_common.http.ProgressSubscriber;

import rx.Observable;
import rx.subjects.PublishSubject;

public class API_Base {

    /**
     * If the subject is null, a new one is created inside this method, so the caller's own
     * variable stays null.
     */
    protected static void doHttp(Context context,Observable mObservable, ProgressSubscriber mSubscriber, boolean isLoadingDialog, PublishSubject<ContextLifeCycleEvent> mPublishSubject) {
        if (mPublishSubject == null) {//未传入时新建一个PublishSubject，并发送RESUME事件
            mPublishSubject = PublishSubject.create();
            mPublishSubject.onNext(ContextLifeCycleEvent.RESUME);
        }

        HttpUtil.getInstance().toSubscribe(context,mObservable, mSubscriber,isLoadingDialog, mPublishSubject);

    }
}
