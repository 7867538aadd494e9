/*
 * A fixed grid of three public-transport menu entries. Each ITEMS row pairs an icon resource with
 * a label resource, and getView binds the row at its position to a recycled or newly created
 * ServiceGridItemView_.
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
 * 公共交通应用菜单；位置与所在页面点击时打开的功能一一对应
 */
public class PublicTraAdapter extends BaseAdapter {

    /**
     * icon and label of each entry
     */
    private static final int[][] ITEMS = {
            {R.mipmap.brtcx_green_2x, R.string.menu_bus},
            {R.mipmap.brtcx_green_2x, R.string.menu_bike},
            {R.mipmap.logo, R.string.menu_congestion}
    };

    /**
     * Only a subclass such as PublicTraAdapter_ sets this field, because no constructor here
     * assigns it. If it is never set, getView passes null when it builds new rows.
     */
    protected Context context;

    @Override
    public int getCount() {
        return ITEMS.length;
    }

    @Override
    public int[] getItem(int position) {
        // Returns the shared static row {icon id, label id}, not a copy. Rows 0 and 1 use the same
        // icon.
        return ITEMS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a ServiceGridItemView_. Any other convertView
        // is dropped, and a new view is built from context.
        ServiceGridItemView view = convertView instanceof ServiceGridItemView_ ? (ServiceGridItemView) convertView : ServiceGridItemView_.create(context);
        view.setItemView(ITEMS[position][0], ITEMS[position][1]);
        return view;
    }
}
