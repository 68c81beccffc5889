/*
 * Deprecated stub that only supplies the station-entry layout to RxBaseActivity and sets up no
 * views or data.
 */
package com.quavevo.liangla.xiamen.module.entry.pay;

import android.os.Bundle;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;

@Deprecated
public class EnterStationActivity1 extends RxBaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_station;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }


}
