/*
 * Serves three payment choices with PaymethodItemView rows. The first two match PayMethodAdapter2,
 * but position 2 is the account balance instead of the bank card, so code reading a position must
 * know which adapter it came from.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.view.PaymethodItemView;
import com.jalnono.citizencardapp.ui.view.PaymethodItemView_;

/**
 * 电子钱包充值的支付方式：支付宝、微信、账户余额
 */
public class PayMethodAdapter3 extends BaseAdapter {

    /**
     * icon, name, description of each way to pay
     */
    private static final int[][] METHODS = {
            {R.drawable.ic_pay_alipay, R.string.pay_alipay, R.string.pay_alipay_desc},
            {R.drawable.ic_pay_wechat, R.string.pay_wechat, R.string.pay_wechat_desc},
            {R.mipmap.smzf_smk, R.string.pay_balance, R.string.pay_balance_desc}
    };

    protected Context context;

    public PayMethodAdapter3(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return METHODS.length;
    }

    @Override
    public int[] getItem(int position) {
        // Returns the shared static row, and every instance sees any change made to it.
        return METHODS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymethodItemView view = convertView instanceof PaymethodItemView_ ? (PaymethodItemView) convertView : PaymethodItemView_.create(context);
        int[] method = getItem(position);
        // Index 0 is the icon, 1 the name and 2 the description; the position is passed as well.
        view.setItemView(method[0], method[1], method[2], position);
        return view;
    }
}
