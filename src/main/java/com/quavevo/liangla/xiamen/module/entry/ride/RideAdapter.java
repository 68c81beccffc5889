/*
 * Fills each grid cell of the ride screen from a RideItemBean. The value text gets the item's
 * image as a leading drawable, and the key goes into a second text view.
 */
package com.quavevo.liangla.xiamen.module.entry.ride;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.entity.mine.RideItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RideAdapter extends BaseQuickAdapter<RideItemBean, BaseViewHolder> {
    public RideAdapter() {
        super(R.layout.item_ride);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void convert(BaseViewHolder helper, RideItemBean item) {
        fillItem(helper, item);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void fillItem(BaseViewHolder helper, RideItemBean item) {
        {
            TextView valueView = helper.getView(R.id.item_ride_values);
            valueView.setText(item.getValues());
            // getImageRsId must be a valid drawable id, or the resource lookup fails for this row.
            Drawable drawable = mContext.getResources().getDrawable(item.getImageRsId());
            // The relative variant places the icon at the start side, which is the right in
            // right-to-left layouts. It needs API 17, which is why both methods carry the
            // TargetApi mark.
            valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
        helper.setText(R.id.item_ride_key, item.getKey());
    }
}
