/*
 * Shows a grid of entry cells and opens one Navigator page for each tapped position. The class
 * creates none of its views or its adapter: PopJalnonoActivity_ assigns them, then calls
 * bindGridAdapter and setTitleText after the layout is set, and routes grid taps to
 * onGridItemClick.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.widget.TextView;

import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.ui.adapter.PopGridAdapter;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;
import com.jalnono.citizencardapp.util.Navigator;

/**
 * 市民卡应用
 */
public class PopJalnonoActivity extends BaseActivity{

    /**
     * Assigned from the layout in PopJalnonoActivity_.onViewChanged, and null until the content
     * view is set.
     */
    protected TextView titleView;

    protected MyDefineGridView gridView;

    /**
     * Assigned in PopJalnonoActivity_.init_ before super.onCreate, so it exists before any view is
     * bound.
     */
    protected PopGridAdapter gridAdapter;

    public void bindGridAdapter() {
        // Needs both gridView and gridAdapter to be non-null, which holds only after the layout
        // has been set.
        gridView.setAdapter(gridAdapter);
    }

    public void onGridItemClick(int position){
        // The cell index maps one-to-one to openPage0 through openPage20, so position 3 opens
        // openPage3. A position outside 0 to 20 matches no case and nothing happens.
        switch (position){
            case 0:
                Navigator.openPage0(this);
                break;
            case 1:
                Navigator.openPage1(this);
                break;
            case 2:
                Navigator.openPage2(this);
                break;
            case 3:
                Navigator.openPage3(this);
                break;
            case 4:
                Navigator.openPage4(this);
                break;
            case 5:
                Navigator.openPage5(this);
                break;
            case 6:
                Navigator.openPage6(this);
                break;
            case 7:
                Navigator.openPage7(this);
                break;
            case 8:
                Navigator.openPage8(this);
                break;
            case 9:
                Navigator.openPage9(this);
                break;
            case 10:
                Navigator.openPage10(this);
                break;
            case 11:
                Navigator.openPage11(this);
                break;
            case 12:
                Navigator.openPage12(this);
                break;
            case 13:
                Navigator.openPage13(this);
                break;
            case 14:
                Navigator.openPage14(this);
                break;
            case 15:
                Navigator.openPage15(this);
                break;
            case 16:
                Navigator.openPage16(this);
                break;
            case 17:
                Navigator.openPage17(this);
                break;
            case 18:
                Navigator.openPage18(this);
                break;
            case 19:
                Navigator.openPage19(this);
                break;
            case 20:
                Navigator.openPage20(this);
                break;
        }
    }

    public void setTitleText() {
        // Replaces any title from the layout with a fixed string, so titleView must already be
        // bound.
        titleView.setText("市民卡应用");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
