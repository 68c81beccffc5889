// Stand-in for blankj AndroidUtilCode (obfuscated): f.a = PhoneUtils.getIMEI() (needs READ_PHONE_STATE).
package com.blankj.utilcode.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class f {
    private f() {
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String a() {
        TelephonyManager tm = (TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getDeviceId() : null;
    }
}
