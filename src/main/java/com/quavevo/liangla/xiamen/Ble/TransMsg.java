/*
 * Serializable record of one transaction, held as sixteen Strings plus one int flag, built either
 * from nine entry, exit and amount values or empty and then filled through setters. No value is
 * validated or converted, so callers own the format of every field. toString renders all seventeen
 * fields for logging.
 */
package com.quavevo.liangla.xiamen.Ble;

import java.io.Serializable;

public class TransMsg implements Serializable {

    /**
     * Primitive, so it is 0 after either constructor until setIntFlag is called.
     */
    private int intFlag;
    /**
     * Amounts, counts and times are all kept as text; nothing here parses them, so arithmetic on
     * transMoney or thisSum has to happen in callers.
     */
    private String transType, curSite, agmNum, transTime, transFlag, entSite, entTime, extSite, extTime, transMoney, thisSum, thisCount, cardCnt, rfu, appMac, mac;

    /**
     * Sets nine fields only; transType, agmNum, transTime, transFlag, rfu, appMac and mac stay
     * null until their setters run.
     */
    public TransMsg(String curSite, String entSite, String entTime, String extSite, String extTime, String transMoney, String thisSum, String thisCount, String cardCnt) {
        this.curSite = curSite;
        this.entSite = entSite;
        this.entTime = entTime;
        this.extSite = extSite;
        this.extTime = extTime;
        this.transMoney = transMoney;
        this.thisSum = thisSum;
        this.thisCount = thisCount;
        this.cardCnt = cardCnt;
    }


    public int getIntFlag() {
        return intFlag;
    }

    public void setIntFlag(int intFlag) {
        this.intFlag = intFlag;
    }

    /**
     * Leaves every String field null and intFlag at 0, for building the message piece by piece
     * through the setters.
     */
    public TransMsg() {
        transType = transType;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getCurSite() {
        return curSite;
    }

    public void setCurSite(String curSite) {
        this.curSite = curSite;
    }

    public String getAgmNum() {
        return agmNum;
    }

    public void setAgmNum(String agmNum) {
        this.agmNum = agmNum;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getEntSite() {
        return entSite;
    }

    public void setEntSite(String entSite) {
        this.entSite = entSite;
    }

    public String getEntTime() {
        return entTime;
    }

    public void setEntTime(String entTime) {
        this.entTime = entTime;
    }

    public String getExtSite() {
        return extSite;
    }

    public void setExtSite(String extSite) {
        this.extSite = extSite;
    }

    public String getExtTime() {
        return extTime;
    }

    public void setExtTime(String extTime) {
        this.extTime = extTime;
    }

    public String getTransMoney() {
        return transMoney;
    }

    public void setTransMoney(String transMoney) {
        this.transMoney = transMoney;
    }

    public String getThisSum() {
        return thisSum;
    }

    public void setThisSum(String thisSum) {
        this.thisSum = thisSum;
    }

    public String getThisCount() {
        return thisCount;
    }

    public void setThisCount(String thisCount) {
        this.thisCount = thisCount;
    }

    /**
     * mac and appMac are separate fields with separate accessors; neither is set by the
     * nine-argument constructor.
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCardCnt() {
        return cardCnt;
    }

    public void setCardCnt(String cardCnt) {
        this.cardCnt = cardCnt;
    }

    public String getRfu() {
        return rfu;
    }

    public void setRfu(String rfu) {
        this.rfu = rfu;
    }

    public String getAppMac() {
        return appMac;
    }

    public void setAppMac(String appMac) {
        this.appMac = appMac;
    }

    @Override
    public String toString() {
        // Labels carry a str prefix and differ slightly from the field names (strEntsite,
        // strAppMAC), and mac is printed between thisCount and cardCnt rather than in declaration
        // order, so log searches must use these labels. Null fields print as the text null.
        return "TransMsg{" +
                "intFlag=" + intFlag +
                ", strTransType='" + transType + '\'' +
                ", strCurSite='" + curSite + '\'' +
                ", strAgmNum='" + agmNum + '\'' +
                ", strTransTime='" + transTime + '\'' +
                ", strTransFlag='" + transFlag + '\'' +
                ", strEntsite='" + entSite + '\'' +
                ", strEntTime='" + entTime + '\'' +
                ", strExtSite='" + extSite + '\'' +
                ", strExtTime='" + extTime + '\'' +
                ", strTransMoney='" + transMoney + '\'' +
                ", strThisSum='" + thisSum + '\'' +
                ", strThisCount='" + thisCount + '\'' +
                ", strMac='" + mac + '\'' +
                ", strCardCnt='" + cardCnt + '\'' +
                ", strRfu='" + rfu + '\'' +
                ", strAppMAC='" + appMac + '\'' +
                '}';
    }
}
