/*
 * Serves a fixed six-entry public service menu from a static table of icon and label resource ids,
 * drawn as ServiceGridItemView cells. The count, item and id of each position come from the table,
 * and the id is the position itself.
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
 * 公共服务菜单；位置与所在页面点击时打开的功能一一对应
 */
public class PublicServiceAdapter extends BaseAdapter {

    /**
     * icon and label of each entry
     */
    private static final int[][] ITEMS = {
            {R.mipmap.yyghs, R.string.menu_hospital},
            {R.mipmap.brtcx_green_2x, R.string.menu_bike},
            {R.mipmap.brtcx_green_2x, R.string.menu_bus},
            {R.mipmap.zhcxs_gray_2x, R.string.menu_fund},
            {R.mipmap.sbkb_blue_2x, R.string.menu_data_zj},
            {R.mipmap.tfcx_yellow_2x, R.string.menu_geology}
    };

    /**
     * Nothing in this class assigns it, yet getView hands it to ServiceGridItemView_.create, so it
     * must be set before the first row is drawn.
     */
    protected Context context;

    @Override
    public int getCount() {
        return ITEMS.length;
    }

    @Override
    public int[] getItem(int position) {
        return ITEMS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceGridItemView view = convertView instanceof ServiceGridItemView_ ? (ServiceGridItemView) convertView : ServiceGridItemView_.create(context);
        // Positions 1 and 2 share an icon, so only the label tells them apart.
        view.setItemView(ITEMS[position][0], ITEMS[position][1]);
        return view;
    }
}
