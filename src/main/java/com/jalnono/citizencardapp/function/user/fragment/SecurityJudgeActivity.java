/*
 * Asks the user for a certificate number and, once one is filled in, replaces itself with
 * ChangePswActivity. The number is passed on together with the phone, code and login name this
 * activity received in its own starting intent.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SecurityJudgeActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_cert_no)
    EditText mEdtCertNo;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_judge;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("安全校验");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // A blank or whitespace-only entry does nothing and shows no message.
                if(!mEdtCertNo.getText().toString().trim().equals("")){
                    // finish() only schedules the close, so the new activity still starts, and
                    // this screen is gone from the back stack when ChangePswActivity returns.
                    finish();
                    Intent intent = new Intent(SecurityJudgeActivity.this,ChangePswActivity.class);
                    // Extras missing from the incoming intent are forwarded as null.
                    intent.putExtra("phone",getIntent().getStringExtra("phone"));
                    intent.putExtra("code",getIntent().getStringExtra("code"));
                    intent.putExtra("is_verify",mEdtCertNo.getText().toString().trim());
                    intent.putExtra("login_name",getIntent().getStringExtra("login_name"));
                    startActivity(intent);
                }
                break;
        }
    }
}
