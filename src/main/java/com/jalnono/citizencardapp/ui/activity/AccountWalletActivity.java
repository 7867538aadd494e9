/*
 * Lets the user choose one of their active cards and a date range, then opens the record list for
 * that choice. Each onResume fetches the user's cards (requestCards) and fills the spinner with
 * labels made of the card number, a space and a main or secondary marker (showCards). setupViews
 * fills the two date text views and builds year-month-day pickers bounded by minCalendar and
 * maxCalendar. queryRecords reads the spinner label and date texts back, checks them and calls
 * Navigator.openRecords; the date texts, not the calendars, are the state the pickers and the
 * query share.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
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
import com.jalnono.citizencardapp.bean.Card;
import com.jalnono.citizencardapp.bean.UserInfo;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.UiThread;

public class AccountWalletActivity extends BaseActivity {

	protected Spinner cardSpinner;

	protected TextView dateHintView;

	protected Button queryButton;

	private TimePickerView startDatePicker;

	private TimePickerView endDatePicker;

	protected TextView startDateView;

	protected TextView endDateView;

	private List<String> cardLabels;

	/**
	 * Last parsed reply from requestCards, overwritten on each successful response.
	 */
	private Response response;

	private ArrayAdapter<String> cardAdapter;

	private Calendar startCalendar;

	private Calendar endCalendar;

	private Calendar minCalendar;

	private Calendar maxCalendar;

	@Override
	public void init() {

		cardLabels = new ArrayList<String>();
		cardAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cardLabels);

		// Default range runs from seven days ago to yesterday, and nothing after yesterday can be
		// picked; on day 10 the fields start at day 3 and end at day 9.
		startCalendar = Calendar.getInstance();
		startCalendar.add(Calendar.DATE, -7);

		endCalendar = Calendar.getInstance();
		endCalendar.add(Calendar.DATE, -1);

		minCalendar = Calendar.getInstance();
		minCalendar.setTime(StringUtil.parseDate("2010-01-01","yyyy-MM-dd"));

		maxCalendar = Calendar.getInstance();
		maxCalendar.add(Calendar.DATE, -1);

	}

	@Override
	public void onResume() {
		super.onResume();
		if (!NetworkUtil.isNetworkAvailable()) {
			AppContext.showLongToast(getString(R.string.network_not_connected));
		} else {
			refreshCards();
		}
	}

	private void refreshCards() {
		showLoading("加载中");
		requestCards();
	}

	@UiThread
	public void showCards(String content) {
		hideLoading();
		UserInfo info = JSON.parseObject(content, UserInfo.class);
		// Cleared first because this runs on every onResume, so labels would otherwise pile up.
		cardLabels.clear();
		if (null != info.getCard_list() && info.getCard_list().size() > 0) {
			for (Card card : info.getCard_list()) {
				// Only cards with status "1" are listed; type "100" is put at index 0 as 主卡 (main
				// card), others are appended as 副卡 (secondary card), so a main card heads the
				// spinner.
				if ("1".equals(card.getCard_status())) {

					if ("100".equals(card.getCard_type())) {
						cardLabels.add(0, card.getCard_no() + " " + "主卡");
					} else {
						cardLabels.add(card.getCard_no() + " " + "副卡");
					}
				}
			}
		}

		// A fresh adapter is set so the spinner redraws from the rebuilt label list.
		cardAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cardLabels);
		cardSpinner.setAdapter(cardAdapter);

	}

	public void setupViews() {

		dateHintView.setText(R.string.account_history_hint);

		startDateView.setText(StringUtil.formatDate(startCalendar.getTime()));
		endDateView.setText(StringUtil.formatDate(endCalendar.getTime()));


		startDatePicker = new TimePickerView.Builder(AccountWalletActivity.this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {

					// Choosing a start date later than the shown end moves the end text forward to
					// match.
					startDateView.setText(StringUtil.formatDate(date));
					Date shownEnd = StringUtil.parseDate(endDateView.getText().toString());
					if (shownEnd != null && shownEnd.before(date)) {
						endDateView.setText(StringUtil.formatDate(date));
					}
			        // The end picker is rebuilt with the chosen start as its earliest date, so
			        // later end choices can't fall before it.
			        final Calendar instance = Calendar.getInstance();
					instance.setTime(date);
					//修改结束日期选择器的最小可选日期
					endDatePicker = new TimePickerView.Builder(AccountWalletActivity.this, new TimePickerView.OnTimeSelectListener() {
						@Override
						public void onTimeSelect(Date date, View v) {
							endDateView.setText(StringUtil.formatDate(date));
						}
					}).setType(new boolean[]{true, true, true, false, false, false})
							.isCenterLabel(false) //是否显示为中心Label(全部一样)，如果为false，则显示每个单位Label。
							.setDate(instance)
							.setRangDate(instance, maxCalendar)
							.build();

			}
		}).setType(new boolean[]{true, true, true, false, false, false})
				.isCenterLabel(false) //是否显示为中心Label，如果为false，则显示每个单位Label。
				.setDate(startCalendar)
				.setRangDate(minCalendar, maxCalendar)
				.build();






		// Initial end picker, bounded from the default start date up to yesterday.
		endDatePicker = new TimePickerView.Builder(AccountWalletActivity.this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				endDateView.setText(StringUtil.formatDate(date));
			}
		}).setType(new boolean[]{true, true, true, false, false, false})
				.isCenterLabel(false) //是否显示为中心Label，如果为false，则显示每个单位Label。
				.setDate(endCalendar)
				.setRangDate(startCalendar, maxCalendar)
				.build();
	}

	public void showStartPicker() {

		startDatePicker.show();

	}

	public void showEndPicker() {

		endDatePicker.show();

	}

	public void queryRecords() {

		// A negative position means nothing is selected, for instance when no active card was
		// returned.
		if (cardSpinner.getSelectedItemPosition() < 0) {

			AppContext.showLongToastRes(R.string.prompt_card_not_selected);
			return;
		}

		// Labels are "number marker", so the text before the first space is the card number.
		String cardNo = cardLabels.get(cardSpinner.getSelectedItemPosition()).split(" ")[0];

		Date startDate = StringUtil.parseDate(startDateView.getText().toString());
		Date endDate = StringUtil.parseDate(endDateView.getText().toString());

		if (startDate == null || endDate == null) {
			AppContext.showLongToastRes(R.string.prompt_date_formate_invalid);

			return;
		}

		long startMillis = startDate.getTime();
		long endMillis = endDate.getTime();

		long diff = endMillis - startMillis;
		// Integer division truncates to whole days; with abs, a span of 30 days passes and 31 is
		// refused whichever date is earlier, so day 1 to day 31 is allowed.
		long days = diff / (1000L * 3600L * 24L);

		if (Math.abs(days) > 30L) {
			AppContext.showLongToastRes(R.string.date_too_long);
			return;
		}

		Navigator.openRecords(AccountWalletActivity.this, cardNo, startDate, endDate);
	}

	/**
	 * Posts service code upp2012 with no content and the session token; the handler is kept in
	 * httpHandler, and loading is hidden by showCards on success or here on each failure path.
	 */
	public void requestCards() {
		String reqJson = ApiClient.buildRequest(null, "upp2012", AppContext.getInstance().getToken());
		LogUtils.a("ReqJson: " + reqJson);
		RequestParams params = new RequestParams();
		params.a("content", reqJson);
		httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://citizencard.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				hideLoading();
				AppContext.showLongToast(getString(R.string.request_exception));

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtils.a("requstSuc,Sysreply: " + arg0.result);
				if (!StringUtil.isEmpty(arg0.result)) {
					response = JSON.parseObject(arg0.result, Response.class);
					if (response.getHeader().getSuccflag() == 1) {
						showCards(JSON.toJSONString(response.getData()));
					} else {
						hideLoading();
						AppContext.showLongToast(ErrorMessages.getMessage(response.getHeader(),AccountWalletActivity.this));
					}
				}else{
					hideLoading();
					AppContext.showLongToast(AccountWalletActivity.this.getString(R.string.server_cant_connected));
				}

			}
		});

	}
}
