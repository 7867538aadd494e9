/*
 * Placeholder screen that only sets the title bar to "建设中" once its views are bound.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.widget.TextView;

import com.jalnono.citizencardapp.base.BaseActivity;

public class BuildingInfoActivity extends BaseActivity {

    protected TextView titleText;

    public void showUnderConstruction(){
        titleText.setText("建设中");
    }
}
