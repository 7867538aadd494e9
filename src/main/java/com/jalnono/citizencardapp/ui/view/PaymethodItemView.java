/*
 * Shows one selectable payment method with an icon, a name, a description and a radio button, plus
 * an extra section that only type 3 reveals.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PaymethodItemView extends RelativeLayout{

    protected RelativeLayout containerLayout;
    protected ImageView iconView;
    protected TextView nameView;
    protected TextView descView;
    protected RadioButton radioButton;
    protected LinearLayout extraLayout;
    protected TextView labelView;

    public PaymethodItemView(Context context){
        super(context);
    }

    //选中
    public void select(){
        radioButton.setChecked(true);
    }

    //取消选中
    public void deselect(){
        radioButton.setChecked(false);
    }

    /**
     * All four arguments are unboxed, so a null throws. Type 0 checks the radio button, but no
     * type unchecks it; deselect does that. Only type 3 shows extraLayout.
     */
    public void setItemView(Integer backgroundRes, Integer nameRes, Integer descRes, Integer type){
        iconView.setBackgroundResource(backgroundRes);
        nameView.setText(nameRes);
        descView.setText(descRes);
        if(type == 0){
            radioButton.setChecked(true);
        }
        if(type == 3){
            extraLayout.setVisibility(View.VISIBLE);
        }else{
            extraLayout.setVisibility(View.GONE);
        }
    }
}
