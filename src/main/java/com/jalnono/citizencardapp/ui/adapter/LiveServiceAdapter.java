/*
 * Serves a fixed fifteen-entry life service menu from a static table pairing an icon with a label
 * resource id, drawn as ServiceGridItemView cells. Count, item and id all come from the table, and
 * the id is the position, so an entry's place in the table is its place in the grid.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.view.ServiceGridItemView;
import com.jalnono.citizencardapp.ui.view.ServiceGridItemView_;

/**
 * 生活服务菜单；位置与所在页面点击时打开的功能一一对应
 */
public class LiveServiceAdapter extends BaseAdapter {

    /**
     * icon and label of each entry
     */
    private static final int[][] ITEMS = {
            {R.mipmap.logo, R.string.menu_see_wenzhou},
            {R.mipmap.qyjys_red_2x, R.string.menu_car_fuel},
            {R.mipmap.qcwxs_red_2x, R.string.menu_car_repair},
            {R.mipmap.jsyhs_blue_2x, R.string.menu_fitness},
            {R.mipmap.logoblue, R.string.menu_scenic},
            {R.mipmap.jkd_yellow_2x, R.string.menu_express},
            {R.mipmap.logogreen, R.string.menu_toilet},
            {R.mipmap.tqyb_blue_2x, R.string.menu_weather},
            {R.mipmap.tfcx_yellow_2x, R.string.menu_typhoon},
            {R.mipmap.logored, R.string.menu_air},
            {R.mipmap.logo, R.string.menu_self_drive},
            {R.mipmap.vrwz_blue_2x, R.string.menu_vr},
            {R.mipmap.logoblue, R.string.menu_traffic_police},
            {R.mipmap.logogreen, R.string.menu_driver_license},
            {R.mipmap.logored, R.string.menu_vehicle}
    };

    /**
     * Left unassigned here, yet getView passes it to ServiceGridItemView_.create, so it has to be
     * set first; LiveServiceAdapter_ does this.
     */
    protected Context context;

    @Override
    public int getCount() {
        return ITEMS.length;
    }

    @Override
    public int[] getItem(int position) {
        // Returns the shared table row, not a copy.
        return ITEMS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceGridItemView view = convertView instanceof ServiceGridItemView_ ? (ServiceGridItemView) convertView : ServiceGridItemView_.create(context);
        // Several entries share an icon, such as positions 0 and 10, so only the label tells them
        // apart.
        view.setItemView(ITEMS[position][0], ITEMS[position][1]);
        return view;
    }
}
