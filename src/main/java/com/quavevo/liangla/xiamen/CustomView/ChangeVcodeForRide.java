/*
 * A compound row that inflates the item layout into itself and exposes its name text and icon;
 * setText records whether real text was given, so that getText can report an empty name.
 */
package com.quavevo.liangla.xiamen.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;

public class ChangeVcodeForRide extends LinearLayout {

    private Context context;
    private TextView nameView; //项目名称
    private ImageView icon; //图标
    private ImageView checkIcon;

    private int[] iconResIds = {R.mipmap.ic_selected_xzfkfs};// 选中时候的图片
    private int selectedState; //选中时的id

    private int hasText = 0;

    public ChangeVcodeForRide(Context context, AttributeSet attrs){
        super(context,attrs);

        this.context = context;
        selectedState = 0;

        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below resolve on it.
        LayoutInflater.from(context).inflate(R.layout.rv_changecity_item, this,true);
        icon = this.findViewById(R.id.icon_cityprojectname);
        nameView = this.findViewById(R.id.name_cityprojectname);
        checkIcon = findViewById(R.id.changeVcode_selectediv);
    }

    public ChangeVcodeForRide(Context context){
        this(context,null);
    }

    public void setText(String text){
        nameView.setText(text);
        // Null or empty text gives 0, so getText then returns "" whatever the TextView shows.
        hasText = text == null || text.isEmpty() ? 0 : 1;
    }

    /**
     * While hasText is 0 (no text set) this returns an empty string.
     */
    public String getText(){
        String name = "";
        if(hasText == 0){ //当名称为空时
            name = "";
        }else{
            name = nameView.getText().toString();
        }
        return name;
    }

    public void setBankIcon(int id){
        icon.setImageResource(id);
    }


}
