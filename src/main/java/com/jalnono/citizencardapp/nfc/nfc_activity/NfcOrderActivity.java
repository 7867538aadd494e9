/*
 * Shows the NFC recharge order layout, sets the toolbar title, and looks up its amount, goods
 * name, order number, card number and remaining-balance text views and its next button.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

public class NfcOrderActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_order;
    }

    @Override
    protected void init() {
        ToolBar toolbar = findViewById(R.id.tool_bar);
        TextView tvMoney = findViewById(R.id.tv_money);
        TextView tvGoodsName = findViewById(R.id.tv_goods_name);
        TextView tvOrderNo = findViewById(R.id.tv_order_no);
        TextView tvChargeNo = findViewById(R.id.tv_charge_no);
        TextView tvCardRemain = findViewById(R.id.tv_card_remain);
        // Each view is found by ID inside init, so these references exist only as locals of this
        // method.
        Button btnNext = findViewById(R.id.btn_next);

        toolbar.setTitle("NFC充值");

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

}
