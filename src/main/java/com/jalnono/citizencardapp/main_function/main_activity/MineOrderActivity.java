/*
 * Shows a paged list of the user's records, choosing once from the launching intent which of three
 * histories to load: bus records when "bus" is non-empty, city records when "city" is non-empty,
 * and otherwise the account history, whose trade type and flag "tixian" changes. Each query reads
 * the shared mCurrentPage, appends its page to mInnerLists (which the adapter renders directly)
 * and stores total_no in mTotalCount. Pull-to-refresh clears the list and restarts at page 1.
 * Load-more moves to the next page only while fewer rows are held than the server total. The
 * filter and refund screens are started for results, and a successful refund reloads the list.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
import com.jalnono.citizencardapp.function.accountquery.activity.ConditionOrderActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.OrderTypeSelectActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.QueryResultActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.RefundActivity;
import com.jalnono.citizencardapp.function.accountquery.adapter.QueryAccountListAdapter;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.AccountHistoryReq;
import com.jalnono.citizencardapp.function.tradedetail.entity.resp.AccountHistoryResp;
import com.jalnono.citizencardapp.function.tradedetail.entity.resp.AccountInnerList;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.RecyclerViewDivider;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;
import java.util.List;

//账户明细
public class MineOrderActivity extends BaseActivity implements ItemClickListener<AccountInnerList>,
        OnRefreshListener, OnLoadMoreListener , QueryAccountListAdapter.RefundListener{
    /**
     * Server total from the last non-empty page; onLoadMore compares it with mInnerLists.size() to
     * decide whether another page exists. It starts at 0, so a load-more before any rows arrive
     * stops at once.
     */
    private int mTotalCount;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view_outer)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_datashow)
    RelativeLayout mRlHolder;
    @BindView(R.id.tool_bar_right_tv)
    TextView rightTv;
    @BindView(R.id.tabs)
    TabLayout tabs;
    QueryAccountListAdapter adapter;
    /**
     * Intent extras read once in init; bus wins over city in every dispatch, and tixian affects
     * only checkDetail.
     */
    String bus, city, tixian;

    @Override
    protected int getLayoutId() {
        return R.layout.activiy_query_account;
    }

    /**
     * Shared with the adapter by reference, so every load changes it in place and then notifies
     * the adapter instead of replacing it.
     */
    private List<AccountInnerList> mInnerLists = new ArrayList<>();
    /**
     * Page number starting at 1 and sent as page_no; it is raised before a load-more request and
     * lowered again in onError if that request fails.
     */
    private int mCurrentPage = 1;


    @Override
    protected void init() {
        setBarColor(R.color.white);
        mToolBar.hideFgx();
        bus = getIntent().getStringExtra("bus");
        city = getIntent().getStringExtra("city");
        tixian = getIntent().getStringExtra("tixian");
        // initView must run before initData, because the first response notifies the adapter that
        // initRv creates.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {
        // The dialog is dismissed in every onSuccess and onError, and only this first load shows
        // it; refresh and load-more rely on the SmartRefreshLayout indicators instead.
        showProgressDialog();
        //公交过来的
        if (!TextUtils.isEmpty(bus)) {
            // Bus and city lists get neither the filter entry nor the tabs; only the account
            // history keeps them.
            rightTv.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            checkBus();
        } else if (!TextUtils.isEmpty(city)) {
            rightTv.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            checkCity();
        } else {
            checkDetail();
        }
    }

    private void initView() {
        initToolbar();
        initRv();
    }

    private void initToolbar() {
        mToolBar.setTitle("订单");
        mToolBar.setBackImage();
        mToolBar.setRightTv("筛选", R.color.theme_color, this);
        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 identifies this filter screen in onActivityResult.
                startActivityForResult(new Intent(MineOrderActivity.this, OrderTypeSelectActivity.class), 1);
            }
        });
        mToolBar.back(this);
    }

    private void initRv() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(this);
        // 10dp gap between rows, converted to pixels for the device density.
        recyclerViewDivider.setLineHeight(DipUtils.dp2px(this, 10));
        recyclerViewDivider.setLineColor(R.color.bg_color);
        mRecyclerView.addItemDecoration(recyclerViewDivider);
        // This activity is passed as both item-click and refund listener, so taps reach itemClick
        // and refundCallBack.
        adapter = new QueryAccountListAdapter(mInnerLists, this, this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the refresh layout with the empty-state holder; it is called only when a successful
     * response has no rows and nothing is shown yet.
     */
    private void loadFail() {
        mRlHolder.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.GONE);
    }

    private void checkCity() {
        AccountHistoryReq accountHistoryReq = new AccountHistoryReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        accountHistoryReq.login_name = userKeyBean.login_name;
        // Page size goes as the string "10", while page_no stays an int.
        accountHistoryReq.page_size = 10 + "";
        accountHistoryReq.page_no = mCurrentPage;
        // Only the city query sets consume_type.
        accountHistoryReq.consume_type = "QR";
        UserResponsibly.getInstance(this).queryCityHistory(accountHistoryReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // Stopped before parsing so that the pull or load-more indicator ends whatever the
                // result turns out to be.
                stopRefresh();
                AccountHistoryResp accountHistoryResp = new Gson().fromJson(response.toString(), AccountHistoryResp.class);
                if (accountHistoryResp.result.equals("0")) {
                    // An empty page means the end of the data if rows are already shown, or an
                    // empty history on the first page. For example, page 3 coming back empty after
                    // 20 rows only shows a toast.
                    if (accountHistoryResp.list == null || accountHistoryResp.list.size() == 0) {
                        if (mInnerLists.size() != 0) {
                            showToast("no more date");
                        } else {
                            loadFail();
                        }
                    } else {
                        // Pages accumulate: after pages 1 and 2 of 10 rows each the list holds 20,
                        // and load-more continues while total_no is above 20.
                        mTotalCount = accountHistoryResp.total_no;
                        mInnerLists.addAll(accountHistoryResp.list);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                } else if (accountHistoryResp.result.equals("999996")) {
                    Utilss.Relogin(MineOrderActivity.this);
                } else
                    showToast(accountHistoryResp.msg);

            }

            @Override
            public void onError(String message) {
                // Only a load-more raised the page, so only that case steps it back; a failed
                // refresh stays on page 1.
                if (mSmartRefreshLayout.isLoading()) mCurrentPage--;
                stopRefresh();
                hideProgressDialog();
            }
        });

    }

    /**
     * Same request and response handling as checkCity, without consume_type, sent through
     * queryBusHistory.
     */
    private void checkBus() {
        AccountHistoryReq accountHistoryReq = new AccountHistoryReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        accountHistoryReq.login_name = userKeyBean.login_name;
        accountHistoryReq.page_size = 10 + "";
        accountHistoryReq.page_no = mCurrentPage;
        UserResponsibly.getInstance(this).queryBusHistory(accountHistoryReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                stopRefresh();
                AccountHistoryResp accountHistoryResp = new Gson().fromJson(response.toString(), AccountHistoryResp.class);
                if (accountHistoryResp.result.equals("0")) {
                    if (accountHistoryResp.list == null || accountHistoryResp.list.size() == 0) {
                        if (mInnerLists.size() != 0) {
                            showToast("no more date");
                        } else {
                            loadFail();
                        }
                    } else {
                        mTotalCount = accountHistoryResp.total_no;
                        mInnerLists.addAll(accountHistoryResp.list);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                } else if (accountHistoryResp.result.equals("999996")) {
                    Utilss.Relogin(MineOrderActivity.this);
                } else
                    showToast(accountHistoryResp.msg);

            }

            @Override
            public void onError(String message) {
                if (mSmartRefreshLayout.isLoading()) mCurrentPage--;
                stopRefresh();
                hideProgressDialog();
            }
        });

    }

    /**
     * Account-history query; besides the login name it sends the certificate type and the
     * certificate number passed through PswUntils.en3des, both taken from the stored user detail.
     */
    private void checkDetail() {
        String to = StringUtils.longToDate(System.currentTimeMillis(), "yyyyMMdd");
        String start = StringUtils.longToDate(System.currentTimeMillis() - 30L * 24 * 60 * 60, "yyyyMMdd");
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        AccountHistoryReq accountHistoryReq = new AccountHistoryReq();
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        accountHistoryReq.cert_type = userDetailBean.cert_type;
        accountHistoryReq.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        accountHistoryReq.trade_type = "00";
        accountHistoryReq.page_size = 10 + "";
        accountHistoryReq.page_no = mCurrentPage;
        accountHistoryReq.login_name = userKeyBean.login_name;
        // A non-empty tixian sets trade_type to "01" and re_flag to "1", so the same endpoint
        // returns a different set of records.
        if (!TextUtils.isEmpty(tixian)) {
            accountHistoryReq.re_flag = "1";
            accountHistoryReq.trade_type = "01";
        }
        UserResponsibly.getInstance(this).postAccountHistory(accountHistoryReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                stopRefresh();
                LogUtils.e("TAG", response.toString());
                AccountHistoryResp accountHistoryResp = new Gson().fromJson(response.toString(), AccountHistoryResp.class);
                if (accountHistoryResp.result.equals("0")) {
                    if (accountHistoryResp.list == null || accountHistoryResp.list.size() == 0) {
                        if (mInnerLists.size() != 0) {
                            showToast("no more date");
                        } else {
                            loadFail();
                        }
                    } else {
                        mTotalCount = accountHistoryResp.total_no;
                        mInnerLists.addAll(accountHistoryResp.list);
                        adapter.notifyDataSetChanged();
                    }
                } else if (accountHistoryResp.result.equals("999996")) {
                    Utilss.Relogin(MineOrderActivity.this);
                } else
                    showToast(accountHistoryResp.msg);

            }

            @Override
            public void onError(String message) {
                if (mSmartRefreshLayout.isLoading()) mCurrentPage--;
                stopRefresh();
                hideProgressDialog();
            }
        });
    }

    /**
     * Closes whichever indicator is active. It runs after first-load, refresh and load-more
     * responses alike, and after a first load neither indicator is active.
     */
    private void stopRefresh() {
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
    }


    /**
     * Only when bus is empty does a tap open QueryResultActivity with the tapped record; in bus
     * mode taps do nothing.
     */
    @Override
    public void itemClick(AccountInnerList bean, int position) {
        //公交过来的不能进去
        if (TextUtils.isEmpty(bus)) {
            Intent intent = new Intent(this, QueryResultActivity.class);
            intent.putExtra("bean", bean);
            if (!TextUtils.isEmpty(bus) || !TextUtils.isEmpty(city)) {
                intent.putExtra("bus", bus);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mInnerLists.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mCurrentPage = 1;
        if (!TextUtils.isEmpty(bus)) {
            checkBus();
        } else if (!TextUtils.isEmpty(city)) {
            checkCity();
        } else {
            checkDetail();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with a total of 25 and 20 rows held, page 3 is requested; with 25 held, a toast
        // shows and the indicator closes without a request. The page is raised before dispatch
        // because each query reads mCurrentPage when it builds its request.
        if (mTotalCount <= mInnerLists.size()) {
            showToast("没有更多数据");
            stopRefresh();
        } else {
            mCurrentPage++;
            if (!TextUtils.isEmpty(bus)) {
                checkBus();
            } else if (!TextUtils.isEmpty(city)) {
                checkCity();
            } else {
                checkDetail();
            }
        }

    }

    @Override
    public void refundCallBack(AccountInnerList bean) {
        // Request code 2 marks the refund screen, so a RESULT_OK return can reload the list.
        Intent intent = new Intent(this, RefundActivity.class);
        intent.putExtra("bean", bean);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Reuses the pull-refresh path to clear and reload from page 1, so the list reflects
            // the server after the refund.
            onRefresh(mSmartRefreshLayout);
        }
        // The filter screen answers 10002 with its state and dates; the filtered orders open in ConditionOrderActivity.
        if (requestCode == 1 && resultCode == 10002 && data != null) {
            // setClass retargets the returned intent, so all the extras from the filter screen
            // carry over unchanged.
            startActivity(data.setClass(this, ConditionOrderActivity.class));
        }
    }
}
