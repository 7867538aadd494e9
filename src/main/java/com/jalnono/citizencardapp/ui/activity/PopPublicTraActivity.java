/*
 * Shows public transport entries in a grid under a fixed title. handleServiceClick maps three grid
 * positions to Navigator calls and ignores the rest. The views and adapter are assigned from
 * outside this class before setupGrid and applyTitle run.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.widget.TextView;

import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.ui.adapter.PublicTraAdapter;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;
import com.jalnono.citizencardapp.util.Navigator;

public class PopPublicTraActivity extends BaseActivity {

    protected TextView titleView;

    protected MyDefineGridView gridView;

    protected PublicTraAdapter adapter;

    public void setupGrid() {
        gridView.setAdapter(adapter);
    }

    /**
     * Position 0 opens openPublicServiceItem2, position 1 opens openPublicServiceItem1 and
     * position 2 opens openPublicTraItem2. The first two share their navigation with the public
     * service grid, and any other position does nothing.
     */
    public void handleServiceClick(int position) {
        switch (position) {
            case 0:
                Navigator.openPublicServiceItem2(this);
                break;
            case 1:
                Navigator.openPublicServiceItem1(this);
                break;
            case 2:
                Navigator.openPublicTraItem2(this);
                break;
        }
    }

    public void applyTitle() {
        titleView.setText("公共交通应用");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
