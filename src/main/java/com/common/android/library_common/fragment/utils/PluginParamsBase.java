package com.common.android.library_common.fragment.utils;

/**
 * H5插件参数定义的基类，各应用在子类中定义自己的参数
 */
public class PluginParamsBase {
}
