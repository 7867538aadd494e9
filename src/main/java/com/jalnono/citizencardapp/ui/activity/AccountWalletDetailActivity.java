/*
 * Shows a card's wallet balance and a paged list of its account records for a date range taken
 * from the launching intent. init reads the card number and dates; setupPullRefresh binds the
 * adapter, starts the first load and installs the refresh listener. loadData sends a balance
 * request and a list request, and their success callbacks unwrap the shared response envelope and
 * pass its data to showBalance and showAccountList. pageNo and loadingMore are shared between the
 * refresh listener and showAccountList: a pull-down resets paging and marks the next result to
 * replace the list, while a pull-up appends the next page.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.text.format.DateUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.AccountSmk;
import com.jalnono.citizencardapp.bean.AccountSmkList;
import com.jalnono.citizencardapp.bean.Balance;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.AccountAdapter;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class AccountWalletDetailActivity extends BaseActivity {
    protected TextView titleView;
    protected PullToRefreshListView pullListView;
    protected TextView balanceView;

    protected AccountAdapter adapter;

    /**
     * When true, the next list result replaces the shown rows instead of being appended; a
     * pull-down sets it and showAccountList clears it.
     */
    private boolean loadingMore = false;
    /**
     * One-based page to request next; it only advances after a non-empty page arrives.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per request, sent as display_no.
     */
    private int pageSize = 10;
    private List<AccountSmk> accountList = null;
    private String cardNo = null;
    private String startDate = null;
    private String endDate = null;

    /**
     * Must run before setupPullRefresh, because loadData reads cardNo and the dates and
     * showAccountList writes into accountList.
     */
    @Override
    public void init() {
        accountList = new LinkedList<AccountSmk>();
        // The launching intent must carry an extras bundle with card_no, start and end; with no
        // bundle getExtras() returns null and this line throws.
        cardNo = getIntent().getExtras().getString("card_no");
        startDate = getIntent().getExtras().getString("start");
        endDate = getIntent().getExtras().getString("end");
    }


    @UiThread
    public void showBalance(String result) {
        // Parses the data object that the request callback re-serialized; a balance of 12345 shows
        // as 123.45 and 5 as 0.05, always with two decimals from setScale and toPlainString.
        Balance balance = JSON.parseObject(result, Balance.class);
        // balance is returned in cents
        balanceView.setText(new BigDecimal(balance.getBalance()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString());
    }

    /**
     * Must run after the views are bound, since it writes to titleView and pullListView; the
     * labels are set only on the end (pull-up) loading layout.
     */
    public void setupPullRefresh() {
        titleView.setText(R.string.fun_str_accountwallet_detail);
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label));
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));

        // The adapter is attached before loadData so rows from the first response have a list to
        // appear in.
        pullListView.setAdapter(adapter);
        // The first page is loaded at once, without any pull gesture.
        loadData();

        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Stamps the current date and time as the last-updated label on the start
                // (pull-down) layout.
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                listViewPullToRefreshBase.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

                // pulled down: reload from the first page
                if (pullListView.g()) {
                    // Example: after pages 1 to 3 were shown, pageNo is 4; a pull-down requests
                    // page 1, and showAccountList clears the 30 old rows before adding the new
                    // ones.
                    pageNo = 1;
                    loadingMore = true;
                    loadData();
                }

                // pulled up: load the next page
                if (pullListView.h()) {
                    // pageNo is left as it is, so this asks for the page after the last non-empty
                    // one.
                    loadData();
                }

            }
        });
    }

    @UiThread
    public void showAccountList(String result) {
        AccountSmkList accountSmkList = JSON.parseObject(result, AccountSmkList.class);
        // Clearing happens here rather than at pull time, so the old rows stay visible until the
        // new first page arrives.
        if (loadingMore) {
            loadingMore = false;
            adapter.clearItems();
            accountList.clear();
        }
        List<AccountSmk> accountSmks = accountSmkList.getRows();
        // An empty page still ends the refresh and shows a toast, but pageNo stays the same, so a
        // later pull-up asks for that page again.
        if (accountSmks.isEmpty()) {
            AppContext.showLongToast("无更多数据");
        }
        adapter.addItems(accountSmks);
        accountList.addAll(accountSmks);
        // Ends the pull indicator for either pull direction.
        pullListView.onRefreshComplete();

        // For example, page 1 returning 10 rows moves pageNo to 2 for the next pull-up.
        if (accountSmks.size() > 0)
            pageNo++;
    }

    public void loadData() {
        // With no network nothing is sent, and the pull indicator is closed at once so the list is
        // not left refreshing.
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showShortToastRes(R.string.network_not_connected);
            pullListView.onRefreshComplete();
        } else {
            // Both requests are started together; only the list request's callbacks dismiss the
            // progress dialog.
            showProgressDialog(R.string.progress_message_loading);
            requestBalance();
            requestAccountList();
        }
    }

    /**
     * Sends the card number under the upp2003 code with the session token, wrapped by ApiClient
     * into one JSON string posted as the content field. Only a success flag of 1 updates the
     * balance; an empty body or any other flag changes nothing, and a failure shows a toast.
     */
    public void requestBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("card_no", cardNo);

        String reqJson = ApiClient.buildRequestJson(params, "upp2003", AppContext.getInstance().getToken());
        Log.i("ReqJson", "upp2003");
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", reqJson);

        AHttp http = new AHttp();
        http.send(HttpRequest.HttpMethod.POST, "http://app-server.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                AppContext.showLongToast(getString(R.string.request_failure));
            }

            @Override
            public void onSuccess(ResponseInfo<String> listc) {
                com.lidroid.xutils.util.c.c("requstSuc,reply: " + listc.result);
                if (!StringUtil.isEmpty(listc.result)) {
                    Response response = JSON.parseObject(listc.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        showBalance(JSON.toJSONString(response.getData()));
                    }
                }
            }
        });


    }

    /**
     * Sends the paging fields and the date range, each date parsed and re-formatted as yyyyMMdd,
     * under the upp2015 code. pageNo is read when the request is built, so any change made before
     * this call decides which page is asked for.
     */
    public void requestAccountList() {
        Map<String, Object> params = new HashMap<>();
        params.put("display_no", pageSize);
        params.put("current_page_no", pageNo);
        params.put("card_no", cardNo);
        params.put("start_date", StringUtil.formatDate(StringUtil.parseDate(startDate),"yyyyMMdd"));
        params.put("end_date", StringUtil.formatDate(StringUtil.parseDate(endDate),"yyyyMMdd"));

        String reqJson = ApiClient.buildRequestJson(params, "upp2015", AppContext.getInstance().getToken());
        Log.i("ReqJson", "upp2015");
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", reqJson);

        AHttp http = new AHttp();
        http.send(HttpRequest.HttpMethod.POST, "http://app-server.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // Every path through both callbacks ends the pull indicator and dismisses the
                // dialog, so the list can be pulled again after an error.
                dismissProgressDialog();
                pullListView.onRefreshComplete();
                AppContext.showLongToast(getString(R.string.request_failure));

            }

            @Override
            public void onSuccess(ResponseInfo<String> listc) {
                dismissProgressDialog();

                com.lidroid.xutils.util.c.c("requstSuc,reply: " + listc.result);
                if (!StringUtil.isEmpty(listc.result)) {
                    Response response = JSON.parseObject(listc.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        showAccountList(JSON.toJSONString(response.getData()));
                    } else {
                        // A reply whose success flag is not 1 gets a message built from its
                        // header.
                        String errorMsg = ErrorMessages.getMessage(response.getHeader(), AccountWalletDetailActivity.this);
                        AppContext.showLongToast(errorMsg);
                        pullListView.onRefreshComplete();
                    }
                } else {
                    pullListView.onRefreshComplete();
                    AppContext.showLongToast(getString(R.string.message_get_failed));
                }

            }
        });


    }


}
