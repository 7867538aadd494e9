/*
 * Shows a paged, filterable list of card service points and records the device location along the
 * way. The view binding in the subclass runs setup(), which builds the search box, pull-to-refresh
 * list and three-tab drop-down menu, then loads page 1 and the filter dictionaries, from the cache
 * when present. Searches, menu choices and pulls all set the shared filter fields, pageNo and
 * resetList, then call refresh(). refresh() posts the request, and onNetworksLoaded clears or
 * appends rows and advances the page. Separately, initData() checks location services and
 * permissions, then starts a repeating location client whose results are stored as app settings.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import androidx.appcompat.app.AlertDialog;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cytalia.abase.core.AHttp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.just.library.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.DictList;
import com.jalnono.citizencardapp.bean.DictNode;
import com.jalnono.citizencardapp.bean.Network;
import com.jalnono.citizencardapp.bean.NetworkList;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.DictAdapter;
import com.jalnono.citizencardapp.ui.adapter.LocationReceiver;
import com.jalnono.citizencardapp.ui.adapter.NetworkAdapter;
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

public class CardNetWorkActivity extends BaseActivity implements SearchView.OnQueryTextListener, EasyPermissions.PermissionCallbacks {

    /**
     * Bound from the layout by the subclass before setup() runs; every method that touches these
     * three views depends on that binding.
     */
    protected TextView titleText;
    protected DropDownMenu dropDownMenu;
    protected SearchView searchView;

    /**
     * Created in code by initListView() rather than taken from the layout, and then handed to the
     * drop-down menu as its content view.
     */
    protected PullToRefreshListView listView;
    /**
     * The four adapters are injected by the subclass before initData() and setup(), so they are
     * non-null by the time any list or menu uses them.
     */
    protected NetworkAdapter networkAdapter;
    public DictAdapter networkTypeAdapter;
    public DictAdapter areaAdapter;
    public DictAdapter serviceTypeAdapter;

    /**
     * Holds the same rows as networkAdapter, in the same order, so an item click can find the
     * clicked Network by index.
     */
    private LinkedList<Network> networks;

    /**
     * Filter options for the three menu tabs; addDefaultNodes() replaces each one with a fresh
     * list whose first entry is the "all" node, with an empty value.
     */
    private LinkedList<DictNode> networkTypes;
    private LinkedList<DictNode> areas;
    private LinkedList<DictNode> serviceTypes;

    /**
     * When true, the next successful page load empties the adapter and networks before adding
     * rows, so the results replace the list instead of being appended.
     */
    private boolean resetList = false;

    /**
     * The next page to request, starting at 1; it returns to 1 whenever a filter changes and
     * advances only after a page that is not empty.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Default tab labels, in the same order as the list views added to tabViews in
     * initDropDownMenu(): area, network type, service type.
     */
    private String[] tabTitles = {"全部区域", "全部类型", "服务类型"};

    private List<View> tabViews = new ArrayList<>();
    /**
     * Current filter values; an empty string means the filter is left out of the request entirely.
     */
    private String areaCode = "";
    private String serviceType = "";
    private String networkType = "";
    private String networkName = "";

    private LocationManager locationManager;
    private LocationClient locationClient = null;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog locationDialog;

    /**
     * Branches on the SDK's numeric result code; every branch except a valid fix while online
     * stops the client. A usable fix is written to the Latitude and Longitude settings as strings,
     * and the client keeps running.
     */
    private void handleLocation(BDLocation location) {
        com.lidroid.xutils.util.c.a("onReceiveLocation --------> ");
        int locType = location.getLocType();
        switch (locType) {
            case 62:
                stopLocation();
                break;
            case 63:
                stopLocation();
                break;
            // When the device is offline this code is reported and stops the client; when online,
            // the missing break lets it fall into the default branch.
            case 66:
                if (!NetworkUtil.isConnected()) {
                    AppContext.showLongToastRes(R.string.network_not_available);
                    stopLocation();
                    break;
                }
                // 已联网时按一般定位结果处理
            default:
                // Any code of 501 or more stops the client; below that, coordinates are kept only
                // while the network is connected.
                if (locType >= 501) {
                    stopLocation();
                } else if (NetworkUtil.isConnected()) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // A coordinate equal to Double.MIN_VALUE is treated as no fix, so nothing is
                    // stored.
                    if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
                        stopLocation();
                        break;
                    }

                    AppContext.getInstance().putSetting("Latitude", String.valueOf(latitude));
                    AppContext.getInstance().putSetting("Longitude", String.valueOf(longitude));
                } else {
                    stopLocation();
                }
                break;
            // For this code the settings prompt appears only when both the GPS and network
            // providers are off; the client is stopped either way.
            case 167:
                //检查定位服务是否启用
                if (!isLocationServiceEnabled()) {
                    showLocationSettingsDialog();
                }
                stopLocation();
                break;
        }
    }


    /**
     * Entry point for every reload. It clears focus from the search box, and when offline it shows
     * a toast without making a request. Otherwise it shows the loading dialog, which
     * requestNetworks' callbacks hide.
     */
    private void refresh() {
        searchView.clearFocus();
        if (!NetworkUtil.isConnected()) {
            AppContext.showShortToastRes(R.string.network_not_available);
            listView.l();
        } else {
            showLoadingDialog(R.string.loading_request);
            requestNetworks();
        }
    }

    /**
     * Builds the list in code, with pulls at both ends enabled. The adapter must already be
     * injected, because it is attached here.
     */
    private void initListView() {
        listView = new PullToRefreshListView(this);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setDividerDrawable(new ColorDrawable(getResources().getColor(R.color.ui_divider)));
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setBackgroundResource(R.color.white);
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.ptr_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.ptr_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.ptr_release_label));
        listView.setAdapter(networkAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

                // Do work to refresh the list here.
                if (listView.g()) {
                    pageNo = 1;
                    resetList = true;
                    refresh();
                }
                if (listView.h()) {
                    refresh();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Adapter positions run one ahead of networks: the row at position 1 maps to
                // networks index 0. The item is sent to the detail screen as JSON.
                Network item = networks.get(position - 1);
                Navigator.showNetworkDetail(CardNetWorkActivity.this, JSON.toJSONString(item));
            }
        });
    }

    /**
     * Making the view non-focusable and clearing its focus keeps the search box from taking focus,
     * and the soft keyboard, when the screen opens.
     */
    private void initSearchView() {
        searchView.setSubmitButtonEnabled(true);
        searchView.setFocusable(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Builds one list per tab. Each selection updates the tab label and its filter, closes the
     * menu, and reloads from page 1 with the list cleared. The list views must be added in
     * tabTitles order, and listView must already exist because it becomes the menu's content.
     */
    private void initDropDownMenu() {
        ListView areaList = new ListView(this);
        areaList.setDividerHeight(0);
        areaList.setAdapter(areaAdapter);
        areaList.setCacheColorHint(getResources().getColor(R.color.ui_transparent));
        areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                areaAdapter.setSelectedPosition(position);
                // getItem_type holds the label shown to the user, and getItem_value holds the
                // filter value; the "all" node's value is empty, so choosing it removes the
                // filter.
                dropDownMenu.setTabText(areaAdapter.getNode(position).getItem_type());
                areaCode = areaAdapter.getNode(position).getItem_value();
                dropDownMenu.closeMenu();
                pageNo = 1;
                resetList = true;
                refresh();
            }
        });

        ListView typeList = new ListView(this);
        typeList.setDividerHeight(0);
        typeList.setAdapter(networkTypeAdapter);
        typeList.setCacheColorHint(getResources().getColor(R.color.ui_transparent));
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                networkTypeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(networkTypeAdapter.getNode(position).getItem_type());
                networkType = networkTypeAdapter.getNode(position).getItem_value();
                dropDownMenu.closeMenu();
                pageNo = 1;
                resetList = true;
                refresh();
            }
        });

        ListView serviceList = new ListView(this);
        serviceList.setDividerHeight(0);
        serviceList.setAdapter(serviceTypeAdapter);
        serviceList.setCacheColorHint(getResources().getColor(R.color.ui_transparent));
        serviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                serviceTypeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(serviceTypeAdapter.getNode(position).getItem_type());
                serviceType = serviceTypeAdapter.getNode(position).getItem_value();
                dropDownMenu.closeMenu();
                pageNo = 1;
                resetList = true;
                refresh();
            }
        });

        tabViews.add(areaList);
        tabViews.add(typeList);
        tabViews.add(serviceList);

        dropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), tabViews, listView);
    }

    private void locate() {
        requestLocationPermission();
    }

    /**
     * EasyPermissions calls this method again when request code 256 is granted. That retry is the
     * granted path, because onPermissionsGranted is empty.
     */
    @AfterPermissionGranted(256)
    private void requestLocationPermission() {
        // Nothing happens when location services are off, because isLocationServiceEnabled() has
        // already shown the settings prompt.
        if (isLocationServiceEnabled()) {
            if (EasyPermissions.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE"})) {
                startLocation();
            } else {
                EasyPermissions.requestPermissions(this, "需要定位权限",
                        256,
                        new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE"});
            }
        }
    }

    /**
     * Reports true when either the GPS or the network provider is enabled. When both are off it
     * shows the settings dialog. When no LocationManager is available it shows a toast and closes
     * the screen.
     */
    private boolean isLocationServiceEnabled() {
        if (locationManager == null)
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean net = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (ok || net) {
                return true;
            }
            showLocationSettingsDialog();
            return false;
        }
        AppContext.showShortToast("当前手机定位功能无法使用!");
        supportFinishAfterTransition();
        return false;
    }

    /**
     * initLocationClient() runs whenever stopLocation() has set the client to null, so each new
     * start builds a new client with a new listener.
     */
    private void startLocation() {
        if (locationClient == null) {
            initLocationClient();
        }
        locationClient.start();
    }

    /**
     * Registers a listener that calls the superclass handler first and then handleLocation(). The
     * options are set on every call, including when the client already exists.
     */
    private void initLocationClient() {
        if (locationClient == null) {
            locationClient = new LocationClient(this);
            LocationReceiver receiver = new LocationReceiver() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    super.onReceiveLocation(location);
                    handleLocation(location);
                }
            };

            locationClient.registerLocationListener(receiver);
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
        option.setCoorType("gcj02");// 返回的定位结果坐标系
        // With a 7000 ms span the client keeps delivering fixes until a branch in handleLocation()
        // or onDestroy() stops it.
        int span = 7000;
        option.setScanSpan(span);// 发起定位请求的间隔
        option.setIsNeedAddress(false);// 不需要地址信息
        option.setIsNeedLocationDescribe(false);// 不需要地址描述
        option.SetIgnoreCacheException(false);

        locationClient.setLocOption(option);
    }

    /**
     * Sets the client to null even when it was not started, so that startLocation() creates a new
     * one.
     */
    private void stopLocation(){
        if (locationClient != null && locationClient.isStarted()){
            locationClient.stop();
        }
        locationClient = null;
    }

    /**
     * The builder and dialog are each created once and then reused, and show() is skipped while
     * the dialog is already showing. Repeated calls from the location and permission paths
     * therefore never stack dialogs. Confirm opens the system location settings; cancel closes the
     * screen.
     */
    private void showLocationSettingsDialog(){
        if (dialogBuilder == null) {
            dialogBuilder = DialogUtil.buildConfirmDialog(this,
                    getString(R.string.location_settings_prompt),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 256);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            supportFinishAfterTransition();
                        }
                    }
            );
        }

        if (locationDialog == null) {
            locationDialog = dialogBuilder.create();
        }

        if (locationDialog != null && !locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * The subclass override posts this method to the UI thread. Only data fetched from the server
     * is written to the day cache, so a cached copy is never written again. If parsing yields no
     * dictionary list, the adapters receive whatever lists were built last, which hold at least
     * the default "all" nodes.
     */
    @UiThread
    public void onDictsLoaded(String json, boolean fromCache) {
        if (!fromCache){
            AppContext.getInstance().putCacheDay("PARAM_CARDNETWORK", json);
        }
        DictList dictList = JSON.parseObject(json, DictList.class);
        if (dictList != null && dictList.getDic_list() != null) {
            // Rebuilds all three lists before sorting nodes into them. Options from an earlier
            // load are dropped this way instead of being duplicated.
            addDefaultNodes();
            if (null != dictList && dictList.getDic_list() != null) {
                // Nodes are sorted by key_code: 1003 goes to networkTypes, 1005 to areas, 1004 to
                // serviceTypes, and any other code is ignored.
                for (DictNode dictNode : dictList.getDic_list()) {
                    if ("1003".equals(dictNode.getKey_code())) {
                        networkTypes.add(dictNode);
                    }
                    if ("1005".equals(dictNode.getKey_code())) {
                        areas.add(dictNode);
                    }
                    if ("1004".equals(dictNode.getKey_code())) {
                        serviceTypes.add(dictNode);
                    }
                }
            }
        }

        networkTypeAdapter.clearData();
        networkTypeAdapter.addData(networkTypes);

        areaAdapter.clearData();
        areaAdapter.addData(areas);

        serviceTypeAdapter.clearData();
        serviceTypeAdapter.addData(serviceTypes);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showLocationSettingsDialog();
    }

    /**
     * Runs on the UI thread through the subclass. Worked example: with pageNo 1 and resetList
     * true, a 10-row reply clears the old rows, adds the 10 new ones and sets pageNo to 2. An
     * empty reply shows "no more data" and leaves pageNo unchanged.
     */
    @UiThread
    public void onNetworksLoaded(String json) {

        NetworkList networkList = JSON.parseObject(json, NetworkList.class);

        if (resetList) {
            resetList = false;
            // The adapter and the networks list are cleared together so that click indexes keep
            // matching the rows on screen.
            networkAdapter.clearData();
            networks.clear();
        }

        List<Network> list = networkList.getRows();
        if (list.isEmpty()) {
            AppContext.showLongToast("无更多数据");
        }
        networkAdapter.addData(list);
        networks.addAll(list);
        listView.l();
        if (list.size() > 0) {
            pageNo += 1;
        }
    }

    /**
     * Creates new list objects instead of clearing the old ones. Each list starts with an "all"
     * entry whose value is empty, which requestNetworks treats as no filter.
     */
    public void addDefaultNodes(){
        areas = new LinkedList<>();
        networkTypes = new LinkedList<>();
        serviceTypes = new LinkedList<>();

        DictNode typeAll = new DictNode();
        typeAll.setItem_type("全部网点");
        typeAll.setItem_value("");
        networkTypes.add(typeAll);

        DictNode areaAll = new DictNode();
        areaAll.setItem_type("全部区域");
        areaAll.setItem_value("");
        areas.add(areaAll);

        DictNode serviceAll = new DictNode();
        serviceAll.setItem_type("全部服务");
        serviceAll.setItem_value("");
        serviceTypes.add(serviceAll);
    }

    /**
     * Runs from the subclass before the content view is set, so location starts before any views
     * are bound.
     */
    void initData() {
        networks = new LinkedList<>();
        addDefaultNodes();
        locate();
    }

    /**
     * The order matters here: initListView() must run before initDropDownMenu() and before
     * refresh(), because both use listView.
     */
    public void setup() {
        titleText.setText("办卡网点");
        initSearchView();
        initListView();
        initDropDownMenu();
        refresh();

        String dictsStr = AppContext.getInstance().getCache("PARAM_CARDNETWORK");
        // The dictionaries are requested from the server only when the cache is empty; otherwise
        // the cached JSON is used with fromCache set to true, so it is not written again.
        if (StringUtil.isEmpty(dictsStr)){
            requestDicts();
        }else {
            onDictsLoaded(dictsStr, true);
        }
    }

    /**
     * The three dictionary types are requested in one call together with the user token. The
     * subclass runs this method on a background thread.
     */
    public void requestDicts() {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("type", "1003,1005,1004");
        String ReqJson = ApiClient.buildRequest(m, "upp2032", AppContext.getInstance().getToken());

        com.lidroid.xutils.util.c.a("ReqJson: " + ReqJson);
        RequestParams req = new RequestParams();
        req.a("content", ReqJson);

        ApiClient.getHttpClient()
                .send(HttpRequest.HttpMethod.POST, "http://api.example:8080/app/api", req, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        AppContext.showLongToast(getString(R.string.network_request_error));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        com.lidroid.xutils.util.c.a("requstSuc,Sysreply: " + responseInfo.result);
                        if (!StringUtil.isEmpty(responseInfo.result)) {
                            Response Sysreply = JSON.parseObject(responseInfo.result,
                                    Response.class);

                            // A success flag of 1 passes the data part of the reply, serialised
                            // again as JSON, to onDictsLoaded; any other flag shows the server's
                            // error message. An empty body is ignored.
                            if (Sysreply.getHeader().getSuccflag() == 1) {
                                onDictsLoaded(JSON.toJSONString(Sysreply.getData()), false);
                            } else {
                                AppContext.showLongToast(ErrorMessages.getMessage(Sysreply.getHeader(), CardNetWorkActivity.this));
                            }
                        }
                    }
                });
    }

    /**
     * Sends the page size, the page number and only the non-empty filters. For example, with
     * pageNo 2 and only networkType set, the request carries display_no 10, current_page_no 2 and
     * network_type. The request goes out without a token.
     */
    public void requestNetworks() {

        Map<String, Object> m = new HashMap<String, Object>();
        m.put("display_no", pageSize);//每页显示
        m.put("current_page_no", pageNo);//当前第几页

        if (!StringUtil.isEmpty(networkName)){
            m.put("network_name", networkName);
        }

        if (!StringUtil.isEmpty(areaCode)) {
            m.put("area", areaCode);//区域
        }

        if (!StringUtil.isEmpty(networkType)){
            m.put("network_type", networkType);
        }

        if (!StringUtil.isEmpty(serviceType)){
            m.put("service_type", serviceType);
        }
        String ReqJson = ApiClient.buildRequest(m, "upp2022");

        Log.i("ReqJson", ReqJson);
        AHttp req = new AHttp();
        RequestParams rparams = new RequestParams();
        rparams.a("content", ReqJson);
        req.send(HttpRequest.HttpMethod.POST, "http://api.example:8080/app/api", rparams, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        // Every callback path hides the loading dialog that refresh() showed.
                        hideLoadingDialog();
                        listView.l();
                        AppContext.showLongToast(getString(R.string.network_request_error));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        hideLoadingDialog();
                        com.lidroid.xutils.util.c.c("requstSuc,reply: " + responseInfo.result);
                        if (!StringUtil.isEmpty(responseInfo.result)) {
                            Response Sysreply = JSON.parseObject(responseInfo.result,
                                    Response.class);
                            if (Sysreply.getHeader().getSuccflag() == 1) {
                                onNetworksLoaded(JSON.toJSONString(Sysreply.getData()));
                            } else{
                                AppContext.showLongToast(ErrorMessages.getMessage(Sysreply.getHeader(), CardNetWorkActivity.this));
                                listView.l();
                            }
                        } else {
                            listView.l();
                            AppContext.showLongToast(getString(R.string.server_data_error));
                        }
                    }
                });

    }

    /**
     * Stops the location client so that no fixes reach the handler after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
    }

    /**
     * Records the text and resets paging but makes no request. The next refresh, from a submit, a
     * pull or a menu choice, uses the new name and clears the list.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        networkName = newText;
        pageNo = 1;
        resetList = true;
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        com.lidroid.xutils.util.c.a( "search query "+query);
        networkName = query;
        pageNo = 1;
        resetList = true;
        refresh();
        return false;
    }

    /**
     * Passes the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied and runs the annotated retry method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
