/*
 * Immutable carrier of one order. Every value, including fee, sum and times, is a string, set once
 * through the constructor and read through getters.
 */
package com.quavevo.liangla.xiamen.entity;

/**
 * One order_table row, also the JSON body of ApiService.postOrder. type has no order_table column.
 */
public class OrderDTO {
    private String area;
    private String bluetoothAddr;
    private String consumptionNum;
    private String consumptionSign;
    private String enterSite;
    private String enterTime;
    private String exitSite;
    private String exitTime;
    private String industry;
    private String qrcodeNum;
    /**
     * thisFee and thisSum are text, so callers must parse them before doing arithmetic.
     */
    private String thisFee;
    private String thisSum;
    private String transflag;
    private String userId;
    /**
     * type has no getter; only code that reads the fields directly sees it.
     */
    private String type;

    /**
     * All fifteen parameters are strings in a fixed order, so swapping two, such as enterSite and
     * exitSite or thisFee and thisSum, still compiles; callers must keep this order.
     */
    public OrderDTO(String area, String bluetoothAddr, String consumptionNum, String consumptionSign,
                    String enterSite, String enterTime, String exitSite, String exitTime, String industry,
                    String qrcodeNum, String thisFee, String thisSum, String transflag, String userId,
                    String type) {
        this.area = area;
        this.bluetoothAddr = bluetoothAddr;
        this.consumptionNum = consumptionNum;
        this.consumptionSign = consumptionSign;
        this.enterSite = enterSite;
        this.enterTime = enterTime;
        this.exitSite = exitSite;
        this.exitTime = exitTime;
        this.industry = industry;
        this.qrcodeNum = qrcodeNum;
        this.thisFee = thisFee;
        this.thisSum = thisSum;
        this.transflag = transflag;
        this.userId = userId;
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public String getBluetoothAddr() {
        return bluetoothAddr;
    }

    public String getConsumptionNum() {
        return consumptionNum;
    }

    public String getConsumptionSign() {
        return consumptionSign;
    }

    public String getEnterSite() {
        return enterSite;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public String getExitSite() {
        return exitSite;
    }

    public String getExitTime() {
        return exitTime;
    }

    public String getIndustry() {
        return industry;
    }

    public String getQrcodeNum() {
        return qrcodeNum;
    }

    public String getThisFee() {
        return thisFee;
    }

    public String getThisSum() {
        return thisSum;
    }

    /**
     * The getter capitalizes the F, while the field is spelled transflag.
     */
    public String getTransFlag() {
        return transflag;
    }

    public String getUserId() {
        return userId;
    }
}
