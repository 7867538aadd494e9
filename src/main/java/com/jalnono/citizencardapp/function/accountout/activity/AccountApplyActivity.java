/*
 * Runs a cash-withdrawal form for one card account. On start it reads the "type" and "card_no"
 * extras, then sends two requests: a balance query that fills the amount, bank name and both
 * card-number fields, and a user-detail query that shows either the withdrawal panel or the
 * auto-withdrawal opt-in panel. Typing a card number calls searchBank, which may fill in the bank
 * name and bankId. The user must get an SMS code (this sets Isgetcode and mSmsSeq) before submit
 * checks the fields in a fixed order and accountOut sends the withdrawal. The flags canCheckBox
 * and isAgreeAutoApply, set by the agreement page and the checkbox, gate auto-withdrawal.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.GetWDSmsCodeReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.GetWDSmsCodeResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.SearchBankBean;
import com.jalnono.citizencardapp.function.accountout.AccountOutResponsibly;
import com.jalnono.citizencardapp.function.accountout.entity.req.AccountWithdrawalReq;
import com.jalnono.citizencardapp.function.accountout.entity.req.BalanceQueryReq;
import com.jalnono.citizencardapp.function.accountout.entity.resp.AccountWithdrawalResp;
import com.jalnono.citizencardapp.function.accountout.entity.resp.BalanceQueryResp;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.CityCardOpenTypeActivity;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.CommWebActivity;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.utils.AmountUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.TimeCount;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * ButterKnife binds the views and click handlers below from the layout returned by getLayoutId.
 */
public class AccountApplyActivity extends BaseActivity {


    /**
     * Public account-type codes for callers; the requests here send whatever the caller put in the
     * "type" extra, not these fields directly.
     */
    public static String TYPE_ELE_WALLET = "01";
    public static String TYPE_CONNECT_MEDICAL = "02";
    public static String TYPE_CAR_ACCOUNT = "06";

    /**
     * Its checked state is copied into isAgreeAutoApply, but only once the agreement page has
     * returned RESULT_OK or the user has already agreed.
     */
    @BindView(R.id.checkbox_autoapply)
    CheckBox mChkAutoApply;

    @BindView(R.id.edt_out_balance)
    EditText mEdtOutBalance;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_bank_no)
    EditText mEdtBankNo;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.edt_sms_code)
    EditText mEdtSmsCode;
    @BindView(R.id.btn_apply)
    Button mBtnApply;

    @BindView(R.id.btn_atuoapply)
    Button mBtnAutoApply;


    /**
     * Confirmation field; submit requires it to equal mEdtBankNo after trimming both, and the
     * balance response fills both with the same number.
     */
    @BindView(R.id.edt_insure_bank_no)
    EditText mEdtInsureBankNo;
    @BindView(R.id.tv_bank_title)
    TextView tv_bank_title;
    @BindView(R.id.txt_autoapply)
    TextView mTvAutoApply;
    /**
     * The text shown here drives getCardType. It is set by the picker, by the balance response and
     * by searchBank.
     */
    @BindView(R.id.tv_select_bank)
    TextView mTvSelectBank;


    /**
     * Sequence id returned by a successful SMS request and sent back with the code in accountOut;
     * it stays null until such a request succeeds.
     */
    private String mSmsSeq;
    /**
     * Read from the "card_no" extra and passed through PswUntils.en3des before every request that
     * carries it.
     */
    private String mCardNo;
    private String mType;

    /**
     * Becomes true after the first successful SMS request and is never reset in this class; submit
     * rejects a withdrawal while it is false.
     */
    private boolean Isgetcode = false;

    /**
     * Picker options filled by initStyleData; the picker's selected index is used directly as an
     * index into this list.
     */
    List<String> mStrings = new ArrayList<>();

    private String[] mDatas = {"选择卡号", "输入金额", "处理中"};

    /**
     * Bank code reported by searchBank. When it is non-empty it replaces getCardType as the prefix
     * of the bank_card sent in accountOut. The picker clears it.
     */
    private String bankId;

    /**
     * Auth-type codes for the withdrawal request; accountOut only ever sends TYPE_WITH_SMS.
     */
    private String TYPE_WITH_PSW = "031";
    private String TYPE_NO_PSW = "032";
    private String TYPE_WITH_SMS = "033";


    /**
     * Withdrawal panel, shown when the user detail reports auto_bank_open "0" or after
     * auto-withdrawal is opened.
     */
    @BindView(R.id.ll_haveapply)
    LinearLayout ll_haveapply;

    /**
     * Auto-withdrawal opt-in panel, shown when auto_bank_open has any value other than "0".
     */
    @BindView(R.id.ll_atuoapply)
    LinearLayout ll_atuoapply;

    /**
     * initView runs first so that the text watcher is in place when the balance response later
     * calls setText on the card field; that setText fires searchBank.
     */
    @Override
    protected void init() {
        initView();
        initData();
    }

    /**
     * The extras must be read before getBalanceData runs, because the balance request is built
     * from mCardNo and mType.
     */
    private void initData() {
        initStyleData();
        setBarColor(R.color.color_008BFF);
        mType = getIntent().getStringExtra("type");
        mCardNo = getIntent().getStringExtra("card_no");
        getBalanceData();
        getUserDetailData();

    }

    /**
     * Adds ten bank names. Their spelling must match the cases in getCardType and getBCardType
     * exactly, or a picked name falls back to the default code.
     */
    private void initStyleData() {
        mStrings.add("工商银行");
        mStrings.add("农业银行");
        mStrings.add("建设银行");
        mStrings.add("中国银行");
        mStrings.add("交通银行");
        mStrings.add("温州银行");
        mStrings.add("浙江省农信联社");
        mStrings.add("中国邮政储蓄银行");
        mStrings.add("兴业银行");
        mStrings.add("广发银行");

    }

    /**
     * Maps the displayed bank name to its four-digit code. For example, the second list entry
     * gives "1002". Empty text or a name with no matching case gives "1001".
     */
    private String getCardType() {
        if (TextUtils.isEmpty(mTvSelectBank.getText())) {
            return "1001";
        }
        switch (mTvSelectBank.getText().toString()) {
            case "工商银行":
                return "1001";
            case "农业银行":
                return "1002";
            case "建设银行":
                return "1003";
            case "中国银行":
                return "1004";
            case "交通银行":
                return "1005";
            case "温州银行":
                return "1006";
            case "浙江省农信联社":
                return "1007";
            case "中国邮政储蓄银行":
                return "1008";
            case "兴业银行":
                return "1009";
            case "广发银行":
                return "1010";
        }
        return "1001";

    }

    /**
     * Reverse of getCardType, used on the balance response. An unknown code returns an empty
     * string, which blanks the bank field. A null code makes the String switch throw
     * NullPointerException, which the caller catches.
     */
    private String getBCardType(String type) {
        switch (type) {
            case "1001":
                return "工商银行";
            case "1002":
                return "农业银行";
            case "1003":
                return "建设银行";
            case "1004":
                return "中国银行";
            case "1005":
                return "交通银行";
            case "1006":
                return "温州银行";
            case "1007":
                return "浙江省农信联社";
            case "1008":
                return "中国邮政储蓄银行";
            case "1009":
                return "兴业银行";
            case "1010":
                return "广发银行";
        }
        return "";

    }


    private void initView() {
        mEdtBankNo.addTextChangedListener(textWatcher);
        // A refused check is undone at once with setChecked(false). That call runs this listener
        // again with isChecked false.
        mChkAutoApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking is allowed only after agreement, meaning either isAgreeAutoApply or
                // canCheckBox is true. Otherwise the agreement toast is shown and the box is
                // forced back off.
                if (!isAgreeAutoApply && !canCheckBox) {
                    showToast("请先点击《用户协议》，阅读并同意用户协议！");
                    mChkAutoApply.setChecked(false);
                } else {
                    isAgreeAutoApply = isChecked;
                }
            }
        });

    }

    /**
     * One handler for every clickable view, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.tv_select_bank, R.id.recoder, R.id.txt_autoapply, R.id.btn_atuoapply, R.id.btn_get_code, R.id.btn_apply})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.recoder:
                startActivity(new Intent(this, AccountOutListActivity.class));
                break;
            case R.id.btn_apply:
                submit();
                break;
            case R.id.btn_get_code:
                // Only emptiness is checked before requesting a code; submit checks the phone
                // format later.
                if (TextUtils.isEmpty(mEdtPhone.getText())) {
                    showToast("请输入手机号码");
                } else {
                    getWDCode();
                }

                break;
            case R.id.btn_atuoapply:
                // The button follows isAgreeAutoApply, which mirrors the checkbox, so an unchecked
                // box blocks the opening request.
                if (!isAgreeAutoApply) {
                    showToast("请先点击《用户协议》，阅读并同意用户协议！");
                } else {
                    getCarAutoApply();
                }

                break;
            case R.id.tv_select_bank:
                // Hides the soft keyboard before the picker opens, so it is not left over the
                // picker.
                if (softInputIsActive()) {
                    hideSoftInput(getWindow().getDecorView().getRootView());
                }
                showStyleSelectPopup();
                break;
            case R.id.txt_autoapply:
                // Opens the agreement page with request code 1111; onActivityResult matches that
                // code.
                startActivityForResult(new Intent(this, CommWebActivity.class)
                        .putExtra("url", BaseConst.CARD_AUTOAPPLY), 1111);
                break;
        }
    }

    /**
     * On RESULT_OK, canCheckBox is set before setChecked(true) so the listener accepts the check
     * and records agreement. Any other result clears canCheckBox but leaves the current check
     * state alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (resultCode == RESULT_OK) {
                canCheckBox = true;
                mChkAutoApply.setChecked(true);
            } else {
                canCheckBox = false;
            }
        }
    }




    /**
     * 获取用户详细信息
     */

    private void getUserDetailData() {
        // Copies only login_name and ses_id from the stored key into a new bean for the request.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        UserKeyBean bean = new UserKeyBean();
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).postUserDetailMessage(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                UserDetailMessageResp resp = new Gson().fromJson(data.toString(), UserDetailMessageResp.class);
                if (resp.result.equals("0")) {
                    // Picks which panel to show from auto_bank_open. Only "0" also renames the
                    // bank title.
                    if (resp.getAuto_bank_open().equals("0")) {
                        ll_haveapply.setVisibility(View.VISIBLE);
                        ll_atuoapply.setVisibility(View.GONE);
                        tv_bank_title.setText("提现银行");
                    }else{
                        ll_haveapply.setVisibility(View.GONE);
                        ll_atuoapply.setVisibility(View.VISIBLE);
                    }

                } else {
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


    /**
     * 开启车补自动提取
     */

    private void getCarAutoApply() {
        // Sends the opening request with the stored login name and session id. On result "0" it
        // switches to the withdrawal panel, as getUserDetailData does.
        showProgressDialog();
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;

        UserResponsibly.getInstance(this).openCardAutoApply(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                BaseResponseModel model = new Gson().fromJson(data.toString(), BaseResponseModel.class);
                if (model.result.equals("0")) {
                    ll_haveapply.setVisibility(View.VISIBLE);
                    ll_atuoapply.setVisibility(View.GONE);
                    tv_bank_title.setText("提现银行");
                    showToast("开启车补自动提取成功");
                } else if (model.result.equals("999996")) {
                    Utilss.Relogin(AccountApplyActivity.this);
                }
                showToast(model.msg);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });

    }





    /**
     * Requests an SMS code for the card and phone. Both are passed through en3des, and sms_type is
     * fixed at "02".
     */
    private void getWDCode() {
        showProgressDialog();
        GetWDSmsCodeReq req = new GetWDSmsCodeReq();
        req.card_no = PswUntils.en3des(mCardNo);
        req.mobile = PswUntils.en3des(mEdtPhone.getText().toString());
        req.sms_type = "02";
        UserResponsibly.getInstance(this).sendGetWDCodeRequest(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                GetWDSmsCodeResp resp = new Gson().fromJson(data.toString(), GetWDSmsCodeResp.class);
                // On result "0", sets Isgetcode, starts the resend countdown and keeps sms_seq for
                // accountOut.
                if (resp.result.equals("0")) {
                    Isgetcode = true;
                    timeCountDown();
                    mSmsSeq = resp.sms_seq;
                } else if (resp.result.equals("999996")) {
                    Utilss.Relogin(AccountApplyActivity.this);
                }
                showToast(resp.msg);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }

    private void timeCountDown() {
        // Hands TimeCount a total of 60000 ms, a tick of 1000 ms and the code button.
        TimeCount timeCount = new TimeCount(60000, 1000, mBtnGetCode);
        timeCount.start();
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops. For the amount, "05"
     * fails the leading-zero check, "9" fails the minimum of 10, and "10" goes on to accountOut.
     */
    private void submit() {
        if (TextUtils.isEmpty(mEdtBankNo.getText())) {
            showToast("请输入银行卡号");
        } else if (TextUtils.isEmpty(mEdtInsureBankNo.getText())){
            showToast("请确认银行卡号");
        } else if (!mEdtBankNo.getText().toString().trim().equals(mEdtInsureBankNo.getText().toString().trim())) {
            showToast("两次输入的银行卡号不一致");
        }else if (TextUtils.isEmpty(mEdtPhone.getText())) {
            showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(mTvSelectBank.getText())) {
            showToast("请选择银行类型");
        } else if (!StringUtils.checkPhone(mEdtPhone.getText().toString())) {
            showToast("请输入正确格式的手机号");
        } else if (TextUtils.isEmpty(mEdtOutBalance.getText())) {
            showToast("请输入提现金额");
        } else if (TextUtils.isEmpty(mEdtSmsCode.getText())) {
            showToast("请输入验证码");
        } else if (!Isgetcode) {
            showToast("请获取验证码后操作");
        } else if (mEdtOutBalance.getText().toString().startsWith("0")) {
            showToast("请输入正确格式的提现金额");
        } else if (Integer.parseInt(mEdtOutBalance.getText().toString()) < 10) {
            showToast("提现金额不得少于10元");
        } else {
            accountOut();
        }
    }

    /**
     * Queries the balance with an empty password.
     */
    private void getBalanceData() {
        BalanceQueryReq req = new BalanceQueryReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(context);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.card_no = PswUntils.en3des(mCardNo);
        req.account_type = mType;
        req.password = "";
        AccountOutResponsibly.getInstance(this).postBalanceQuery(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                BalanceQueryResp resp = new Gson().fromJson(data.toString(), BalanceQueryResp.class);
                if (resp.result.equals("0")) {
                    try {
                        // withdrawal_balance is divided by 100 before display; for example, "1250"
                        // shows as 12.5.
                        double balance = Double.parseDouble(resp.withdrawal_balance) / 100;
                        mTvBalance.setText(String.valueOf(balance));
                        mTvSelectBank.setText(getBCardType(resp.bank_type));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // Setting the card field fires textWatcher, which calls searchBank with the
                    // returned number.
                    mEdtBankNo.setText(resp.bank_card_no);
                    mEdtInsureBankNo.setText(resp.bank_card_no);
                } else if (resp.result.equals("999996")) {
                    Utilss.Relogin(AccountApplyActivity.this);
                } else if (resp.result.equals("150016")) {
                    // Result code 150016 opens the dialog that offers to enable the card.
                    showdialog();
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    /**
     * The positive button opens CityCardOpenTypeActivity and leaves this screen open. The negative
     * button closes this screen. Touching outside does not dismiss the dialog.
     */
    public void showdialog() {
        CommonDialog finalCommonDialog = new CommonDialog(this, "提示", "使用该功能必须启用市民卡，是否前往？");
        finalCommonDialog.setCanceledOnTouchOutside(false);
        finalCommonDialog.setPositiveText("去启用");
        finalCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCommonDialog.dismiss();
                Intent intent = new Intent(context, CityCardOpenTypeActivity.class);
                startActivity(intent);
            }
        });
        finalCommonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCommonDialog.dismiss();
                finish();

            }
        });
        finalCommonDialog.show();
    }

    /**
     * The apply button stays disabled from here until a response or error arrives, so taps in
     * between send no second request.
     */
    private void accountOut() {
        mBtnApply.setEnabled(false);
        showProgressDialog();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        AccountWithdrawalReq req = new AccountWithdrawalReq();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.card_no = PswUntils.en3des(mCardNo);
        // In test mode the amount is always the encrypted "1". Otherwise the entered text is
        // converted by AmountUtils.changeY2F and then encrypted.
        if (Myapplication.isTestType) {
            req.tr_amt = PswUntils.en3des("1");
        } else {
            req.tr_amt = PswUntils.en3des(AmountUtils.changeY2F(mEdtOutBalance.getText().toString()));
        }
        req.account_type = mType;
        req.auth_type = TYPE_WITH_SMS;
        req.sms_seq = mSmsSeq;
        req.sms_code = mEdtSmsCode.getText().toString();
        // bank_card is a four-digit bank code followed by the card number. For example, a picked
        // third bank and card "123456" give "1003123456". A bankId from searchBank takes priority
        // over the picked name.
        if (TextUtils.isEmpty(bankId)) {
            req.bank_card = getCardType().concat(mEdtBankNo.getText().toString());
        } else {
            req.bank_card = bankId.concat(mEdtBankNo.getText().toString());
        }

        AccountOutResponsibly.getInstance(this).postAccountWithdrawal(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                mBtnApply.setEnabled(true);
                AccountWithdrawalResp resp = new Gson().fromJson(data.toString(), AccountWithdrawalResp.class);
                // On result "0", opens AccountResultActivity and finishes; any other result
                // re-enables the button and the user stays on the form.
                if (resp.result.equals("0")) {
                    startActivity(new Intent(AccountApplyActivity.this, AccountResultActivity.class));
                    finish();
                } else if (resp.result.equals("999996")) {
                    Utilss.Relogin(AccountApplyActivity.this);
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                mBtnApply.setEnabled(true);
                showToast(message);
            }
        });
    }


    /**
     * Layout that ButterKnife binds the fields above against.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }


    /**
     * Builds a fresh single-column picker over mStrings each time it is opened.
     */
    private void showStyleSelectPopup() {
        OptionsPickerView view = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking a bank clears both card fields and bankId, so a code detected from an
                // earlier number cannot override the choice. The cleared text triggers no search,
                // because the watcher skips empty input.
                mTvSelectBank.setText(mStrings.get(options1));
                mEdtBankNo.setText("");
                mEdtInsureBankNo.setText("");
                bankId = "";
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.theme_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.text_color8))
                .setTitleText("银行卡类型")
                .setTitleColor(ContextCompat.getColor(this, R.color.theme_color))
                .build();
        view.setPicker(mStrings);
        view.show(true);
    }

    /**
     * Attached to the first card field only. It starts a searchBank request on every edit that
     * leaves non-blank trimmed text, so each keystroke sends one request.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                searchBank(s.toString().trim());
                LogUtils.e("TAG", "执行了");
            }
        }
    };

    /**
     * Looks up the bank for a card number. It overwrites the bank name and bankId only when the
     * response carries non-empty values, and errors are ignored.
     */
    private void searchBank(String bank_card_no) {
        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.bank_card_no = bank_card_no;
        UserResponsibly.getInstance(this).searchBank(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("TAG", data.toString());
                SearchBankBean bean = new Gson().fromJson(data.toString(), SearchBankBean.class);
                if (!TextUtils.isEmpty(bean.getBank_name())) {
                    mTvSelectBank.setText(bean.getBank_name());
                }
                if (!TextUtils.isEmpty(bean.getBank_id())) {
                    bankId = bean.getBank_id();
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Set only by onActivityResult; while true, the checkbox listener accepts checks even before
     * isAgreeAutoApply is set.
     */
    private boolean canCheckBox = false;
    /**
     * Mirrors the checkbox state and gates the auto-withdrawal button.
     */
    private boolean isAgreeAutoApply = false;


}
