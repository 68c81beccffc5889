package com.quavevo.liangla.xiamen.Ble;

import android.database.DatabaseUtils;

/**
 * Conditions for DBManger.getT_Record. Each condition set adds its own " and ..." clause; none set
 * gives every record.
 */
public class RecordFilter {
    private String userId;
    private int transFlag = -1;

    public RecordFilter setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /** 0x41 entry, 0x81 exit. */
    public RecordFilter setTransFlag(int transFlag) {
        this.transFlag = transFlag;
        return this;
    }

    public String getSelection() {
        String selection = "";
        if (userId != null) {
            selection += " and user_id=" + DatabaseUtils.sqlEscapeString(userId);
        }
        if (transFlag >= 0) {
            selection += " and trans_flag=" + transFlag;
        }
        return selection;
    }
}
