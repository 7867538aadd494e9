/*
 * Shows the user's bank cards in a pull-to-refresh list and opens a card's detail screen when it
 * is tapped. refreshCards checks connectivity, shows a loading text and calls requestCardList,
 * which posts service upp2041 with an empty body. A successful reply goes to onCardsLoaded, which
 * replaces the contents of both the adapter and cardList. The two are kept in step because item
 * clicks read the card from cardList, not from the adapter. Loads start from initViews, from each
 * pull gesture and from each onResume.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.lidroid.xutils.util.LogUtils;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.BankCard;
import com.jalnono.citizencardapp.bean.BankCardList;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.BankCardAdapter;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class BankCardListActivity extends BaseActivity {

    protected TextView titleView;
    protected PullToRefreshListView listView;
    protected BankCardAdapter adapter;

    /**
     * Mirrors the adapter's items. It is created in initCardList before any load, then cleared and
     * refilled together with the adapter.
     */
    private ArrayList<BankCard> cardList;


    @UiThread
    public void onCardsLoaded(String result) {
        hideLoading();
        LogUtils.a(result);
        BankCardList bankCardList = JSON.parseObject(result, BankCardList.class);
        adapter.clearItems();
        cardList.clear();
        List<BankCard> current = bankCardList.getRows();
        LogUtils.a("银行卡数量=" + current.size());
        if (current.size() == 0 || current.get(0).getBank_type() == null) {
            AppContext.showToast("无更多数据");
            listView.l();
            return;
        }
        adapter.addItems(current);
        cardList.addAll(current);
        listView.l();
    }

    void initCardList() {
        cardList = new ArrayList<>();
    }
    /**
     * Runs from onViewChanged after the fields are bound. It sets the three pull labels and
     * attaches the adapter, then starts the first load before registering the refresh and click
     * listeners.
     */
    void initViews() {
        titleView.setText("我的银行卡");
        //下拉刷新显示
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getResources()
                .getString(R.string.pull_to_refresh));
        //刷新中显示
        listView.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(getResources().getString(R.string.refreshing));
        //释放显示
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.release_to_refresh));
        listView.setAdapter(adapter);
        refreshCards();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Formats the current time with abbreviated date and time and sets it as the
                // last-updated label before reloading.
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME |
                                DateUtils.FORMAT_SHOW_DATE |
                                DateUtils.FORMAT_ABBREV_ALL);
                // 显示上一次刷新的时间
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                // Either check leads to the same clear and full reload. Nothing is appended, so
                // each refresh replaces the whole list.
                if (listView.g()) {
                    adapter.clearItems();
                    cardList.clear();
                    refreshCards();
                }
                if (listView.h()) {
                    adapter.clearItems();
                    cardList.clear();
                    refreshCards();
                }
            }
        });
        // 点击卡片事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Looks up the card by row id rather than by position and passes it to the detail
            // screen as a JSON string under the key bankCard.
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long index) {
                LogUtils.a("卡片：position=" + position + ",index=" + index);
                Bundle bundle = new Bundle();
                bundle.putString("bankCard", JSON.toJSONString(cardList.get((int) index)));
                Navigator.openBankCard(BankCardListActivity.this,bundle);
            }
        });
    }

    /**
     * When offline it skips the request and only shows a toast, so the loading text is never shown
     * on that path.
     */
    private void refreshCards() {
        if (NetworkUtil.isConnected()) {
            showLoadingText(R.string.requestcard);
            requestCardList();
        } else {
            AppContext.showToastRes(R.string.network_unavailable);
            listView.l();
        }
    }

    protected void onAddCardClick() {
        Navigator.openAddBankCard(this);
    }

    /**
     * Uses a new AHttp client instead of ApiClient's shared one. On success hideLoading runs
     * before the body is checked, and onFailure also hides it, so every reply closes the
     * indicator.
     */
    public void requestCardList() {
        Map<String, Object> busiMap = new HashMap<>();
        String request = ApiClient.buildRequest(busiMap, "upp2041", AppContext.getInstance().getToken());
        Log.i("ReqJson", "upp2041");
        RequestParams params = new RequestParams();
        params.a("content", request);
        new AHttp().send(HttpRequest.HttpMethod.POST, "http://gateway.example:8080/app/api", params, new RequestCallBack<String>() {


            @Override
            public void onFailure(HttpException e, String msg) {
                hideLoading();
                listView.l();
                AppContext.showToast(getString(R.string.connectionanomaly));
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                LogUtils.c("requstSuc,reply: " + info.result);
                hideLoading();
                if (StringUtil.isEmpty(info.result)) {
                    listView.l();
                    AppContext.showToast(getString(R.string.api_error));
                } else {
                    final Response response = JSON.parseObject(info.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        // The data part is serialized back to JSON, and onCardsLoaded parses it
                        // again as a BankCardList.
                        onCardsLoaded(JSON.toJSONString(response.getData()));
                    } else {
                        AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), BankCardListActivity.this));
                        listView.l();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCards();
    }
}
