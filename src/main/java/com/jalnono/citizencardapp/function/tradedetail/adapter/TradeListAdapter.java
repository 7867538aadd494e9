/*
 * Binds AC34Resp.ListDTO trade rows into item_trade_list through BaseQuickAdapter, which calls
 * convert once per row. Time, address and type name are copied as they are. Balance and amount are
 * shown as text, and the amount's colour depends on its sign.
 */
package com.jalnono.citizencardapp.function.tradedetail.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.AC34Resp;

public class TradeListAdapter extends BaseQuickAdapter<AC34Resp.ListDTO, BaseViewHolder> {

    private Context context;

    public TradeListAdapter(Context context) {
        super(R.layout.item_trade_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AC34Resp.ListDTO item) {
        holder.setText(R.id.tv_time, item.getTr_date());
        holder.setText(R.id.tv_area, item.getAddr());
        holder.setText(R.id.tv_state, item.getCode_name());
        // Null or empty balance blanks the view rather than showing a bare prefix.
        if (!TextUtils.isEmpty(item.getBalance()))
            holder.setText(R.id.tv_balance, "余额：" + item.getBalance());
        else holder.setText(R.id.tv_balance, "");
        // A "-" anywhere in tr_amt marks an outflow: it is drawn in color_FC7460 and shown
        // unchanged. Anything else, for example "12.00", is drawn in text_color3 as "+12.00".
        if (!TextUtils.isEmpty(item.getTr_amt()) && item.getTr_amt().contains("-")) {
            holder.setTextColor(R.id.tv_cost, context.getResources().getColor(R.color.color_FC7460));
            holder.setText(R.id.tv_cost, item.getTr_amt());
        } else {
            holder.setTextColor(R.id.tv_cost, context.getResources().getColor(R.color.text_color3));
            holder.setText(R.id.tv_cost, "+" + item.getTr_amt());
        }
    }
}
