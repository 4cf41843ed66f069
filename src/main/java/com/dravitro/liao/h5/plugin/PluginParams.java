/*
 * Constants shared by the plugins: the common plugin's name, the order-filter message, and
 * page-type codes such as PAY_PARAMS, which PI_SkipApp compares.
 */
package com.dravitro.liao.h5.plugin;

import com.common.android.library_common.fragment.utils.PluginParamsBase;

/**
 * 描述：插件参数定义
 */
public final class PluginParams extends PluginParamsBase {

    /**
     * Message PI_SkipApp sends through the common plugin after request code 200 returns.
     */
    public final static String INVOKE_FROM_ANDROID_ORDER_FILTER = "3001";

    public final static int PAY_PARAMS = 1001;

    /**
     * 账户详情
     */
    public final static int H5_ACCOUNT_DETAIL = 2003;

    /**
     * 买球记录
     */
    public final static int H5_BUY_LIST = 2004;

    /**
     * 授权支付
     */
    public final static int H5_PAY_PAGE = 2006;

    public final static int H5_RECHARGE = 2005;
    public final static int H5_RECHARGE_SUCCESS = 2009;

    /**
     * Name PI_SkipApp uses to look up the PI_Android2JS instance.
     */
    public final static String PLUGIN_COMMON_NAME = "PluginCommon";

}
