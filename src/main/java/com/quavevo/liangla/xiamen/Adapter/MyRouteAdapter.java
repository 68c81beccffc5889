/*
 * Renders each trip record in the item_my_route layout with its entry site, exit site, exit time
 * and fee. convert hands each item to bindRoute. bindRoute turns the seconds timestamp into a date
 * string and divides the fee, kept in hundredths, by 100 to get a currency amount.
 */
package com.quavevo.liangla.xiamen.Adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.entity.MemberShipsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyRouteAdapter extends BaseQuickAdapter<MemberShipsBean.DataBean, BaseViewHolder> {

    public MyRouteAdapter(List<MemberShipsBean.DataBean> data) {
        super(R.layout.item_my_route, data);
    }

    @Override protected void convert(BaseViewHolder helper, MemberShipsBean.DataBean item) {
        bindRoute(helper,item);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return super.getItemView(layoutResId, parent);
    }

    protected void bindRoute(BaseViewHolder helper,MemberShipsBean.DataBean item){
        String allTime = formatTime(item.getExitTime());
        String allPrice = divideScaled(item.getThisFee(),100,2);
        helper.setText(R.id.item_my_route_enter_site,item.getEnterSite())
                .setText(R.id.item_my_route_exit_site,item.getExitSite())
                .setText(R.id.item_my_route_time,allTime)
                .setText(R.id.item_my_route_price,"\uffe5"+allPrice);
    }

    /**
     * 把时间戳（秒）转换为固定的格式
     */
    private String formatTime(int  time){
        SimpleDateFormat sdf =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Multiplying by 1000L widens to long first; int seconds times 1000 in int arithmetic
        // would overflow for present-day timestamps. The format uses the device's default time
        // zone.
        Date date = new Date(time * 1000L);
        return sdf.format(date);
    }

    private String divideScaled(double a, double b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Building the BigDecimal from String.valueOf uses the double's decimal text, not its
        // exact binary value. Example: a=1234.5, b=100, scale 2 gives 12.345, which rounds half up
        // to 12.35; a=1200 gives "12.0", because Double.toString keeps one decimal place.
        BigDecimal b1 = new BigDecimal(String.valueOf(a));
        BigDecimal b2 = new BigDecimal(String.valueOf(b));
        double quotient = b1.divide(b2, scale,BigDecimal.ROUND_HALF_UP).doubleValue();
        return Double.toString(quotient);

    }

}
