/*
 * Shows a balance and a paged list of transaction records for one card over a date range taken
 * from the launching intent. init reads card_no, start and end, and setupListView binds the
 * adapter and calls loadData, which posts one request for the balance (result to showBalance) and
 * one for a page of records (result to appendRecords). Paging state is shared through pageNo and
 * reloadPending: a pull on the first refresh branch restarts at page 1 and flags the next reply to
 * replace the list. AccountSmkDetailActivity_ runs the request methods on a background executor
 * and posts the display methods to the UI thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.text.format.DateUtils;
import android.util.Log;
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
import com.jalnono.citizencardapp.bean.AccountSmk;
import com.jalnono.citizencardapp.bean.AccountSmkList;
import com.jalnono.citizencardapp.bean.Balance;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.AccountAdapter;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

/**
 * 流水详情
 *
 */
public class AccountSmkDetailActivity extends BaseActivity {

	protected TextView balanceView;

	protected TextView emptyView;

	protected PullToRefreshListView listView;

	/**
	 * When true, the next appendRecords empties adapter and records before adding the page it got;
	 * only onRefresh sets it and appendRecords clears it.
	 */
	private boolean reloadPending = false;

	/**
	 * 1-based page number sent as current_page_no; it advances by one per non-empty page, so after
	 * an empty page the same number is requested again.
	 */
	private int pageNo = 1;

	private int pageSize = 10;

	/**
	 * Kept in step with the adapter's rows; init creates it, so init must run before the first
	 * appendRecords or records.clear/addAll throws on null.
	 */
	private List<AccountSmk> records = null;


	private String cardNo = null;

	private String startDate = null;

	private String endDate = null;

	protected AccountAdapter adapter;

	@UiThread
	public void showBalance(String content) {

		Balance balance = JSON.parseObject(content, Balance.class);


		// The raw balance is divided by 100 and rounded half-even to two places, so 12345 is shown
		// as 123.45; dividing by 100 always terminates, so divide needs no rounding mode.
		BigDecimal bd = new BigDecimal(
				balance.getBalance()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN);

		balanceView.setText(bd.toPlainString());

	}

	public void setupListView() {
		emptyView.setText(R.string.account_empty);
		listView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.pull_to_refresh_appview_label));
		listView.getLoadingLayoutProxy(false,true).setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_appview_refreshing_label));
		listView.getLoadingLayoutProxy(false,true).setReleaseLabel(getResources().getString(R.string.pull_to_refresh_appview_release_label));
		listView.setAdapter(adapter);
		loadData();
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Update the LastUpdatedLabel
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

				// The first branch restarts from page 1 and marks the reply to replace the list;
				// the second requests the page pageNo now points at and appends it.
				if (listView.g()) {
					pageNo = 1;
					reloadPending = true;
					loadData();
				}
				if (listView.h()) {
					loadData();
				}
			}

		});
	}

	@UiThread
	public void appendRecords(String content) {

		AccountSmkList accountSmkList =JSON.parseObject(content,AccountSmkList.class);
		if(reloadPending){
            reloadPending = false;
            adapter.clear();
            records.clear();
        }
		List<AccountSmk> list = accountSmkList.getRows();

		// An empty page only raises a notice and leaves pageNo unchanged; if the reply was a
		// reload, the list has already been emptied above.
		if (list.isEmpty()) {
			AppContext.showLongToast("无更多数据");
		}
		adapter.addAll(list);
		records.addAll(list);

		listView.l();
		if(list.size() > 0)pageNo += 1;
	}

	/**
	 * Both requests are sent together; the loading indicator shown here is hidden only by the
	 * record request's callbacks.
	 */
	public void loadData() {
		if (!NetworkUtil.isNetworkAvailable()) {
			AppContext.showShortToastRes(R.string.network_not_connected);
			listView.l();
		} else {
			showLoadingRes(R.string.label_loading);
			requestBalance();
			requestRecords();
		}
	}

	/**
	 * Posts service code upp2003 with the card number and session token; on succflag 1 the data is
	 * re-serialised to JSON for showBalance, any other reply is dropped silently.
	 */
	public void requestBalance() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("card_no", cardNo);

		String reqJson = ApiClient.buildRequest(content, "upp2003", AppContext.getInstance().getToken());
		Log.i("ReqJson", "upp2003");
		RequestParams params = new RequestParams();
		params.a("content", reqJson);
		new AHttp().send(HttpRequest.HttpMethod.POST, "http://citizencard.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {

				AppContext.showLongToast(getString(R.string.request_exception));
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {

				LogUtils.c("requstSuc,reply: " + arg0.result);
				if (!StringUtil.isEmpty(arg0.result)) {

					Response response = JSON.parseObject(arg0.result, Response.class);
					if (response.getHeader().getSuccflag() == 1) {
						showBalance(JSON.toJSONString(response.getData()));
					}
				}
			}
		});
	}

	public void requestRecords() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("display_no", pageSize);
		content.put("current_page_no", pageNo);
		content.put("card_no", cardNo);
		// The intent's date text is parsed by StringUtil.parseDate and sent reformatted as
		// yyyyMMdd.
		content.put("start_date", StringUtil.formatDate(StringUtil.parseDate(startDate), "yyyyMMdd"));
		content.put("end_date", StringUtil.formatDate(StringUtil.parseDate(endDate), "yyyyMMdd"));

		String reqJson = ApiClient.buildRequest(content, "upp2014", AppContext.getInstance().getToken());
		Log.i("ReqJson", "upp2014");
		RequestParams params = new RequestParams();
		params.a("content", reqJson);

		new AHttp().send(HttpRequest.HttpMethod.POST, "http://citizencard.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				hideLoading();
				listView.l();
				AppContext.showLongToast(getString(R.string.request_exception));
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// A non-empty reply with succflag 1 goes to appendRecords; an error header or
				// empty body ends in a toast instead.
				hideLoading();
				LogUtils.c("requstSuc,reply: " + arg0.result);
				if (!StringUtil.isEmpty(arg0.result)) {
					Response response = JSON.parseObject(arg0.result, Response.class);
					if (response.getHeader().getSuccflag() == 1) {

						appendRecords(JSON.toJSONString(response.getData()));
					}else{
						AppContext.showLongToast(ErrorMessages.getMessage(response.getHeader(),AccountSmkDetailActivity.this));
						listView.l();
					}
				}else{
					listView.l();
					AppContext.showLongToast(AccountSmkDetailActivity.this.getString(R.string.server_cant_connected));
				}

			}
		});
	}

	@Override
	public void init() {

		records = new LinkedList<AccountSmk>();

		// getExtras() is used without a null check, so the launcher has to supply card_no, start
		// and end.
		cardNo = getIntent().getExtras().getString("card_no");
		startDate = getIntent().getExtras().getString("start");
		endDate = getIntent().getExtras().getString("end");

	}
}
