/*
 * Shows a card balance, taken from the "money" string extra and displayed with a 元 suffix, under a
 * toolbar with a back action. Its toolbar, image, button and balance fields are filled by the view
 * binding.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.keyborad;

public class NfcRechargeActivity extends BaseActivity {

    String card_no,cardmoney;
    UnionSecurityKeyboard keyboard;
    private keyborad mkeyborad;

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;

    @BindView(R.id.btn_gorecharge)
    Button btn_gorecharge;

    @BindView(R.id.txt_cardblance)
    TextView txtCardblance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_recharge;
    }

    @Override
    protected void init() {

        mToolBar.setTitle("余额查询");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // This local shadows the cardmoney field, so the field itself is not assigned here.
        String cardmoney = getIntent().getStringExtra("money");
        txtCardblance.setText(cardmoney + "元");


        btn_gorecharge = (Button) findViewById(R.id.btn_gorecharge);
        btn_gorecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NfcRechargeActivity.this,NfcWalletChargeActivity.class);
                NfcRechargeActivity.this.startActivity(intent);
                // Finishing right after starting NfcWalletChargeActivity removes this balance
                // screen from the back stack, so going back from the wallet screen does not return
                // here.
                finish();
            }
        });
    }

}
