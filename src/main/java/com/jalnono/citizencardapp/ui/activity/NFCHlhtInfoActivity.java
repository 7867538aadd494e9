/*
 * Gates entry to the NFC opening screen. requestPhoneList posts a token-bearing request, and on
 * success its data goes to onModelListReceived. That method searches the returned list for the
 * device model by case-insensitive name and checks that the NFC adapter exists and is enabled. It
 * opens the NFC screen through Navigator only when all checks pass; every other outcome ends with
 * a toast.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.nfc.NfcAdapter;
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
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class NFCHlhtInfoActivity extends BaseActivity {

	private NfcAdapter nfcAdapter;
	/**
	 * Set to true on the first matching model and never set back to false in this class.
	 */
	private boolean isSupport = false;
	protected TextView titleText;

	public void showTitle() {
		titleText.setText("上海地铁开通说明");
	}

	public void initNfcAdapter() {
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
	}

	public void loadModelList() {
		onStartLoading();
	}

	/**
	 * Shows the loading view before the request; both callbacks hide it again.
	 */
	void onStartLoading() {
		showLoading();
		requestPhoneList();
	}

	// UI线程
	@UiThread
	public void onModelListReceived(String response) {
		// Checks run in order: missing adapter, disabled adapter, then unsupported model. Only
		// when all pass does it navigate. For example, a device model "ABC-1" matches a list entry
		// "abc-1".
		hideLoading();
		PhoneInfoList models = JSON.parseObject(
				response, PhoneInfoList.class);
		List<PhoneInfo> list = models.getNfcs();
		String phoneModel = NetworkUtil.getPhoneModel();
		LogUtils.a("当前机型：" + phoneModel + "，机型列表=" + response);
		for (PhoneInfo m : list) {
			if (m.getName().equalsIgnoreCase(phoneModel)) {
				isSupport = true;
				break;
			}
		}
		if (nfcAdapter == null) {
			AppContext.showToast("该机型不支持NFC！");
		} else {
			if (!nfcAdapter.isEnabled()) {
				AppContext.showToast("请先前往设置打开NFC功能！");
			} else {
				if (!isSupport) {
					AppContext.showToast("本机型不在支持机型列表中");
				} else {
					Navigator.startNfcHlht(NFCHlhtInfoActivity.this);
				}
			}
		}
	}

	/**
	 * Sends an empty parameter map under the request code with the saved token; only the code is
	 * logged, not the built request. A succflag other than 1 or an empty body ends with a toast.
	 */
	public void requestPhoneList() {
		Map<String, Object> reqMap = new HashMap<>();
		String request = ApiClient.buildRequestWithToken(reqMap,
				"smk0020", AppContext.getInstance().getToken());
		Log.i("ReqJson", "smk0020");
		RequestParams params = new RequestParams();
		params.a("content", request);
		new AHttp().send(HttpRequest.HttpMethod.POST, "http://api.service.example:8080/app/api", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						hideLoading();
						AppContext.showToast(getString(R.string.network_request_error));
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// 获取返回的json字符串
						LogUtils.c("requstSuc,reply: "
								+ arg0.result);
						hideLoading();
						if (!StringUtil.isEmpty(arg0.result)) {
							Response response = JSON
									.parseObject(arg0.result,
											Response.class);
							if (response.getHeader().getSuccflag() == 1) {
								NFCHlhtInfoActivity.this.onModelListReceived(JSON.toJSONString(response
										.getData()));
							} else {
								AppContext.showToast(ErrorMessages.getMessage(
										response.getHeader(),
										NFCHlhtInfoActivity.this));
							}
						} else {
							AppContext.showToast(getString(R.string.server_data_error));
						}
					}
				});
	}

}
