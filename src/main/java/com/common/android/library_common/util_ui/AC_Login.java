package com.common.android.library_common.util_ui;

/**
 * 登录页面
 */
public class AC_Login extends AC_ContainFGBase {
}
