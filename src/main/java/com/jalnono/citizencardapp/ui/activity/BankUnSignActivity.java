/*
 * Unbinds a bank card from the user's account. The card arrives as JSON in the launching intent's
 * "bankCard" extra, and its bank name, last three account digits and holder are shown. A tap
 * re-checks the network, shows a loading state and posts an "upp2044" request carrying the account
 * number, bank type and session token. A success flag of 1 closes the screen; any other outcome
 * shows a toast. readBankCard must run before showCardInfo or requestUnsign, because both
 * dereference bankCard.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.c;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.BankCard;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

// 银行卡解绑

public class BankUnSignActivity extends BaseActivity {

    protected TextView titleText;
    protected TextView bankNameText;
    protected TextView cardTailText;

    protected TextView holderText;

    private BankCard bankCard;

    /**
     * Called from the HTTP success callback with the reply's data re-serialized to JSON; the
     * string is not used here, only the loading state, toast and finish.
     */
    @UiThread
    public void onUnsignSuccess(String result) {

        hideLoading();

        AppContext.showLongToast("解绑成功");
        this.finish();
    }

    /**
     * The intent must carry extras, otherwise the bundle is null and the parse never runs; a
     * missing "bankCard" key leaves nothing to parse.
     */
    void readBankCard() {
        Bundle bundle = this.getIntent().getExtras();
        String cardJson = bundle.getString("bankCard");
        bankCard = JSON.parseObject(cardJson, BankCard.class);
    }

    void showCardInfo() {
        titleText.setText("银行卡详情");

        String bank_type = bankCard.getBank_type();
        // Bank code to display name; a code absent from the map (or mapped to empty) falls back to
        // "未匹配" below.
        String bank_name = ErrorMessages.codeMap.get(bank_type);

        String bankAcctNo = bankCard.getUser_acctno();

        if (StringUtil.isEmpty(bank_name)) {
            bank_name = "未匹配";
        }

        bankNameText.setText(bank_name);
        // Shows only the last three characters, e.g. "6222000012345678" gives "678"; the account
        // number needs at least three characters.
        cardTailText.setText(bankAcctNo.substring(bankAcctNo.length() - 3));

        // 显示持卡人信息
        String name = bankCard.getUser_acct_name();
        holderText.setText("持卡人：" + name);   // 显示当前绑定的用户的姓名
    }

    /**
     * First network gate, with a long toast; tryUnsign repeats the check with a short toast for
     * callers that skip this one.
     */
    protected void onUnsignClick() {

        if (!NetworkUtil.isConnected()) {
            AppContext.showLongToast(getString(R.string.networkerror));
        } else {
            tryUnsign();
        }
    }

    public void tryUnsign() {

        if (!NetworkUtil.isConnected()) {
            AppContext.showShortToastRes(R.string.networkerror);
            return;
        }

        // Loading is shown before the request and hidden on every callback path.
        showLoading();

        requestUnsign();

    }

    /**
     * Only the account number and bank type identify the card to unbind; the reply decides
     * success.
     */
    public void requestUnsign() {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_acctno", bankCard.getUser_acctno());
        params.put("bank_type", bankCard.getBank_type());

        // Wraps the parameters with the action code "upp2044" and the current session token into
        // one request string.
        String jsonStr = ApiClient.encodeRequest(params, "upp2044", AppContext.getInstance().getToken());

        String url = "http://appserver.example:8080/app/api";
        Log.i("ReqJson", jsonStr);
        RequestParams par = new RequestParams();
        par.a("content", jsonStr);
        AHttp http = new AHttp();
        http.send(HttpRequest.HttpMethod.POST, url,
                par, new RequestCallBack<String>() {

                    // Transport failure, such as a timeout or no route, ends loading and shows the
                    // generic network error.
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        hideLoading();
                        AppContext.showLongToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        c.c("requstSuc,reply: " + arg0.result);
                        hideLoading();
                        String jsonresult = arg0.result;

                        // An empty body cannot be parsed, so it is reported as a JSON error
                        // instead of reaching parseObject.
                        if (!StringUtil.isEmpty(jsonresult)) {

                            Response data = JSON.parseObject(jsonresult, Response.class);
                            // Header succflag 1 means the server accepted the unbind; any other
                            // value is turned into a user message from the header by
                            // ErrorMessages.
                            if (data.getHeader().getSuccflag() == 1) {
                                onUnsignSuccess(JSON.toJSONString(data.getData()));
                            } else {
                                hideLoading();
                                AppContext.showLongToast(ErrorMessages.getMessage(data.getHeader(), BankUnSignActivity.this));
                            }

                        } else {
                            hideLoading();
                            AppContext.showLongToast(getString(R.string.JSON_error));
                        }
                    }

                });
    }
}
