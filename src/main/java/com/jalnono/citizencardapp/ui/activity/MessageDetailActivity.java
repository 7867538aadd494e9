/*
 * Shows one message's text, fetched from the server by id. The id comes from readExtras, either
 * from a push notification's extra JSON or from a plain intent extra. Each onResume checks the
 * network, shows the loading indicator and calls requestDetail. requestDetail posts the id and, on
 * a response whose header success flag is 1, passes the data re-serialised as JSON to showDetail,
 * which parses it as a Msg and puts its text into detailView; every other outcome ends in a toast.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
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
import com.jalnono.citizencardapp.bean.JpushMsg;
import com.jalnono.citizencardapp.bean.Msg;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {

    protected TextView titleView;
    protected TextView detailView;
    /**
     * Set once in readExtras and sent as the "id" parameter on each request; stays null if neither
     * extra source supplies a value.
     */
    private String messageId;

    /**
     * 生命周期方法
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches the message again.
        loadData();
    }

    /**
     * Business Logic
     */
    private void loadData() {

        // Without a network only a short toast is shown and no request starts, so the loading
        // indicator is never raised.
        if (!NetworkUtil.isNetworkAvailable()) {

            AppContext.showShortToastRes(R.string.network_unavaliable);
        } else {
            showLoading();
            requestDetail();
        }
    }

    @UiThread
    public void showDetail(String detailJson) {

        // Expects the data object of a successful response; only its message text is displayed.
        Msg msg = JSON.parseObject(detailJson, Msg.class);
        detailView.setText(msg.getMessage());

    }

    /**
     * Business Implements
     */

    protected void readExtras() {
        Bundle bundle = getIntent().getExtras();

        LogUtils.a(" title : "
                + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        LogUtils.a("message : " + bundle.getString(JPushInterface.EXTRA_ALERT));

        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtils.a("extras : " + extras);
        // A non-empty push extra string wins: it is parsed as a JpushMsg and its id used; only
        // when it is empty or missing does the "MESSAGEID" extra apply.
        if (!TextUtils.isEmpty(extras)) {
          JpushMsg jMsg= JSON.parseObject(extras, JpushMsg.class);
          messageId= jMsg.getId();
        } else {
            messageId=bundle.getString("MESSAGEID");
        }
        LogUtils.a("msg: "+messageId);
    }

    protected void setTitle() {
        titleView.setText("消息详情");
    }

    public void requestDetail() {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", messageId);
        // The id map is combined with the request code by ApiClient into one content string, which
        // is sent as the single "content" form field.
        String content = ApiClient.buildRequest(params, "smk0018");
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
                        // hideLoading comes first in both callbacks so the indicator is cleared
                        // whatever the outcome.
                        hideLoading();
                        AppContext
                                .showLongToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        hideLoading();
                        LogUtils.c("requstSuc,reply: " + response.result);
                        if (!StringUtil.isEmpty(response.result)) {

                            Response res = JSON.parseObject(response.result,
                                    Response.class);
                            // Success flag 1 is the only path to showDetail; any other value is
                            // turned into a user message from the header by ErrorMessages.
                            if (res.getHeader().getSuccflag() == 1) {

                                showDetail(JSON.toJSONString(res.getData()));

                            } else {
                                AppContext.showLongToast(ErrorMessages.getMessage(res.getHeader(), MessageDetailActivity.this));
                            }
                        } else {
                            // An empty reply body is reported as a server error and never parsed.
                            AppContext.showLongToast(getString(R.string.server_error));
                        }
                    }

                });
    }

}
