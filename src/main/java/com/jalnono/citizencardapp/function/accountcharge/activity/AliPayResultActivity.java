/*
 * Shows a payment result from three Intent extras: code, message and memo. A code of 0 shows the
 * success image and a fixed success text. Any other code, including the -1 default when the extra
 * is missing, shows the fail image and memo. The confirm button only closes the screen.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 支付宝支付结果
 */
public class AliPayResultActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView mImageView;

    @BindView(R.id.tv_result)
    TextView mTextView;

    @BindView(R.id.btn_confirm)
    Button mButton;

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @Override
    protected void init() {
        initData();
        initToolbar();
    }

    private void initData() {
        int code = getIntent().getIntExtra("code",-1);
        String message =getIntent().getStringExtra("message");
        String memo = getIntent().getStringExtra("memo");

        setResultMessage(code,message, memo);
    }

    private void setResultMessage(int code,String message, String memo){
        // Both branches below replace this text, so message never stays on screen.
        mTextView.setText(message);

        if (code == 0){
            mImageView.setImageResource(R.mipmap.success);
            mTextView.setText("支付成功");
        }else {
            mImageView.setImageResource(R.mipmap.fail);
            mTextView.setText(memo);
        }
    }

    private void initToolbar() {
        mToolBar.setTitle("支付结果");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal;
    }
}
