/*
 * Lists the user's withdrawal records page by page in a pull-to-refresh list. fetchIfOnline checks
 * connectivity and calls requestRecords, which asks the API for page pageNo of records dated from
 * the first day three months back to the end of the current month; a successful reply goes to
 * handleListResponse, which appends the rows to both the adapter and records and advances pageNo.
 * A refresh pull resets pageNo to 1 and sets refreshing so the next handled reply replaces the
 * list. Tapping a row opens the detail screen with that record serialized as JSON.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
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
import com.jalnono.citizencardapp.bean.WithDraw;
import com.jalnono.citizencardapp.bean.WithDrawList;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.WithdrawAdapter;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class WithdrawHistoryActivity extends BaseActivity {
	protected TextView titleView;
	protected PullToRefreshListView listView;
	protected WithdrawAdapter adapter;
	/**
	 * Set by a refresh pull and cleared by the next reply that reaches handleListResponse; a
	 * failed request leaves it set for the reply after that.
	 */
	private boolean refreshing = false;
	/**
	 * One-based page number sent as current_page_no; it grows by one only after a non-empty page.
	 */
	private int pageNo = 1;
	private int pageSize = 5;
	/**
	 * Holds the same rows as the adapter in the same order, so a tapped position can be mapped
	 * back to its record.
	 */
	private LinkedList<WithDraw> records;
	/**
	 * Both calendars are rebuilt from the current clock on every requestRecords call.
	 */
	private Calendar startCalendar;
	private Calendar endCalendar;

	private void fetchIfOnline() {
		// Offline, no request is made and no progress indicator is shown.
		if (!NetworkUtil.isOnline()) {
			AppContext.showMessageRes(R.string.network_not_available);
			listView.l();
		} else {
			// Both reply callbacks in requestRecords hide this indicator.
			showProgress(R.string.loading_request);
			requestRecords();
		}
	}

	@UiThread
	public void handleListResponse(String responseStr) {
		WithDrawList responseData = JSON.parseObject(responseStr,
				WithDrawList.class);
		// Clearing waits for the reply, so the old rows stay on screen until new data arrives.
		if (refreshing) {
			refreshing = false;
			adapter.clear();
			records.clear();
		}
		List<WithDraw> newRecords = responseData.getRows();
		// An empty page shows the no-more-data message and still falls through; adding an empty
		// list leaves the adapter and records unchanged.
		if (newRecords.isEmpty()) {
			AppContext.showMessage("无更多数据");

		}
		adapter.addAll(newRecords);
		records.addAll(newRecords);
		listView.l();
		// Example: pageNo 2 with five rows returned becomes 3; an empty page leaves it at 2, so
		// the next fetch asks for the same page again.
		if (newRecords.size() > 0)
			pageNo++;
	}

	void initRecords() {
		// Runs during injection, before the first request can be sent, so handleListResponse
		// always finds a list.
		records = new LinkedList<WithDraw>();
	}

	void initViews() {
		titleView.setText("账户提取历史");
		listView.getLoadingLayoutProxy(false, true).setPullLabel(
				getResources().getString(R.string.ptr_pull_label));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getResources().getString(R.string.ptr_refreshing_label));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getResources().getString(R.string.ptr_release_label));
		// The adapter is attached before fetchIfOnline, because the reply adds its rows to this
		// adapter.
		listView.setAdapter(adapter);
		fetchIfOnline();
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy(true, false)
						.setLastUpdatedLabel(label);

				// When g() is true, paging restarts at page 1 with refreshing set; when h() is
				// true, the current pageNo is fetched and its rows appended.
				if (listView.g()) {
					pageNo = 1;
					refreshing = true;
					fetchIfOnline();
				}
				if (listView.h())
					fetchIfOnline();
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				LogUtils.a("news_listview position "
						+ position);
				// List positions run one ahead of record indexes, so position 1 opens
				// records.get(0).
				WithDraw record = records.get(position - 1);
				Navigator.openWithdrawDetail(WithdrawHistoryActivity.this,
						JSON.toJSONString(record));
			}
		});
	}

	public void requestRecords() {
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("display_no", "05");
		map.put("current_page_no", pageNo);
		map.put("record_type", "1,2,4,3");
		// from the first day three months back to the last day of this month
		startCalendar = Calendar.getInstance();
		startCalendar.add(Calendar.MONTH, -3);
		startCalendar.set(Calendar.DATE, 1);
		// The end date uses getActualMaximum, the real length of the current month, so it lands on
		// day 28, 29, 30 or 31; both ends are then sent as yyMMdd.
		endCalendar = Calendar.getInstance();
		endCalendar.set(Calendar.DATE,
				endCalendar.getActualMaximum(Calendar.DATE));

		map.put("start_date", StringUtil.formatDate(startCalendar.getTime(),
				"yyMMdd"));
		map.put("end_date",
				StringUtil.formatDate(endCalendar.getTime(), "yyMMdd"));

		// The request map is wrapped with the fixed request code and the session token before
		// being sent as the content parameter.
		String jsonStr = ApiClient.buildRequestJson(map,
				"upp2018", AppContext.getInstance()
						.getToken());
		Log.i("ReqJson", jsonStr);
		RequestParams params = new RequestParams();
		params.a("content", jsonStr);

		AHttp http = new AHttp();
		http.send(HttpRequest.HttpMethod.POST,
				"http://api.example:8080/mobile/app/api", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String reply) {
						// Every reply path calls hideProgress first, pairing with the showProgress
						// in fetchIfOnline.
						hideProgress();
						listView.l();
						AppContext
								.showMessage(getString(R.string.network_request_error));

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.c("requstSuc,reply: " + responseInfo.result);
						hideProgress();
						// An empty body shows the server-data error and adds nothing to the list.
						if (StringUtil.isEmpty(responseInfo.result)) {
							listView.l();
							AppContext
									.showMessage(getString(R.string.server_data_error));
						} else {
							Response response = JSON.parseObject(responseInfo.result,
									Response.class);
							// Only a succflag of 1 passes data on; it is re-serialized to a JSON
							// string so handleListResponse can parse it as WithDrawList, and any
							// other flag shows the header's mapped error message.
							if (response.getHeader().getSuccflag() == 1) {
								handleListResponse(JSON.toJSONString(response
										.getData()));
							} else {
								AppContext
										.showMessage(ErrorMessages
												.getErrorMessage(
														response.getHeader(),
														WithdrawHistoryActivity.this));
								listView.l();
							}
						}
					}
				});
	}
}
