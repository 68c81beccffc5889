/*
 * Equity tab fragment. ButterKnife binds a banner image, two entry rows and three lists from the
 * layout. Tapping the banner opens FreeEquityActivity. initViews is empty, so the lists get no
 * adapter or data from this class.
 */
package com.quavevo.liangla.xiamen.module.entry.equity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseFragment;

public class EquityFragment extends RxBaseFragment {

    @BindView(R.id.iv_equitybg)
    ImageView ivEquitybg;
    @BindView(R.id.ll_outplace)
    LinearLayout llOutplace;
    @BindView(R.id.ll_local_discount)
    LinearLayout llLocalDiscount;
    @BindView(R.id.rv_chioce)
    RecyclerView rvChioce;
    @BindView(R.id.rv_trip)
    RecyclerView rvTrip;
    @BindView(R.id.rv_localdiscount)
    RecyclerView rvLocaldiscount;

    public static EquityFragment newInstance() {
        return new EquityFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_equity1;

    }

    @Override
    public void initViews(Bundle savedInstanceState) {


    }

    /**
     * All three ids are routed to this handler, but only the banner has a case. Taps on the other
     * two rows reach default and do nothing.
     */
    @OnClick({R.id.ll_outplace, R.id.iv_equitybg, R.id.ll_local_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_equitybg:
                startActivity(new Intent(getActivity(), FreeEquityActivity.class));

                break;
            default:
                break;
        }
    }
}
