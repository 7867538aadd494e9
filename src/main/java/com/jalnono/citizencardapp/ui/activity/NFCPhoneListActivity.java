/*
 * Shows the phone makers that support NFC in one pull-to-refresh list and the chosen maker's phone
 * models in a second list, both fetched from a JSON API. initLists and initViews set up the data
 * and list behaviour. loadFactories and loadModels check the network and show a loading dialog.
 * fetchFactories and fetchModels then POST a request built by ApiClient, and when the success flag
 * is 1 they re-serialize the data and pass it to showFactories or showModels. Each show method
 * replaces the adapter items and the matching backing list together. showFactories then loads the
 * models of the first maker.
 */
package com.jalnono.citizencardapp.ui.activity;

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
import com.jalnono.citizencardapp.bean.PhoneFactory;
import com.jalnono.citizencardapp.bean.PhoneFactoryList;
import com.jalnono.citizencardapp.bean.PhoneInfo;
import com.jalnono.citizencardapp.bean.PhoneInfoList;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.PhoneFactoryAdapter;
import com.jalnono.citizencardapp.ui.adapter.PhoneInfoAdapter;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

/**
 * NFC 支持的设备列表
 *
 */
public class NFCPhoneListActivity extends BaseActivity {

    /** 标题 */
    protected TextView titleView;
    /** 支持NFC的手机厂商列表 */
    protected PullToRefreshListView factoryListView;
    /** NFC手机信息列表 */
    protected PullToRefreshListView phoneListView;

    /**
     * Both adapters must already be set when initViews attaches them to the lists; nothing in this
     * class assigns them.
     */
    protected PhoneFactoryAdapter factoryAdapter;
    protected PhoneInfoAdapter phoneAdapter;

    /** 手机厂商列表数据 */
    private List<PhoneFactory> factories;
    /** NFC 手机信息列表数据 */
    private List<PhoneInfo> phones;

    /** 获取支持NFC的手机厂商信息 */
    private static final String REQ_GET_PHONE_FACTORY_ID = "smk0019";
    /** 获取支持NFC的手机信息 */
    private static final String REQ_GET_PHONE_INFO_ID = "smk0020";

    /** 手机厂商编号 */
    private String selectedFactoryId;

    /** 是否重新加载手机信息列表 */
    private boolean reloadingPhones = false;

    /**
     * Must run before any data arrives, because the show methods, refresh listeners and click
     * handler use these lists without a null check.
     */
    void initLists() {
        // 手机厂商列表数据
        factories = new ArrayList<PhoneFactory>();
        // NFC 手机信息列表数据
        phones = new ArrayList<PhoneInfo>();
    }

    /**
     * Expects titleView, both list views and both adapters to be bound. It starts the first maker
     * load itself, so each call sends a maker request.
     */
    void initViews() {
        // 标题
        titleView.setText("适配机型列表");
        // 设置下拉刷新提示文字
        factoryListView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.ptr_pull_label));
        factoryListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.ptr_refreshing_label));
        factoryListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.ptr_release_label));

        factoryListView.setAdapter(factoryAdapter);

        // 加载数据
        loadFactories();

        // 监听列表刷新事件
        factoryListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label holds the current time with date and time in abbreviated
                // form. It is set on the start loading layout, while the pull, refreshing and
                // release labels above go to the end layout.
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

                // Each branch clears both the adapter and the backing list before reloading, so
                // old and new rows are never mixed.
                if (factoryListView.g()) {
                    factoryAdapter.clearItems();
                    factories.clear();
                    loadFactories();
                }
                if (factoryListView.h()) {
                    factoryAdapter.clearItems();
                    factories.clear();
                    loadFactories();
                }
            }
        });

        // 监听列表项选择事件
        factoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // News_ListView 从1 开始计数
                int selectIndex = position - 1;
                LogUtils.a("news_listview position " + position);
                // Position 0 belongs to the list header, so tapping the first maker gives position
                // 1, which maps to index 0 of factories. This only works while factories matches
                // the adapter order.
                PhoneFactory factory = factories.get(selectIndex);
                loadModels(factory.getId());
                // Stored so that later pulls on the model list reload this same maker.
                selectedFactoryId = factory.getId();
            }
        });

        phoneListView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.ptr_pull_label));
        phoneListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.ptr_refreshing_label));
        phoneListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.ptr_release_label));

        phoneListView.setAdapter(phoneAdapter);

        // 监听列表刷新事件
        phoneListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

                // Until a maker is tapped or picked automatically in showFactories,
                // selectedFactoryId is null, and that null is sent as the manufacturer.
                if (phoneListView.g()) {
                    reloadingPhones = true;
                    phoneAdapter.clearItems();
                    phones.clear();
                    loadModels(selectedFactoryId);
                }

                if (phoneListView.h()) {
                    phoneAdapter.clearItems();
                    phones.clear();
                    loadModels(selectedFactoryId);
                }
            }
        });
    }

    /**
     * 加载支持NFC的手机厂商列表
     */
    private void loadFactories() {
        // 检查网络连接
        if (NetworkUtil.isNetworkConnected()) {
            // 显示加载框
            showLoadingDialog(R.string.loading_request);
            // The dialog shown above is dismissed on every outcome of fetchFactories. When
            // offline, no dialog appears: a toast is shown and l() is called.
            fetchFactories();
        } else {
            AppContext.showShortToastRes(R.string.network_not_available);
            factoryListView.l();
        }
    }

    /**
     * 加载NFC对应的手机型号列表
     * 
     * @param factoryId
     *            厂商编号
     */
    private void loadModels(String factoryId) {
        // 检查网络连接
        if (NetworkUtil.isNetworkConnected()) {
            // 显示加载框
            showLoadingDialog(R.string.loading_request);
            // Same pattern as loadFactories: fetchModels closes the dialog on every outcome, and
            // offline only a toast and l() occur.
            fetchModels(factoryId);
        } else {
            AppContext.showShortToastRes(R.string.network_not_available);
            phoneListView.l();
        }
    }

    /**
     * 发送获取支持NFC的手机信息的请求
     * 
     * @param factoryId
     *            厂商编号
     */
    public void fetchModels(String factoryId) {
        // The maker id is the only parameter. ApiClient combines it with the request id and the
        // session token into one JSON string.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("manufacturer", factoryId);
        String reqJson = ApiClient.buildRequest(params, REQ_GET_PHONE_INFO_ID, AppContext.getInstance().getToken());
        // Only the request id is logged, not the request body that carries the token.
        Log.i("ReqJson", REQ_GET_PHONE_INFO_ID);
        RequestParams params_req = new RequestParams();
        // The whole JSON request is sent as a single form field named content in the POST body.
        params_req.a("content", reqJson);

        AHttp sender = new AHttp();
        sender.send(HttpRequest.HttpMethod.POST, "http://appserver.example:8080/app/app_api/api", params_req,
                new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String msg) {
                // Every outcome dismisses the dialog opened in loadModels and calls l() on the
                // model list, either here or in showModels.
                dismissLoadingDialog();
                phoneListView.l();
                AppContext.showLongToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.c("requstSuc,reply: " + responseInfo.result);
                dismissLoadingDialog();
                // An empty reply skips parsing and shows the server data error toast.
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    // A success flag of 1 means the data part holds the model list. It is turned
                    // back into a JSON string because showModels parses it into PhoneInfoList
                    // itself. Any other flag shows the message ErrorMessages builds from the
                    // header.
                    if (response.getHeader().getSuccflag() == 1) {
                        showModels(JSON.toJSONString(response.getData()));
                    } else {
                        AppContext.showLongToast(ErrorMessages.getMessage(response.getHeader(), NFCPhoneListActivity.this));
                        phoneListView.l();
                    }
                } else {
                    phoneListView.l();
                    AppContext.showLongToast(getString(R.string.server_data_error));
                }
            }
        });

    }

    /**
     * 处理支持NFC的手机信息列表数据
     * 
     * @param resbody
     *            返回的数据Json 格式字符串
     */
    @UiThread
    public void showModels(String resbody) {
        // The generated subclass posts this method to the UI thread, so the adapter changes happen
        // there even when it is called from elsewhere.
        PhoneInfoList phoneList = JSON.parseObject(resbody, PhoneInfoList.class);

        // 先清空原来的数据
        phoneAdapter.clearItems();
        // Adapter and list are cleared and refilled together, so positions in phones keep matching
        // the rows on screen. A reply with no rows still empties both and shows a toast.
        phones.clear();

        List<PhoneInfo> rowsList = phoneList.getNfcs();
        // 没有数据时提示
        if (rowsList.isEmpty()) {
            AppContext.showLongToast("无更多数据");
        }

        // 添加新数据
        phoneAdapter.addItems(rowsList);
        phones.addAll(rowsList);

        phoneListView.l();
    }

    /**
     * 发送获取支持NFC的手机厂商信息的请求
     */
    public void fetchFactories() {
        // The maker request has no parameters, so null is passed in place of the map.
        String reqJson = ApiClient.buildRequest(null, REQ_GET_PHONE_FACTORY_ID, AppContext.getInstance().getToken());
        Log.i("ReqJson", REQ_GET_PHONE_FACTORY_ID);
        RequestParams params_req = new RequestParams();
        params_req.a("content", reqJson);

        AHttp sender = new AHttp();
        sender.send(HttpRequest.HttpMethod.POST, "http://appserver.example:8080/app/app_api/api", params_req,
                new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String msg) {
                dismissLoadingDialog();
                factoryListView.l();
                AppContext.showLongToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.c("requstSuc,reply: " + responseInfo.result);
                dismissLoadingDialog();
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    // Handled like the reply in fetchModels: flag 1 passes the re-serialized data
                    // to showFactories, and any other flag shows the header's error message.
                    if (response.getHeader().getSuccflag() == 1) {
                        showFactories(JSON.toJSONString(response.getData()));
                    } else {
                        AppContext
                                .showLongToast(ErrorMessages.getMessage(response.getHeader(), NFCPhoneListActivity.this));

                        factoryListView.l();
                    }
                } else {
                    factoryListView.l();
                    AppContext.showLongToast(getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * 处理厂商信息数据
     * 
     * @param resbody
     *            返回的数据Json格式
     */
    @UiThread
    public void showFactories(String resbody) {
        PhoneFactoryList factoryList = JSON.parseObject(resbody, PhoneFactoryList.class);

        // 先清空原来的数据
        factoryAdapter.clearItems();
        factories.clear();

        List<PhoneFactory> rowsList = factoryList.getRows();
        // 没有数据时提示
        if (rowsList.isEmpty()) {
            AppContext.showLongToast("无更多数据");
        }

        // 添加新数据
        factoryAdapter.addItems(rowsList);
        // factories must keep the adapter's order, because onItemClick reads it at the row
        // position minus one.
        factories.addAll(rowsList);
        factoryListView.l();

        // 默认加载第一个厂商的机型
        if (!rowsList.isEmpty()) {
            // Example: with rows [A, B], A's id becomes selectedFactoryId and A's models are
            // requested, so the model list fills without a tap. With no rows, nothing is loaded
            // and the model list keeps its previous contents.
            selectedFactoryId = factoryList.getRows().get(0).getId();
            loadModels(factoryList.getRows().get(0).getId());
        }
    }
}
