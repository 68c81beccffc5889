/*
 * Holds the same thirteen trade-record values as UploadTradeMsg, but as a plain object with type
 * kept as a String instead of an int. All values are set at once through the constructor, then
 * read or replaced one at a time through getters and setters. No value is validated, trimmed or
 * converted on the way in or out.
 */
package com.quavevo.liangla.xiamen.entity.blueBle;

public class StationDataBean {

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
    private String thisFee;
    private String thisSum;
    /**
     * Kept as text, so "1" and "01" are stored as two different values here. In UploadTradeMsg
     * both would be the int 1.
     */
    private String type;

    /**
     * Takes all thirteen values in field order, and that order is the only link between an
     * argument and its field. Swapping two String arguments, for example enterSite and exitSite,
     * still compiles and stores them crossed. The same holds for type, since it is a String too.
     */
    public StationDataBean(
            String area,
            String bluetoothAddr,
            String consumptionNum,
            String consumptionSign,
            String enterSite,
            String enterTime,
            String exitSite,
            String exitTime,
            String industry,
            String qrcodeNum,
            String thisFee,
            String thisSum,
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
        this.type = type;
    }

    /**
     * Each accessor from here on returns or replaces one field directly, with no null check and no
     * conversion, so a setter overwrites what the constructor stored.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBluetoothAddr() {
        return bluetoothAddr;
    }

    public void setBluetoothAddr(String bluetoothAddr) {
        this.bluetoothAddr = bluetoothAddr;
    }

    public String getConsumptionNum() {
        return consumptionNum;
    }

    public void setConsumptionNum(String consumptionNum) {
        this.consumptionNum = consumptionNum;
    }

    public String getConsumptionSign() {
        return consumptionSign;
    }

    public void setConsumptionSign(String consumptionSign) {
        this.consumptionSign = consumptionSign;
    }


    public String getEnterSite() {
        return enterSite;
    }

    public void setEnterSite(String enterSite) {
        this.enterSite = enterSite;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getExitSite() {
        return exitSite;
    }

    public void setExitSite(String exitSite) {
        this.exitSite = exitSite;
    }

    public String getExitTime() {
        return exitTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getQrcodeNum() {
        return qrcodeNum;
    }

    public void setQrcodeNum(String qrcodeNum) {
        this.qrcodeNum = qrcodeNum;
    }

    public String getThisFee() {
        return thisFee;
    }

    public void setThisFee(String thisFee) {
        this.thisFee = thisFee;
    }

    public String getThisSum() {
        return thisSum;
    }

    public void setThisSum(String thisSum) {
        this.thisSum = thisSum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
