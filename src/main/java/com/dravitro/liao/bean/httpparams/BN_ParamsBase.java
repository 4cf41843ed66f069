package com.dravitro.liao.bean.httpparams;

/**
 * 请求参数实体的基类
 */
public class BN_ParamsBase {
}
