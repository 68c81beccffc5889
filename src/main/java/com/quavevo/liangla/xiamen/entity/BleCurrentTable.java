package com.quavevo.liangla.xiamen.entity;

import com.quavevo.liangla.xiamen.db.T_Record;

/**
 * The cached T_Current row: T_Record's fields and display rules plus qr_check.
 */
public class BleCurrentTable extends T_Record {
    public String qr_check;
}
