/*
 * Drives a withdrawal-application screen. On resume it queries the withdrawable balance and any
 * bound bank card (upp2001), fills the form, then fetches a status text (upp2023). The user picks
 * a bank from two parallel name and code lists, enters the card number twice, the amount and a
 * phone number, requests an SMS code (upp2002), and confirms in a dialog before submitting
 * (upp2007) with the amount converted from yuan to fen. Each request posts a JSON string built by
 * ApiClient as the "content" parameter and routes the reply by its header success flag to a
 * @UiThread handler. Shared state includes smsSeq, which is also stored as an AppContext property,
 * and the remembered spinner position oldPosition.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.DictList;
import com.jalnono.citizencardapp.bean.Sms;
import com.jalnono.citizencardapp.bean.WithdrawBalance;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.CountdownTimer;
import com.jalnono.citizencardapp.util.DialogUtil;
import com.jalnono.citizencardapp.util.FormatValidator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

/**
 * 账户提取申请界面
 */
public class WithdrawApplyActivity extends BaseActivity {

    protected TextView titleView;


    protected TextView balanceView;
    protected EditText bankCardInput;
    protected EditText confirmCardInput;
    protected EditText amountInput;
    protected EditText phoneInput;
    protected EditText smsCodeInput;
    protected TextView sendCodeButton;
    protected TextView hintView;

    protected TextView cardNoView;
    protected TextView accountTypeView;

    protected Spinner bankSpinner;

    /**
     * Citizen card number taken from the intent extra "card_no"; it is sent with every request and
     * shown in cardNoView.
     */
    private String cardNo = null;
    private ArrayAdapter<String> bankAdapter = null;
    /**
     * Code of the selected bank, set by the spinner listener. It is null before any selection and
     * empty for the placeholder entry, and confirmWithdraw rejects both.
     */
    private String bankCode = null;
    /**
     * Card number copied from bankCardInput only after every check in confirmWithdraw passes.
     */
    private String bankCardNo = null;
    private String bankName = null;
    /**
     * bankNames and bankCodes are parallel lists: the listener reads both at the same position, so
     * a new bank must be appended to both in the same order.
     */
    private List<String> bankNames = null;
    private List<String> bankCodes = null;
    private String userName = null;
    private DictList dictList = null;
    /**
     * Maximum number of fractional digits amountFilter lets the user type.
     */
    private int decimalDigits = 2;
    private Response response = null;
    /**
     * Sequence id returned with the SMS code. It must be sent together with the typed code in
     * submitWithdraw, and it is restored from the "smsseq" property in onResume.
     */
    private String smsSeq;
    /**
     * Last non-placeholder spinner position; onResume re-attaches the adapter and reselects this
     * index.
     */
    private int oldPosition = 0;

    private String accountTypeName;
    private String accountType;
    private List<String> tempList;
    private boolean initialized;

    /**
     * 金额输入数字格式验证过滤器
     *
     */
    private InputFilter amountFilter = new InputFilter() {

        // Returning null accepts the typed text unchanged and returning "" drops it. This keeps
        // the amount to at most decimalDigits fractional digits.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            LogUtils.c("source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest.toString() + ",dstart=" + dstart + ",dend=" + dend);
            // A leading "." typed into an empty field is replaced by "0.", so the text always
            // starts with a digit.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            // Splits the current text at the dot. For "12." split drops the trailing empty part
            // and gives a single element, so typing the first fractional digit is still accepted.
            String[] v = dest.toString().split("\\.");

            if (v.length > 1) {
                int digits = v[1].length();
                // With dest "12.34", typing at dstart 5, which is after the dot at index 2, is
                // rejected. Typing at dstart 1 in the integer part is accepted and gives "152.34".
                // A deletion has an empty source, so returning "" still deletes.
                if (digits == decimalDigits && dstart > dest.toString().indexOf('.')) {
                    return "";
                }
            }

            return null;
        }
    };

    /**
     * 点击发送验证码事件监听
     */
    public void onSendCodeClick() {
        // validatePhoneInput returns true when the input is wrong, so the request is sent only
        // when the phone number passes every check.
        if (!validatePhoneInput()) {

            // The loading indicator is hidden again by onSmsSent or by the failure branches of
            // requestSmsCode.
            showLoading("发送中");
            requestSmsCode();
        }
    }

    /**
     * 验证输入的手机号码
     *
     * @return 输入有误时返回true
     */
    private boolean validatePhoneInput() {
        // The checks run in order: network, then empty, then mobile format. The first failure
        // shows a tip and makes the method return true.
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showToastRes(R.string.tips_network_error);
        } else if (phoneInput.length() == 0) {
            AppContext.showTip("请输入手机号");
            phoneInput.requestFocus();
        } else if (!FormatValidator.isMobile(phoneInput.getText().toString())) {
            AppContext.showTip("手机号码输入格式错误");
        } else {
            return false;
        }

        return true;
    }

    /**
     * 启动倒计时
     */
    private void startSmsCountdown() {
        CountdownTimer countdownTimer = new CountdownTimer(sendCodeButton, 60, 1);
        // When the countdown ends, the phone field and the send button that onSmsSent disabled are
        // enabled again, and the button shows the re-acquire label.
        countdownTimer.setCountDownListener(new CountdownTimer.CountDownListener() {
            @Override
            public void onFinish() {
                phoneInput.setEnabled(true);
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(R.string.prompt_reacquire_code);
            }
        });
        countdownTimer.start();
    }

    /**
     * 页面组件初始化
     */
    @Override
    public void init() {
        // Index 0 is a placeholder paired with an empty code. Codes follow the names index by
        // index.
        bankNames = new ArrayList<>();
        bankNames.add("请选择银行");
        bankNames.add("中国工商银行");
        bankNames.add("中国农业银行");
        bankNames.add("中国建设银行");
        bankNames.add("中国银行");
        bankNames.add("交通银行");
        bankNames.add("温州银行");
        bankNames.add("浙江省农信联社");
        bankNames.add("中国邮政储蓄银行");
        bankCodes = new ArrayList<>();
        bankCodes.add("");
        bankCodes.add("1001");
        bankCodes.add("1002");
        bankCodes.add("1003");
        bankCodes.add("1004");
        bankCodes.add("1005");
        bankCodes.add("1006");
        bankCodes.add("1007");
        bankCodes.add("1008");
        // The adapter is not attached here; onResume sets it on the spinner each time the screen
        // resumes.
        bankAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, bankNames);
        tempList = new ArrayList<>();
        // The launching intent must carry extras for account_type_name, account_type and card_no.
        // Without an extras bundle, getExtras() returns null and these calls throw.
        accountTypeName = getIntent().getExtras().getString("account_type_name");
        accountType = getIntent().getExtras().getString("account_type");
        cardNo = getIntent().getExtras().getString("card_no");
        initialized = true;
    }

    /**
     * 初始化视图信息
     */
    public void initView() {
        // This method fills the labels, focuses the amount field, installs amountFilter and
        // registers the bank listener.
        LogUtils.a("initView");
        cardNoView.setText(cardNo);
        accountTypeView.setText(accountTypeName);
        titleView.setText("账户提取申请");
        amountInput.requestFocus();
        amountInput.setFilters(new InputFilter[]{amountFilter});
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Picking the placeholder sets bankCode to "", which confirmWithdraw reports as no
                // bank selected.
                if (bankNames.size() > 0) {
                    bankCode = bankCodes.get(position);
                    bankName = bankNames.get(position);
                }
                // Selecting the placeholder leaves oldPosition at the last real bank, so onResume
                // never restores position 0 over an earlier choice.
                if (position != 0) {
                    oldPosition = position;
                }
                LogUtils.a("bank_spinner oldPosition:"+oldPosition+",position="+position+",l：" + l);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * 显示状态文本
     */
    @UiThread
    public void showStatus(String status) {
        // Receives the status text from the upp2023 reply and ends the loading indicator.
        hideLoading();
        hintView.setText(status);
    }

    /**
     * 根据银行名称选择银行下拉列表中指定选项
     */
    public int findBankIndex(String banKName) {
        // Linear search by display name. A null, empty or unknown name gives 0, the placeholder.
        // The "".equals test is false for null, so the null check that follows still guards
        // equals.
        int index = 0;
        if (!"".equals(banKName) && banKName != null) {
            for (int i = 0; i < bankNames.size(); i++) {
                if (bankNames.get(i).equals(banKName)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * 账户余额加载及显示
     */
    @UiThread
    public void showBalance(String balance) {
        hideLoading();
        // The balance argument is the reply data re-serialised to JSON by queryWithdrawBalance and
        // parsed here into WithdrawBalance.
        WithdrawBalance withdrawBalance = JSON.parseObject(balance, WithdrawBalance.class);
        // The bound card pre-fills the form only when both bank type and card number are present.
        // The spinner is matched by bank name, not by code.
        if (!StringUtil.isEmpty(withdrawBalance.getBank_type()) && !StringUtil.isEmpty(withdrawBalance.getBank_card_no())) {
            int index = findBankIndex(withdrawBalance.getBank_type_name());
            bankSpinner.setSelection(index, true);
            bankCardInput.setText(withdrawBalance.getBank_card_no());
            confirmCardInput.setText(withdrawBalance.getBank_card_no());
        }
        // available_balance is in fen. Dividing by 100 always terminates, so divide without a
        // scale cannot throw. For example "12345" gives 123.45 and "500" gives 5, which setScale
        // shows as "5.00".
        BigDecimal availableFen = new BigDecimal(withdrawBalance.getAvailable_balance());
        BigDecimal availableBalance = availableFen.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN);
        // confirmWithdraw parses this text back as the upper limit for the amount.
        balanceView.setText(availableBalance.toPlainString());
        // The status query starts only after the balance has been shown.
        refreshStatus();
    }

    /**
     * Alias that re-runs the status query.
     */
    public void refreshStatus() {
        fetchStatusText();
    }

    @UiThread
    public void onSmsSent(String data) {
        hideLoading();
        // A null result shows the failure tip and leaves the inputs unchanged.
        Sms sms = JSON.parseObject(data, Sms.class);

        if (sms != null) {
            // The phone field and the send button stay disabled until the countdown listener
            // enables them again.
            phoneInput.setEnabled(false);
            sendCodeButton.setEnabled(false);
            smsCodeInput.setFocusable(true);
            smsCodeInput.setFocusableInTouchMode(true);
            smsCodeInput.requestFocus();
            AppContext.showTip("验证码发送成功");
            //启动短信验证码倒计时
            startSmsCountdown();
            smsSeq = sms.getSms_seq();
            // Stored under "smsseq" so onResume can read it back; onWithdrawSuccess removes it.
            AppContext.getInstance().setProperty("smsseq", smsSeq);
        } else {
            AppContext.showTip("验证码发送失败");
        }
    }

    @UiThread
    public void onWithdrawSuccess() {
        hideLoading();
        // Clears the stored SMS sequence before the screen closes.
        AppContext.getInstance().removeProperty(new String[]{"smsseq"});
        AppContext.showToast("申请成功");
        finish();
    }

    /**
     * 提交提取申请
     */
    public void confirmWithdraw() {
        // The checks run in a fixed order, and the first failure shows a toast and stops. Amount
        // rules come first, then network, bank, card numbers, phone and SMS code.
        if (amountInput.getText().length() == 0) {
            AppContext.showToast("请输入提取金额");
            return;
        }
        // The text passes amountFilter, so an entry like "0." parses to 0 and is then caught by
        // the 0.01 minimum.
        final BigDecimal amount = new BigDecimal(amountInput.getText().toString());
        if (amount.doubleValue() < 0.01) {
            AppContext.showToast("单笔提取金额不少于0.01元");
            return;
        }
        // Only an amount greater than the displayed balance is rejected. A balance of 5.00 with an
        // amount of 5 compares equal and passes.
        if (amount.compareTo(new BigDecimal(balanceView.getText().toString())) > 0) {
            AppContext.showToast("提取金额必须小于可提取金额");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showToast(getString(R.string.tips_network_error));
            return;
        }
        if (TextUtils.isEmpty(bankCode)) {
            AppContext.showToast("请选择银行");
            return;
        }
        if (TextUtils.isEmpty(bankCardInput.getText().toString()) || TextUtils.isEmpty(confirmCardInput.getText().toString())) {
            AppContext.showToast("请输入银行卡号");
            return;
        }
        // The card number must match the confirmation field exactly, character for character.
        if (!TextUtils.isEmpty(bankCardInput.getText().toString()) && !TextUtils.isEmpty(confirmCardInput.getText().toString())
                && !bankCardInput.getText().toString().equals(confirmCardInput.getText().toString())) {
            AppContext.showToast("两次输入银行卡号不一致");
            return;
        }
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            AppContext.showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(smsCodeInput.getText().toString())) {
            AppContext.showToast("请输入验证码");
            return;
        }
        bankCardNo = bankCardInput.getText().toString();
        String chineseName = AppContext.getInstance().getAppUser().getName();
        // A null user name is shown as an empty string in the dialog.
        userName = chineseName == null ? "" : chineseName;
        // The dialog shows a summary of name, bank, card and amount. The positive button submits
        // and the negative button only dismisses.
        AlertDialog.Builder builder = DialogUtil.buildConfirmDialog(this, "姓名：" + userName + "\n银行：" + bankName + "\n银行卡号：" + bankCardNo + "\n提现金额：" + amount, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showLoading("正在提交申请");
                        // The bank code is prefixed directly to the card number. For example
                        // "1001" and "12345" give "100112345".
                        String bankcard = bankCode + bankCardNo;
                        LogUtils.a("backcard:" + bankcard);
                        submitWithdraw(amount, bankcard);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.setCancelable(true);
        builder.show();
    }

    public void submitWithdraw(BigDecimal amount, String bankcard) {
        BigDecimal fenPerYuan = new BigDecimal(100);
        // Converts yuan to whole fen with HALF_EVEN. For example 12.34 gives 1234; with two
        // decimals at most, the rounding does not change the value.
        BigDecimal amountFen = amount.multiply(fenPerYuan).setScale(0, BigDecimal.ROUND_HALF_EVEN);
        Map<String, Object> bizMap = new HashMap<>();
        bizMap.put("card_no", cardNo);
        bizMap.put("amount", amountFen.toString());
        bizMap.put("bank_card", bankcard);
        bizMap.put("sms_seq", smsSeq);
        bizMap.put("sms_code", smsCodeInput.getText().toString());
        bizMap.put("account_type", accountType);

        // Builds the signed request body for service upp2007 with the session token. smsSeq and
        // the typed code are sent together.
        String reqJson = ApiClient.buildRequest(bizMap, "upp2007", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);
        RequestParams params = new RequestParams();
        params.a("content", reqJson);
        // The call handle is stored in the inherited httpHandler field, replacing any earlier
        // handle.
        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://service.example:8080/app/service/api", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.tips_communication_error));

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    // 解析响应报文
                    //返回值处理
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    // A success flag of 1 closes the screen through onWithdrawSuccess. Any other
                    // value hides the loading indicator and shows a message.
                    if (response.getHeader().getSuccflag() == 1) {
                        onWithdrawSuccess();
                    } else {
                        hideLoading();
                        // Two known server messages get shorter texts, the bus_error23 message and
                        // one SMS-code error message. Any other message is shown as returned.
                        if (getString(R.string.bus_error23).equals(ErrorMessages.getMessage(response.getHeader(), WithdrawApplyActivity.this))) {
                            AppContext.showToast("输入有误,请核对");
                        } else if("市民卡网关返回异常:[温州市民卡运营平台]提醒您:短信验证码错误".equals(ErrorMessages.getMessage(response.getHeader(), WithdrawApplyActivity.this))){
                            AppContext.showToast("短信验证码错误,请核对");
                        }else {
                            AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), WithdrawApplyActivity.this));
                        }
                    }
                } else {
                    hideLoading();
                    AppContext.showToast(getString(R.string.tips_communication_error_data));
                }
            }

        });
    }

    /**
     * Queries service upp2023 with the card number. On success the reply data is cast to String
     * and shown by showStatus.
     */
    public void fetchStatusText() {
        Map<String, Object> bizMap = new HashMap<>();
        bizMap.put("card_no", cardNo);
        String reqJson = ApiClient.buildRequest(bizMap, "upp2023", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);
        RequestParams params = new RequestParams();
        params.a("content", reqJson);
        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://service.example:8080/app/service/api", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.tips_communication_error));

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    // 解析响应报文
                    //返回值处理
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    // Both failure paths hide the loading indicator and show a toast, so the
                    // indicator never stays on.
                    if (response.getHeader().getSuccflag() == 1) {
                        showStatus((String) response.getData());
                    } else {
                        hideLoading();
                        AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), WithdrawApplyActivity.this));
                    }
                } else {
                    hideLoading();
                    AppContext.showToast(getString(R.string.tips_communication_error_data));
                }
            }

        });
    }

    /**
     * 查询账户余额
     */
    public void queryWithdrawBalance() {
        // Queries service upp2001 with the card number and account type. The data is passed to
        // showBalance as a JSON string, which then starts the status query.
        Map<String, Object> bizMap = new HashMap<>();
        bizMap.put("card_no", cardNo);
        bizMap.put("account_type", accountType);
        String reqJson = ApiClient.buildRequest(bizMap, "upp2001", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);
        RequestParams params = new RequestParams();
        params.a("content", reqJson);
        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://service.example:8080/app/service/api", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.tips_communication_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    // 解析响应报文
                    //返回值处理
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        showBalance(JSON.toJSONString(response.getData()));
                    } else {
                        hideLoading();
                        AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), WithdrawApplyActivity.this));
                    }
                } else {
                    hideLoading();
                    AppContext.showToast(getString(R.string.tips_communication_error_data));
                }
            }
        });
    }

    /**
     * 请求手机验证码
     */
    public void requestSmsCode() {
        // Requests an SMS code for the typed phone number, the user's ID card number and type "02"
        // through service upp2002.
        Map<String, Object> bizMap = new HashMap<>();
        bizMap.put("phone", phoneInput.getText().toString());
        bizMap.put("id_no", AppContext.getInstance().getAppUser().getId_card());
        bizMap.put("type", "02");
        String reqJson = ApiClient.buildRequest(bizMap, "upp2002", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);
        RequestParams params = new RequestParams();
        params.a("content", reqJson);
        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://service.example:8080/app/service/api", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.tips_communication_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    // 解析响应报文
                    //返回值处理
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        onSmsSent(JSON.toJSONString(response.getData()));
                    } else {
                        hideLoading();
                        // As in submitWithdraw, the bus_error23 message is replaced by a generic
                        // ask to check the input.
                        if (getString(R.string.bus_error23).equals(ErrorMessages.getMessage(response.getHeader(), WithdrawApplyActivity.this))) {
                            AppContext.showToast("输入有误,请核对");
                        } else {
                            AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), WithdrawApplyActivity.this));
                        }
                    }
                } else {
                    hideLoading();
                    AppContext.showToast(getString(R.string.tips_communication_error_data));
                }

            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed for both press and release: it hides the soft keyboard and returns
        // true, so the focused field never receives it. Other keys use the default dispatch.
        switch (event.getKeyCode()) {
            //处理回车事件
            case KeyEvent.KEYCODE_ENTER:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                break;
            default:
                return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the "oldPosition" app property when the screen is destroyed.
        AppContext.getInstance().removeProperty(new String[]{"oldPosition"});
    }

    @Override
    public void onResume() {
        // Each resume rechecks the network, and with no network nothing below runs.
        super.onResume();

        LogUtils.a("onResume");
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showToast(getString(R.string.tips_network_error));
        } else {

            // Account info is reloaded only while the status text or either card field is still
            // empty, so input already typed is not overwritten.
            if (StringUtil.isEmpty(hintView.getText().toString()) || StringUtil.isEmpty(bankCardInput.getText().toString()) || StringUtil.isEmpty(confirmCardInput.getText().toString())) {
                loadAccountInfo();
            }
            // Restores the SMS sequence that onSmsSent stored.
            smsSeq = AppContext.getInstance().getProperty("smsseq");

            // Re-attaches the adapter and reselects the remembered bank. On the first resume
            // oldPosition is 0, the placeholder.
            bankSpinner.setAdapter(bankAdapter);
            bankAdapter.notifyDataSetChanged();
            bankSpinner.setSelection(oldPosition, true);

        }
    }

    /**
     * Shows the loading indicator, then starts the chain from the balance query to the status
     * query. The indicator is hidden by showBalance, showStatus or an error branch.
     */
    private void loadAccountInfo() {
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showToast(getString(R.string.tips_network_error));
        } else {
            showLoadingRes(R.string.tips_query_status);
            queryWithdrawBalance();
        }
    }
}
