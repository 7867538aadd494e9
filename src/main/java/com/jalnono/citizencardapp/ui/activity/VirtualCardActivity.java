/*
 * Collects name, gender, address and phone for a virtual card and submits them with service
 * upp2047. Gender options live in two parallel lists: labels shown in a spinner and codes sent to
 * the server. The spinner listener keeps genderLabel and genderCode matched to the chosen
 * position. onSubmitClick checks the network and the three text fields and copies trimmed values
 * into fields. submitCard then shows progress and sends, and the reply either ends the progress or
 * shows a message.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class VirtualCardActivity extends BaseActivity {

    protected TextView titleView;
    protected EditText nameEdit;
    protected Spinner genderSpinner;
    protected EditText addressEdit;
    protected EditText phoneEdit;

    /**
     * Trimmed copies taken by onSubmitClick; sendCreateRequest reads these fields rather than the
     * views.
     */
    private String name;
    private String genderLabel, genderCode;
    private String address;
    private String phone;

    // 绑定的SPINNER
    private List<String> genderLabels = null;
    /**
     * Codes at the same index as genderLabels: label 0 maps to code 1 and label 1 to code 2.
     */
    private List<String> genderCodes = null;

    private ArrayAdapter<String> genderAdapter = null;

    /**
     * Reached on the UI thread after a successful reply, and it only ends the progress shown by
     * submitCard.
     */
    @UiThread
    public void onCardCreated(String retval) {
        dismissProgress();
    }

    /**
     * Must run before setupViews, which hands genderLabels to the adapter.
     */
    void initGenderOptions() {
        genderLabels = new ArrayList<String>();
        genderLabels.add("男");
        genderLabels.add("女");

        genderCodes = new ArrayList<String>();
        genderCodes.add("1");
        genderCodes.add("2");
    }

    void setupViews() {
        titleView.setText("激活虚拟卡");
        genderAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, genderLabels);
        genderSpinner.setAdapter(genderAdapter);
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both lists, so they must keep the same length and order.
                // genderCode is assigned only here.
                if (genderLabels.size() > 0) {
                    genderCode = genderCodes.get(position);
                    genderLabel = genderLabels.get(position);
                    LogUtils.a("性别"+":"+genderCode + "," + genderLabel);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Each check stops at the first failure with a toast and sends nothing. Emptiness is tested on
     * the raw text, but the stored value is trimmed, so an input of "  ab " is stored as "ab".
     */
    public void onSubmitClick() {
        if(!NetworkUtil.isNetworkAvailable()) {
            AppContext.showLongToast(getString(R.string.network_not_connected));
            return;
        }

        // check name
        if(StringUtil.isEmpty(nameEdit.getText().toString())) {
            AppContext.showLongToast("姓名不能为空");
            return;
        }
        name = nameEdit.getText().toString().trim();

        // check address
        if(StringUtil.isEmpty(addressEdit.getText().toString())) {
            AppContext.showLongToast("地址不能为空");
            return;
        }
        address = addressEdit.getText().toString().trim();

        // check phone
        if(StringUtil.isEmpty(phoneEdit.getText().toString())) {
            AppContext.showLongToast("手机号不能为空");
            return;
        }
        phone = phoneEdit.getText().toString().trim();

        submitCard();
    }

    public void submitCard() {
        showProgress();
        sendCreateRequest();
    }

    /**
     * Builds the request from the stored fields and the selected gender code, not from the views.
     */
    public void sendCreateRequest() {

        Map<String,Object> bizMap = new HashMap<>();
        bizMap.put("name",name);
        bizMap.put("address",address);
        bizMap.put("gender",genderCode);
        bizMap.put("phone",phone);
        bizMap.put("id_no","");

        String json = ApiClient.buildRequest(bizMap, "upp2047", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: "+ json);

        RequestParams params = new RequestParams();
        params.a("content", json);
        //发送请求
        ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.cardservice.example:8080/app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                dismissProgress();
                AppContext.showLongToast(getString(R.string.network_error_hint));
            }
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LogUtils.a("requstSuc: " + arg0.result);
                // An empty reply gets the same network-error toast as a transport failure.
                if(!StringUtil.isEmpty(arg0.result)) {
                    Response response = JSON.parseObject(arg0.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        onCardCreated(JSON.toJSONString(response.getData()));
                    } else {
                        dismissProgress();
                        // strip the gateway error prefix from the message
                        AppContext.showLongToast(ErrorMessages.getMessage(response.getHeader(), VirtualCardActivity.this).replace("市民卡网关返回异常:",""));
                    }
                }else{
                    dismissProgress();
                    AppContext.showLongToast(getString(R.string.network_error_hint));
                }
            }
        });

    }
}
