/*
 * Card list row showing a card's number, status, holder and type, plus a balance that the eye icon
 * shows or masks. setItemView fills the row and restores the last shown or hidden choice for that
 * card index from the app cache. Tapping while hidden opens a loading dialog and sends a balance
 * query; a successful reply goes to showBalance, which formats the amount and records the visible
 * state. Tapping while shown masks the balance again. CardItemView_ binds the views, wires the
 * click, runs queryBalance on a background thread and runs showBalance on the UI thread.
 */
package com.jalnono.citizencardapp.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.bean.Balance;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.DialogUtil;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class CardItemView extends FrameLayout {

    private Context context;

    protected TextView cardNameText;

    protected TextView statusText;

    protected TextView cardNoText;

    protected TextView balanceText;

    protected ImageView cardTypeIcon;

    protected ImageView eyeIcon;

    protected TextView cardTypeText;

    private ProgressDialog loadingDialog;

    /**
     * Whether the balance is shown. It is stored per card under the key "CardView"+cardIndex as
     * the string "true" or "false".
     */
    private boolean balanceVisible = false;

    /**
     * Set by setItemView and sent as card_no by queryBalance.
     */
    private String cardNo;

    /**
     * Row position used to build the cache key. It stays 0 until setItemView runs.
     */
    private int cardIndex = 0;

    public CardItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Hiding is local and immediate. Showing needs the network and takes effect only when a
     * successful reply arrives, so balanceVisible stays false if the query fails.
     */
    public void eyeIcon() {
        if (balanceVisible) {
            balanceText.setText("*******");
            balanceText.setTextColor(getResources().getColor(R.color.ui_gray_text));
            eyeIcon.setImageResource(R.drawable.balance_eye_closed);
            balanceVisible = false;
            // Stores the hidden choice so a rebuilt row for this card starts masked.
            AppContext.getInstance().putCache("CardView"+cardIndex, String.valueOf(balanceVisible), 30*60);
            return;
        }

        // With no network, no request is sent and no dialog is shown; only a toast appears.
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showShortToastRes(R.string.network_not_available);
            return;
        }
        showLoading("加载中...");
        this.queryBalance();
    }

    @UiThread
    public void showBalance(String balance) {
        // balance is the JSON of the reply's data object. Its balance value must convert to a
        // BigDecimal, or the constructor below throws NumberFormatException.
        Balance balanceEntity = JSON.parseObject(balance, Balance.class);
        balanceVisible = true;
        AppContext.getInstance().putCache("CardView"+cardIndex, String.valueOf(balanceVisible), 30*60);
        BigDecimal bd = new BigDecimal(balanceEntity.getBalance());
        // Divides by 100 to two decimal places, so 12345 becomes 123.45 and 5 becomes 0.05.
        // Half-even rounding matters only for fractional input, for example 12.5 gives 0.12.
        bd = bd.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_EVEN);
        balanceText.setText(bd.toPlainString());
        balanceText.setTextColor(getResources().getColor(R.color.ui_balance_text));
        eyeIcon.setImageResource(R.drawable.balance_eye_open);
    }

    /**
     * Creates the dialog on first use and reuses it until dismissLoading clears it. The second
     * null check covers DialogUtil returning null; in that case nothing is shown and null is
     * returned.
     */
    public ProgressDialog showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createProgressDialog(context, message);
        }
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * Builds the upp2003 request from card_no and the session token with ApiClient.buildRequest.
     * It sends the request as the content field of a POST and handles the reply in the callback
     * below.
     */
    public void queryBalance() {
        String command = "upp2003";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("card_no", cardNo);
        String token = AppContext.getInstance().getToken();

        String contentJson = ApiClient.buildRequest(params, command, token);
        Log.i("ReqJson", command);
        RequestParams requestParams = new RequestParams();

        requestParams.a("content", contentJson);

        AHttp aHttp = new AHttp();
        aHttp.send(HttpRequest.HttpMethod.POST, "http://cardservice.example:8080/app/api", requestParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String error) {
                // Failure closes the dialog and shows an error toast, and the balance stays
                // masked.
                dismissLoading();
                AppContext.showLongToastRes(R.string.network_request_error);
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                LogUtils.c("requstSuc,reply: " + result.result);
                dismissLoading();
                // Only a non-empty body whose header succflag is 1 reaches showBalance. Otherwise
                // the dialog closes and the row is left unchanged.
                if (!StringUtil.isEmpty(result.result)) {
                    Response response = JSON.parseObject(result.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        // The data part is turned back into JSON so showBalance can parse it as
                        // Balance.
                        String data = JSON.toJSONString(response.getData());
                        showBalance(data);
                    }
                }

            }
        });

    }

    /**
     * Nulling the field makes the next showLoading create a fresh dialog. If dismiss throws, the
     * exception is printed and the field keeps the old dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Binds one card to the row, and the views must already be bound. balance must be numeric; an
     * empty value becomes "0" and shows as 0.00.
     */
    public void setItemView(String cardNo, String status, String accountName, String cardType, String balance, int cardIndex) {
        // A cached "true" or "false" for this index overrides balanceVisible. With no cache entry
        // the flag keeps its previous value, which is false for a fresh view.
        if (!StringUtil.isEmpty(AppContext.getInstance().getCache("CardView"+cardIndex))) {//记住用户上一次的选择
            balanceVisible = Boolean.valueOf(AppContext.getInstance().getCache("CardView"+cardIndex));
        }
        this.cardIndex = cardIndex;
        this.cardNo = cardNo;
        cardNameText.setText(cardNo);
        // Status codes 1, 2, 0, 7, 9 and 8 each have their own label. Any other value, including
        // null, shows the unknown-status string.
        if ("1".equals(status)) {
            statusText.setText(R.string.card_status_normal);
        } else if ("2".equals(status)) {
            statusText.setText("挂失");
        } else if ("0".equals(status)) {
            statusText.setText("未启用");
        } else if ("7".equals(status)) {
            statusText.setText("作废");
        } else if ("9".equals(status)) {
            statusText.setText("注销");
        } else if ("8".equals(status)) {
            statusText.setText("预挂失");
        } else {
            statusText.setText(R.string.card_status_unknown);
        }
        // cardNoText shows the account name, while cardNameText above shows the card number.
        cardNoText.setText(accountName);

        // Only types 100 and 210 set the type text and icon. Any other type leaves both as they
        // were.
        if ("100".equals(cardType)) {
            cardTypeText.setText("主卡");
            cardTypeIcon.setImageResource(R.drawable.card_type_main);
        } else if ("210".equals(cardType)) {
            cardTypeText.setText("副卡");
            cardTypeIcon.setImageResource(R.drawable.card_type_sub);
        }
        if (StringUtil.isEmpty(balance)) {
            balance = "0";
        }
        //余额是否显示
        if (balanceVisible) {
            // Uses the same formatting as showBalance, so "2050" shows as 20.50.
            BigDecimal bd = new BigDecimal(balance);
            bd = bd.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_EVEN);
            balanceText.setText(bd.toPlainString());
            balanceText.setTextColor(getResources().getColor(R.color.ui_balance_text));
            eyeIcon.setImageResource(R.drawable.balance_eye_open);
        } else {
            balanceText.setText("*******");
            balanceText.setTextColor(getResources().getColor(R.color.ui_gray_text));
            eyeIcon.setImageResource(R.drawable.balance_eye_closed);
        }

    }
}
