/*
 * Serializable, cloneable record of one football game, holding ids, issue and match strings, team
 * and league names, a group of SP-prefixed strings, an int state and position, ten Integer lists
 * and an attached BN_FootballAnalyse. The lists start empty, so their getters return non-null
 * until a setter swaps in null. clone makes a shallow copy that shares these lists and the
 * analysis object with the original.
 */
package com.dravitro.liao.bean.score.football;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BN_Football_Game_Info implements Serializable, Cloneable {
    /**
     * This is a compile-time constant, so javac inlines the value 1 into callers, and changing it
     * needs those callers to be recompiled.
     */
    public static final int SALING = 1;
    /**
     * Fields keep capitalized names such as ID and IssueID while the accessors use standard get
     * and set names, and setters whose parameter differs only in case assign without this.
     */
    private int ID;
    private int IssueID;
    private String IssueNo;
    private String MNo;//比赛编号
    private String WkName;//星期
    private String EndTime;//比赛时间
    private String LeagueName;
    private String HTeam;
    private String VTeam;
    /**
     * The SP-prefixed fields are raw strings that are never parsed, and each has a getter and
     * setter with matching capitalization, such as getSPSPF and setSPSPF.
     */
    private String SPSPF;//胜平负
    private String SPRQS;//让球
    private String PSState;
    private String DGState;
    private String SPJQS;//进球
    private String SPBF;//比分
    private String SPBQC;//半场全场
    private String BaseEndTime;
    private String SPSF;//胜负
    private String SPRFSF;//让分胜负
    private String SPDXF;//大小
    private String SPSFC;//胜分差
    /**
     * This primitive int is read through getState, and setState(int state) writes here because
     * Java is case-sensitive, so the lowercase parameter does not hide this field.
     */
    private int State;//比赛状态
    /**
     * Plain int that defaults to 0 and changes only through setPosition.
     */
    private int position;
    /**
     * Each list field starts as a new empty ArrayList for each instance, so a fresh object returns
     * empty lists rather than null, and callers can add to them directly.
     */
    private List<Integer> totalScore = new ArrayList<>();

    private List<Integer> spfList = new ArrayList<>();
    private List<Integer> rqspfList = new ArrayList<>();
    private List<Integer> bqcList = new ArrayList<>();
    private List<Integer> bfList = new ArrayList<>();
    private List<Integer> sfList = new ArrayList<>();
    private List<Integer> rsfList = new ArrayList<>();
    private List<Integer> dxList = new ArrayList<>();
    private List<Integer> sfcGuestList = new ArrayList<>();
    private List<Integer> sfcMajorList = new ArrayList<>();

    /**
     * Defaults to false and changes only through setShowDetailData.
     */
    private boolean showDetailData;
    /**
     * Stays null until setFootballAnalyse runs, and the getter returns the stored reference, so
     * edits made through it change this game's analysis directly.
     */
    private BN_FootballAnalyse footballAnalyse;
    public BN_FootballAnalyse getFootballAnalyse() {
        return footballAnalyse;
    }

    public void setFootballAnalyse(BN_FootballAnalyse footballAnalyse) {
        this.footballAnalyse = footballAnalyse;
    }


    public boolean isShowDetailData() {
        return showDetailData;
    }

    public void setShowDetailData(boolean showDetailData) {
        this.showDetailData = showDetailData;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getIssueID() {
        return IssueID;
    }

    public void setIssueID(int issueID) {
        IssueID = issueID;
    }

    public String getIssueNo() {
        return IssueNo;
    }

    public void setIssueNo(String issueNo) {
        IssueNo = issueNo;
    }

    public String getMNo() {
        return MNo;
    }

    public void setMNo(String MNo) {
        this.MNo = MNo;
    }

    public String getWkName() {
        return WkName;
    }

    public void setWkName(String wkName) {
        WkName = wkName;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getLeagueName() {
        return LeagueName;
    }

    public void setLeagueName(String leagueName) {
        LeagueName = leagueName;
    }

    public String getHTeam() {
        return HTeam;
    }

    public void setHTeam(String HTeam) {
        this.HTeam = HTeam;
    }

    public String getVTeam() {
        return VTeam;
    }

    public void setVTeam(String VTeam) {
        this.VTeam = VTeam;
    }

    public String getSPSPF() {
        return SPSPF;
    }

    public void setSPSPF(String SPSPF) {
        this.SPSPF = SPSPF;
    }

    public String getSPRQS() {
        return SPRQS;
    }

    public void setSPRQS(String SPRQS) {
        this.SPRQS = SPRQS;
    }

    public String getPSState() {
        return PSState;
    }

    public void setPSState(String PSState) {
        this.PSState = PSState;
    }

    public String getDGState() {
        return DGState;
    }

    public void setDGState(String DGState) {
        this.DGState = DGState;
    }

    public String getSPJQS() {
        return SPJQS;
    }

    public void setSPJQS(String SPJQS) {
        this.SPJQS = SPJQS;
    }

    public List<Integer> getTotalScore() {
        return totalScore;
    }

    /**
     * The list setters store the given reference without copying, so caller and object share one
     * list, and passing null makes the matching getter return null.
     */
    public void setTotalScore(List<Integer> totalScore) {
        this.totalScore = totalScore;
    }

    public List<Integer> getSpfList() {
        return spfList;
    }

    public void setSpfList(List<Integer> spfList) {
        this.spfList = spfList;
    }

    public List<Integer> getRqspfList() {
        return rqspfList;
    }

    public void setRqspfList(List<Integer> rqspfList) {
        this.rqspfList = rqspfList;
    }

    public List<Integer> getBqcList() {
        return bqcList;
    }

    public void setBqcList(List<Integer> bqcList) {
        this.bqcList = bqcList;
    }

    public List<Integer> getBfList() {
        return bfList;
    }

    public void setBfList(List<Integer> bfList) {
        this.bfList = bfList;
    }

    public String getBaseEndTime() {
        return BaseEndTime;
    }

    public void setBaseEndTime(String baseEndTime) {
        BaseEndTime = baseEndTime;
    }

    public String getSPSF() {
        return SPSF;
    }

    public void setSPSF(String SPSF) {
        this.SPSF = SPSF;
    }

    public String getSPRFSF() {
        return SPRFSF;
    }

    public void setSPRFSF(String SPRFSF) {
        this.SPRFSF = SPRFSF;
    }

    public String getSPDXF() {
        return SPDXF;
    }

    public void setSPDXF(String SPDXF) {
        this.SPDXF = SPDXF;
    }

    public List<Integer> getSfList() {
        return sfList;
    }

    public void setSfList(List<Integer> sfList) {
        this.sfList = sfList;
    }

    public List<Integer> getRsfList() {
        return rsfList;
    }

    public void setRsfList(List<Integer> rsfList) {
        this.rsfList = rsfList;
    }

    public List<Integer> getDxList() {
        return dxList;
    }

    public void setDxList(List<Integer> dxList) {
        this.dxList = dxList;
    }

    public List<Integer> getSfcGuestList() {
        return sfcGuestList;
    }

    public void setSfcGuestList(List<Integer> sfcGuestList) {
        this.sfcGuestList = sfcGuestList;
    }

    public List<Integer> getSfcMajorList() {
        return sfcMajorList;
    }

    public void setSfcMajorList(List<Integer> sfcMajorList) {
        this.sfcMajorList = sfcMajorList;
    }

    public String getSPBF() {
        return SPBF;
    }

    public void setSPBF(String SPBF) {
        this.SPBF = SPBF;
    }

    public String getSPBQC() {
        return SPBQC;
    }

    public void setSPBQC(String SPBQC) {
        this.SPBQC = SPBQC;
    }

    public String getSPSFC() {
        return SPSFC;
    }

    public void setSPSFC(String SPSFC) {
        this.SPSFC = SPSFC;
    }

    /**
     * The covariant return type lets callers use the copy without a cast.
     */
    @Override
    public BN_Football_Game_Info clone() {

        try {
            // Object.clone copies field values only, so the ten lists and footballAnalyse are
            // shared; adding to spfList on the clone also changes the original, while strings and
            // ints stay independent.
            return (BN_Football_Game_Info) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e); // won't happen
        }
    }
}
