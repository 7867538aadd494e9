/*
 * Builds a home screen that shows the signed-in user's card summary, function menus, a banner
 * carousel, a one-line message and optional popups, and routes scanned QR codes. `init` configures
 * two three-column grids and starts independent server requests for menus, banners, update info,
 * location and the latest message. `onResume` reloads the stored login into `userKeyBean` and, if
 * one exists, fetches user details. The fetched `detailMessageResp` then backs the masked and
 * unmasked card-number toggle. Pull-to-refresh repeats only the menu, banner and message requests.
 * `onActivityResult` picks a destination from the scanned text's content, and a double back press
 * within two seconds exits the app.
 */
package com.jalnono.citizencardapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.SqQueryActivity;
import com.jalnono.citizencardapp.function.user.entity.req.DownloadReq;
import com.jalnono.citizencardapp.function.user.entity.resp.DownloadResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.ConsultDetailActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ScanningPayActivity;
import com.jalnono.citizencardapp.main_function.main_activity.YkbWebActivity;
import com.jalnono.citizencardapp.main_function.main_adapter.Adapter_Function;
import com.jalnono.citizencardapp.main_function.main_adapter.TopFunctionAdapter;
import com.jalnono.citizencardapp.main_function.main_bean.BannerBean;
import com.jalnono.citizencardapp.main_function.main_bean.ME09Req;
import com.jalnono.citizencardapp.main_function.main_bean.MainZqBean;
import com.jalnono.citizencardapp.main_function.main_bean.RightMessagebean;
import com.jalnono.citizencardapp.main_function.main_model.BannerResp;
import com.jalnono.citizencardapp.main_function.main_model.BaseResp;
import com.jalnono.citizencardapp.main_function.main_model.FuncBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.ActivityManagerUtil;
import com.jalnono.citizencardapp.utils.BaiDuLocationUtils;
import com.jalnono.citizencardapp.utils.CheckUtils;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.ToastUtils;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.GrayManager;
import com.jalnono.citizencardapp.widght.HomeActivityDialog;
import com.jalnono.citizencardapp.widght.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CareVersionMainActivity extends BaseActivity {
    @BindView(R.id.card_no)
    public TextView cardNo;
    @BindView(R.id.iv_eyes)
    public ImageView ivEyes;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.blance)
    public TextView blance;
    @BindView(R.id.ll_top)
    public RelativeLayout llTop;
    @BindView(R.id.rv_top_menu)
    public RecyclerView rvTopMenu;
    @BindView(R.id.middle_meun)
    public RecyclerView middleMeun;
    @BindView(R.id.indicator_meun)
    public LinearLayout indicatorMeun;
    @BindView(R.id.scroll_layout)
    public NestedScrollView scrollLayout;
    @BindView(R.id.refesh)
    public SmartRefreshLayout refesh;
    @BindView(R.id.parent)
    public LinearLayout parent;
    @BindView(R.id.check_out)
    public TextView checkOut;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.rl_kxb)
    public RelativeLayout rlKxb;
    /**
     * Last user-detail response from `getUserDetailData`; the eye toggle reads `card_no` from it,
     * so the toggle depends on a completed detail request.
     */
    UserDetailMessageResp detailMessageResp;
    /**
     * Held only when the server reports a newer `ver_id`, so `onActivityResult` can reopen the
     * update dialog after the all-files-access screen returns.
     */
    private DownloadResp mDownloadResp;
    /**
     * Reloaded from shared preferences on every `onResume`; null means no stored login, which
     * makes the phone tap and `initData` behave as logged out.
     */
    private UserKeyBean userKeyBean;
    /**
     * True while the full card number is on screen; it decides whether the next eye tap asks for
     * confirmation or masks the number again.
     */
    private boolean isShow = false;
    MainZqBean zqBean;
    /**
     * Exit-hint toast, kept so the second back press can cancel the same instance before the app
     * closes.
     */
    private Toast mToast = null;
    /**
     * Window in milliseconds within which a second back press exits instead of showing the hint
     * again.
     */
    private int Delay_time = 2000;
    /**
     * Time of the last hint-showing back press; it starts at 0, so the first press is always at
     * least `Delay_time` after it.
     */
    public long exitTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_care_version_main;
    }

    @Override
    protected void init() {
        // The grids must have layout managers before `initData`'s callback attaches adapters to
        // them.
        inidRv();
        initData();
        initBannerData();
        checkUpdate();
        getLocationToast();
        getHomeMessage();
        // Refresh repeats only the menu, banner and message requests; the update check, location
        // and popup run once per `init`. `finishRefresh` is called right after the requests are
        // issued, not from their callbacks.
        refesh.setOnRefreshListener(refreshLayout -> {
            initData();
            initBannerData();
            getHomeMessage();
            refreshLayout.finishRefresh();
        }).setEnableLoadMore(false);
        // The popup request runs only while the "home_activit" flag reads false; nothing in this
        // class writes that flag.
        if (!SharePerfUtils.getBoolean(this, "home_activit")) {
            initDialogData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so the status bar colour is restored when returning from other
        // screens.
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.color_338AFB));
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        if (userKeyBean != null) {
            // User details are refetched on every return to this screen, so balance and masked
            // fields update after actions taken elsewhere.
            getUserDetailData(userKeyBean.login_name, userKeyBean.ses_id);
        }
    }

    @OnClick({R.id.iv_eyes, R.id.phone, R.id.check_out})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.phone:
                // Tapping the phone label only acts when no login is stored; a logged-in user's
                // tap does nothing.
                if (userKeyBean == null)
                    preGetToken();
                break;
            case R.id.check_out:
                // Clears the `big_font` preference before opening `MainActivity`, and `finish`
                // removes this screen so back does not return to it.
                SharePerfUtils.putBoolean(this, "big_font", false);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.iv_eyes:
                // The first tap goes through a confirmation dialog that sets `isShow`; the next
                // tap re-masks with `Desensit(card_no, 8)` and restores the closed-eye icon.
                if (!isShow) {
                    IsShowRealName();
                } else {
                    cardNo.setText(StringUtils.Desensit(detailMessageResp.card_no, 8));
                    ivEyes.setImageResource(R.mipmap.icon_by);
                    isShow = false;
                }
                break;
        }
    }

    private void inidRv() {
        // Both menus use three equal columns, so three `top_list` entries fill exactly one row.
        rvTopMenu.setLayoutManager(new GridLayoutManager(this, 3));
        middleMeun.setLayoutManager(new GridLayoutManager(this, 3));
        SharePerfUtils.putInt(CareVersionMainActivity.this, "0", 0);
    }

    /**
     * Thumbnail URLs are collected in `ad_list` order, so the click position indexes the same
     * `ad_list` entry whose link fields are handed to `OnlyWebview.judge`.
     */
    private void setBannerView(BannerBean bannerBeanList) {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < bannerBeanList.getAd_list().size(); i++) {
            imageUrls.add(bannerBeanList.getAd_list().get(i).getThumb_url());
        }
        banner.setImageLoader(new MyImageLoader());
        banner.setImages(imageUrls);
        //设置是否自动轮播
        banner.isAutoPlay(true);
//设置轮播时间
        banner.setDelayTime(2000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // All five link fields come from the clicked entry; `OnlyWebview.judge` decides
                // from them what to open.
                String is_url = bannerBeanList.getAd_list().get(position).getIs_url();
                String ad_url = bannerBeanList.getAd_list().get(position).getAd_url();
                String func_code = bannerBeanList.getAd_list().get(position).getFunc_code();
                String vilidate = bannerBeanList.getAd_list().get(position).getVilidate();
                String func_id = bannerBeanList.getAd_list().get(position).getFunc_id();
                OnlyWebview.judge(CareVersionMainActivity.this, func_id, func_code, vilidate, is_url, ad_url);

            }
        });
        banner.start();
    }

    /**
     * Glide loads each thumbnail URL string into a `RoundImageView` that the banner creates for
     * each page.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new RoundImageView(context);
        }
    }

    /****
     * 获取主页之间信息
     */
    private void initData() {
        // The version code is sent as a decimal string with type "4"; login fields are filled only
        // when `onResume` has already loaded a stored login.
        final FuncBean bean = new FuncBean();
        bean.app_version = Config.getVersionCode(CareVersionMainActivity.this) + "";
        if (userKeyBean != null) {
            bean.login_name = userKeyBean.login_name;
            bean.ses_id = userKeyBean.ses_id;
        }
        bean.type = "4";
        new GongHuiResponsably(this).getData(bean, BaseConst.Main_Zq_fun, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Gson gson = new Gson();
                zqBean = gson.fromJson(response.toString(), MainZqBean.class);
                // Result "0" builds the menus, "999996" sends the user to `fragmentRelogin`, and
                // any other result shows the server's `msg`.
                if (zqBean.getResult().equals("0")) {
                    // When `is_black` is "0" the whole `parent` layout is switched to the gray
                    // layer, and `Myapplication.showblack` is set to 1; this class never sets it
                    // back.
                    if ("0".equals(zqBean.getIs_black())) {
                        GrayManager.getInstance().setLayerGrayType(parent);
                        Myapplication.showblack = 1;
                    }
                    // Any exception while building adapters, such as a null `top_list`, is printed
                    // and swallowed, so the menus keep whatever adapters they had.
                    try
                    {
                        // At most the first three top_list entries are shown in the top menu.
                        rvTopMenu.setAdapter(new TopFunctionAdapter(zqBean.getTop_list().subList(0, Math.min(3, zqBean.getTop_list().size())), true));
                        //设置适配-中部列表
                        Adapter_Function function = new Adapter_Function(CareVersionMainActivity.this, true);
                        function.setNewData(zqBean.getGhb_list());
                        middleMeun.setAdapter(function);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else if (zqBean.getResult().equals("999996")) {
                    Utilss.fragmentRelogin(CareVersionMainActivity.this);
                } else {
                    Toast.makeText(CareVersionMainActivity.this, zqBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // Network errors for the menu request are ignored, leaving the current menus on
            // screen.
            @Override
            public void onError(String message) {
            }
        });
    }

    /***
     * 获取轮播图part
     */
    private void initBannerData() {
        final BannerResp resp = new BannerResp();
        // The same banner endpoint serves the carousel with `pos_id` "2" and the popup in
        // `initDialogData` with `pos_id` "12".
        resp.pos_id = "2";
        new GongHuiResponsably(this).getData(resp, BaseConst.GetBanner, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Gson gson = new Gson();
                final BannerBean bannerBean = gson.fromJson(response.toString(), BannerBean.class);
                // Only result "0" reaches `setBannerView`; "999996" triggers `fragmentRelogin`,
                // and other results leave the banner unchanged without a message.
                if (bannerBean.getResult().equals("0")) {
                    setBannerView(bannerBean);
                } else if (bannerBean.getResult().equals("999996")) {
                    Utilss.fragmentRelogin(CareVersionMainActivity.this);
                }
            }

            @Override
            public void onError(String message) {
                // Unlike the menu and message requests, a banner network error is shown to the
                // user.
                Toast.makeText(CareVersionMainActivity.this, message.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 检查升级
     */
    private void checkUpdate() {
        // Fetches the latest release info and compares its `ver_id` with the installed version
        // code.
        DownloadReq req = new DownloadReq();
        req.security = "123456";
        UserResponsibly.getInstance(this).postDownload(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    Gson gson = new Gson();
                    DownloadResp resp = gson.fromJson(response.toString(), DownloadResp.class);
                    if (resp.result.equals("0")) {
                        //判断版本是否需要升级
                        if (resp.ver_id > Config.getVersionCode(CareVersionMainActivity.this)) {
                            SharePerfUtils.putInt(CareVersionMainActivity.this, BaseConst.KEY.CountNumber, resp.ver_id);
                            mDownloadResp = resp;
                            new CheckUtils(CareVersionMainActivity.this, mDownloadResp);
                        }
                    } else if (resp.result.equals("999996")) {
                        // This path uses `Utilss.Relogin`, not the `fragmentRelogin` used by the
                        // home-data requests.
                        Utilss.Relogin(CareVersionMainActivity.this);
                        return;
                    }
                }

            }

            @Override
            public void onError(String message) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 carries scanned text in "scan_result". The branches are tested in
        // order, so text matching several rules takes the first: the H5 pay address, then
        // "SMKPAY", then "mer_", then the cashier-code text, then the "61" prefix. For example,
        // "mer_SMKPAY" goes to the payment screen.
        if (requestCode == 100) {
            if (data != null) {
                if (isH5PayUrl(data.getStringExtra("scan_result"))) {
                    Intent intent = new Intent(CareVersionMainActivity.this, MainWebActivity.class);
                    intent.putExtra("title", "扫码查询");
                    intent.putExtra("url", data.getStringExtra("scan_result"));
                    startActivity(intent);
                } else if (data.getStringExtra("scan_result").contains("SMKPAY")) {
                    // Payment scanning needs a stored login; without one the user is sent to
                    // `preGetToken` and the scanned code is dropped.
                    if (SharePerfUtils.getUserKeyBean(this) != null) {
                        Intent intent = new Intent(CareVersionMainActivity.this, ScanningPayActivity.class);
                        intent.putExtra("qrcode", data.getStringExtra("scan_result"));
                        startActivity(intent);
                    } else {
                        preGetToken();
                    }
                } else if (data.getStringExtra("scan_result").contains("mer_")) {
                    getME09(data.getStringExtra("scan_result"));
                } else if (data.getStringExtra("scan_result").contains("收银员授权码")) {
                    UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
                    // Passes when no user detail is stored, which then leads to `preGetToken`, or
                    // when `merchant_state` is "1", which opens the merchant management page. A
                    // stored detail with any other state shows the no-permission toast.
                    if (userDetailBean == null || (userDetailBean.merchant_state != null && userDetailBean.merchant_state.equals("1"))) {
                        if (userDetailBean != null) {
                            Intent intent = new Intent(CareVersionMainActivity.this, YkbWebActivity.class);
                            intent.putExtra("title", "new");
                            intent.putExtra("url", BaseConst.MANAGE_MERCHANT);
                            startActivity(intent);
                        } else {
                            preGetToken();
                        }
                    } else {
                        ToastUtils.showToast(this, "你暂无权限查看该功能");
                    }
                } else {
                    String scanText = data.getStringExtra("scan_result");
                    // Reached only when no earlier rule matched, including an empty or missing
                    // scan result.
                    if (TextUtils.isEmpty(scanText)) {
                        showToast("请扫描正确二维码");
                    } else {
                        //获取二维码前两位 标识 订单码
                        if (scanText.startsWith("61")) {
                            Intent intent = new Intent(this, SqQueryActivity.class);
                            intent.putExtra("pl_code", data.getStringExtra("scan_result"));
                            startActivity(intent);
                        } else {
                            showToast("未发现订单信息");
                        }
                    }
                }

            }
        } else if (requestCode == 2000) {
            if (resultCode == RESULT_CANCELED) {
                if (mDownloadResp != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            new CheckUtils(this, mDownloadResp).showUpdateDialog(mDownloadResp);
                        } else {
                            showToast("请开启文件管理权限");
                        }
                    }
                }
            }


        }
    }

    /**
     * Returns true only when scheme and host match the fixed address ignoring case and the port
     * matches exactly. A URL without an explicit port has port -1 and fails. Surrounding
     * whitespace is trimmed first, and null returns false.
     */
    private boolean isH5PayUrl(String text) {
        if (text == null) {
            return false;
        }
        Uri expected = Uri.parse("http://h5pay.citycard.example:8001");
        Uri uri = Uri.parse(text.trim());
        // Text with no scheme yields a null scheme, and `equalsIgnoreCase(null)` returns false, so
        // plain text falls through to the other scan rules.
        return expected.getScheme().equalsIgnoreCase(uri.getScheme())
                && expected.getHost().equalsIgnoreCase(uri.getHost())
                && expected.getPort() == uri.getPort();
    }

    /***
     * 扫描支付
     *
     * @param barCode
     */
    private void getME09(String barCode) {
        // Sends the scanned "mer_" code together with the stored login. With no login it goes to
        // `preGetToken` without sending anything.
        ME09Req req = new ME09Req();
        UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(this);
        if (keyBean == null) {
            preGetToken();
            return;
        }
        req.login_name = keyBean.login_name;
        req.ses_id = keyBean.ses_id;
        req.qrcode = barCode;
        UserResponsibly.getInstance(this).getME09(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                BaseResp baseResp = new Gson().fromJson(response.toString(), BaseResp.class);
                // Result "0" and unknown results both just show the server `msg`; only "999996"
                // leads to `Relogin`.
                if ("0".equals(baseResp.result)) {
                    showToast(baseResp.msg);
                } else if (baseResp.result.equals("999996")) {
                    Utilss.Relogin(CareVersionMainActivity.this);
                } else {
                    showToast(baseResp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first `ACTION_DOWN` of a back press counts; repeats, key-up events and other
        // keys go straight to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // Example: a press at t=10000 shows the hint and records 10000. A press at 11500
                // is 1500 ms later and exits, while one at 12500 is 2500 ms later and shows the
                // hint again.
                if ((System.currentTimeMillis() - exitTime) >= Delay_time) {
                    if (mToast == null) {
                        mToast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
                    }
                    mToast.show();
                    exitTime = System.currentTimeMillis();
                    return true;
                } else {
                    if (mToast != null) {
                        // The hint is cancelled and cleared so it does not linger once the
                        // activity finishes.
                        mToast.cancel();
                        mToast = null;
                    }
                    /***
                     * 结束应用
                     * 1.清除当前activity
                     * 2.清除祖先activity
                     * 3.退出应用
                     */
                    finish();//结束当前 activity
                    // After finishing this screen, `AppExit` is asked to close the rest of the app
                    // before the key goes to the default handler.
                    ActivityManagerUtil.getAppManager().AppExit(this);
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);//BACK按下后的其他处理
            }
        } else {
            return super.onKeyDown(keyCode, event);//非BACK按键的处理
        }
    }

    private void getLocationToast() {
        // Checks the fine-location grant for the app's package by its literal name. A granted
        // permission skips the explanation dialog but still goes through `getLocationPrepare`.
        int flag = getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", "com.jalnono.citizencardapp");
        boolean isCheck = flag == PackageManager.PERMISSION_GRANTED;
        if (isCheck) {
            getLocationPrepare();
        } else {
            CommonDialog dialog = new CommonDialog(this, "通知", "我们申请访问您的位置权限是为了判断和收集您的地理位置信息，是为了进行风险管控，检测账号异地异常登录。请您放心，无论如何，我们仅会在您的授权范围内访问您的位置权限。");
            // The explanation dialog cannot be cancelled and hides its negative button, so
            // confirming it is the only way on to the permission request.
            dialog.setCancelable(false);
            dialog.setNagetiveGone();
            dialog.setPositiveText("确认");
            dialog.setSumbitClick(view -> {
                dialog.dismiss();
                getLocationPrepare();
            });
            dialog.show();
        }

    }

    private void getLocationPrepare() {
        // Both denial callbacks show the same explanation through `showPressionDialog`; only a
        // pass starts location.
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                },
                new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        getLocation();
                    }

                    @Override
                    public void forbitedPermissons(String[] strings) {
                        showPressionDialog("定位权限是为了进行风险管控，检测账号异地异常登录，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                    }

                    @Override
                    public void forbitPermissons() {
                        showPressionDialog("定位权限是为了进行风险管控，检测账号异地异常登录，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                    }
                });
    }

    private void getLocation() {
        // The callback is set before `startLocation`, so the first result is caught. Location
        // stops after one success or failure, giving a single fix per call.
        BaiDuLocationUtils instance = BaiDuLocationUtils.getInstance(this);
        instance.setBDLocationCallBack(new BaiDuLocationUtils.BDLocationCallBack() {
            @Override
            public void getLocationSuccess(AMapLocation mBDLocation) {
                // The fix is kept on the application object for use elsewhere; a failure leaves
                // any earlier stored fix in place.
                Myapplication.getInstance().mBDLocation = mBDLocation;
                instance.stopLocation();
            }

            @Override
            public void getLocationFail(String msg) {
                instance.stopLocation();
            }
        });
        instance.startLocation();
    }

    private void getUserDetailData(String login_name, String ses_id) {
        // A local `UserKeyBean` is built from the arguments, shadowing the field of the same name.
        UserKeyBean userKeyBean = new UserKeyBean();
        userKeyBean.login_name = login_name;
        userKeyBean.ses_id = ses_id;
        UserResponsibly.getInstance(this).postUserDetailMessage(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                Gson gson = new Gson();
                detailMessageResp = gson.fromJson(response.toString(), UserDetailMessageResp.class);
                if (detailMessageResp.result.equals("0")) {
                    ivEyes.setVisibility(View.VISIBLE);
                    // The response is saved to preferences and then read back, and the stored copy
                    // is what the labels show.
                    SharePerfUtils.setUserDetailBean(CareVersionMainActivity.this, detailMessageResp);
                    final UserDetailMessageResp storedDetail = SharePerfUtils.getUserDetailBean(CareVersionMainActivity.this);
                    // The phone is shown through `setPhoneEncrypt` and the card number through
                    // `Desensit(card_no, 8)`. An empty balance shows "0.00"; otherwise
                    // `changeToMoney` formats it with 2 decimals.
                    if (!StringUtils.isEmpty(storedDetail.mobile)) {
                        phone.setText(StringUtils.setPhoneEncrypt(storedDetail.mobile));
                    }
                    if (!TextUtils.isEmpty(storedDetail.card_no)) {
                        cardNo.setText(StringUtils.Desensit(storedDetail.card_no, 8));
                    }
                    if (!TextUtils.isEmpty(storedDetail.card_balance)) {
                        blance.setText(StringUtils.changeToMoney(storedDetail.card_balance, 2));
                    } else {
                        blance.setText("0.00");
                    }
                } else if (detailMessageResp.result.equals("999996")) {
                    // Result "999996" resets the header to the logged-out look: a "not logged in"
                    // label, no eye icon and a zero balance.
                    phone.setText("未登录");
                    ivEyes.setVisibility(View.GONE);
                    blance.setText("0.00");
                } else {
                    // Any other result hides the eye icon, so a failed detail load cannot be
                    // unmasked, and shows the server message.
                    ivEyes.setVisibility(View.GONE);
                    showToast(detailMessageResp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });


    }

    /***
     * 获取首页消息
     */
    private void getHomeMessage() {
        // Requests page 1 with a page size of 1 and `is_custom` "0"; only the first item of
        // `res_list` is used.
        BannerResp resp = new BannerResp();
        resp.is_custom = "0";
        resp.page_num = "1";
        resp.page_size = "1";
        new GongHuiResponsably(this).getData(resp, BaseConst.GetMessage, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Gson gson = new Gson();
                final RightMessagebean messageBean = gson.fromJson(response.toString(), RightMessagebean.class);
                // The tip text and its click target are set only when the result is "0" and
                // `res_list` has at least one entry; otherwise the previous tip stays.
                if (messageBean.getResult().equals("0") && messageBean.getRes_list() != null && !messageBean.getRes_list().isEmpty()) {
                    tvTips.setText(messageBean.getRes_list().get(0).getTitle());
                    tvTips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CareVersionMainActivity.this, ConsultDetailActivity.class);
                            // When `is_url` is "0" the detail screen gets the item's URL;
                            // otherwise it gets the title and `check_time`. Both paths pass
                            // `info_id` and `is_url`.
                            if (messageBean.getRes_list().get(0).getIs_url().equals("0")) {
                                intent.putExtra("infoid", messageBean.getRes_list().get(0).getInfo_id());
                                intent.putExtra("isurl", messageBean.getRes_list().get(0).getIs_url());
                                intent.putExtra("url", messageBean.getRes_list().get(0).getInfo_url());
                            } else {
                                intent.putExtra("infoid", messageBean.getRes_list().get(0).getInfo_id());
                                intent.putExtra("isurl", messageBean.getRes_list().get(0).getIs_url());
                                intent.putExtra("title", messageBean.getRes_list().get(0).getTitle());
                                intent.putExtra("timer", messageBean.getRes_list().get(0).getCheck_time());
                                intent.putExtra("infoid", messageBean.getRes_list().get(0).getInfo_id());
                            }
                            // `onActivityResult` has no branch for request code 1, so whatever the
                            // detail screen returns is not acted on.
                            startActivityForResult(intent, 1);

                        }
                    });

                } else if (messageBean.getResult().equals("999996")) {
                    Utilss.fragmentRelogin(CareVersionMainActivity.this);
                }
            }

            @Override
            public void onError(String message) {
            }
        });

    }

    /**
     * Fetches the `pos_id` "12" banner list and shows `HomeActivityDialog` only when it holds at
     * least one ad. Errors and non-"0" results show nothing.
     */
    private void initDialogData() {
        final BannerResp resp = new BannerResp();
        resp.pos_id = "12";
        new GongHuiResponsably(this).getData(resp, BaseConst.GetBanner, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Gson gson = new Gson();
                final BannerBean bannerBean = gson.fromJson(response.toString(), BannerBean.class);
                if (bannerBean.getResult().equals("0")) {
                    if (bannerBean != null && bannerBean.getAd_list() != null && bannerBean.getAd_list().size() > 0) {
                        HomeActivityDialog homeActivityDialog = new HomeActivityDialog(CareVersionMainActivity.this, bannerBean);
                        homeActivityDialog.show();
                    }

                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Confirming shows the unmasked `card_no` from `detailMessageResp`, switches the eye icon and
     * sets `isShow`. Cancelling only dismisses, leaving the number masked.
     */
    private void IsShowRealName() {
        CommonDialog commonDialog = new CommonDialog(this, "温馨提示", "是否查看隐藏信息");
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardNo.setText(detailMessageResp.card_no);
                ivEyes.setImageResource(R.mipmap.icon_zy);
                isShow = true;
                commonDialog.dismiss();
            }
        });
        commonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }
}
