/*
 * A six-entry recharge amount grid. Each position maps to a string resource id in AMOUNTS, and
 * getView hands that id to a recycled or new RechargeItemView_.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.view.RechargeItemView;
import com.jalnono.citizencardapp.ui.view.RechargeItemView_;

/**
 * 充值金额选项：50、100、200、300、400、500元，顺序与充值页的金额对应
 */
public class RechargeItemAdapter extends BaseAdapter {

    /**
     * Holds string resource ids, not yuan values. For example, position 0 gives
     * R.string.recharge_amount_50 and position 5 gives R.string.recharge_amount_500.
     */
    private static final int[] AMOUNTS = {
            R.string.recharge_amount_50, R.string.recharge_amount_100, R.string.recharge_amount_200,
            R.string.recharge_amount_300, R.string.recharge_amount_400, R.string.recharge_amount_500};

    protected Context context;

    public RechargeItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return AMOUNTS.length;
    }

    @Override
    public Integer getItem(int position) {
        // Boxes the resource id at the position. An index outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        return AMOUNTS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a RechargeItemView_ convertView is reused; any other view is replaced by a new one.
        RechargeItemView view = convertView instanceof RechargeItemView_ ? (RechargeItemView) convertView : RechargeItemView_.create(context);
        view.setItemView(getItem(position));
        return view;
    }
}
