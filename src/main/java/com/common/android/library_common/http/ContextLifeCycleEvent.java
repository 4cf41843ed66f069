package com.common.android.library_common.http;

/**
 * Lifecycle states a page sends to HttpUtil; a request stops when DESTROY arrives.
 */
public enum ContextLifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
