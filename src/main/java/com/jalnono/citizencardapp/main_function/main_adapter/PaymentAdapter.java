/*
 * Binds payment records as rows showing total fee, insurance reimbursement, self-paid amount,
 * hospital, time and order number. Pay and cancel taps go to the NewItemClickListener passed to
 * the constructor. Amounts are converted with AmountUtils.changeF2Y. The listener receives the
 * row's item and its holder position, and what each action does is decided there.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.NewItemClickListener;
import com.jalnono.citizencardapp.main_function.main_bean.PaymentItem;
import com.jalnono.citizencardapp.utils.AmountUtils;

import java.util.List;

public class PaymentAdapter extends BaseQuickAdapter<PaymentItem, BaseViewHolder> {

    Context mcontext;
    /**
     * card_no, tr_serv_no, order_name, self_amt and time are overwritten on each bind, so they
     * hold the values of the most recently bound row. self_amt keeps its previous value when the
     * new row's self amount is empty.
     */
    String card_no;
    String tr_serv_no;
    String order_name;
    String self_amt;

    public PaymentAdapter(Context context, int layoutResId, List<PaymentItem> data,NewItemClickListener itemClickListener) {
        super(layoutResId, data);
        this.mcontext = context;
        this.itemClickListener = itemClickListener;
    }

    private NewItemClickListener<PaymentItem> itemClickListener;
    String time;

    @Override
    protected void convert(BaseViewHolder helper, PaymentItem item) {
        TextView tv_all_count = (TextView) helper.getView(R.id.tv_all_count);
        TextView tv_baoxiao = (TextView) helper.getView(R.id.tv_baoxiao);
        TextView tv_self_count = (TextView) helper.getView(R.id.tv_self_count);

        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_number = (TextView) helper.getView(R.id.tv_number);
        TextView tv_money = (TextView) helper.getView(R.id.tv_money);

        card_no = item.getCard_no();
        tr_serv_no = item.getTr_serv_no();
        order_name = item.getOrder_name();

        // An empty amount shows its label alone instead of being converted. The whole block shares
        // one try, so if a conversion throws, every setText after it is skipped for that row.
        try {
            if (TextUtils.isEmpty(item.getTotal_amt())) {
                tv_all_count.setText("费用总额：");
            } else {
                tv_all_count.setText("费用总额：" + AmountUtils.changeF2Y(item.getTotal_amt()));
            }

            if (TextUtils.isEmpty(item.getMed_amt())) {
                tv_baoxiao.setText("医保报销：");
            } else {
                tv_baoxiao.setText("医保报销：" + AmountUtils.changeF2Y(item.getMed_amt()));
            }

            if (TextUtils.isEmpty(item.getSelf_amt())) {
                tv_self_count.setText("自费金额：");
            } else {
                tv_self_count.setText("自费金额：" + AmountUtils.changeF2Y(item.getSelf_amt()));
                self_amt = item.getSelf_amt();
            }

            tv_name.setText("医院名称：" + item.getHospital_name());
            time = item.getCreate_time();
            tv_time.setText("创建时间：" + item.getCreate_time());
            tv_number.setText("订单编号：" + item.getTr_serv_no());
            if (TextUtils.isEmpty(item.getSelf_amt())) {
                tv_money.setText("");
            } else {
                tv_money.setText("￥" + AmountUtils.changeF2Y(item.getSelf_amt()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View tv_pay = helper.getView(R.id.tv_pay);
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // helper.getPosition() is read when the button is tapped, not when the row is
                // bound.
                itemClickListener.itemClick(item, helper.getPosition());
            }
        });

        // Cancel taps go to itemCancelClick with the same item and position.
        View tv_cancel = helper.getView(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemCancelClick(item, helper.getPosition());
            }
        });
    }
}
