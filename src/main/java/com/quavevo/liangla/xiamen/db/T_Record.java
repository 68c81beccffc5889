/*
 * Holds one trip record: user and device, entry, exit, last and current fee, transfer, card,
 * system, agm and upload fields. Several of these fields have a matching ...Format string for
 * display. The constructor copies raw values only, and formatValue must be called afterwards to
 * fill the display strings. It fills only some of them, leaving the rest as they were.
 */
package com.quavevo.liangla.xiamen.db;

public class T_Record {
	public int ID;
	public String user_id;
    public String bt_mac;
    public int mb_os;
    public int mb_seq;
    public long mb_timestamp;

    //进站相关
	public String enter_site;
    /**
     * formatValue sets this and the other site and time Format fields only in the empty or zero
     * case; otherwise they stay null unless assigned elsewhere.
     */
    public String enter_siteFormat;
    public long enter_time;
    public String enter_timeFormat;

	//出站相关
	public String exit_site;
    public String exit_siteFormat;
    public long exit_time;
    public String exit_timeFormat;

	//消费相关
	public String last_site;
    public long last_time;
    public int last_fee;

	/**
	 * this_fee and this_sum are in hundredths: formatValue divides by 100.0, so 250 becomes "2.50
	 * 元".
	 */
	public int this_fee;
    public String this_feeFormat;
	public int trans_flag;
    public String trans_flagFormat;
	public int transfer_trade;
    public String transfer_tradeFormat;
    public long transfer_time;
	public int this_sum;
    public String this_sumFormat;
	public int this_count;

	public String mb_check;
	public int sys_seq;
	public int card_type;
    public String card_typeFormat;
	public String auth_code;
    public long sys_time;
	public int city_code;
	public String agm_sam;
	public int agm_seq;
	public String agm_tac;

    public long upload_time;
    public int upload_flag;

	public T_Record(){
	}
	
	public T_Record(int id, String user_id, String bt_mac, int mb_os, int mb_seq,
			long mb_timestamp, String enter_site, long enter_time,
			String exit_site, long exit_time, String last_site, long last_time,
			int last_fee, int this_fee, int trans_flag, int transfer_trade,
			long transfer_time, int this_sum, int this_count, String mb_check,
			int sys_seq, int card_type, String auth_code, long sys_time, int city_code,
			String agm_sam, int agm_seq, String agm_tac, int upload_flag,long upload_time) {
		// Passing -1 leaves ID at its default of 0.
		if (id != -1) {
			this.ID = id;
		}
		this.user_id = user_id;
		this.bt_mac = bt_mac;
		this.mb_os = mb_os;
		this.mb_seq = mb_seq;
		this.mb_timestamp = mb_timestamp;
		this.enter_site = enter_site;
		this.enter_time = enter_time;
		this.exit_site = exit_site;
		this.exit_time = exit_time;
		this.last_site = last_site;
		this.last_time = last_time;
		
		this.last_fee = last_fee;
		this.this_fee = this_fee;
		this.trans_flag = trans_flag;
		this.transfer_trade = transfer_trade;
		this.transfer_time = transfer_time;
		this.this_sum = this_sum;
		this.this_count = this_count;
		
		this.mb_check = mb_check;
		this.sys_seq = sys_seq;
		this.card_type = card_type;
		this.auth_code = auth_code;
		this.sys_time = sys_time;
		this.city_code = city_code;
		this.agm_sam = agm_sam;
		this.agm_seq = agm_seq;
		this.agm_tac = agm_tac;
        this.upload_flag = upload_flag;
        this.upload_time = upload_time;

	}
	
	public void formatValue() {


        // Only 0x41 and 0x81 get fixed labels. Any other flag is shown as uppercase hex padded to
        // at least two digits, so 5 gives "0x05" and 419 gives "0x1A3".
        if(this.trans_flag == 0x41) this.trans_flagFormat= "进站";
        else if(this.trans_flag == 0x81) this.trans_flagFormat = "出站";
        else this.trans_flagFormat = String.format("0x%02X", this.trans_flag);

        // These two labels are constant and do not depend on transfer_trade or card_type.
        this.transfer_tradeFormat = "地铁";
        this.card_typeFormat = "地铁宝";
        // String.format uses the default locale, so the decimal separator may be a comma on some
        // devices.
        this.this_feeFormat = String.format("%.2f 元", (this.this_fee / 100.0));
        this.this_sumFormat = String.format("%.2f 元", (this.this_sum / 100.0));
        // Calling equals on the literal tolerates a null site, which simply leaves
        // enter_siteFormat untouched.
        if("".equals(this.enter_site)) this.enter_siteFormat = "";
        if(this.enter_time == 0) this.enter_timeFormat = "";
        if("".equals(this.exit_site)) this.exit_siteFormat = "";
        if(this.exit_time == 0) this.exit_timeFormat = "";

	}
}
