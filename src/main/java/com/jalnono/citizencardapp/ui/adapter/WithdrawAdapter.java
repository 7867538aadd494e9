package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnono.citizencardapp.bean.WithDraw;
import com.jalnono.citizencardapp.ui.view.WithdrawHistoryItemView;
import com.jalnono.citizencardapp.ui.view.WithdrawHistoryItemView_;

/**
 * 提现记录列表
 */
public class WithdrawAdapter extends ArrayAdapter<WithDraw> {

    public WithdrawAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WithdrawHistoryItemView view = convertView instanceof WithdrawHistoryItemView_ ? (WithdrawHistoryItemView) convertView : create(getContext());
        WithDraw item = getItem(position);
        // "02" is the online account; the other withdrawable account is the car-reform one
        String accountType = "02".equals(item.getAccount_type()) ? "联机账户" : "车改账户";
        view.setItemView(accountType, item.getCard_no(), item.getAmount(), item.getApplication_date(), item.getStatus());
        return view;
    }

    private static WithdrawHistoryItemView create(Context context) {
        WithdrawHistoryItemView_ view = new WithdrawHistoryItemView_(context);
        // the generated view inflates its layout in onFinishInflate, which nothing else calls for a view built in code
        view.onFinishInflate();
        return view;
    }
}
