/*
 * Lists the user's messages page by page and lets the user subscribe to or unsubscribe from them
 * with a switch. Each onResume first queries the subscription state and then reloads page 1. A
 * pull either restarts from page 1 or fetches the next page; results are appended, or replace the
 * list when refreshing is set. The ignoreSwitchEvent flag tells the switch listener whether a
 * checked change came from the user, which triggers sendSubscription, or from code showing or
 * restoring state, which must not. Replies from requestMessages, querySubscription and
 * sendSubscription reach the screen through showMessages, showSubscriptionState and
 * setSwitchState.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kyleduo.switchbutton.SwitchButton;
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
import com.jalnono.citizencardapp.bean.Msg;
import com.jalnono.citizencardapp.bean.MsgList;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.MessageAdapter;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.androidannotations.annotations.UiThread;

/**
 * 消息列表页面
 */
public class MsgListActivity extends BaseActivity {

    protected TextView titleView;
    protected PullToRefreshListView listView;
    /**
     * Mirrors messages: both are cleared and filled together in showMessages, and item clicks read
     * from messages, so the two must stay in step.
     */
    protected MessageAdapter adapter;
    protected SwitchButton switchButton;

    /**
     * Backing list for click lookups; it is created in init, so init must run before any list
     * result arrives.
     */
    private LinkedList<Msg> messages;
    /**
     * When true, the next showMessages clears the old items before adding new ones, and resets
     * this flag after that one use.
     */
    private boolean refreshing = false;
    /**
     * Next page to request, starting at 1; it moves forward only when a page comes back non-empty.
     */
    private int pageNo = 1;
    /**
     * Sent as the page size on every list request.
     */
    private int pageSize = 10;

    /**
     * Starts true so that the first checked change, made by code, is swallowed; the listener
     * lowers it after swallowing one event.
     */
    private boolean ignoreSwitchEvent = true;

    /**
     * 生命周期方法
     */
    @Override
    public void init(){
        // Runs before the views exist, so messages is ready when setupViews and showMessages use
        // it.
        messages = new LinkedList<Msg>();
    }
    
    @Override
    public void onResume() {
        super.onResume();

        // 先向系统获取消息开关状态，再显示消息列表
        ignoreSwitchEvent = true;
        // Raising the flag just above keeps the switch change made by showSubscriptionState from
        // being sent back to the server as a user toggle.
        syncSubscriptionState();
        // Resetting pageNo and refreshing makes every resume replace the list with page 1; after
        // reading up to page 3, returning shows only the first 10 messages again.
        pageNo=1;refreshing=true;
        reloadList();
    }

    /**
     * OnAfterViews
     */

    public void setupViews() {

        titleView.setText(R.string.msg_list_title);

        listView.a(false, true)
                .setPullLabel(getResources().getString(R.string.pull_to_load));
        listView.a(false, true)
                .setRefreshingLabel(
                        getResources().getString(R.string.loading));
        listView.a(false, true)
                .setReleaseLabel(
                        getResources().getString(R.string.release_to_load));

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label is the current time, formatted with date and time in
                // abbreviated form.
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.a(true, false).setLastUpdatedLabel(
                        label);

                // When this check passes, paging restarts at page 1 and the next result replaces
                // the list; when the check below passes, the current pageNo is requested and its
                // items are appended.
                if (listView.g()) {
                    pageNo = 1;

                    refreshing = true;

                    reloadList();
                }

                if (listView.h()) {
                    reloadList();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {

                // Item positions are one higher than list indexes here, so position 1 opens
                // messages[0]; its id is handed to Navigator to open the detail screen.
                Msg msg = messages.get(position - 1);

                Navigator.toMessageDetail(MsgListActivity.this, msg.getId());
            }
        });

        // Set before the listener is attached, so this call reaches no listener.
        switchButton.setChecked(false);
        switchButton
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        LogUtils.a("msg ischecked : " + isChecked);

                        // A change counts as the user's only while the flag is down; otherwise it
                        // is swallowed and the flag dropped, so each raise skips one code-made
                        // change.
                        if (!ignoreSwitchEvent) {
                            toggleSubscription(isChecked);// 订阅服务状态改变
                        } else
                            ignoreSwitchEvent = false;
                    }
                });
        // ShortcutBadger clears the launcher badge count once the list screen is set up.
        ShortcutBadger.removeCount(this);

    }

    @UiThread
    public void showSubscriptionState(String switchJson) {

        hideLoading();
        // The reply data is a JSON boolean: true checks the switch, false clears it, and the flag
        // is lowered afterwards so the user's next tap is acted on.
        Boolean subscribed = JSON.parseObject(switchJson, Boolean.class);
        if (subscribed) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }

        ignoreSwitchEvent = false;
    }

    /**
     * Business Logic
     */
    private void toggleSubscription(boolean sub) {

        // Offline, the switch is flipped back to its state before the tap, so a tap to on is
        // undone to off; the flag is raised first so the undo is not sent as another toggle.
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showLongToast(getString(R.string.network_unavaliable));
            // 恢复开关状态时不再触发订阅
            ignoreSwitchEvent = true;
            if (sub)
                switchButton.setChecked(false);
            else
                switchButton.setChecked(true);

        } else {
            // Online, the request goes out while the switch already shows the new state; the
            // callbacks undo that through setSwitchState if the request fails.
            showProgress(R.string.working);
            sendSubscription(sub);

        }

    }

    private void reloadList() {
        // Offline, no request is made and only a short toast is shown.
        if (!NetworkUtil.isNetworkAvailable()) {

            AppContext.showShortToastRes(R.string.network_unavaliable);
            listView.l();
        } else {
            showLoading();
            requestMessages();
        }
    }

    private void syncSubscriptionState() {

        // Offline, the flag is lowered at once because no reply will come to lower it, so the
        // user's next tap is still sent.
        if (!NetworkUtil.isNetworkAvailable()) {
            ignoreSwitchEvent = false;
            AppContext.showLongToast(getString(R.string.network_unavaliable));

        } else {
            showProgress(R.string.working);
            querySubscription();
        }
    }

    /**
     * Business Implements
     */

    public void sendSubscription(final boolean sub) {

        Map<String, Object> params = new HashMap<String, Object>();
        // sub picks which trans_code is sent: true sends the first code and false the second,
        // matching the subscribe and unsubscribe toasts below.
        if (sub)
            params.put("trans_code", "070301");
        else
            params.put("trans_code", "070302");

        // This request carries the user's token from AppContext along with the request code.
        String content = ApiClient.buildRequest(params, "upp2010",AppContext
        .getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams rps = new RequestParams();
        rps.a("content", content);

        httpHandler = ApiClient.getHttp().send(HttpRequest.HttpMethod.POST,
                "http://citizencard.example:8080/service/api",
                rps,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideLoading();
                        // Every failure path in this callback calls setSwitchState(sub) to put the
                        // switch back where it was before the tap.
                        setSwitchState(sub);
                        AppContext
                                .showLongToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        LogUtils.a("requstSuc,Sysreply: " + response.result);
                        if (!StringUtil.isEmpty(response.result)) {
                            hideLoading();
                            Response res = JSON.parseObject(response.result,
                                    Response.class);

                            // On success the switch already shows the new state, so only a
                            // confirmation toast is needed.
                            if (res.getHeader().getSuccflag() == 1) {

                                if (sub)
                                    AppContext.showLongToast("消息订阅成功！");
                                else
                                    AppContext.showLongToast("消息退订成功！");

                            } else {
                                setSwitchState(sub);
                                AppContext.showLongToast(ErrorMessages.getMessage(res.getHeader(), MsgListActivity.this));
                            }
                        } else {
                            hideLoading();
                            setSwitchState(sub);
                            AppContext.showLongToast(getString(R.string.server_error));
                        }
                    }

                });

    }

    @UiThread
    public void showMessages(String messagesJson) {

    	MsgList msgList = JSON.parseObject(messagesJson, MsgList.class);
        // With refreshing set, old items are dropped before the new ones are added, so a pull from
        // the top or a resume shows page 1 alone.
        if (refreshing) {
            refreshing = false;
            adapter.clear();
            messages.clear();
        }

        List<Msg> list = msgList.getList();
        // An empty page shows a "no more data" toast and leaves pageNo unchanged, so the next pull
        // asks for the same page again.
        if (list.isEmpty()) {
        	AppContext.showLongToast("无更多数据");
        }
        adapter.addItems(list);
        messages.addAll(list);
        listView.l();

        // Page 1 returning 10 items moves pageNo to 2; page 2 then returning none leaves pageNo at
        // 2.
        if (list.size() > 0)
            pageNo++;// 有更多数据时，页码才自增长
    }

    @UiThread
    public void setSwitchState(boolean state) {
        // 在消息订阅失败时转换开关状态

        ignoreSwitchEvent = true;
        // state is the value the user asked for, and the switch goes to the opposite, so a failed
        // subscribe (true) leaves it off; the flag raised above keeps this change from being sent.
        if (state)
            switchButton.setChecked(false);
        else
            switchButton.setChecked(true);
    }

    public void requestMessages() {

        Map<String, Object> params = new HashMap<String, Object>();
        // Each request asks for pageSize items of page pageNo, for example 10 items of page 2.
        params.put("display_no", pageSize);
        params.put("current_page_no", pageNo);
        String content = ApiClient.buildRequest(params, "smk0016",AppContext
        .getInstance().getToken());

        Log.i("ReqJson", content);

        RequestParams rps = new RequestParams();
        rps.a("content", content);

        AHttp http = new AHttp();
        http.send(HttpRequest.HttpMethod.POST,
                "http://citizencard.example:8080/service/api",
                rps,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {

                        hideLoading();
                        listView.l();
                        AppContext.showLongToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {

                        hideLoading();
                        LogUtils.c("requstSuc,reply: " + response.result);
                        if (!StringUtil.isEmpty(response.result)) {

                            Response res = JSON.parseObject(response.result,
                                    Response.class);

                            // Only success flag 1 reaches showMessages; any other value is turned
                            // into a message from the header by ErrorMessages.
                            if (res.getHeader().getSuccflag()==1) {
                                showMessages(JSON.toJSONString(res.getData()));
                            } else {
                                AppContext.showLongToast(ErrorMessages.getMessage(res.getHeader(), MsgListActivity.this));
                                listView.l();
                            }
                        } else {
                            listView.l();
                            AppContext.showLongToast(getString(R.string.server_error));
                        }
                    }

                });
    }

    public void querySubscription() {

        String content = ApiClient.buildRequest(null, "upp2000", AppContext
                .getInstance().getToken());

        LogUtils.a("ReqJson: " + content);
        RequestParams rps = new RequestParams();
        rps.a("content", content);

        httpHandler = ApiClient.getHttp().send(HttpRequest.HttpMethod.POST,
                "http://citizencard.example:8080/service/api",
                rps,
                new RequestCallBack<String>() {

                    // Every outcome of this query lowers ignoreSwitchEvent, either directly or
                    // through showSubscriptionState, so the switch does not stay muted after a
                    // resume.
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideLoading();
                        AppContext
                                .showLongToast(getString(R.string.network_error));
                        ignoreSwitchEvent = false;
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        LogUtils.a("requstSuc,Sysreply: " + response.result);
                        if (!StringUtil.isEmpty(response.result)) {
                            Response res = JSON.parseObject(response.result,
                                    Response.class);

                            if (res.getHeader().getSuccflag() == 1) {

                                // The loading indicator is cleared before the state is shown on
                                // the switch.
                                hideLoading();
                                showSubscriptionState(JSON.toJSONString(res.getData()));

                            } else {

                                ignoreSwitchEvent = false;
                                hideLoading();
                                AppContext.showLongToast(ErrorMessages.getMessage(res.getHeader(), MsgListActivity.this));
                            }
                        } else {
                            ignoreSwitchEvent = false;
                            hideLoading();
                            AppContext.showLongToast(getString(R.string.server_error));
                        }
                    }

                });
    }
}
