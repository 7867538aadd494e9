/*
 * Lets the user cancel an earlier withdrawal application. The record arrives as the Parcelable
 * extra "bean", the user types a reason, and submit sends a cancel request through
 * AccountOutResponsibly. The request reuses the record's card number, passed through
 * PswUntils.en3des, and its trade number, together with the login name and session id stored by
 * SharePerfUtils. On a result of "0" the screen returns RESULT_OK to its caller and closes.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountout.AccountOutResponsibly;
import com.jalnono.citizencardapp.function.accountout.entity.req.WithdrawalCanReq;
import com.jalnono.citizencardapp.function.accountout.entity.resp.AccountHistoryBean;
import com.jalnono.citizencardapp.function.accountout.entity.resp.WithdrawalResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AccountCancelActivvity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_reason)
    EditText mEdtReason;
    @BindView(R.id.btn_submit)
    Button mButton;
    /**
     * Read from the intent in init and used only when building the request.
     */
    AccountHistoryBean mHistoryBean;

    @Override
    protected void init() {
        mHistoryBean = getIntent().getParcelableExtra("bean");
        initView();
    }

    private void initView() {
        mToolBar.setTitle("撤销申请");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        hideSoftInput(mToolBar);
        // An empty reason is rejected locally: nothing is sent and no dialog is shown.
        if (TextUtils.isEmpty(mEdtReason.getText())) {
            showToast("撤销原因不能为空");
        } else {
            // The dialog opened here is closed by both callbacks, on success or error.
            showProgressDialog();
            sendCancelRequest();
        }
    }

    private void sendCancelRequest() {
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        WithdrawalCanReq canReq = new WithdrawalCanReq();
        canReq.card_no = PswUntils.en3des(mHistoryBean.card_no);
        canReq.trade_no = mHistoryBean.trade_no;
        // Uses the current time in milliseconds as the order id, so each submit sends a new one.
        canReq.order_id = String.valueOf(System.currentTimeMillis());
        canReq.login_name = userKeyBean.login_name;
        canReq.ses_id = userKeyBean.ses_id;
        canReq.reason = mEdtReason.getText().toString();
        AccountOutResponsibly.getInstance(this).postWithdrawalCancel(canReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // The raw response is parsed again as WithdrawalResp. Result "0" closes with
                // RESULT_OK, "999996" goes to Utilss.Relogin, and any other code shows the
                // server's msg.
                WithdrawalResp bean = new Gson().fromJson(response.toString(), WithdrawalResp.class);
                if (bean.result.equals("0")) {
                    showToast("撤销成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (bean.result.equals("999996")) {
                    Utilss.Relogin(AccountCancelActivvity.this);
                } else {
                    showToast(bean.msg);
                }

            }

            @Override
            public void onError(String error) {
                // An error only closes the dialog. The screen stays open, so the user can submit
                // again.
                hideProgressDialog();
            }
        });
    }
}
