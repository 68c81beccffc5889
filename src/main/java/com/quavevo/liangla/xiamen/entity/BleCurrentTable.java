package com.quavevo.liangla.xiamen.entity;

/**
 * The cached T_Current row: T_Record's fields plus qr_check, and display strings that formatValue
 * fills.
 */
public class BleCurrentTable {
    public int ID;
    public String user_id;
    public String bt_mac;
    public int mb_os;
    public int mb_seq;
    public long mb_timestamp;

    public String enter_site;
    public String enter_siteFormat;
    public long enter_time;
    public String enter_timeFormat;

    public String exit_site;
    public String exit_siteFormat;
    public long exit_time;
    public String exit_timeFormat;

    public String last_site;
    public long last_time;
    public int last_fee;

    public int this_fee;
    public String this_feeFormat;
    public int trans_flag;
    public String trans_flagFormat;
    public int transfer_trade;
    public long transfer_time;
    public int this_sum;
    public String this_sumFormat;
    public int this_count;

    public String mb_check;
    public int sys_seq;
    public int card_type;
    public String auth_code;
    public long sys_time;
    public int city_code;
    public String agm_sam;
    public int agm_seq;
    public String agm_tac;
    public String qr_check;

    public BleCurrentTable() {
    }

    /** Same rules as T_Record.formatValue. */
    public void formatValue() {
        if (trans_flag == 0x41) trans_flagFormat = "进站";
        else if (trans_flag == 0x81) trans_flagFormat = "出站";
        else trans_flagFormat = String.format("0x%02X", trans_flag);
        this_feeFormat = String.format("%.2f 元", this_fee / 100.0);
        this_sumFormat = String.format("%.2f 元", this_sum / 100.0);
        if ("".equals(enter_site)) enter_siteFormat = "";
        if (enter_time == 0) enter_timeFormat = "";
        if ("".equals(exit_site)) exit_siteFormat = "";
        if (exit_time == 0) exit_timeFormat = "";
    }
}
