/*
 * Shows government service entries in a grid under a fixed title. handleServiceClick maps grid
 * positions 0 to 3 to the Navigator method with the same index and ignores any other position.
 * titleView, gridView and adapter must be assigned before setupGrid and applyTitle run.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.widget.TextView;

import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.ui.adapter.GovServiceAdapter;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;
import com.jalnono.citizencardapp.util.Navigator;

public class PopGovServiceActivity extends BaseActivity {

    protected TextView titleView;

    protected MyDefineGridView gridView;

    protected GovServiceAdapter adapter;

    public void setupGrid() {
        gridView.setAdapter(adapter);
    }

    public void handleServiceClick(int position) {
        switch (position) {
            case 0:
                Navigator.openGovServiceItem0(this);
                break;
            case 1:
                Navigator.openGovServiceItem1(this);
                break;
            case 2:
                Navigator.openGovServiceItem2(this);
                break;
            case 3:
                Navigator.openGovServiceItem3(this);
                break;
        }
    }

    public void applyTitle() {
        titleView.setText("政务服务");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
