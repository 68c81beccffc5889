/*
 * Builds one list row per ChangeVcodeBean, showing its icon and name, and shows a check mark only
 * on the row whose name equals selectedCity. Row views are recycled through a ViewHolder kept as
 * the view's tag. A tap on a row's balance layout reports that row's position to the listener
 * given to setOnSelectListener, which must be set before any row is tapped.
 */
package com.quavevo.liangla.xiamen.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.entity.ChangeVcodeBean;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ChangeVcodeBean> cities;
    /**
     * getView compares each bean's getCityProjectName against this value, so it must be non-null.
     */
    private String selectedCity;

    public CityListAdapter(Context context, ArrayList<ChangeVcodeBean> cities, String selectedCity) {
        this.context = context;
        this.cities = cities;
        this.selectedCity = selectedCity;
    }

    private ViewHolder viewHolder;

    final int typeFirst =0;
    final int typeSecond =1;
    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }
    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChangeVcodeBean city = cities.get(position);
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_changecity_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = convertView.findViewById(R.id.icon_cityprojectname);
            viewHolder.name = convertView.findViewById(R.id.name_cityprojectname);
            viewHolder.selectedMark = convertView.findViewById(R.id.changeVcode_selectediv);
            viewHolder.balanceLayout = convertView.findViewById(R.id.balance);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(selectedCity.equals(city.getCityProjectName())){
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
        }else {
            viewHolder.selectedMark.setVisibility(View.INVISIBLE);
        }
        viewHolder.icon.setImageResource(city.getCityProjectIcon());
        viewHolder.name.setText(city.getCityProjectName());
        // A new click listener is attached on every bind, so a recycled row reports its current
        // position and not the one it was created for. The listener field is read only at click
        // time.
        viewHolder.balanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(position);
            }
        });
        return convertView;
    }

    public class ViewHolder{
        RelativeLayout balanceLayout;
        ImageView icon;
        TextView name;
        ImageView selectedMark;
    }

    private OnSelectListener listener;
    public interface OnSelectListener{
        void onSelect(int position);
    }
    public void setOnSelectListener(OnSelectListener listener){
        this.listener = listener;
    }

}
