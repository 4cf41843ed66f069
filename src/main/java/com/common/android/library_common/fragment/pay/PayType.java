/*
 * Payment methods that PayContext branches on; WEIXIN is the only one.
 */
package com.common.android.library_common.fragment.pay;

/**
 * 支付方式
 */
public enum PayType {
    WEIXIN
}
