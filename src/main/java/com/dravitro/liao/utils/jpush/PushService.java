package com.dravitro.liao.utils.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * JCommonService是SDK提供的后台服务的基类
 * 开发者可以继承JCommonService, 定义自己的后台服务
 */
public class PushService extends JCommonService {
}
