package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Payment result events.
 * Task ids are random per run, so compare them only with these constants.
 */
public class ET_PaySpecailLogic extends ET_SpecialLogic {

    /**
     * 微信支付成功，outTradeNo 为订单号
     */
    public final static int TASKID_WEIXIN_PAY = UUID.randomUUID().hashCode();

    /**
     * 微信支付失败
     */
    public final static int TASKID_WEIXIN_PAY_FAIL = UUID.randomUUID().hashCode();

    public String outTradeNo;

    public ET_PaySpecailLogic(int taskId) {
        super.taskId = taskId;
    }

    public ET_PaySpecailLogic(int taskId, String outTradeNo) {
        super.taskId = taskId;
        this.outTradeNo = outTradeNo;
    }
}
