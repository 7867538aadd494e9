/*
 * Fetches a QR code payload from the server and draws it as a bitmap. refreshQRCode shows loading
 * and calls requestQRCode, which posts through xUtils. When the header's succflag is 1, the
 * response data is turned back into JSON and passed to showQRCode, which parses it into
 * QRCodeInfo, encodes qrcode_info with Create2DCode and shows cardLayout. The failure callback, an
 * empty body and any other succflag each hide loading and show a toast. Refreshes start on
 * onResume and on taps of either layout while online.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.WriterException;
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
import com.jalnono.citizencardapp.bean.QRCodeInfo;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.zxing.encoding.Create2DCode;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class QRCodeApplyActivity extends BaseActivity{

    protected TextView titleView;

    protected ImageView qrCodeImage;

    protected LinearLayout cardLayout;

    protected LinearLayout qrLayout;

    TextView tipView;

    void clearView() {

    }

    /**
     * Called once views are bound; cardLayout stays hidden until showQRCode encodes a code.
     */
    void showRideCodeHeader(){
        titleView.setText("乘车码");
        cardLayout.setVisibility(View.GONE);
    }

    public void onCardLayoutClick(){
        // With no network, only a toast appears and no request or loading state starts.
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showLongToast(getString(R.string.network_not_available));
        } else {
            refreshQRCode();
        }
    }

    public void onQrLayoutClick(){
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showLongToast(getString(R.string.network_not_available));
        } else {
            refreshQRCode();
        }
    }

    /**
     * Reached from the HTTP callback, so QRCodeApplyActivity_ posts it to the main thread because
     * it changes views.
     */
    @UiThread
    public void showQRCode(String requstSuc) {
        hideLoading();
        // The input is response data serialized back to JSON, so its keys must match QRCodeInfo's
        // fields.
        QRCodeInfo qrCodeInfo = JSONObject.parseObject(requstSuc, QRCodeInfo.class);
        try {
            Bitmap bitmap = Create2DCode.createQRCode(qrCodeInfo.getQrcode_info());
            qrCodeImage.setImageBitmap(bitmap);
            // On WriterException the stack trace is printed, and the previous image and visibility
            // stay as they were.
            cardLayout.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void refreshQRCode() {
        showLoading();
        requestQRCode();
    }

    public void requestQRCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("id_no", "000000000000000000");

        // The map, the literal code and the token from AppContext are packed into one string,
        // which is sent as the single form field content.
        String content = ApiClient.buildRequestContent(map, "upp2046", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", content);
        ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String error) {
                hideLoading();
                AppContext.showLongToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    // A succflag of 1 means success. Any other value becomes a toast built by
                    // ErrorMessages, with a fixed prefix removed.
                    if (response.getHeader().getSuccflag() == 1) {
                        showQRCode(JSON.toJSONString(response.getData()));
                    } else {
                        hideLoading();
                        AppContext.showLongToast(ErrorMessages.getMessage(response.getHeader(), QRCodeApplyActivity.this).replace("市民卡网关返回异常:", ""));
                    }
                } else {
                    // An empty body is handled the same way as a failed request.
                    hideLoading();
                    AppContext.showLongToast(getString(R.string.network_request_error));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches a new code each time the screen returns to the foreground, without needing a
        // tap.
        refreshQRCode();
    }
}
