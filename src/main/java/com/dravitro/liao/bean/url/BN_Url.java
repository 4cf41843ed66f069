package com.dravitro.liao.bean.url;

/**
 * Address of an uploaded file.
 */
public class BN_Url {

}
