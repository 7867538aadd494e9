/*
 * Runs the app's home screen: a radio group switches among four fragments, and the screen starts
 * several background tasks on launch. init fills mFragmentList, builds FragmentTabUtil from it and
 * registers with EventBus, then handles location, the update check, an optional home popup and a
 * stored SM2 key pair. Scan results return through onActivityResult and are routed by their text
 * to web pages, payment, merchant checks or order lookup. EventBus events switch tabs, refresh the
 * tab bar's gray style and warn about weak passwords. mDownloadResp links the update check to the
 * storage-permission result, and dialog/pwdEt link showDialog to open.
 */
package com.jalnono.citizencardapp;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.CitizenCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.ReLoginActivity;
import com.jalnono.citizencardapp.function.user.activity.SqQueryActivity;
import com.jalnono.citizencardapp.function.user.bean.CloseCodeBean;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.entity.req.DownloadReq;
import com.jalnono.citizencardapp.function.user.entity.resp.DownloadResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ScanningPayActivity;
import com.jalnono.citizencardapp.main_function.main_activity.YkbWebActivity;
import com.jalnono.citizencardapp.main_function.main_bean.BannerBean;
import com.jalnono.citizencardapp.main_function.main_bean.ME09Req;
import com.jalnono.citizencardapp.main_function.main_bean.UserSm2Bean;
import com.jalnono.citizencardapp.main_function.main_fragment.MoreManagerFragment;
import com.jalnono.citizencardapp.main_function.main_fragment.NewHomeFragment;
import com.jalnono.citizencardapp.main_function.main_fragment.UserFragment;
import com.jalnono.citizencardapp.main_function.main_model.BannerResp;
import com.jalnono.citizencardapp.main_function.main_model.BaseResp;
import com.jalnono.citizencardapp.netpoint.NetFragment;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.ActivityManagerUtil;
import com.jalnono.citizencardapp.utils.BaiDuLocationUtils;
import com.jalnono.citizencardapp.utils.CheckUtils;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.utils.FragmentTabUtil;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Sm2Utils;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.eventbus.BackageEvent;
import com.jalnono.citizencardapp.utils.eventbus.MessageEvent;
import com.jalnono.citizencardapp.utils.eventbus.PwdStrengthEvent;
import com.jalnono.citizencardapp.utils.log.ToastUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.GrayManager;
import com.jalnono.citizencardapp.widght.HomeActivityDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always fall outside the Delay_time window.
     */
    public long exitTime;
    private Toast mToast = null;
    /**
     * Milliseconds in which a second back press exits the app.
     */
    private int Delay_time = 2000;
    private String TAG = "MainActivity";

    /**
     * Fragment
     */
    private List<Fragment> mFragmentList;
    /**
     * Filled by MainActivity_ViewBinding. Its children are the tab buttons that reset selects by
     * index.
     */
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    //indexview
    FragmentTabUtil tabUtil;

    private String PRIVATE_LAW = "private_law";
    /**
     * Set only when checkUpdate finds a newer version. The storage-permission branch of
     * onActivityResult needs it to be non-null.
     */
    private DownloadResp mDownloadResp;
    //静态页面
    public static MainActivity mainActivity;
    /**
     * dialog and pwdEt are created by showDialog and read later by open, so open must not run
     * before showDialog.
     */
    Dialog dialog;
    EditText pwdEt;
    private UserKeyBean userinfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Order matters: initData must fill mFragmentList before initView hands it to FragmentTabUtil.
     * tabUtil is read later by onResume and the BackageEvent handler.
     */
    @Override
    protected void init() {
        // Static handle to the latest instance, reassigned on every init.
        mainActivity = this;
        initData();
        initView();
        getLocationToast();
        // Only the extra value 10 triggers showCommonDialog(0). A missing extra defaults to 1 and
        // skips it.
        if (getIntent().getIntExtra("ist", 1) == 10) {
            showCommonDialog(0);
        }
        Myapplication.fragmentindex = 1;
        checkUpdate();
        // The home popup is requested only while the stored "home_activit" flag is false.
        if (!SharePerfUtils.getBoolean(this,"home_activit")){
            initBannerData();
        }
        // Runs last and off the main thread; see createUserSm2Key.
        createUserSm2Key();
    }

    /**
     * 首页弹窗
     */
    private void initBannerData() {
        // Asks for the ad list of the fixed position "12" through GongHuiResponsably.
        BannerResp bannerResp = new BannerResp();
        bannerResp.pos_id = "12";
        new GongHuiResponsably(
                this).getData(bannerResp, BaseConst.GetBanner, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                //首页弹窗
                BannerBean bannerBean = new Gson().fromJson(response.toString(), BannerBean.class);
                // A popup appears only when result is "0" and ad_list has at least one entry. Any
                // other reply and every network error (onError is empty) show nothing.
                if (bannerBean != null && "0".equals(bannerBean.getResult())) {
                    if (bannerBean.getAd_list() != null && bannerBean.getAd_list().size() > 0) {
                        HomeActivityDialog homeActivityDialog = new HomeActivityDialog(MainActivity.this, bannerBean);
                        homeActivityDialog.show();
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /**
     * 加载数据
     */
    private void initData() {
        userinfo = SharePerfUtils.getUserKeyBean(this);
        // The index of each fragment in this list is the tab index FragmentTabUtil works with: 0
        // home, 1 more, 2 net point, 3 user.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(NewHomeFragment.newInstance());
        mFragmentList.add(MoreManagerFragment.newInstance());
        mFragmentList.add(NetFragment.newInstance());
        mFragmentList.add(UserFragment.newInstance());

        //重置标记位
        SharePerfUtils.putInt(this, "0", 0);
    }

    /**
     * Generates a key pair on a plain background thread so the work stays off the UI thread. It is
     * skipped when a key is already stored, so later launches reuse the first pair.
     * exprotKeyPair's first element is saved as the private key and the second as the public key.
     */
    private void createUserSm2Key() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (SharePerfUtils.getUserSm2Key(MainActivity.this) == null) {
                    String[] strings = Sm2Utils.exprotKeyPair();
                    UserSm2Bean userSm2Bean = new UserSm2Bean();
                    userSm2Bean.setPrivatekey(strings[0]);
                    userSm2Bean.setPublickey(strings[1]);
                    SharePerfUtils.setUserSm2Key(MainActivity.this, userSm2Bean);
                }
            }
        }).start();
    }

    /**
     * Compares the server's ver_id with the installed version code.
     */
    private void checkUpdate() {
        DownloadReq req = new DownloadReq();
        req.security = "123456";
        UserResponsibly.getInstance(this).postDownload(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    DownloadResp resp = new Gson().fromJson(response.toString(), DownloadResp.class);
                    if (resp.result.equals("0")) {
                        // Example: installed version 40 and server ver_id 42 store 42 under
                        // CountNumber, keep the reply and start CheckUtils. With ver_id 40 or
                        // lower nothing happens.
                        if (resp.ver_id > Config.getVersionCode(MainActivity.this)) {
                            SharePerfUtils.putInt(MainActivity.this, BaseConst.KEY.CountNumber, resp.ver_id);
                            // Kept so that onActivityResult can reopen the update dialog after the
                            // storage-permission screen returns.
                            mDownloadResp = resp;
                            new CheckUtils(MainActivity.this, mDownloadResp);
                        }
                    } else if (resp.result.equals("999996")) {//登陆过期
                        Utilss.Relogin(MainActivity.this);
                    }
                }

            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tab 0, or -1 before any tab is chosen, gets the blue status bar. Every other tab gets
        // white.
        if (tabUtil.currentTab == 0 || tabUtil.currentTab == -1) {
            StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.color_338AFB));
        } else {
            StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.white));
        }
        // The gray style applies only on tab 0 while Myapplication.showblack is 1. Other tabs
        // always clear it. This is the same logic as the BackageEvent handler.
        if (tabUtil.currentTab == 0) {
            if (Myapplication.showblack == 1) {
                GrayManager.getInstance().setLayerGrayType(mRadioGroup);
            } else {
                GrayManager.getInstance().setLayerNoneGrayType(mRadioGroup);
            }
        } else {
            GrayManager.getInstance().setLayerNoneGrayType(mRadioGroup);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Also registers for EventBus. The matching unregister is in onDestroy.
        tabUtil = new FragmentTabUtil(getSupportFragmentManager(), mFragmentList, R.id.container, mRadioGroup);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 carries a scan result. Branches are tested in order, so a pay-query URL wins
        // even if its text also contains "SMKPAY" or "mer_".
        if (requestCode == 100) {
            if (data != null) {
                if (isPayQueryUrl(data.getStringExtra("scan_result"))) {
                    Intent intent = new Intent(this, MainWebActivity.class);
                    intent.putExtra("title", "扫码查询");
                    intent.putExtra("url", data.getStringExtra("scan_result"));
                    startActivity(intent);
                } else if (data.getStringExtra("scan_result").contains("SMKPAY")) {
                    if (SharePerfUtils.getUserKeyBean(this) != null) {
                        Intent intent = new Intent(this, ScanningPayActivity.class);
                        intent.putExtra("qrcode", data.getStringExtra("scan_result"));
                        startActivity(intent);
                    } else {
                        // Without a stored login the user is sent to preGetToken instead of the
                        // payment screen.
                        preGetToken();
                    }
                } else if (data.getStringExtra("scan_result").contains("mer_")) {
                    getME09(data.getStringExtra("scan_result"));
                } else if (data.getStringExtra("scan_result").contains("收银员授权码")) {
                    UserDetailMessageResp detail = SharePerfUtils.getUserDetailBean(this);
                    // Null detail goes to preGetToken. merchant_state "1" opens the merchant page.
                    // Any other state only shows the no-permission toast.
                    if (detail == null || (detail.merchant_state != null && detail.merchant_state.equals("1"))) {
                        if (detail != null) {
                            Intent intent = new Intent(MainActivity.this, YkbWebActivity.class);
                            intent.putExtra("title", "new");
                            intent.putExtra("url", BaseConst.MANAGE_MERCHANT);
                            startActivity(intent);
                        } else {
                            preGetToken();
                        }
                    } else {
                        ToastUtils.showToast(this,"你暂无权限查看该功能");
                    }
                } else {
                    // Fallback for all other text: empty shows one toast, text starting with "61"
                    // opens SqQueryActivity, and anything else shows the order-not-found toast.
                    String payNum = data.getStringExtra("scan_result");
                    if (TextUtils.isEmpty(payNum)) {
                        showToast("请扫描正确二维码");
                    } else {
                        if (payNum.startsWith("61")) {
                            Intent intent = new Intent(MainActivity.this, SqQueryActivity.class);
                            intent.putExtra("pl_code", data.getStringExtra("scan_result"));
                            startActivity(intent);
                        } else {
                            showToast("未发现订单信息");
                        }
                    }
                }
            }
        } else if (resultCode == 101) {
            // This tests resultCode, not requestCode, so any request other than 100 that returns
            // 101 selects tab 2.
            reset(2);
        }else if (requestCode == 2000 && resultCode == RESULT_CANCELED&&mDownloadResp!=null) {//Android 11 权限回调
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()){
                        new CheckUtils(MainActivity.this,mDownloadResp).showUpdateDialog(mDownloadResp);
                    }else {
                        showToast("请开启文件管理权限");
                    }
                }

        }
    }

    /**
     * Compares only scheme, host and port with the fixed base address; path and query are ignored.
     */
    private boolean isPayQueryUrl(String url) {
        Uri base = Uri.parse("http://pay.cardservice.example:8001");
        Uri uri = Uri.parse(url);
        // Example: the same host given without a port fails, because Uri.getPort returns -1 while
        // the base has an explicit port.
        return base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    /*
        消除事件总线粘性数据
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears sticky events for the whole default bus, not only this screen's, before
        // unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts. Held-key repeats go to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // Example: a press at t shows the toast and stores t. Another at t+1500 exits. One at
            // t+2500 shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) >= Delay_time) {
                if (mToast == null) {
                    mToast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
                }
                mToast.show();
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                // Cancels the pending toast so it does not stay on screen after exit.
                if (mToast != null) {
                    mToast.cancel();
                    mToast = null;
                }
                finish();
                ActivityManagerUtil.getAppManager().AppExit(this);
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Eventbus数据总线
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEventBus(MessageEvent event) {
        // Lets other screens switch tabs by posting a MessageEvent with a tab index.
        reset(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEventBus(BackageEvent event) {
        // Reapplies the tab bar gray style when a BackageEvent arrives, using the same rule as
        // onResume.
        if (tabUtil.currentTab == 0) {
            if (Myapplication.showblack == 1) {
                GrayManager.getInstance().setLayerGrayType(mRadioGroup);
            } else {
                GrayManager.getInstance().setLayerNoneGrayType(mRadioGroup);
            }
        } else {
            GrayManager.getInstance().setLayerNoneGrayType(mRadioGroup);
        }
    }


    /**
     * 重登录密码强度校验
     *
     * @param pwdEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEventBus(PwdStrengthEvent pwdEvent) {

        // Strengths 1 to 6 show the warning. 0, negatives and 7 or more do nothing. Example:
        // strength 3 shows the dialog, and "Change password" passes "3" to ReLoginActivity.
        if (pwdEvent.getStrength() > 0 && pwdEvent.getStrength() < 7) {
            CommonDialog dialog = new CommonDialog(context, "温馨提示", "您当前使用的密码安全性较低，可能存在被盗风险，建议尽快更换为强密码，以提升账户安全。");
            // The positive button is labelled Cancel and only dismisses. The negative button leads
            // to the password change.
            dialog.setPositiveText("取消");
            dialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setNegativeText("修改密码");
            dialog.setNegativeClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startActivity(new Intent(MainActivity.this, ReLoginActivity.class).putExtra("isModifyWwdStrenght", String.valueOf(pwdEvent.getStrength())));
                }
            });
            dialog.show();
        }

    }


    /**
     * Only checks the child at the given index. The index must be inside the radio group and that
     * child must be a RadioButton, or the cast or the call fails.
     */
    public void reset(int position) {
        RadioButton checkBtn = (RadioButton) mRadioGroup.getChildAt(position);
        checkBtn.setChecked(true);
    }


    /**
     * 定位提示
     */
    private void getLocationToast() {
        // Checks the fine-location permission for the app's own package name through the
        // PackageManager.
        boolean isLocationPermsiion = (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, "com.jalnono.citizencardapp") == PackageManager.PERMISSION_GRANTED);
        if (isLocationPermsiion) {
            getLocationPrepare();
        } else {
            // Once a permanent refusal is stored, the app no longer explains or asks for location
            // at startup.
            if (SharePerfUtils.getBoolean(context, BaseConst.KEY.HOME_LOCATION_PERMISSION_IS_REFUSE)) {//拒绝了
                return;
            } else {
                CommonDialog dialog = new CommonDialog(MainActivity.this, "通知", "我们申请访问您的位置权限是为了判断和收集您的地理位置信息，是为了进行风险管控，检测账号异地异常登录。请您放心，无论如何，我们仅会在您的授权范围内访问您的位置权限。");
                // The dialog cannot be dismissed and has one button, so it ends in
                // getLocationPrepare either way.
                dialog.setCancelable(false);
                dialog.setNagetiveGone();
                dialog.setPositiveText("确认");
                dialog.setSumbitClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getLocationPrepare();
                    }
                });
                dialog.show();
            }
        }

    }

    //前期的权限和双判断
    private void getLocationPrepare() {
        // Goes to getLocation only when the permission passes. Both refusal callbacks show the
        // settings hint.
        String LOCATION_PERMISSIONS[] = {Manifest.permission.ACCESS_FINE_LOCATION};//位置权限
        PermissionsUtils.getInstance().chekPermissions(context, LOCATION_PERMISSIONS, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                //获取定位
                getLocation();
            }

            @Override
            public void forbitedPermissons(String[] permissions) {
                showPressionDialog("定位权限是为了进行风险管控，检测账号异地异常登录，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                // Only a refusal reported through forbitPermissons stores the flag that silences
                // getLocationToast on later launches.
                SharePerfUtils.putBoolean(context, BaseConst.KEY.HOME_LOCATION_PERMISSION_IS_REFUSE, true);
                showPressionDialog("定位权限是为了进行风险管控，检测账号异地异常登录，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });
    }

    private void getLocation() {
        // A one-time fix. Location is stopped after the first success or failure.
        BaiDuLocationUtils instance = BaiDuLocationUtils.getInstance(MainActivity.this);
        instance.setBDLocationCallBack(new BaiDuLocationUtils.BDLocationCallBack() {
            @Override
            public void getLocationSuccess(AMapLocation mBDLocation) {
                // Stores the fix on the application object so other screens can read it.
                Myapplication.getInstance().mBDLocation = mBDLocation;
                instance.stopLocation();
            }

            @Override
            public void getLocationFail(String reason) {
                instance.stopLocation();
            }
        });
        instance.startLocation();
    }

    /**
     * Builds a password-entry dialog whose Sure button calls open with the given login name and
     * session.
     */
    public void showDialog(String login_name, String ses_id) {
        dialog = new Dialog(this, R.style.loadingDialog);
        dialog.setContentView(R.layout.dialog_put_password);
        Display d = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Three quarters of the display width, e.g. 1080 px gives 810.
        lp.width = (int) (d.getWidth() * 0.75);
        window.setGravity(Gravity.CENTER);

        RelativeLayout cancelrl = (RelativeLayout) dialog.findViewById(R.id.dialog_cancel);
        RelativeLayout surerl = (RelativeLayout) dialog.findViewById(R.id.dialog_sure);
        pwdEt = (EditText) dialog.findViewById(R.id.et_put_pwd);
        cancelrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        surerl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The progress dialog is hidden by open's callbacks on both success and error.
                showProgressDialog("正在验证");
                open(login_name, ses_id);
            }
        });
        dialog.show();
    }

    /**
     * @param qrcode
     */
    private void getME09(String qrcode) {
        ME09Req req = new ME09Req();
        // Without a stored login preGetToken is called instead.
        UserKeyBean login = SharePerfUtils.getUserKeyBean(this);
        if (login == null) {
            preGetToken();
            return;
        }
        req.login_name = login.login_name;
        req.ses_id = login.ses_id;
        req.qrcode = qrcode;
        // Sends the stored login name, session id and scanned code. Result 999996 goes to Relogin,
        // and every other result or error only shows a message.
        UserResponsibly.getInstance(this).getME09(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                BaseResp baseResp = new Gson().fromJson(response.toString(), BaseResp.class);
                if ("0".equals(baseResp.result)) {


                    showToast(baseResp.msg);
                } else if (baseResp.result.equals("999996")) {//登陆过期
                    Utilss.Relogin(MainActivity.this);
                } else {
                    showToast(baseResp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    /**
     * Sends the trimmed password after UnionEncrypt, together with the login and session passed
     * from showDialog.
     */
    private void open(String loginMobile, String ses_id) {

        PayCodeOpenBean payCodeOpenBean = new PayCodeOpenBean();
        payCodeOpenBean.login_name = loginMobile;
        payCodeOpenBean.ses_id = ses_id;
        payCodeOpenBean.pwd = UnionEncrypUtils.UnionEncrypt(pwdEt.getText().toString().trim());

        UserResponsibly.getInstance(this).openPayCode(payCodeOpenBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // The password dialog closes on any server reply. On onError it stays open for
                // another try.
                dialog.dismiss();
                CloseCodeBean closeCodeBean = new Gson().fromJson(response.toString(), CloseCodeBean.class);
                if ("0".equals(closeCodeBean.result)) {
                    // On success the stored user detail gets the new pay_code_flag before
                    // CitizenCodeActivity opens.
                    UserDetailMessageResp mes = SharePerfUtils.getUserDetailBean(MainActivity.this);
                    mes.pay_code_flag = closeCodeBean.pay_code_flag;
                    SharePerfUtils.setUserDetailBean(MainActivity.this, mes);

                    Intent intent = new Intent(MainActivity.this, CitizenCodeActivity.class);
                    startActivity(intent);
                } else if (closeCodeBean.result.equals("999996")) {//登陆过期
                    Utilss.Relogin(MainActivity.this);
                } else {
                    showToast(closeCodeBean.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }
}
