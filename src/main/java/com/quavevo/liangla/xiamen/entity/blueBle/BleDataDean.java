/*
 * Declares twenty-two private String fields, each named with an e prefix. The class declares no
 * constructor or methods, so each field keeps its default null.
 */
package com.quavevo.liangla.xiamen.entity.blueBle;

public class BleDataDean {

    private String eMac;
    private String eBankMac;
    private String eCardType;
    private String eCardCnt;
    private String eAppMac;
    private String eBleMac;
    private String eUserID;
    private String eEntSite;
    private String eExtSite;
    private String eCurSite;
    private String eEntTime;
    private String eExtTime;
    private String eTransMoney;
    private String eTransFlag;
    private String eOSType;
    private String eUserAuth;
    private String eALL;
    private String eExpire;
    private String eRfu;
    private String eFactor;
    private String eThisSum;
    private String eThisCount;
}
