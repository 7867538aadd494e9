/*
 * Shows social insurance service entries in a grid under a fixed title. handleServiceClick maps
 * positions 0 to 5 to openWzrsItem calls with the same index and ignores any other position. The
 * views and adapter must be assigned before setupGrid and applyTitle run.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.widget.TextView;

import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.ui.adapter.WzrsAdapter;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;
import com.jalnono.citizencardapp.util.Navigator;

public class PopWzrsActivity extends BaseActivity {
    protected TextView titleView;

    protected MyDefineGridView gridView;

    protected WzrsAdapter  adapter;

    public void  setupGrid (){
        gridView.setAdapter(adapter);
    }

    /**
     * Position n calls openWzrsItem with the same n; for example, position 3 calls openWzrsItem3.
     * Any position outside 0 to 5 leaves the screen unchanged.
     */
    public void   handleServiceClick(int position){
        switch (position){
            case 0:
                Navigator.openWzrsItem0(this);
                break;
            case 1:
                Navigator.openWzrsItem1(this);
                break;
            case 2:
                Navigator.openWzrsItem2(this);
                break;
            case 3:
                Navigator.openWzrsItem3(this);
                break;
            case 4:
                Navigator.openWzrsItem4(this);
                break;
            case 5:
                Navigator.openWzrsItem5(this);
                break;

        }

    }

    public void applyTitle(){
        titleView.setText("社保服务");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
