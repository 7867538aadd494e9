/*
 * Shows one withdrawal record and how far it has progressed. loadWithdraw parses the record passed
 * as JSON in the intent extra "withDraw", then loadData shows a progress indicator and calls
 * requestStatus, which posts the record's card and trade numbers to the API and keeps the parsed
 * reply in withdrawStatus. showDetails fills the text views from the record and colors the step
 * bar from its status; it needs both withDraw and the bound views, so loadWithdraw has to run
 * first.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import com.jalnono.citizencardapp.bean.WithDraw;
import com.jalnono.citizencardapp.bean.WithdrawStatus;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WithdrawDetailActivity extends BaseActivity {
	protected TextView titleView;
	protected TextView cardNoView;
	protected TextView centerNumView;
	protected TextView amountView;
	protected TextView applyDateView;
	protected TextView bankCardView;
	protected TextView bankNameView;
	protected TextView bankUserView;
	protected TextView accountTypeView;
	protected RelativeLayout step1Layout;
	protected RelativeLayout step2Layout;
	protected RelativeLayout step3Layout;
	protected RelativeLayout step4Layout;
	protected TextView step1Text;
	protected TextView step2Text;
	protected TextView step3Text;
	protected TextView step4Text;
	/**
	 * Parsed from the intent; null until loadWithdraw runs, and the other methods dereference it
	 * without checks.
	 */
	private WithDraw withDraw;
	protected Button actionButton;

	protected View step1Line;
	protected View step2Line;
	protected View step3Line;
	private WithdrawStatus withdrawStatus;

	/**
	 * Each highlight method first calls the one for the previous step, so highlightStep4 colors
	 * all four layouts and texts plus all three lines, and highlightStep2 colors layouts 1 and 2,
	 * texts 1 and 2 and step1Line.
	 */
	private void highlightStep1() {
		step1Layout.setBackgroundResource(R.color.ui_theme_blue);
		step1Text.setTextColor(getResources().getColor(R.color.ui_theme_blue));
	}

	private void highlightStep2() {
		highlightStep1();
		step2Layout.setBackgroundResource(R.color.ui_theme_blue);
		step2Text.setTextColor(getResources().getColor(R.color.ui_theme_blue));
		step1Line.setBackgroundResource(R.color.ui_theme_blue);
	}

	private void highlightStep3() {
		highlightStep2();
		step3Layout.setBackgroundResource(R.color.ui_theme_blue);
		step3Text.setTextColor(getResources().getColor(R.color.ui_theme_blue));
		step2Line.setBackgroundResource(R.color.ui_theme_blue);
	}

	private void highlightStep4() {
		highlightStep3();
		step4Layout.setBackgroundResource(R.color.ui_theme_blue);
		step4Text.setTextColor(getResources().getColor(R.color.ui_theme_blue));
		step3Line.setBackgroundResource(R.color.ui_theme_blue);
	}

	public void loadWithdraw() {
		// The intent must carry extras with a "withDraw" string; getExtras() returns null when
		// there are none, and the chained getString then throws before any request is sent.
		withDraw = JSON.parseObject(getIntent().getExtras().getString(
				"withDraw"), WithDraw.class);
		loadData();
	}

	public void showDetails() {
		titleView.setText("账户提取流程");
		// An empty application date shows "--"; otherwise the text is read as a yyyyMMddHHmmss
		// timestamp and shown through StringUtil.formatDate.
		if (StringUtil.isEmpty(withDraw.getApplication_date()))
			applyDateView.setText("--");
		else {
			Date applyDate = StringUtil.parseDate(withDraw.getApplication_date(),
					"yyyyMMddHHmmss");
			applyDateView.setText(StringUtil.formatDate(applyDate));
		}
		cardNoView.setText(withDraw.getCard_no());
		centerNumView.setText(withDraw.getCenter_num());
		// amount arrives in cents
		BigDecimal amountYuan = new BigDecimal(withDraw.getAmount()).divide(
				new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
		// Dividing by 100 always gives a terminating decimal, so divide needs no rounding mode;
		// setScale then fixes two places, so 12345 gives 123.45 and 500 gives 5.00.
		amountView.setText(amountYuan.toString());

		bankCardView.setText(withDraw.getBank_card());
		bankNameView.setText(withDraw.getBank_name());
		bankUserView.setText(withDraw.getBank_username());
		// Only account_type "02" selects the first label; any other value, null included, gets the
		// second, and the constant-first equals avoids a null dereference.
		if ("02".equals(withDraw.getAccount_type())) {
			accountTypeView.setText("联机账户");
		} else {
			accountTypeView.setText("车改账户");
		}

		// Status "1", "2" and "3" highlight through steps 2, 3 and 4; any other status, null
		// included, leaves the bar as the layout draws it, so step 1 alone is never highlighted
		// here.
		if ("1".equals(withDraw.getStatus())) {
			highlightStep2();
		} else if ("2".equals(withDraw.getStatus())) {
			highlightStep3();
		} else if ("3".equals(withDraw.getStatus())) {
			highlightStep4();
		}
	}

	public void onActionClick() {
	}

	public void loadData() {
		// Both reply callbacks in requestStatus call hideProgress, so the indicator shown here is
		// cleared on success and on failure.
		showProgress(R.string.loading_request);
		requestStatus();
	}

	public void requestStatus() {
		// The body holds just card_no and trade_no; ApiClient.buildRequestJson wraps it with the
		// fixed request code and the session token.
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("card_no", withDraw.getCard_no());
		map.put("trade_no", withDraw.getTrade_no());

		String jsonStr = ApiClient.buildRequestJson(map,
				"upp2035", AppContext.getInstance()
						.getToken());
		Log.i("ReqJson", "upp2035");
		RequestParams params = new RequestParams();
		params.a("content", jsonStr);

		AHttp http = new AHttp();
		http.send(HttpRequest.HttpMethod.POST,
				"http://api.example:8080/mobile/app/api", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String reply) {
						hideProgress();
						AppContext.showMessage(getString(R.string.server_data_error));

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.c("requstSuc");
						hideProgress();
						// An empty reply body is treated the same as a transport failure.
						if (StringUtil.isEmpty(responseInfo.result)) {
							hideProgress();
							AppContext
									.showMessage(getString(R.string.server_data_error));
						} else {
							Response response = JSON.parseObject(responseInfo.result,
									Response.class);
							// Only a succflag of 1 stores a status: getData() is re-serialized to
							// JSON and parsed into WithdrawStatus; any other flag shows the
							// message ErrorMessages builds from the header.
							if (response.getHeader().getSuccflag() == 1) {
								hideProgress();
								withdrawStatus = JSON.parseObject(
										JSON.toJSONString(response.getData()),
										WithdrawStatus.class);
							} else {
								AppContext
										.showMessage(ErrorMessages
												.getErrorMessage(
														response.getHeader(),
														WithdrawDetailActivity.this));
							}
						}
					}
				});
	}
}
