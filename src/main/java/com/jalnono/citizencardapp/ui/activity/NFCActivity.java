/*
 * Fetches the list of supported phone models from the server and lets the user open five NFC
 * feature screens only when three checks pass: an NFC adapter exists, NFC is switched on, and the
 * device model is in that list. initNfc must run before onResume, because onResume uses the
 * adapter, pending intent, filters and tech lists it builds. On each resume the activity shows the
 * loading indicator, re-requests the model list and enables foreground dispatch, so tag intents
 * come back to this instance through onNewIntent, where they are only logged. checkPhoneModel sets
 * deviceSupported once the reply arrives, so a feature button tapped before then reports the model
 * as unsupported.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.util.Log;
import android.widget.TextView;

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
import com.jalnono.citizencardapp.bean.PhoneInfo;
import com.jalnono.citizencardapp.bean.PhoneInfoList;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.HexUtils;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.UiThread;

/**
 * 功能说明：NFC启动检测页面
 */
public class NFCActivity extends BaseActivity {
    /**
     * Bound to the title_name view by the subclass's onViewChanged before initViews runs.
     */
    protected TextView titleText;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    /**
     * Static, so every instance shares it, and each call to initNfc replaces it.
     */
    static IntentFilter[] intentFilters;
    static String[][] techLists;
    private Tag tag;
    /**
     * Starts false and becomes true only in checkPhoneModel; nothing here sets it back to false,
     * so once the model matches it stays true for this instance.
     */
    private boolean deviceSupported = false;

    /**
     * 监听接收意图
     */
    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.a("other Activity enter");
        super.onNewIntent(intent);
        // The pending intent targets this class with FLAG_ACTIVITY_SINGLE_TOP, so a discovered tag
        // reaches the running instance here instead of starting a new one.
        handleIntent(intent);
    }

    /**
     * 解析意图事件
     *
     * @param intent
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            LogUtils.a("handleIntent: " + intent.getAction());
            // Any action other than tech-discovered is ignored after logging.
            if (!NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
                LogUtils.a("handleIntent: no valid action");
                return;
            }
            // The tag extra is read without a null check, and the next lines dereference it.
            tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            LogUtils.a("Id:" + HexUtils.toHex(tag.getId()));
            LogUtils.a("TechList:" + Arrays.toString(tag.getTechList()));

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter is null on devices without NFC; dispatch enabled in onResume is turned off
        // here so the activity stops claiming tags once it leaves the foreground.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    public void initNfc() {
        LogUtils.a("local activity enter");
        // getDefaultAdapter returns null when the device has no NFC hardware, which is why every
        // later use checks for null.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        intentFilters = new IntentFilter[]{new IntentFilter(
                NfcAdapter.ACTION_TECH_DISCOVERED),};
        // Each inner array lists techs a tag must support together, so dispatch only catches
        // tech-discovered tags that expose both IsoDep and NfcA.
        techLists = new String[][]{new String[]{IsoDep.class.getName(),
                NfcA.class.getName()},};
        // The intent reopens this same class with SINGLE_TOP so it lands in onNewIntent; it is
        // mutable so the system can add the tag extras when it fires.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
                this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The model list is fetched again on every resume, not just once.
        loadData();
        if (nfcAdapter != null) {
            // Paired with disableForegroundDispatch in onPause; skipped when the device has no
            // adapter.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters,
                    techLists);
        }
    }

    /**
     * 初始化加载界面数据
     */
    private void loadData() {
        // The indicator is hidden by either request callback and again by checkPhoneModel.
        showLoading();
        requestPhoneInfoList();
    }

    public void initViews() {
        titleText.setText("NFC");
        // Called once the layout is bound, so titleText is already set here.
        loadData();
    }

    public void openNfcSettingsPage() {
        Navigator.toNfcSettingsPage(this);
    }

    /**
     * 检查NFC状态后跳转
     */
    public void startFeatureF() {
        // The checks run in a fixed order: no adapter, NFC switched off, then model not confirmed.
        // deviceSupported is still false while the request is pending or if it failed, so that
        // case shows the not-in-list toast.
        if (nfcAdapter == null) {
            AppContext.showLongToast("该机型不支持NFC！");
        } else if (!nfcAdapter.isEnabled()) {
            AppContext.showLongToast("请先前往设置打开NFC功能！");
        } else if (!deviceSupported) {
            AppContext.showLongToast("本机型不在支持机型列表中");
        } else {
            Navigator.toFeatureF(this);
        }
    }

    /**
     * 检查NFC状态后跳转
     */
    public void startFeatureG() {
        // Same three checks, in the same order, as startFeatureF; only the destination screen
        // differs.
        if (nfcAdapter == null) {
            AppContext.showLongToast("该机型不支持NFC！");
        } else if (!nfcAdapter.isEnabled()) {
            AppContext.showLongToast("请先前往设置打开NFC功能！");
        } else if (!deviceSupported) {
            AppContext.showLongToast("本机型不在支持机型列表中");
        } else {
            Navigator.toFeatureG(this);
        }
    }

    /**
     * 检查NFC状态后跳转
     */
    public void startFeatureH() {
        // Same gate as startFeatureF, leading to the H feature screen.
        if (nfcAdapter == null) {
            AppContext.showLongToast("该机型不支持NFC！");
        } else if (!nfcAdapter.isEnabled()) {
            AppContext.showLongToast("请先前往设置打开NFC功能！");
        } else if (!deviceSupported) {
            AppContext.showLongToast("本机型不在支持机型列表中");
        } else {
            Navigator.toFeatureH(this);
        }
    }

    /**
     * 检查NFC状态后跳转
     */
    public void startFeatureI() {
        if (nfcAdapter == null) {
            AppContext.showLongToast("该机型不支持NFC！");
        } else if (!nfcAdapter.isEnabled()) {
            AppContext.showLongToast("请先前往设置打开NFC功能！");
        } else if (!deviceSupported) {
            AppContext.showLongToast("本机型不在支持机型列表中");
        } else {
            Navigator.toFeatureI(this);
        }
    }

    /**
     * 检查NFC状态后跳转
     */
    public void startFeatureJ() {
        // Same gate as startFeatureF, leading to the J feature screen.
        if (nfcAdapter == null) {
            AppContext.showLongToast("该机型不支持NFC！");
        } else if (!nfcAdapter.isEnabled()) {
            AppContext.showLongToast("请先前往设置打开NFC功能！");
        } else if (!deviceSupported) {
            AppContext.showLongToast("本机型不在支持机型列表中");
        } else {
            Navigator.toFeatureJ(this);
        }
    }


    /**
     * 请求获取机型列表
     */
    public void requestPhoneInfoList() {
        // The request carries no parameters; ApiClient.buildRequest combines the empty map, the
        // action code and the stored session token into the body string.
        HashMap<String, Object> params = new HashMap<String, Object>();

        String content = ApiClient.buildRequest(params,
                "smk0020", AppContext.getInstance()
                        .getToken());
        Log.i("ReqJson", "smk0020");
        RequestParams parastr = new RequestParams();
        parastr.a("content", content);

        AHttp http = new AHttp();
        // The subclass runs this method on a background executor; the response arrives through the
        // callbacks below.
        http.send(
                HttpRequest.HttpMethod.POST,
                "http://api.cardservice.example:8080/service/app/api", parastr,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // On a network failure the indicator is hidden and a generic HTTP error
                        // toast is shown; deviceSupported stays unchanged.
                        hideLoading();
                        AppContext.showLongToast(NFCActivity.this
                                .getString(R.string.httpexcept));
                    }

                    public void onSuccess(ResponseInfo<String> res) {
                        LogUtils.c("requstSuc,reply: " + res.result);
                        hideLoading();
                        // An empty reply body gets the response error toast and no parsing.
                        if (!StringUtil.isEmpty(res.result)) {
                            Response response = JSON.parseObject(res.result,
                                    Response.class);
                            // A succflag of 1 marks success; the data part is serialized back to a
                            // JSON string for checkPhoneModel, and any other flag shows the
                            // message that ErrorMessages gives for the header.
                            if (response.getHeader().getSuccflag() == 1) {
                                checkPhoneModel(JSON.toJSONString(response
                                        .getData()));
                            } else {
                                String errorMessage = ErrorMessages.getMessage(
                                        response.getHeader(), NFCActivity.this);
                                AppContext.showLongToast(errorMessage);
                            }
                        } else {
                            AppContext.showLongToast(NFCActivity.this
                                    .getString(R.string.responseerror));
                        }
                    }
                });
    }

    /**
     * 获取机型列表后检查当前的机型是否在列表中
     *
     * @param phoneList
     */
    @UiThread
    public void checkPhoneModel(String phoneList) {
        hideLoading();

        // The subclass posts this method to the UI thread; the JSON is parsed into a PhoneInfoList
        // whose getNfcs entries hold the supported model names.
        PhoneInfoList list = JSON.parseObject(phoneList, PhoneInfoList.class);
        List<PhoneInfo> supportedPhones = list.getNfcs();
        String deviceModel = NetworkUtil.getDeviceModel();
        LogUtils.a("当前机型：" + deviceModel + "，机型列表=" + phoneList);
        // The model names are compared case-insensitively and the loop stops at the first match:
        // for a model "MI 8", an entry named "mi 8" sets the flag. If no entry matches, the flag
        // keeps its earlier value.
        for (PhoneInfo info : supportedPhones) {
            if (info.getName().equalsIgnoreCase(deviceModel)) {
                deviceSupported = true;
                break;
            }
        }
    }

}
