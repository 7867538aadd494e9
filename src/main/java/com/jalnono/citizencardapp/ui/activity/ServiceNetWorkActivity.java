/*
 * Shows a searchable, filterable, paged list of service outlets and keeps the device's last known
 * coordinates in app settings. init resets the outlet list and filter dictionaries and starts
 * location. initViews builds the search view, the pull-to-refresh list and the three-tab drop-down
 * menu, loads the first page, and fills the dictionaries from cache or from the server. Search,
 * tab choices and pulls all go through reloadList to loadNetworks, whose reply lands in
 * handleNetworkListResponse. The shared fields pageNo and refreshing and the four filter strings
 * decide which page is requested and whether the list is cleared first.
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
import android.widget.SearchView;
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
import com.jalnono.citizencardapp.bean.Network;
import com.jalnono.citizencardapp.bean.NetworkList;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.LocationReceiver;
import com.jalnono.citizencardapp.ui.adapter.NetworkAdapter;
import com.jalnono.citizencardapp.ui.adapter.DictAdapter;
import com.jalnono.citizencardapp.util.DialogUtil;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.Navigator;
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

public class ServiceNetWorkActivity extends BaseActivity implements SearchView.OnQueryTextListener, EasyPermissions.PermissionCallbacks {


    protected TextView titleView;


    protected DropDownMenu dropDownMenu;

    protected SearchView searchView;


    protected PullToRefreshListView listView;
    protected NetworkAdapter networkAdapter;

    public DictAdapter typeAdapter;

    public DictAdapter areaAdapter;

    public DictAdapter serviceAdapter;


    /**
     * Mirrors the adapter's rows so item clicks can look up the tapped Network by position.
     */
    private LinkedList<Network> networks;
    private LinkedList<DictNode> typeNodes;
    private LinkedList<DictNode> areaNodes;
    private LinkedList<DictNode> serviceNodes;
    private LocationManager locationManager;
    private AlertDialog alertDialog;
    private AlertDialog.Builder dialogBuilder;

    /**
     * Set before page 1 is requested; the next list reply clears the old rows and resets it.
     */
    private boolean refreshing = false;
    /**
     * Next page to request, starting at 1; it advances only when a reply holds rows.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Initial tab labels, in the same order as the list views added in initDropDownMenu: area,
     * type, service.
     */
    private String[] tabTitles = {"全部区域", "全部类型", "全部服务"};

    private List<View> tabViews = null;

    //查询参数
    private String areaCode = "";
    /**
     * Each filter string, like areaCode above, stays empty to mean no filter and is sent only when
     * non-empty.
     */
    private String serviceTypeCode = "";
    private String networkTypeCode = "";

    private String keyword = "";

    /**
     * Built lazily by startLocation and set back to null by stopLocation, so each restart creates
     * a fresh client.
     */
    private LocationClient locationClient = null;

    /**
     * Decides for each location result whether to store coordinates or stop the client. Exception
     * results stop the client, and the offline type falls through to default only when the network
     * is up. In default, a type of 501 or higher stops the client. Otherwise, with network
     * available and both coordinates different from Double.MIN_VALUE, latitude and longitude are
     * saved as strings and the client keeps running at its scan interval; for example a fix at
     * 30.5, 114.3 writes "30.5" and "114.3".
     */
    private void handleLocation(BDLocation location) {
        LogUtils.a("onReceiveLocation --------> ");

        switch (location.getLocType()) {
            case BDLocation.TypeCriteriaException:
                //定位位置不做处理,仍为 old
                stopLocation();
                break;
            case BDLocation.TypeNetWorkException:
                //定位位置不做处理,仍为 old
                stopLocation();
                break;
            case BDLocation.TypeOffLineLocation:
                if (!NetworkUtil.isNetworkAvailable()) {
                    AppContext.showLongToastRes(R.string.msg_network_error);
                    stopLocation();
                    break;
                }
                //有网络时按默认情况处理
            default:
                if (location.getLocType() >= 501) {
                    //定位位置不做处理,仍为 old
                    stopLocation();
                } else if (NetworkUtil.isNetworkAvailable() && (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE)) {
                    AppContext.getInstance().putSetting("Latitude", String.valueOf(location.getLatitude()));
                    AppContext.getInstance().putSetting("Longitude", String.valueOf(location.getLongitude()));

                } else {
                    //定位位置不做处理,仍为 old
                    stopLocation();
                }
                break;
            // Although written after default, this label still catches server-error results, since
            // default only takes values that no case names. isLocationEnabled itself shows the
            // settings dialog when both providers are off, and the explicit call then finds the
            // dialog already showing.
            case BDLocation.TypeServerError:
                if (!isLocationEnabled()) {
                    showLocationSettingsDialog();
                }
                stopLocation();
                break;
        }

    }

    /**
     * Called during injection, before the base onCreate, so it only prepares data and asks for
     * location; views are not bound yet.
     */
    public void init() {
        networks = new LinkedList<>();

        initDictNodes();

        locate();
    }

    /**
     * Rebuilds the three node lists, each starting with an "all" entry whose empty item_value
     * clears that filter when chosen, so adapter position 0 means no filter.
     */
    public void initDictNodes() {
        typeNodes = new LinkedList<>();
        areaNodes = new LinkedList<>();
        serviceNodes = new LinkedList<>();
        DictNode allTypesNode = new DictNode();
        allTypesNode.setItem_type("全部网点");
        allTypesNode.setItem_value("");
        typeNodes.add(allTypesNode);

        DictNode allAreasNode = new DictNode();
        allAreasNode.setItem_type("全部区域");
        allAreasNode.setItem_value("");
        areaNodes.add(allAreasNode);

        DictNode allServicesNode = new DictNode();
        allServicesNode.setItem_type("全部服务");
        allServicesNode.setItem_value("");
        serviceNodes.add(allServicesNode);
    }

    /**
     * Order matters: the search view and list are set up before the drop-down menu, which takes
     * the list as its content view, and reloadList needs the search view. Cached dictionaries skip
     * the request; otherwise loadDictionaries fetches them.
     */
    public void initViews() {
        titleView.setText("服务网点");
        initSearchView();
        initListView();
        initDropDownMenu();

        reloadList();

        final String key = "PARAM_SERVICENETWORK";

        String cachePars = AppContext.getInstance().getCache(key);
        if (StringUtil.isEmpty(cachePars)) {
            loadDictionaries();

        } else {
            handleDictResponse(cachePars, true);
        }
    }

    @UiThread
    public void handleDictResponse(String data, boolean fromcache) {

        // Only fresh server data is cached, under the same key that initViews reads, so a cache
        // hit does not rewrite itself.
        if (!fromcache) {
            AppContext.getInstance().putCacheDay("PARAM_SERVICENETWORK", data);
        }

        DictList dictList = JSON.parseObject(data, DictList.class);
        // Node lists are reset only when the reply has a dictionary list; otherwise the current
        // lists are put back into the adapters unchanged.
        if (dictList != null && dictList.getDic_list() != null) {
            initDictNodes();
        }

        if (dictList != null && dictList.getDic_list() != null) {
            // Each node goes to a list by key_code: 1003 to types, 1005 to areas and 1004 to
            // services, and other codes are dropped. These are the same three codes that
            // loadDictionaries asks for.
            for (DictNode part : dictList.getDic_list()) {
                if ("1003".equals(part.getKey_code())) {
                    typeNodes.add(part);
                }

                if ("1005".equals(part.getKey_code())) {
                    areaNodes.add(part);
                }

                if ("1004".equals(part.getKey_code())) {
                    serviceNodes.add(part);
                }
            }
        }

        // Adapters are cleared and refilled so that a second reply replaces entries rather than
        // duplicating them.
        typeAdapter.clear();
        typeAdapter.addAll(typeNodes);

        areaAdapter.clear();
        areaAdapter.addAll(areaNodes);

        serviceAdapter.clear();
        serviceAdapter.addAll(serviceNodes);
    }

    /**
     * 所有的服务网点 （不做数据缓存）
     */
    @UiThread
    public void handleNetworkListResponse(String data) {
        NetworkList networkPage = JSON.parseObject(data, NetworkList.class);

        // A refresh drops both the adapter rows and networks, so the two stay index-aligned.
        if (refreshing) {
            // 刷新  刷新处理
            refreshing = false;
            networkAdapter.clear();
            networks.clear();
        }

        List<Network> pageNetworks = networkPage.getRows();
        // An empty page shows a toast but still ends the pull indicator and leaves pageNo
        // unchanged, so the next footer pull asks for the same page.
        if (pageNetworks.isEmpty()) {
            AppContext.showLongToast("无更多数据");
        }

        networkAdapter.addAll(pageNetworks);
        networks.addAll(pageNetworks);
        listView.onRefreshComplete();

        // Example: with pageSize 10, pageNo is 3 after pages 1 and 2. A header pull sets it back
        // to 1, and that reply makes it 2.
        if (pageNetworks.size() > 0) {
            pageNo++;
        }
    }


    /**
     * Common entry for every reload; callers set pageNo and refreshing first. Without network it
     * only ends the pull indicator, so the list does not stay in its refreshing state.
     */
    private void reloadList() {
        searchView.clearFocus();

        // 检测网络,
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showShortToastRes(R.string.msg_network_error);
            listView.onRefreshComplete();
            return;
        }

        // The loading overlay is dismissed in both loadNetworks callbacks.
        showLoading(R.string.list_loading_tip);
        loadNetworks();
    }

    /**
     * Requests all three dictionary types in one call with the user's token. A reply with succflag
     * 1 has its data re-serialized and passed to handleDictResponse as fresh, so it gets cached. A
     * failure or an error header only shows a toast.
     */
    public void loadDictionaries() {
        //all dictionaries

        Map<String, Object> p = new HashMap<String, Object>();
        p.put("type", "1003,1005,1004");//要查找的字典名称
        String json = ApiClient.buildRequest(p, "upp2032", AppContext.getInstance().getToken());

        LogUtils.a("ReqJson: " + json);

        RequestParams params = new RequestParams();
        params.a("content", json);

        ApiClient.getHttp().send(HttpRequest.HttpMethod.POST, "http://citycard.example:8080/cardapp/card_app/api", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                AppContext.showLongToast(getString(R.string.msg_request_failed));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        handleDictResponse(JSON.toJSONString(response.getData()), false);
                    } else {
                        AppContext.showLongToast(ErrorMessages.getMessage(response.getHeader(), ServiceNetWorkActivity.this));
                    }
                }
            }
        });
    }

    /**
     * Builds one page request from pageSize, pageNo and any non-empty filters. For example, with
     * areaCode "" and keyword "x", only display_no, current_page_no and network_name are sent.
     * Failures, error headers and empty bodies end the pull indicator here; successful pages end
     * it in handleNetworkListResponse.
     */
    public void loadNetworks() {
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("display_no", pageSize);
        p.put("current_page_no", pageNo);

        if (!StringUtil.isEmpty(keyword)) {
            p.put("network_name", keyword);
            // 名称
        }
        if (!StringUtil.isEmpty(areaCode)) {
            p.put("area", areaCode);
        }
        if (!StringUtil.isEmpty(networkTypeCode)) {
            p.put("network_type", networkTypeCode);
        }
        if (!StringUtil.isEmpty(serviceTypeCode)) {
            p.put("service_type", serviceTypeCode);
        }

        String json = ApiClient.buildRequest(p, "upp2004");

        Log.i("ReqJson", json);

        RequestParams params = new RequestParams();
        params.a("content", json);

        AHttp aHttp = new AHttp();
        aHttp.send(HttpRequest.HttpMethod.POST, "http://citycard.example:8080/cardapp/card_app/api", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                dismissLoading();
                listView.onRefreshComplete();
                AppContext.showLongToast(getString(R.string.msg_request_failed));

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dismissLoading();

                LogUtils.c("requstSuc,reply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {

                        handleNetworkListResponse(JSON.toJSONString(response.getData()));
                    } else {
                        AppContext.showLongToast(ErrorMessages.getMessage(response.getHeader(), ServiceNetWorkActivity.this));
                        listView.onRefreshComplete();
                    }
                } else {
                    listView.onRefreshComplete();
                    AppContext.showLongToast(getString(R.string.msg_system_err));
                }
            }
        });
    }

    private void initListView() {
        listView = new PullToRefreshListView(this);
        listView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setDividerDrawable(new ColorDrawable(getResources().getColor(R.color.separator)));
        // Both ends can be pulled: the header reloads page 1 and the footer appends the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setBackgroundResource(R.color.white);

        // These labels are set only on the footer's loading layout; the header gets a last-updated
        // time on each refresh.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));

        listView.setAdapter(networkAdapter);
        // Set a listener to be invoked when the list should be refreshed.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

                // A header pull resets paging and flags a refresh so the reply replaces the list.
                // A footer pull keeps pageNo, so its reply is appended.
                if (listView.isHeaderShown()) {
                    pageNo = 1;
                    refreshing = true;

                    reloadList();
                }
                if (listView.isFooterShown()) {
                    reloadList();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position is shifted down by one before indexing networks, so clicked position 1
                // opens the first loaded outlet, passed on as JSON.
                Network network = networks.get(position - 1);
                Navigator.showNetworkDetail(ServiceNetWorkActivity.this, JSON.toJSONString(network));
            }
        });
    }

    private void initSearchView() {
        searchView.setSubmitButtonEnabled(true);
        searchView.setFocusable(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Builds one list per tab in the same order as tabTitles. Each list's click marks the row
     * selected, puts its label on the tab, stores its item_value as the filter, closes the menu
     * and reloads page 1 as a refresh.
     */
    private void initDropDownMenu() {

        tabViews = new ArrayList<>();

        final ListView areaListView = new ListView(this);
        areaListView.setDividerHeight(0);
        areaListView.setAdapter(areaAdapter);
        areaListView.setCacheColorHint(getResources().getColor(R.color.transparent));
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(areaAdapter.getNode(position).getItem_type());
                // Choosing the leading "all" row stores an empty code, which loadNetworks then
                // leaves out.
                areaCode = areaAdapter.getNode(position).getItem_value();

                dropDownMenu.closeMenu();

                pageNo = 1;
                refreshing = true;

                reloadList();
            }
        });

        final ListView typeListView = new ListView(this);
        typeListView.setDividerHeight(0);
        typeListView.setAdapter(typeAdapter);
        typeListView.setCacheColorHint(getResources().getColor(R.color.transparent));
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(typeAdapter.getNode(position).getItem_type());
                networkTypeCode = typeAdapter.getNode(position).getItem_value();

                dropDownMenu.closeMenu();

                pageNo = 1;
                refreshing = true;
                reloadList();
            }
        });


        final ListView serviceListView = new ListView(this);
        serviceListView.setDividerHeight(0);
        serviceListView.setAdapter(serviceAdapter);

        serviceListView.setCacheColorHint(getResources().getColor(R.color.transparent));
        serviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                serviceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(serviceAdapter.getNode(position).getItem_type());
                serviceTypeCode = serviceAdapter.getNode(position).getItem_value();

                dropDownMenu.closeMenu();
                pageNo = 1;
                refreshing = true;

                reloadList();

            }
        });

        tabViews.add(areaListView);
        tabViews.add(typeListView);
        tabViews.add(serviceListView);

        dropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), tabViews, listView);
    }

    private void locate() {
        //开启定位功能

        checkLocationPermission();

    }

    /**
     * Request code 256 links this method to EasyPermissions: once all three permissions are
     * granted, the library calls it again and location starts. If location services are off,
     * nothing is requested, because isLocationEnabled has already shown the settings dialog or
     * closed the activity.
     */
    @AfterPermissionGranted(256)
    private void checkLocationPermission() {
        if (isLocationEnabled()) {
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                startLocation();
            } else {
                EasyPermissions.requestPermissions(this, "需要定位权限", 256, perms);
            }
        }
    }


    /**
     * Caches the LocationManager on first use. GPS or the network provider being on counts as
     * enabled. With both off it shows the settings dialog, and with no manager it shows a toast
     * and closes the activity.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = this.locationManager;
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            this.locationManager = locationManager;
        }

        if (locationManager != null) {
            boolean gps_enabled = false;
            boolean network_enabled = false;

            // getting GPS status
            gps_enabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            network_enabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gps_enabled || network_enabled) {
                return true;
            } else {
                showLocationSettingsDialog();
                return false;
            }
        } else {
            AppContext.showShortToast("当前手机定位功能无法使用!");
            supportFinishAfterTransition();
            return false;
        }
    }

    private void startLocation() {
        if (locationClient == null) {
            initLocationClient();
        }

        //开始定位
        locationClient.start();
    }


    /**
     * The listener is registered only when a new client is made, so an existing client does not
     * get a second one; options are applied on each call.
     */
    private void initLocationClient() {

        if (locationClient == null) {
            //定义百度定位客户端
            locationClient = new LocationClient(this);

            LocationReceiver myLocationListener = new LocationReceiver() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    super.onReceiveLocation(location);
                    handleLocation(location);
                }
            };
            locationClient.registerLocationListener(myLocationListener);
        }

        //初始化定位选项
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度

        option.setCoorType("gcj02");//设置返回经纬度坐标类型：国测局坐标

        option.setScanSpan(7000);//设置发起定位请求的间隔，单位ms

        option.setIsNeedAddress(false);//不需要地址信息

        option.setIsNeedLocationDescribe(false);//不需要位置描述信息

        option.SetIgnoreCacheException(false);

        locationClient.setLocOption(option);
    }

    /**
     * The field is cleared even when the client never started, so startLocation will build and
     * register a new client next time.
     */
    private void stopLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            //停止定位
            locationClient.stop();
        }

        locationClient = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the periodic location requests together with the activity.
        stopLocation();
    }

    /**
     * The builder and dialog are made once and reused, and show is skipped while the dialog is
     * already up, so repeated calls from location checks show only one dialog. The first listener
     * opens the system location settings with request code 256; the second closes the activity.
     */
    private void showLocationSettingsDialog() {
        if (dialogBuilder == null) {
            dialogBuilder = DialogUtil.createConfirmDialog(this, getString(R.string.msg_empty_location), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent onGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(onGPS, 256);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    supportFinishAfterTransition();
                }
            });
        }

        if (alertDialog == null) {
            alertDialog = dialogBuilder.create();
        }

        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        LogUtils.a("search query " + query);
        // Uses the submitted text as the keyword and reloads page 1; returning false lets
        // SearchView also do its default handling.
        keyword = query;
        pageNo = 1;

        refreshing = true;
        reloadList();

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only records the text and sets up a page-1 refresh; no request is sent until a submit or
        // a pull.
        keyword = newText;
        pageNo = 1;
        refreshing = true;
        return false;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Denied location permissions lead to the same settings dialog.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        showLocationSettingsDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
