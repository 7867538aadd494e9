/*
 * Shows the account's withdrawal records as a pull-to-refresh list filled one page at a time.
 * refreshData checks network and login, then requestWithdrawList posts a paged query whose dates
 * run from the first day of the month three months back to the end of the current month. A
 * successful reply's data is turned back into JSON and handed to parseWithdrawList. That method
 * either replaces or extends both the adapter and the parallel withdrawList, so a tap can find its
 * record by position and open the detail screen with it as JSON. Paging state lives in pageNo and
 * reloading: onResume and pull-down reset to page 1 and flag a reload, while pull-up keeps the
 * current page.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.Navigator;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class WithdrawActivity extends BaseActivity {
	protected TextView titleView;
	protected PullToRefreshListView listView;

	protected WithdrawAdapter adapter;

	/**
	 * Kept in step with the adapter's rows so the item click handler can index into it.
	 * parseWithdrawList clears and appends both together.
	 */
	private LinkedList<WithDraw> withdrawList;

	/**
	 * True when the next parsed reply should replace the rows rather than append to them.
	 * parseWithdrawList clears it on the first reply it handles.
	 */
	private boolean reloading = false;

	/**
	 * Next page to request. It starts at 1 and advances only after a non-empty page, so pulling up
	 * after an empty page asks for the same page again.
	 */
	private int pageNo = 1;
	private int pageSize = 5;

	private Calendar startCalendar, endCalendar;

	/**
	 * Reloads from page 1 each time the screen returns to the foreground, for example after coming
	 * back from a detail screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		pageNo = 1;
		reloading = true;
		refreshData();
	}

	/**
	 * Only the last branch sends a request and shows progress. The other two show a toast and call
	 * l() directly, and the not-logged-in branch also empties the adapter.
	 */
	private void refreshData() {
		if (!NetworkUtil.isNetworkAvailable()) {
			AppContext.showShortToastRes(R.string.network_inavailable);
			listView.l();
		} else if (!AppContext.getInstance().isLoggedIn()) {
			AppContext.showShortToast("未登录");
			adapter.clear();
			listView.l();
		} else {
			showProgress(R.string.moreprocess_request);
			requestWithdrawList();
		}
	}

	/**
	 * With reloading false and pageNo 2, a reply of five rows is appended after the existing ones
	 * and pageNo becomes 3. With reloading true, the old rows are cleared before the new ones are
	 * added.
	 */
	@UiThread
	public void parseWithdrawList(final String response) {
		WithDrawList withdrawlistInfo = JSON.parseObject(response,
				WithDrawList.class);
		if (reloading) {
			reloading = false;
			adapter.clear();
			withdrawList.clear();
		}
		List<WithDraw> pageWithdraws = withdrawlistInfo.getRows();
		if (pageWithdraws.isEmpty())
			LogUtils.a("无更多数据");
		adapter.addAll(pageWithdraws);
		withdrawList.addAll(pageWithdraws);
		listView.l();
		if (pageWithdraws.size() > 0)
			pageNo++;
	}

	/**
	 * Must run before any reply is parsed, because parseWithdrawList and the click handler use
	 * withdrawList without a null check.
	 */
	void initWithdrawList() {
		withdrawList = new LinkedList<WithDraw>();
	}

	void initViews() {
		titleView.setText(R.string.withdraw_page_title);

		listView.getLoadingLayoutProxy(false, true).setPullLabel(
				getResources().getString(R.string.list_pull_up_label));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getResources().getString(R.string.list_refreshing_label));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getResources().getString(R.string.list_release_up_label));

		listView.setAdapter(adapter);
		// The date label is set on every refresh. g() and h() are tested separately: the first
		// resets paging to page 1, and the second continues from the current pageNo.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// 下拉上拉时显示的last label
				refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

				// 下拉刷新
				if (listView.g()) {
					pageNo = 1;
					reloading = true;
					refreshData();
				}
				// 上拉加载更多
				if (listView.h()) {
					refreshData();
				}

			}

		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LogUtils.a("news_listview position "
						+ (position));
				// list positions are offset by one against the data
				WithDraw list = withdrawList.get(position - 1);
				Navigator.openWithdrawDetail(WithdrawActivity.this,
						JSON.toJSONString(list));
			}
		});
	}

	void openWithdrawPage() {
		Navigator.openWithdraw(this);
	}

	void openBankCardPage() {
		Navigator.openBankCard(this);
	}

	void openHelpPage() {
		Navigator.openHelp(this);
	}

	public void requestWithdrawList() {

		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("display_no", "05");
		reqParams.put("current_page_no", pageNo);
		reqParams.put("record_type", "1,2");
		// The start is the first day of the month three months back, and Calendar carries across
		// the year boundary. From month 2, the start falls on day 1 of month 11 of the previous
		// year.
		startCalendar = Calendar.getInstance();
		startCalendar.add(Calendar.MONTH, -3);
		startCalendar.set(Calendar.DAY_OF_MONTH, 1);
		// The end is the last day of the current month. getActualMaximum gives 30, 31, 28 or 29 as
		// that month really has.
		endCalendar = Calendar.getInstance();
		endCalendar.set(Calendar.DAY_OF_MONTH,
				endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		reqParams.put("start_date",
				StringUtil.formatDate(startCalendar.getTime(), "yyMMdd"));
		reqParams.put("end_date",
				StringUtil.formatDate(endCalendar.getTime(), "yyMMdd"));

		String token = AppContext.getInstance().getToken();
		String json = ApiClient.buildRequestJson(reqParams, "upp2018", token);
		Log.i("ReqJson", json);
		RequestParams params = new RequestParams();
		params.a("content", json);
		new AHttp().send(HttpRequest.HttpMethod.POST,
				"http://api.example:8080/app/api", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						dismissProgress();
						listView.l();
						AppContext
								.showLongToast(getString(R.string.runtimeerror_msg));
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						dismissProgress();
						LogUtils.c("requstSuc,reply: " + responseInfo.result);

						// An empty body is reported as a parse error. A non-empty body whose
						// succflag is not 1 shows the message that ErrorMessages builds from the
						// header.
						if (!StringUtil.isEmpty(responseInfo.result)) {
							Response response = JSON.parseObject(
									responseInfo.result, Response.class);
							if (response.getHeader().getSuccflag() == 1) {
								// data is serialized back to a JSON string so parseWithdrawList
								// can read it as a WithDrawList.
								parseWithdrawList(JSON.toJSONString(response
										.getData()));
							} else {
								AppContext
										.showLongToast(ErrorMessages
												.getMessage(response
														.getHeader(),
														WithdrawActivity.this));
								listView.l();
							}
						} else {
							listView.l();
							AppContext
									.showLongToast(getString(R.string.parseerror_msg));
						}
					}
				});
	}
}
