/*
 * Serves the fixed menu grid of card services and city window services from a static table of
 * twenty-one icon and label pairs, drawn as HomePopGridItemView cells. Count, item and id all come
 * from the table, and an id is just its position, so the table order alone decides which cell sits
 * where.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.view.HomePopGridItemView;
import com.jalnono.citizencardapp.ui.view.HomePopGridItemView_;

/**
 * 市民卡应用：市民卡业务和市民之窗菜单；位置与所在页面点击时打开的功能一一对应
 */
public class PopGridAdapter extends BaseAdapter {

    /**
     * icon and label of each entry
     */
    private static final int[][] ITEMS = {
            {R.mipmap.zhczs_yellow_2x, R.string.menu_recharge_center},
            {R.mipmap.zhzcs_red_2x, R.string.menu_account_out},
            {R.mipmap.icon_smk, R.string.menu_card_enable},
            {R.mipmap.zhcxs_gray_2x, R.string.menu_account_query},
            {R.mipmap.jzmx_yellow_2x, R.string.menu_trade_detail},
            {R.mipmap.fwwds_yellow_2x, R.string.menu_service_network},
            {R.mipmap.fwwd_blue_2x, R.string.menu_card_network},
            {R.mipmap.tsg_blue_2x, R.string.menu_library},
            {R.mipmap.brtcx_green_2x, R.string.menu_bus},
            {R.mipmap.qcwxs_red_2x, R.string.menu_car_repair},
            {R.mipmap.qyjys_red_2x, R.string.menu_car_fuel},
            {R.mipmap.jsyhs_blue_2x, R.string.menu_sports_coupon},
            {R.mipmap.srlsbj, R.string.menu_social_bureau},
            {R.mipmap.tsg_blue_2x, R.string.menu_library},
            {R.mipmap.brtcx_green_2x, R.string.menu_bus},
            {R.mipmap.hbcx_blue_2x, R.string.menu_flight},
            {R.mipmap.jkd_yellow_2x, R.string.menu_express},
            {R.mipmap.tqyb_blue_2x, R.string.menu_weather},
            {R.mipmap.tfcx_yellow_2x, R.string.menu_typhoon},
            {R.mipmap.vrwz_blue_2x, R.string.menu_vr},
            {R.mipmap.blxxjb_yellow_2x, R.string.menu_report}
    };

    /**
     * Not assigned in this class. PopGridAdapter_ fills it at construction, and getView needs it
     * to create new cells.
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
        // The position is the id, so the repeated library and bus entries, at 7 and 13 and at 8
        // and 14, still get distinct ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomePopGridItemView view = convertView instanceof HomePopGridItemView_ ? (HomePopGridItemView) convertView : HomePopGridItemView_.create(context);
        // The cell takes index 0 as its icon and index 1 as its label, and valid positions run
        // from 0 to 20.
        view.setItemView(ITEMS[position][0], ITEMS[position][1]);
        return view;
    }
}
