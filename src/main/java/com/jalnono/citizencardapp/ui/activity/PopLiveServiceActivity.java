/*
 * Shows life service entries in a grid under a fixed title. handleServiceClick maps each grid
 * position from 0 to 14 to the Navigator method with the same index, and any other position does
 * nothing. titleView, gridView and adapter come from outside this class and must be set before
 * setupGrid and applyTitle run.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.widget.TextView;

import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.ui.adapter.LiveServiceAdapter;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;
import com.jalnono.citizencardapp.util.Navigator;

public class PopLiveServiceActivity extends BaseActivity {

    protected TextView titleView;

    protected MyDefineGridView gridView;

    protected LiveServiceAdapter adapter;

    /**
     * Needs both gridView and adapter to be non-null; the wiring subclass calls it only after
     * binding the views.
     */
    public void setupGrid() {
        gridView.setAdapter(adapter);
    }

    /**
     * Dispatch depends only on position: the entry at position n opens openLiveServiceItem with
     * the same n, so position 7 calls openLiveServiceItem7. Reordering the grid's items changes
     * which screen each one opens.
     */
    public void handleServiceClick(int position) {
        switch (position) {
            case 0:
                Navigator.openLiveServiceItem0(this);
                break;
            case 1:
                Navigator.openLiveServiceItem1(this);
                break;
            case 2:
                Navigator.openLiveServiceItem2(this);
                break;
            case 3:
                Navigator.openLiveServiceItem3(this);
                break;
            case 4:
                Navigator.openLiveServiceItem4(this);
                break;
            case 5:
                Navigator.openLiveServiceItem5(this);
                break;
            case 6:
                Navigator.openLiveServiceItem6(this);
                break;
            case 7:
                Navigator.openLiveServiceItem7(this);
                break;
            case 8:
                Navigator.openLiveServiceItem8(this);
                break;
            case 9:
                Navigator.openLiveServiceItem9(this);
                break;
            case 10:
                Navigator.openLiveServiceItem10(this);
                break;
            case 11:
                Navigator.openLiveServiceItem11(this);
                break;
            case 12:
                Navigator.openLiveServiceItem12(this);
                break;
            case 13:
                Navigator.openLiveServiceItem13(this);
                break;
            case 14:
                Navigator.openLiveServiceItem14(this);
                break;
        }
    }

    public void applyTitle() {
        titleView.setText("生活服务");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
