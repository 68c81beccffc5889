/*
 * Carries the thirteen values of one trade record, twelve Strings and an int type, and lets
 * Android pass it between components as a Parcelable. Values come in through the all-field
 * constructor or the setters. writeToParcel flattens them into a Parcel, and CREATOR rebuilds an
 * object from that Parcel through the protected Parcel constructor. A Parcel holds values by
 * position, not by name, so the write order and the read order must match field for field.
 */
package com.quavevo.liangla.xiamen.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadTradeMsg implements Parcelable {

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
     * Stored as an int, so it is written with writeInt and read with readInt, after every String.
     */
    private int type;

    /**
     * Assigns each argument to the field of the same name in the listed order. Nothing is checked,
     * so null Strings are stored as given, and so is any int type.
     */
    public UploadTradeMsg(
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
            int type) {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * value reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the twelve Strings first and the int last, in the same order the Parcel
        // constructor reads them. writeString accepts null, so fields that were never set come
        // back as null after the round trip.
        dest.writeString(this.area);
        dest.writeString(this.bluetoothAddr);
        dest.writeString(this.consumptionNum);
        dest.writeString(this.consumptionSign);

        dest.writeString(this.enterSite);
        dest.writeString(this.enterTime);
        dest.writeString(this.exitSite);
        dest.writeString(this.exitTime);
        dest.writeString(this.industry);
        dest.writeString(this.qrcodeNum);
        dest.writeString(this.thisFee);
        dest.writeString(this.thisSum);
        dest.writeInt(this.type);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. Adding, removing or
     * moving a field on one side only shifts every later value, so a String would be read where
     * the int type was written.
     */
    protected UploadTradeMsg(Parcel in) {
        this.area = in.readString();
        this.bluetoothAddr = in.readString();
        this.consumptionNum = in.readString();
        this.consumptionSign = in.readString();

        this.enterSite = in.readString();
        this.enterTime = in.readString();
        this.exitSite = in.readString();
        this.exitTime = in.readString();
        this.industry = in.readString();
        this.qrcodeNum = in.readString();
        this.thisFee = in.readString();
        this.thisSum = in.readString();
        this.type = in.readInt();
    }

    /**
     * The Android runtime uses this to rebuild objects from a Parcel. It must stay public, static
     * and named CREATOR, or Parcelable lookup cannot find it.
     */
    public static final Parcelable.Creator<UploadTradeMsg> CREATOR = new Parcelable.Creator<UploadTradeMsg>() {
        @Override
        public UploadTradeMsg createFromParcel(Parcel source) {return new UploadTradeMsg(source);}

        // Returns an array of the requested size in which every slot is null, for code that
        // unparcels a typed array.
        @Override
        public UploadTradeMsg[] newArray(int size) {return new UploadTradeMsg[size];}
    };
}
