/*
 * Second step of adding a bank card: the user enters a document number, phone number and SMS code,
 * and the card is bound through two server calls. getCode checks the document and phone fields,
 * then sendGetCodeRequest posts a signing request built from the Intent's bank number and name
 * plus the stored session and user details. On result "0" that request stores the returned signId
 * and starts a 60-second countdown. submit then requires all three fields and a signId before
 * sendBindCardRequest posts the SMS code with that signId, closing the screen on success.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.AccountChargeResponsibly;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.BankSignCheckRep;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.BankSignReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.BankSignCheckResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.BankSignResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.TimeCount;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡
 */
public class AddBankCardSecondActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.tv_card_type)
    TextView mTvCardType;

    @BindView(R.id.edt_bank_no)
    EditText mEdtBankNo;

    @BindView(R.id.edt_phone)
    EditText mEdtPhone;

    @BindView(R.id.edt_sms_code)
    EditText mEdtSmsCode;

    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;

    @BindView(R.id.btn_finish)
    Button mBtnFinish;


    //业务数据
    String bankNo;
    String name;
    /**
     * Null until a code request succeeds, and overwritten by each later success, so the bind check
     * always sends the most recent one.
     */
    String signId; //获取code的时候请求返回的签约编号
    /**
     * Document-type labels for the picker; initData fills them once, and the picker's first index
     * reads straight into this list.
     */
    List<String> mStrings = new ArrayList<>();

    @Override
    protected void init() {

        initData();
        initView();
    }

    private void initView() {
        mToolBar.setTitle("添加银行卡");
        mToolBar.setBackImage();
        mToolBar.back(this);

    }

    private void initData() {
        // Both extras come from the launching Intent and are sent unchanged as bank_no and
        // user_name in the signing request; a missing extra gives null.
        bankNo = getIntent().getStringExtra("bank_no");
        name = getIntent().getStringExtra("name");


        initStyleData();
    }

    private void initStyleData() {
        mStrings.add("身份证");
        mStrings.add("户口本");
        mStrings.add("军官证");
        mStrings.add("护照");
        mStrings.add("户籍证明");
        mStrings.add("其他");
    }


    @OnClick({R.id.tv_card_type, R.id.btn_finish, R.id.btn_get_code})
    public void onViewClicked(View view) {
        // All three clickable views share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_card_type:
                showStyleSelectPopup();
                break;
            case R.id.btn_finish:
                submit();
                break;
            case R.id.btn_get_code:
                getCode();
                break;
        }
    }

    private void sendBindCardRequest() {
        // Repeats submit's signId check so this method also stops on its own when no code has been
        // obtained.
        if (StringUtils.isEmpty(signId)){
            showToast("请重新获取验证码");
            return;
        }
        showProgressDialog();
        BankSignCheckRep rep = new BankSignCheckRep();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        rep.login_name = userKeyBean.login_name;
        rep.ses_id = userKeyBean.ses_id;
        rep.sign_id=signId;
        rep.sms_code=mEdtSmsCode.getText().toString();
        rep.bank_type="1006";

        // The progress dialog is hidden in both callbacks, so every outcome clears it.
        AccountChargeResponsibly.getInstance(this).postBankSignCehck(rep, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // The reply's string form is parsed with Gson and result is compared as text: "0"
                // closes the screen, "999996" hands off to Utilss.Relogin, anything else shows the
                // server's msg.
                BankSignCheckResp resp = new Gson().fromJson(response.toString(),BankSignCheckResp.class);
                if (resp.result.equals("0")){
                    finish();
                }else if (resp.result.equals("999996")){
                    Utilss.Relogin(AddBankCardSecondActivity.this);
                }else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }

    private void submit() {

        // Checks run in order and only the first gap is reported; for example, with both phone and
        // code empty the user sees only the phone message.
        if (TextUtils.isEmpty(mEdtBankNo.getText())) {
            showToast("请输入证件号码");
        } else if (TextUtils.isEmpty(mEdtPhone.getText())) {
            showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(mEdtSmsCode.getText())) {
            showToast("请填写验证码");
        } else if (StringUtils.isEmpty(signId)){
            showToast("签约编号获取失败，请重新获取验证码");
        }
        else {
                sendBindCardRequest();
        }

    }

    private void getCode() {
        // Unlike submit, this does not need an SMS code or a signId, since it is the request that
        // produces the signId.
        if (TextUtils.isEmpty(mEdtBankNo.getText())) {

            showToast("请输入证件号码");
        } else if (TextUtils.isEmpty(mEdtPhone.getText())) {

            showToast("请输入手机号码");
        } else {
                sendGetCodeRequest();

        }
    }

    private void timeCountDown() {
        // Hands the get-code button to TimeCount with a 60 000 ms total and 1 000 ms step; a new
        // TimeCount is made for each successful code request.
        TimeCount timeCount = new TimeCount(60 * 1000L, 1000L, mBtnGetCode);
        timeCount.start();
    }


    private void sendGetCodeRequest() {
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        BankSignReq req = new BankSignReq();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.bank_type="1006";
        req.bank_cert_type="1";
        req.cert_type = userDetailBean.cert_type;
        // Only the stored certificate number goes through PswUntils.en3des; the document number
        // typed into mEdtBankNo is sent as entered in bank_cert_no.
        req.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        req.bank_no = bankNo;
        req.bank_cert_no=mEdtBankNo.getText().toString();
        req.phone = mEdtPhone.getText().toString();
        req.user_name=name;

        //取证件编号的时候需要进行3dec加密操作


        AccountChargeResponsibly.getInstance(this).postBankSign(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // No progress dialog is shown for this request; on result "0" the countdown starts
                // and signId is then stored for the later bind check.
                BankSignResp resp = new Gson().fromJson(response.toString(),BankSignResp.class);
                if (resp.result.equals("0")){
                    timeCountDown();
                    signId=resp.sign_id;
                }else if (resp.result.equals("999996")){
                    Utilss.Relogin(AddBankCardSecondActivity.this);
                }else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    private void showStyleSelectPopup() {
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only options1 is used, because setPicker receives a single flat list, so the
                // chosen label is copied into mTvCardType.
                mTvCardType.setText(mStrings.get(options1));
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.theme_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.text_color8))
                .setTitleText("证件类型")
                .setTitleColor(ContextCompat.getColor(this, R.color.theme_color))
                .build();
        optionsPickerView.setPicker(mStrings);
        optionsPickerView.show(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bankcard_second;
    }
}
