/*
 * Binds PaymentItem records as medical payment rows showing creation time, order type and
 * self-paid amount. Tapping a row's ll_medical container opens MedicalActivity with the record's
 * fields. The self-paid amount goes through AmountUtils.changeF2Y for display, while the detail
 * screen receives the unconverted value.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_activity.MedicalActivity;
import com.jalnono.citizencardapp.main_function.main_bean.PaymentItem;
import com.jalnono.citizencardapp.utils.AmountUtils;

import java.util.List;

public class MedicalAdapter extends BaseQuickAdapter<PaymentItem, BaseViewHolder> {

    Context context;

    public MedicalAdapter(Context context, int layoutResId, List<PaymentItem> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PaymentItem item) {
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_money = (TextView) holder.getView(R.id.tv_money);

        tv_time.setText(item.getCreate_time());
        // The type label is the fixed prefix, two spaces and the order type as it stands. A null
        // order type therefore shows the text null.
        tv_type.setText("交易类型  " + item.getOrder_type());
        // If changeF2Y throws on a malformed amount, the exception is caught. The row still binds,
        // but tv_money is cleared.
        try {
            tv_money.setText("￥" + AmountUtils.changeF2Y(item.getSelf_amt()));
        } catch (Exception e) {
            e.printStackTrace();
            tv_money.setText("");
        }

        LinearLayout ll_medical = (LinearLayout) holder.getView(R.id.ll_medical);
        ll_medical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nine extras are copied unchanged, so self_amt, med_amt and total_amt reach the
                // detail screen without the changeF2Y conversion. The launch goes through
                // mContext, the context held by the base adapter, rather than the constructor's
                // context field.
                Intent intent = new Intent(context, MedicalActivity.class);
                intent.putExtra("card_no", item.getCard_no());
                intent.putExtra("med_amt", item.getMed_amt());
                intent.putExtra("hospital_name", item.getHospital_name());
                intent.putExtra("self_amt", item.getSelf_amt());
                intent.putExtra("total_amt", item.getTotal_amt());
                intent.putExtra("tr_serv_no", item.getTr_serv_no());
                intent.putExtra("create_time", item.getCreate_time());
                intent.putExtra("order_type", item.getOrder_type());
                intent.putExtra("pay_type", item.getPay_type());
                mContext.startActivity(intent);
            }
        });
    }


}
