/*
 * Takes the cardholder name and the bank card number and checks that neither is empty. It then
 * opens AddBankCardSecondActivity with them as "name" and "bank_no", and closes itself when that
 * screen returns.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AddBankCardFristActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_card_host)
    EditText mEdtCardHost;
    @BindView(R.id.edt_bank_no)
    EditText mEdtBankNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bankcard_first;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("添加银行卡");
        mToolBar.setBackImage();
        mToolBar.back(this);
        setBarColor(R.color.white);
    }

    @OnClick(R.id.btn_next_step)
    public void onViewClicked() {
        // The name is checked first, so with both fields empty only the name prompt shows;
        // whitespace-only text passes because isEmpty checks length only.
        if (TextUtils.isEmpty(mEdtCardHost.getText())){
            showToast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(mEdtBankNo.getText())){
            showToast("请输入银行卡号");
            return;
        }
        Intent intent = new Intent(this,AddBankCardSecondActivity.class);
        intent.putExtra("bank_no",mEdtBankNo.getText().toString());
        intent.putExtra("name",mEdtCardHost.getText().toString());
        // Request code 1 is what onActivityResult matches below.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes for any result code on request 1, including a cancel, so leaving the second
        // screen also leaves this one.
        if (requestCode==1){
            finish();
        }
    }
}
