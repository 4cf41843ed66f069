package com.dravitro.liao.bean.score;

/**
 * Football score detail of one match.
 */
public class BN_Score_Detail {

}
