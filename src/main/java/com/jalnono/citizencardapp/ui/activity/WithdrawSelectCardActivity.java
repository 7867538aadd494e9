/*
 * Lets the user pick one of their active cards and shows two withdrawable balances for it, a
 * vehicle account and a union account, enabling each withdraw button only when its balance is
 * above zero. Each onResume clears both withdraw flags and, when the network is up, fetches the
 * card list. The list fills the spinner, and a spinner selection stores cardNo and fetches the
 * vehicle balance. Showing that balance then starts the union balance request. All three requests
 * share one endpoint and one style of reply handling: a transport failure, an empty body or a
 * header flag other than 1 hides the loader, shows a toast and ends the chain there.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.jalnono.citizencardapp.bean.Card;
import com.jalnono.citizencardapp.bean.UserInfo;
import com.jalnono.citizencardapp.bean.WithdrawBalance;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.Navigator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

/**
 * The view fields are assigned only after the layout is set, so they are still null while init
 * runs.
 */
public class WithdrawSelectCardActivity extends BaseActivity {

    protected TextView titleText;
    protected Spinner cardSpinner;
    protected TextView balanceText,unionBalanceText;
    protected Button cashButton,unionCashButton;
    /**
     * Entries have the form "cardNo 主卡" or "cardNo 副卡". Selection reads back the text before the
     * first space, so a card number must not itself contain a space.
     */
    private List<String> cardList;
    private ArrayAdapter<String> cardAdapter;
    /**
     * Stays null until the first spinner selection; it is sent as card_no in both balance requests
     * and in both withdraw bundles.
     */
    private String cardNo = null;
    /**
     * True only while the last vehicle balance shown was not 0.00. The lifecycle methods reset it,
     * so an old balance cannot open the apply screen.
     */
    private boolean vehicleWithdrawable = false;
    private boolean unionWithdrawable = false;

    /**
     * The loader shown here is hidden by showCardList or by one of the failure branches of the
     * card request.
     */
    private void reloadCards() {
        showLoading(R.string.loading);
        requestCardList();
    }

    public void requestCardList() {
        // The card list request carries no parameters, only service code "upp2012" and the current
        // session token.
        String reqJson = ApiClient.buildRequest(null, "upp2012", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);
        RequestParams params = new RequestParams();
        params.a("content", reqJson);
        requestHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://server.example:8080/app/api", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideLoading();
                        AppContext.showToast(getString(R.string.comm_req_fail));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                        // An empty reply gets its own toast (comm_req_failnull), separate from a
                        // transport failure.
                        if (!StringUtil.isEmpty(responseInfo.result)) {
                            Response response = JSON.parseObject(responseInfo.result, Response.class);
                            // The data object is turned back into a JSON string so that
                            // showCardList can parse it as UserInfo.
                            if (response.getHeader().getSuccflag() == 1) {
                                showCardList(JSON.toJSONString(response.getData()));
                            } else {
                                hideLoading();
                                AppContext.showToast(ErrorMessages.getErrorMessage(response.getHeader(), WithdrawSelectCardActivity.this));
                            }

                        } else {
                            hideLoading();
                            AppContext.showToast(getString(R.string.comm_req_failnull));
                        }

                    }
                });
    }

    /**
     * Runs on the UI thread. It rebuilds cardList from the reply and attaches a fresh adapter. The
     * spinner's selection then drives the balance requests.
     */
    @UiThread
    public void showCardList(String userInfoStr){
        hideLoading();
        UserInfo reqData = JSON.parseObject(userInfoStr, UserInfo.class);
        cardList.clear();
        // If card_list is null or empty, the spinner stays empty, so no selection fires and no
        // balance request follows.
        if (reqData.getCard_list() != null && reqData.getCard_list().size() > 0) {
            for (Card card : reqData.getCard_list()) {
                // Only cards with status "1" are listed. Type "100" goes to index 0 and every
                // other type is appended. For example, a sub card A and then a main card B give
                // ["B 主卡", "A 副卡"]; with two main cards, the later one ends up first.
                if ("1".equals(card.getCard_status())) {//card status ok
                    if("100".equals(card.getCard_type())){//main card
                        cardList.add(0,card.getCard_no() + " 主卡");
                    }else {
                        cardList.add(card.getCard_no() + " 副卡");
                    }
                }
            }
        }
        // The new adapter wraps the same cardList instance that init's adapter used.
        cardAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, cardList);
        cardSpinner.setAdapter(cardAdapter);
    }


    /**
     * When offline this only shows a toast: no loader and no request, so the balance texts keep
     * their earlier values.
     */
    private void refreshVehicleBalance() {
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showToast(getString(R.string.comm_nonetwork));
        } else {
            showLoading(R.string.loading);
            requestVehicleBalance();
        }
    }

    /**
     * Unlike the vehicle refresh, this has no network check and shows no loader of its own.
     */
    public void refreshUnionBalance() {
        requestUnionBalance();
    }

    public void requestVehicleBalance(){
        Map<String, Object> params = new HashMap<>();
        params.put("card_no", cardNo);
        // "06" is paired with the vehicle account here and again in startVehicleWithdraw; the two
        // must stay the same.
        params.put("account_type", "06");
        // Both balance requests use service "upp2001" and differ only in account_type.
        String reqJson = ApiClient.buildRequest(params, "upp2001", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);
        RequestParams reqParams = new RequestParams();
        reqParams.a("content", reqJson);
        requestHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://server.example:8080/app/api", reqParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideLoading();
                        AppContext.showToast(getString(R.string.comm_req_fail));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                        if (!StringUtil.isEmpty(responseInfo.result)) {
                            Response response = JSON.parseObject(responseInfo.result, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                showVehicleBalance(JSON.toJSONString(response.getData()));
                            } else {
                                hideLoading();
                                AppContext.showToast(ErrorMessages.getErrorMessage(response.getHeader(), WithdrawSelectCardActivity.this));
                            }

                        } else {
                            hideLoading();
                            AppContext.showToast(getString(R.string.comm_req_failnull));
                        }

                    }
                });

    }

    /**
     * Converts available_balance to yuan with two decimals, sets the vehicle button colour and
     * flag, and then starts the union request.
     */
    @UiThread
    public void showVehicleBalance(String reqJson) {
        hideLoading();
        WithdrawBalance reqData = JSON.parseObject(reqJson, WithdrawBalance.class);
        // The value is divided by 100 and rounded half-even to two places. For example, 12345
        // becomes "123.45", 0 becomes "0.00", and 0.4 becomes 0.004, which rounds to "0.00".
        String balanceText = new BigDecimal(reqData.getAvailable_balance()).divide(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_HALF_EVEN).toPlainString();
        LogUtils.a("车改账户可用余额："+balanceText);
        // Because of setScale(2), every zero or near-zero value prints as exactly "0.00", so this
        // string test catches all of them.
        if ("0.00".equals(balanceText)) {
            cashButton.setBackgroundColor(getResources().getColor(R.color.bc_card));
            vehicleWithdrawable = false;
        }else {
            cashButton.setBackgroundColor(getResources().getColor(R.color.text_blue));
            vehicleWithdrawable = true;
        }
        // The local balanceText hides the field of the same name, so the field needs the this
        // prefix here.
        this.balanceText.setText(balanceText + "元");

        // The union balance is requested only after a successful vehicle reply. If the vehicle
        // request fails, the union text keeps its old value.
        refreshUnionBalance();
    }

    public void requestUnionBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("card_no", cardNo);
        // "02" is paired with the union account here and again in startUnionWithdraw.
        params.put("account_type", "02");
        String reqJson = ApiClient.buildRequest(params, "upp2001", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);
        RequestParams reqParams = new RequestParams();
        reqParams.a("content", reqJson);
        requestHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://server.example:8080/app/api", reqParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideLoading();
                        AppContext.showToast(getString(R.string.comm_req_fail));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                        if (!StringUtil.isEmpty(responseInfo.result)) {
                            Response response = JSON.parseObject(responseInfo.result, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                showUnionBalance(JSON.toJSONString(response.getData()));
                            } else {
                                hideLoading();
                                AppContext.showToast(ErrorMessages.getErrorMessage(response.getHeader(), WithdrawSelectCardActivity.this));
                            }

                        } else {
                            hideLoading();
                            AppContext.showToast(getString(R.string.comm_req_failnull));
                        }

                    }
                });

    }

    /**
     * Last step of the chain. It uses the same cents-to-yuan conversion and the same "0.00" test
     * as the vehicle balance, but sets the union button and flag.
     */
    @UiThread
    public void showUnionBalance(String withdrawBalanceJson){
        hideLoading();
        WithdrawBalance withdrawBalance = JSON.parseObject(withdrawBalanceJson, WithdrawBalance.class);
        String balanceText = new BigDecimal(withdrawBalance.getAvailable_balance()).divide(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_HALF_EVEN).toPlainString();
        LogUtils.a("联机账户可用余额："+balanceText);
        if ("0.00".equals(balanceText)) {
            unionCashButton.setBackgroundColor(getResources().getColor(R.color.bc_card));
            unionWithdrawable = false;
        }else {
            unionCashButton.setBackgroundColor(getResources().getColor(R.color.text_blue));
            unionWithdrawable = true;
        }
        unionBalanceText.setText(balanceText + "元");
    }


    /**
     * Called by the cashButton click. It opens the apply screen with card_no, a display name and
     * account_type "06", but only when the vehicle flag is set.
     */
    public void startVehicleWithdraw() {
        LogUtils.a("车改账户:cgable="+vehicleWithdrawable);
        if(vehicleWithdrawable){
            Bundle reqData = new Bundle();
            reqData.putString("card_no", cardNo);
            reqData.putString("account_type_name","车改账户");
            reqData.putString("account_type","06");
            Navigator.startWithdrawApply(this,reqData);
        }else {
            // This branch also runs before any balance has loaded, because the flags start out
            // false.
            AppContext.showToast("余额不足");
        }
    }

    public void startUnionWithdraw(){
        LogUtils.a("联机账户:cgable="+unionWithdrawable);
        if(unionWithdrawable){
            Bundle reqData = new Bundle();
            reqData.putString("card_no", cardNo);
            reqData.putString("account_type_name","联机账户");
            reqData.putString("account_type","02");
            Navigator.startWithdrawApply(this,reqData);
        }else {
            AppContext.showToast("余额不足");
        }
    }

    /**
     * Runs during injection, before any view exists. It only creates the list and a placeholder
     * adapter, which setupViews attaches later.
     */
    @Override
    public void init() {
        cardList = new ArrayList<String>();
        cardAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, cardList);

    }

    /**
     * Runs after the views are bound. It sets the title and wires the spinner so that each
     * selection starts the balance chain.
     */
    public void setupViews() {
        titleText.setText("账户提取申请");
        cardSpinner.setAdapter(cardAdapter);
        cardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.a("position : " + position);
                // Guards the empty list so that cardList.get(position) never runs against no
                // entries.
                if (cardList.size() > 0) {
                    // For example, "12345678 主卡" splits on the space and gives "12345678".
                    cardNo = cardList.get(position).split(" ")[0];
                    // Every selection, including the one that follows a reload, starts a new
                    // vehicle-then-union balance refresh.
                    refreshVehicleBalance();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vehicleWithdrawable = false;
        unionWithdrawable = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flags are cleared when leaving the screen, so on return the buttons stay inactive
        // until fresh balances arrive.
        vehicleWithdrawable = false;
        unionWithdrawable = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including a return from the apply screen, clears the flags and reloads the
        // cards, which in turn reloads both balances.
        vehicleWithdrawable = false;
        unionWithdrawable = false;
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showToast(getString(R.string.comm_nonetwork));
        } else {
            reloadCards();
        }
    }
}
