package com.dravitro.liao.bean.game;

import java.io.Serializable;

/**
 * 比赛状态
 */
public enum  MatchAllState implements Serializable{
    /**
     * 未定义
     */
    Define,
    /**
     * 销售中
     */
    Selling,
    /**
     * 停止销售
     */
    SellingStopped,
    /**
     * 比赛等待开始
     */
    MatchWaitingBeginning,
    /**
     * 比赛进行中
     */
    MatchOngoing,
    /**
     * 比赛结束
     */
    MatchEnding,
    /**
     * 派彩中
     */
    BonusGranting,
    /**
     * 派彩完成
     */
    BonusGranted,
}
