/*
 * Fetches the list of supported phone models from the server, then opens the NFC recharge screen
 * only if this device's model is listed and NFC is present and switched on. init binds the
 * description text, gets the NFC adapter and starts loadData, which shows progress and posts the
 * request. onSuccess unwraps the reply and passes its data to checkModelList, which hides
 * progress, matches the model and either shows a toast or navigates. The NFC checks run only after
 * a successful server reply, so a failed request never reaches them.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.nfc.NfcAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.a.d;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.c;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.PhoneInfo;
import com.jalnono.citizencardapp.bean.PhoneInfoList;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class NFCRechargeInfoActivity extends BaseActivity {

    /**
     * Set true on the first name match and never reset in this class.
     */
    private boolean inModelList = false;
    protected TextView descriptionText;

    private NfcAdapter nfcAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfcrechargeinfo;
    }

    /**
     * Order matters: initNfc must set nfcAdapter before the reply reaches checkModelList.
     */
    @Override
    protected void init() {
        descriptionText = findViewById(R.id.descriptionText);
        initNfc();
        initViews();
        loadData();
    }

    public void initViews() {
        descriptionText.setText("公交开通说明");
    }

    public void initNfc () {
        // Null on devices without NFC; checkModelList reports that case.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    public void loadData() {
        loadModelList();
    }

    private void loadModelList() {
        showProgress();
        requestModelList();
    }

    public void requestModelList() {
        Map<String, String> body = new HashMap<String, String>();
        // The request JSON is built from an empty body, a service code and the user token, and
        // sent as the single form field "content".
        String json = ApiClient.buildRequest(body, "smk0020", AppContext.getInstance().getToken());
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", json);
        AHttp http = new AHttp();
        http.send(HttpRequest.HttpMethod.POST, "http://cardapp.example:8080/app/api", params,
                new d<String>() {
                    // A network failure hides progress and shows the network error, and no model
                    // or NFC check runs.
                    @Override
                    public void onFailure(HttpException error, String message) {
                        hideProgress();
                        AppContext.showLongToast(getString(R.string.error_net));
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.c<String> responseInfo) {
                        c.c("requstSuc,reply: " + responseInfo.a);
                        hideProgress();
                        // An empty reply, or a header whose succflag is not 1, ends in a toast.
                        if (!StringUtil.isEmpty(responseInfo.a)) {
                            Response response = JSON.parseObject(responseInfo.a, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                Object body = response.getData();
                                // The data is serialized back to a JSON string so that
                                // checkModelList can parse it as PhoneInfoList.
                                checkModelList(JSON.toJSONString(body));
                            } else {
                                AppContext.showLongToast(ErrorMessages.getMessage(response.getHeader(), NFCRechargeInfoActivity.this));
                            }
                        } else {
                            AppContext.showLongToast(getString(R.string.error_request));
                        }
                    }
                });
    }

    @UiThread()
    public void checkModelList(String response) {
        hideProgress();
        // 检查当前手机型号是否在支持机型列表中
        PhoneInfoList list = JSON.parseObject(response, PhoneInfoList.class);
        List<PhoneInfo> infoList = list.getNfcs();

        String model = NetworkUtil.getDeviceModel();
        c.a("当前机型："+model+"，机型列表="+response);

        // Names are compared case-insensitively with the device model; an empty list leaves
        // inModelList false.
        for(PhoneInfo info : infoList) {
            if(info.getName().equalsIgnoreCase(model)){
                inModelList = true;
                break;
            }
        }

        // The order decides the message: no NFC first, then NFC off, then an unlisted model; it
        // navigates only when all three checks pass.
        if(nfcAdapter == null) {
            AppContext.showLongToast("该机型不支持NFC！");
        } else if (!nfcAdapter.isEnabled()) {
            AppContext.showLongToast("请先前往设置打开NFC功能！");
        } else if(!inModelList) {
            AppContext.showLongToast("本机型不在支持机型列表中");
        } else {
            Navigator.openNfcRecharge(this);
        }
    }

}
