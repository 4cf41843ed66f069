package com.dravitro.liao.bean.system;

/**
 * Version configuration settings.
 */
public class BN_VersionConfig {

}
