package com.common.android.library_common.util_common.eventtype;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers pages on the default EventBus; a second register of the same object is skipped.
 */
public class EventType {

    public static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
