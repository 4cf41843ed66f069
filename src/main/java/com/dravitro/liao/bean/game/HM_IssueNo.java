/*
 * Holder for a single public issue number string, null until assigned.
 */
package com.dravitro.liao.bean.game;

public class HM_IssueNo {

    public String issueno;
}
