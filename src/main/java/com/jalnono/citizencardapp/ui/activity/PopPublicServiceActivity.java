/*
 * Shows public service entries in a grid under a fixed title. handleServiceClick sends positions 0
 * to 5 to the Navigator public-service method with the same index, and other positions do nothing.
 * The views and adapter are assigned from outside this class before setupGrid and applyTitle run.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.widget.TextView;

import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.ui.adapter.PublicServiceAdapter;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;
import com.jalnono.citizencardapp.util.Navigator;

public class PopPublicServiceActivity extends BaseActivity {

    protected TextView titleView;

    protected MyDefineGridView gridView;

    protected PublicServiceAdapter adapter;

    public void setupGrid() {
        gridView.setAdapter(adapter);
    }

    /**
     * Position n opens openPublicServiceItem with the same n; for example, position 4 calls
     * openPublicServiceItem4. Positions above 5 fall through with no action.
     */
    public void handleServiceClick(int position) {
        switch (position) {
            case 0:
                Navigator.openPublicServiceItem0(this);
                break;
            case 1:
                Navigator.openPublicServiceItem1(this);
                break;
            case 2:
                Navigator.openPublicServiceItem2(this);
                break;
            case 3:
                Navigator.openPublicServiceItem3(this);
                break;
            case 4:
                Navigator.openPublicServiceItem4(this);
                break;
            case 5:
                Navigator.openPublicServiceItem5(this);
                break;
        }
    }

    public void applyTitle() {
        titleView.setText("公共服务");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
