/*
 * Collects a bank card number, holder, certificate type and number, phone and bank to bind a card.
 * The bank and certificate choices come from parallel name and code lists in ErrorMessages shown
 * in two spinners, whose listeners keep the selected code and name in fields. validateInputs
 * checks the four text inputs, copies their trimmed values into fields and calls submitBankInfo,
 * which posts upp2042. On success, the returned sign_id and the chosen bank code go to
 * Navigator.openBindVerify.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.c;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class BankAddAuthActivity extends BaseActivity {

    protected EditText cardNoInput;
    protected EditText holderInput;
    protected Spinner certSpinner;
    protected EditText certNoInput;
    protected EditText phoneInput;
    protected Spinner bankSpinner;
    protected TextView titleView;
    /**
     * Trimmed copies of the inputs, written by validateInputs and read by requestBindCard. A field
     * keeps its earlier value if a later check fails.
     */
    private String accountNo;
    private String holderName;
    private String certNo;
    private String phone;
    private ArrayAdapter<String> bankAdapter = null;
    private ArrayAdapter<String> certAdapter = null;
    private List<String> bankNames = null;
    private List<String> bankCodes = null;
    /**
     * Selected bank code and name. They stay null until the bank spinner reports a selection, and
     * the code is sent as bank_type.
     */
    private String bankCode = null;
    private String bankName = null;
    private List<String> certNames = null;
    private List<String> certCodes = null;
    /**
     * Selected certificate code, sent as cert_type. It stays null until the certificate spinner
     * reports a selection.
     */
    private String certType = null;
    private String certName = null;

    /**
     * Must run before initSpinners, which builds the adapters from these lists. Only the
     * references are assigned, so the lists are shared with ErrorMessages.
     */
    void loadDictionaries() {
        bankNames = ErrorMessages.bankNames;
        bankCodes = ErrorMessages.bankCodes;
        certNames = ErrorMessages.certNames;
        certCodes = ErrorMessages.certCodes;
    }

    /**
     * A spinner position indexes both lists of a pair, so each name list must line up with its
     * code list. For example, choosing position 2 in the bank spinner stores bankCodes.get(2) and
     * bankNames.get(2).
     */
    void initSpinners() {
        this.titleView.setText("绑定银行卡");
        this.bankAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, this.bankNames);
        this.bankSpinner.setAdapter(this.bankAdapter);
        this.certAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, this.certNames);
        this.certSpinner.setAdapter(this.certAdapter);
        this.bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (bankNames.size() > 0) {
                    bankCode = bankCodes.get(position);
                    bankName = bankNames.get(position);
                    c.a("银行:" + bankName + "," + bankCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.certSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (bankNames.size() > 0) {
                    certType = certCodes.get(position);
                    certName = certNames.get(position);
                    c.a("证件:" + certType + "," + certName);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The network check comes first, then the fields in order, stopping at the first empty one
     * with a single message. submitBankInfo is reached only when all four are filled, and each
     * value has then been trimmed into its field.
     */
    protected void validateInputs() {
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showMessage(this.getString(R.string.tip_neterror));
        } else if (StringUtil.isEmpty(this.cardNoInput.getText().toString())) {
            AppContext.showMessage("银行卡号不能为空");
        } else {
            this.accountNo = this.cardNoInput.getText().toString().trim();
            if (StringUtil.isEmpty(this.holderInput.getText().toString())) {
                AppContext.showMessage("持卡人不能为空");
            } else {
                this.holderName = this.holderInput.getText().toString().trim();
                if (StringUtil.isEmpty(this.certNoInput.getText().toString())) {
                    AppContext.showMessage("证件号码不能为空");
                } else {
                    this.certNo = this.certNoInput.getText().toString().trim();
                    if (StringUtil.isEmpty(this.phoneInput.getText().toString())) {
                        AppContext.showMessage("手机号不能为空");
                    } else {
                        this.phone = this.phoneInput.getText().toString().trim();
                        this.submitBankInfo();
                    }
                }
            }
        }
    }

    public void submitBankInfo() {
        this.showProgress();
        this.requestBindCard();
    }

    /**
     * Builds the upp2042 body from the stored fields and the session token. certType and bankCode
     * come from the spinners, not from validateInputs.
     */
    public void requestBindCard() {
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("user_acctno", this.accountNo);
        sendMap.put("user_acct_name", this.holderName);
        sendMap.put("cert_type", this.certType);
        sendMap.put("cert_no", this.certNo);
        sendMap.put("phone", this.phone);
        sendMap.put("bank_type", this.bankCode);
        String content = ApiClient.buildRequest(sendMap, "upp2042", AppContext.getInstance().getToken());
        c.a("ReqJson: upp2042");
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.a("content", content);
        ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://service.example:8080/mobile/app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException ex, String strMsg) {
                hideProgress();
                AppContext.showMessage(getString(R.string.tip_servererror));
            }

            @Override
            public void onSuccess(final com.lidroid.xutils.http.ResponseInfo<String> result) {
                c.a("requstSuc: " + result.result);
                if (!StringUtil.isEmpty(result.result)) {
                    Response rsp = JSON.parseObject(result.result, Response.class);
                    // A succflag of 1 passes the data part, re-serialised as JSON text, to
                    // onBindSuccess. Any other flag shows the resolved error.
                    if (rsp.getHeader().getSuccflag() == 1) {
                        onBindSuccess(JSON.toJSONString(rsp.getData()));
                    } else {
                        hideProgress();
                        // Strip the gateway prefix from the error text
                        AppContext.showMessage(ErrorMessages.getMessage(rsp.getHeader(), BankAddAuthActivity.this).replace("市民卡网关返回异常:", ""));
                    }
                } else {
                    // An empty body shows the same server-error text as a transport failure.
                    hideProgress();
                    AppContext.showMessage(getString(R.string.tip_servererror));
                }
            }
        });
    }

    /**
     * Hides the progress, reads sign_id from the reply and opens the verify screen with it and the
     * bank code selected at that moment.
     */
    @UiThread
    public void onBindSuccess(String recData) {
        this.hideProgress();
        JSONObject data = JSONObject.parseObject(recData);
        Navigator.openBindVerify(this, data.getString("sign_id"), bankCode);
    }
}
