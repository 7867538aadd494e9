/*
 * Shows a paged, filterable list of merchants with three drop-down filters (area, consume type,
 * merchant type) and a keyword search, and also saves the device location to settings. Filter
 * dictionaries come from the day cache or a network request and are split into three lists that
 * feed the drop-down adapters. Each filter change, search submit or refresh either resets or
 * advances currentPage and calls refreshMerchants, and the response goes through appendMerchants.
 * The shared fields currentPage, reloadRequired and the four filter strings define the next
 * request. Location has its own path: a permission check, then a LocationClient whose results
 * either store latitude and longitude or stop the client.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.jalnono.citizencardapp.bean.DictList;
import com.jalnono.citizencardapp.bean.DictNode;
import com.jalnono.citizencardapp.bean.Merchant;
import com.jalnono.citizencardapp.bean.MerchantList;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.DictAdapter;
import com.jalnono.citizencardapp.ui.adapter.LocationReceiver;
import com.jalnono.citizencardapp.ui.adapter.MerchantAdapter;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.DialogUtil;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * titleView, dropDownMenu, searchView and the four adapters are never assigned here.
 * SHNetWorkActivity_ injects the adapters before initData and binds the views before initPage, so
 * that order must hold.
 */
public class SHNetWorkActivity extends BaseActivity implements android.widget.SearchView.OnQueryTextListener, EasyPermissions.PermissionCallbacks {
    protected TextView titleView;
    protected DropDownMenu dropDownMenu;
    protected android.widget.SearchView searchView;

    protected PullToRefreshListView listView;

    protected MerchantAdapter merchantAdapter;
    public DictAdapter consumeAdapter;
    public DictAdapter areaAdapter;
    public DictAdapter merchantTypeAdapter;

    /**
     * Holds the same rows as merchantAdapter in the same order, so a clicked position can be
     * mapped back to a Merchant. Both are cleared and appended together in appendMerchants.
     */
    private LinkedList<Merchant> merchants;
    private LinkedList<DictNode> areaList;
    private LinkedList<DictNode> merchantTypeList;
    private LinkedList<DictNode> consumeList;
    private LocationManager locationManager;

    /**
     * Set whenever paging restarts at page 1. appendMerchants consumes it and clears the old rows
     * before adding new ones, so a page-1 response replaces the list instead of appending to it.
     */
    private boolean reloadRequired = false;//标示是不是需要重新加载数据
    /**
     * One-based page number sent as current_page_no. It advances only after a non-empty page has
     * been appended.
     */
    private int currentPage = 1;
    /**
     * Sent as display_no, the number of rows asked for per request.
     */
    private int pageSize = 10;
    /**
     * Must stay in the same order as the views added to tabViews in initDropDownMenu: area,
     * consume, merchant type.
     */
    private String[] tabTitles = {"全部区域", "全部消费", "全部商户"};
    private List<View> tabViews = new ArrayList<>();

    private AlertDialog.Builder dialogBuilder;

    private AlertDialog dialog;

    /**
     * An empty filter value means no filter and is left out of the request. This is what the "all"
     * entries from resetDictionaryDefaults select.
     */
    private String areaValue = "";
    private String consumeValue = "";
    private String merchantTypeValue = "";
    private String keyword = "";

    private LocationClient locationClient = null;

    /**
     * Parses dictionary JSON and rebuilds the three filter lists, each starting with its "all"
     * entry. Nodes with key_code "1001" go to merchant types, "1005" to areas and "1002" to
     * consume types; other codes are dropped. Through the subclass this runs on the UI thread, so
     * network callbacks can call it directly.
     */
    @UiThread
    public void loadDictionary(String datastr, boolean bCache) {
        // Only freshly fetched data is written to the day cache under PARAM_SHNETWORK, the key
        // initPage reads back. Data that was read from the cache is not written again.
        if (!bCache) {
            AppContext.getInstance().putCacheDay("PARAM_SHNETWORK", datastr);
        }
        DictList dictList = JSON.parseObject(datastr, DictList.class);
        if (dictList != null && dictList.getDic_list() != null) {
            // The reset happens only after a successful parse, so a second load replaces the lists
            // instead of adding duplicate nodes.
            resetDictionaryDefaults();
            if (dictList != null && dictList.getDic_list() != null) {
                for (DictNode dict : dictList.getDic_list()) {
                    if ("1001".equals(dict.getKey_code())) {
                        merchantTypeList.add(dict);

                    }
                    if ("1005".equals(dict.getKey_code())) {
                        areaList.add(dict);
                    }
                    if ("1002".equals(dict.getKey_code())) {
                        consumeList.add(dict);
                    }
                }
            }
        }
        // The adapters are cleared and refilled even when parsing produced nothing, so they always
        // mirror whatever lists are current.
        consumeAdapter.clearData();
        consumeAdapter.addData(consumeList);

        areaAdapter.clearData();
        areaAdapter.addData(areaList);

        merchantTypeAdapter.clearData();
        merchantTypeAdapter.addData(merchantTypeList);

    }

    /**
     * Adds one page of merchant rows from the response data. Example: after a filter change,
     * currentPage is 1 and reloadRequired is true. A response with 10 rows clears the old rows,
     * shows these 10 and moves currentPage to 2, and the next fetch appends page 2.
     */
    @UiThread
    public void appendMerchants(String datastr) {
        MerchantList merchantList = JSON.parseObject(datastr, MerchantList.class);

        if (reloadRequired) {
            reloadRequired = false;
            merchantAdapter.clearData();
            merchants.clear();
        }
        List<Merchant> _merchants = merchantList.getRows();
        // An empty page only shows a toast. Existing rows stay and currentPage does not advance,
        // so the next fetch asks for the same page again.
        if (_merchants.isEmpty()) {
            AppContext.showLongToast("无更多数据");
        }
        // The adapter and merchants must receive the same rows in the same order, or the item
        // click lookup returns the wrong merchant.
        merchantAdapter.addData(_merchants);
        merchants.addAll(_merchants);
        listView.l();
        if (_merchants.size() > 0) {
            currentPage = currentPage + 1;
        }
    }


    /**
     * Runs during injection, before the views are bound. It creates the backing list, seeds the
     * filter lists with their "all" entries so the adapters have content before the dictionary
     * arrives, and starts the location permission check.
     */
    void initData() {
        merchants = new LinkedList<>();
        resetDictionaryDefaults();
        initLocation();
    }

    /**
     * 该activity特有的UI初始化工作
     */
    public void initPage() {
        // Runs once the views are bound. initListView must come before initDropDownMenu, which
        // hands listView to the menu as its content. Merchants are requested before the
        // dictionary, so the list does not wait on the filters.
        titleView.setText("商户网点");
        initSearchView();
        initListView();
        initDropDownMenu();
        //初始化ui成功后加载商户列表
        refreshMerchants();

        // Uses the cached dictionary when there is one. Otherwise a network request fills the
        // lists and caches the result.
        String datastr = AppContext.getInstance().getCache("PARAM_SHNETWORK");
        if (StringUtil.isEmpty(datastr)) {
            requestDictionary();
        } else {
            loadDictionary(datastr, true);
        }
    }

    //字典方法区
    public void resetDictionaryDefaults() {
        // Replaces all three lists with new ones, each holding a single node with an empty
        // item_value. Choosing that node clears the matching filter.
        areaList = new LinkedList<>();
        merchantTypeList = new LinkedList<>();
        consumeList = new LinkedList<>();
        DictNode allAreasNode = new DictNode();
        allAreasNode.setItem_type("全部区域");
        allAreasNode.setItem_value("");
        areaList.add(allAreasNode);
        DictNode allMerchantsNode = new DictNode();
        allMerchantsNode.setItem_type("全部商户");
        allMerchantsNode.setItem_value("");
        merchantTypeList.add(allMerchantsNode);
        DictNode allConsumeNode = new DictNode();
        allConsumeNode.setItem_type("全部消费");
        allConsumeNode.setItem_value("");
        consumeList.add(allConsumeNode);
    }


    //刷新数据
    private void refreshMerchants() {
        //取消搜索焦点
        searchView.clearFocus();
        // When offline, no request is made and reloadRequired and currentPage keep their values. A
        // later successful fetch therefore still replaces the list from the page they hold.
        if (!NetworkUtil.isConnected()) {
            AppContext.showShortToastRes(R.string.tip_network_error);
            listView.l();
        } else {//有网络
            // The loading indicator is dismissed in both requestMerchants callbacks.
            showLoading(R.string.loading);
            requestMerchants();
        }
    }

    /**
     * 初始化数据列表
     */
    private void initListView() {
        // The list is built in code rather than taken from the layout, so it exists only after
        // this call. Its refresh and click listeners work on the shared paging fields and
        // merchants.
        listView = new PullToRefreshListView(this);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setDividerDrawable(new ColorDrawable(getResources().getColor(R.color.border_grey)));
        // Mode BOTH enables refreshing from either end, and onRefresh picks its branch with g()
        // and h().
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setBackgroundResource(com.just.library.R.color.white);
        listView.a(false, true).setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label));
        listView.a(false, true).setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        listView.a(false, true).setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));
        listView.setAdapter(merchantAdapter);
        //设置刷新监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label records the time of this refresh as an abbreviated date and time.
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.a(true, false).setLastUpdatedLabel(label);
                // When g() is true, paging restarts at page 1 and the list will be replaced. When
                // h() is true, currentPage, which is already one past the last appended page, is
                // fetched and appended.
                if (listView.g()) {
                    currentPage = 1;
                    reloadRequired = true;
                    refreshMerchants();
                }
                if (listView.h()) {
                    refreshMerchants();
                }

            }
        });
        // Clicked positions are offset by one against merchants, so position 1 reads index 0. The
        // chosen merchant is passed to the detail screen as JSON.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到详情界面
                Merchant target = merchants.get(position - 1);
                Navigator.toMerchantDetail(SHNetWorkActivity.this, JSON.toJSONString(target));
            }
        });
    }

    private void initSearchView() {
        // The search view starts unfocused. This activity receives both submit and text-change
        // events from it.
        searchView.setSubmitButtonEnabled(true);
        searchView.setFocusable(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Each tab is a ListView backed by one dictionary adapter. A click marks the position, shows
     * the node's item_type as the tab text, stores its item_value as that filter, closes the menu
     * and reloads from page 1. The three listeners differ only in adapter and field.
     */
    private void initDropDownMenu() {
        //地区
        final ListView viewArea = new ListView(this);
        viewArea.setDividerHeight(0);

        //设置适配器
        viewArea.setAdapter(areaAdapter);
        viewArea.setCacheColorHint(getResources().getColor(R.color.fragment_bg));

        viewArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(areaAdapter.getDictNode(position).getItem_type());
                areaValue = areaAdapter.getDictNode(position).getItem_value();
                dropDownMenu.closeMenu();
                currentPage = 1;
                reloadRequired = true;
                refreshMerchants();
            }
        });

        //消费信息
        final ListView viewConsume = new ListView(this);
        viewConsume.setDividerHeight(0);
        viewConsume.setAdapter(consumeAdapter);
        viewConsume.setCacheColorHint(getResources().getColor(R.color.fragment_bg));

        viewConsume.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                consumeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(consumeAdapter.getDictNode(position).getItem_type());
                consumeValue = consumeAdapter.getDictNode(position).getItem_value();
                dropDownMenu.closeMenu();
                currentPage = 1;
                reloadRequired = true;
                refreshMerchants();
            }
        });

        //商户信息
        final ListView viewMerchantType = new ListView(this);
        viewMerchantType.setDividerHeight(0);
        viewMerchantType.setAdapter(merchantTypeAdapter);
        viewMerchantType.setCacheColorHint(getResources().getColor(R.color.fragment_bg));

        viewMerchantType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                merchantTypeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(merchantTypeAdapter.getDictNode(position).getItem_type());
                merchantTypeValue = merchantTypeAdapter.getDictNode(position).getItem_value();
                dropDownMenu.closeMenu();
                currentPage = 1;
                reloadRequired = true;
                refreshMerchants();
            }
        });

        // Titles and views are passed as parallel lists, so this order must match tabTitles.
        tabViews.add(viewArea);
        tabViews.add(viewConsume);
        tabViews.add(viewMerchantType);
        dropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), tabViews, listView);
    }

    /**
     * Locating starts only through the permission check.
     */
    private void initLocation() {
        checkLocationPermission();
    }

    /**
     * 网络请求区域
     */

    public void requestDictionary() {
        // Asks for all three dictionary types in one call, matching the key codes loadDictionary
        // sorts on. Unlike requestMerchants, this request is built with the user's token.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1001,1005,1002");
        String jsonStr = ApiClient.buildRequestWithToken(params, "upp2032", AppContext.getInstance().getToken());

        LogUtils.a("ReqJson: " + jsonStr);
        RequestParams oParams = new RequestParams();
        oParams.a("content", jsonStr);
        // On failure a message is shown and the filter lists keep their current entries.
        ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://appserver.example:8080/app/api", oParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException oExpption, String strMsg) {
                AppContext.showLongToast(getString(R.string.tip_server_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> oResp) {
                LogUtils.a("requstSuc,Sysreply: " + oResp.result);
                if (!StringUtil.isEmpty(oResp.result)) {
                    Response resp = JSON.parseObject(oResp.result, Response.class);
                    // A succflag of 1 marks success. The data part is serialized back to JSON so
                    // loadDictionary can parse it as a DictList. An empty body is ignored without
                    // a message.
                    if (resp.getHeader().getSuccflag() == 1) {
                        String dataStr = JSON.toJSONString(resp.getData());
                        loadDictionary(dataStr, false);
                    } else {
                        AppContext.showLongToast(ErrorMessages.getMessage(resp.getHeader(), SHNetWorkActivity.this));
                    }
                }
            }
        });
    }

    /**
     * Builds the page request from the shared fields. Example: on page 2 with a keyword and no
     * filters chosen, it sends display_no 10, current_page_no 2 and merchant_name. area,
     * consume_type and merchant_type are left out while their values are empty.
     */
    public void requestMerchants() {
        Map<String, Object> params = new HashMap<>();
        params.put("display_no", pageSize);
        params.put("current_page_no", currentPage);
        if (!StringUtil.isEmpty(keyword)) params.put("merchant_name", keyword);
        if (!StringUtil.isEmpty(areaValue)) params.put("area", areaValue);
        if (!StringUtil.isEmpty(consumeValue)) params.put("consume_type", consumeValue);
        if (!StringUtil.isEmpty(merchantTypeValue)) params.put("merchant_type", merchantTypeValue);

        String reqJson = ApiClient.buildRequest(params, "upp2009");

        Log.i("ReqJson", reqJson);
        RequestParams oParams = new RequestParams();
        oParams.a("content", reqJson);
        // A new AHttp is created for each call, whereas requestDictionary sends through
        // ApiClient.getHttpClient().
        AHttp oHttp = new AHttp();
        oHttp.send(HttpRequest.HttpMethod.POST, "http://appserver.example:8080/app/api", oParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException oExpption, String strMsg) {
                // Every outcome dismisses the loading indicator and calls listView.l(), either
                // here or inside appendMerchants.
                dismissLoading();
                listView.l();
                AppContext.showLongToast(getString(R.string.tip_server_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> oResp) {
                dismissLoading();
                LogUtils.c("requstSuc,reply: " + oResp.result);
                if (!StringUtil.isEmpty(oResp.result)) {
                    Response resp = JSON.parseObject(oResp.result, Response.class);
                    if (resp.getHeader().getSuccflag() == 1) {
                        String dataStr = JSON.toJSONString(resp.getData());
                        appendMerchants(dataStr);
                    } else {
                        AppContext.showLongToast(ErrorMessages.getMessage(resp.getHeader(), SHNetWorkActivity.this));
                        listView.l();
                    }
                } else {
                    // An empty body is reported with its own message, separate from a header that
                    // is not successful.
                    listView.l();
                    AppContext.showLongToast(getString(R.string.tip_server_null_error));
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and dropped along with the activity.
        stopLocating();

    }

    /**
     * Sorts each location result by its type code. Error types stop the client. A usable fix while
     * connected is stored as string settings, and the client keeps running, so later scans
     * overwrite those settings.
     */
    private void handleLocation(BDLocation location) {
        LogUtils.a("onReceiveLocation --------> ");


        int locMode = location.getLocType();
        switch (locMode) {
            case BDLocation.TypeCriteriaException: {
                stopLocating();
                break;
            }
            case BDLocation.TypeNetWorkException: {
                stopLocating();
                break;
            }
            // With a connection, offline results fall through into default and are handled as a
            // normal fix.
            case BDLocation.TypeOffLineLocation: {
                if (!NetworkUtil.isConnected()) {
                    AppContext.showLongToastRes(R.string.tip_network_error);
                    stopLocating();
                    break;
                }
                //有网络时按普通定位结果处理
            }
            default: {
                // Codes of 501 or more stop locating without storing anything. Lower codes store
                // the fix only when connected and when neither coordinate equals Double.MIN_VALUE.
                if (locMode >= 501) {
                    stopLocating();
                } else {
                    if (NetworkUtil.isConnected() && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                        AppContext.getInstance().putSetting("Latitude", String.valueOf(location.getLatitude()));
                        AppContext.getInstance().putSetting("Longitude", String.valueOf(location.getLongitude()));
                    } else {//没网络或坐标无效，停止定位
                        stopLocating();
                    }
                }
                break;

            }
            // Matched by value even though it follows default. The settings dialog is offered only
            // when both providers are off; locating stops either way.
            case BDLocation.TypeServerError: {
                if (!isLocationEnabled()) {
                    showLocationSettingsDialog();
                }
                stopLocating();
                break;
            }
        }
    }

    /**
     * If both providers are off, nothing happens here beyond the dialog that isLocationEnabled
     * shows. Missing permissions are requested with code 256. Because the annotation uses the same
     * code, EasyPermissions calls this method again once all are granted, which is why
     * onPermissionsGranted does nothing.
     */
    @AfterPermissionGranted(256)
    private void checkLocationPermission() {
        if (isLocationEnabled()) {
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)) {
                EasyPermissions.requestPermissions(this, "需要定位权限", 256, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
            } else {
                startLocating();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial offers the location settings dialog, whose cancel button finishes the
        // activity.
        showLocationSettingsDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes results to EasyPermissions, which dispatches them to the callbacks above and to
        // the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        LogUtils.a("search query " + query);
        // Stores the query and forces a page-1 reload. Returning false also lets the SearchView
        // run its default handling.
        keyword = query;
        currentPage = 1;
        reloadRequired = true;
        refreshMerchants();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // No reload here; the text is stored and the paging restarts, so the next fetch sends it
        // as merchant_name from page 1 and replaces the list.
        if (!newText.equals(keyword)) {
            currentPage = 1;
            reloadRequired = true;
        }
        // The comparison is made before the assignment, so text equal to the current keyword
        // leaves paging unchanged.
        keyword = newText;
        return false;
    }

    /**
     * Returns true if either the GPS or the network provider is on. It also has side effects: it
     * shows the settings dialog when both are off, and it finishes the activity when no
     * LocationManager is available. The manager is fetched once and kept.
     */
    private boolean isLocationEnabled() {
        boolean resume = false;
        if (locationManager == null) locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            //获取GPS信息
            boolean isGPSProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            //通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
            boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isGPSProviderEnabled || isNetworkProviderEnabled) {
                resume = true;
            } else {
                showLocationSettingsDialog();
            }
        } else {
            AppContext.showShortToast("当前手机定位功能无法使用!");
            supportFinishAfterTransition();
        }
        return resume;
    }

    private void startLocating() {
        // stopLocating sets the client to null, so each restart builds a new client with its
        // listener and options.
        if (locationClient == null) {
            initLocationClient();
        }
        locationClient.start();
    }

    /**
     * The options are applied on every call, but the listener is registered only when a new client
     * is created.
     */
    private void initLocationClient() {
        if (locationClient == null) {
            locationClient = new LocationClient(this);
            //注册监听函数
            locationClient.registerLocationListener(new LocationReceiver() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    super.onReceiveLocation(location);
                    handleLocation(location);
                }
            });

        }
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式

        option.setCoorType("gcj02");
        option.setScanSpan(7000);
        //设置发起定位请求的间隔时间为7000ms
        option.setIsNeedAddress(false);//不需要地址信息
        option.setIsNeedLocationDescribe(false);//不需要位置描述信息
        option.SetIgnoreCacheException(false);
        //可选，默认false，设置是否收集Crash信息，默认收集
        //设置locationClientOption
        locationClient.setLocOption(option);
    }

    /**
     * Setting the field to null after stopping is what makes startLocating build a new client. A
     * repeated call only assigns null again.
     */
    private void stopLocating() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient = null;
    }

    private void showLocationSettingsDialog() {
        // The builder and dialog are built once and reused, and show is skipped while the dialog
        // is visible. Calls from isLocationEnabled, handleLocation and onPermissionsDenied
        // therefore display at most one dialog. Confirm opens the system location settings with
        // request code 0x100, and cancel finishes the activity.
        if (dialogBuilder == null) {
            dialogBuilder = DialogUtil.buildConfirmDialog(this, getString(R.string.warning_confirm_to_open_gps), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0x100);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    supportFinishAfterTransition();
                }
            });
        }
        if (dialog == null) {
            dialog = dialogBuilder.create();
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
