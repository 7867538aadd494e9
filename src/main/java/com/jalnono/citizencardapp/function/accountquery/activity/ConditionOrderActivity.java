/*
 * Shows a paged, pull-to-refresh list of account transactions filtered by the trade type, trade
 * state and date range passed in the launching Intent. init reads those extras and sends the first
 * request before the views are set up, and checkDetail builds each request from stored user
 * details and posts it. Results are appended to mInnerLists, the list handed to the adapter, and
 * each change is followed by notifyDataSetChanged. Refresh clears the list and returns to page 1,
 * load-more advances mCurrentPage until the list size reaches total_no, and a failed request steps
 * the page back; tapping a row opens QueryResultActivity and the refund callback opens
 * RefundActivity.
 */
package com.jalnono.citizencardapp.function.accountquery.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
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
import com.jalnono.citizencardapp.widght.RecyclerViewDivider;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;
import java.util.List;

public class ConditionOrderActivity extends BaseActivity implements
        ItemClickListener<AccountInnerList>, OnRefreshListener, OnLoadMoreListener, QueryAccountListAdapter.RefundListener {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rl_datashow)
    RelativeLayout mRlHolder;
    /**
     * The list passed to QueryAccountListAdapter in initRv; it is only cleared and appended to,
     * never reassigned.
     */
    private List<AccountInnerList> mInnerLists = new ArrayList<>();
    private String mStateType;
    private String mAccountType;
    /**
     * Read from the Intent; 0 means no date filter, which both hides the date label and leaves
     * start_date and end_date out of the request.
     */
    private long mStartDate;
    private long mEndDate;
    /**
     * Page number sent as page_no, starting at 1; raised by onLoadMore, reset by onRefresh and
     * lowered by onError when above 1.
     */
    private int mCurrentPage = 1;
    /**
     * total_no from the last successful non-empty page; it starts at 0, so a load-more before any
     * data arrives only shows the no-more-data toast.
     */
    private int mTotalCount;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_condition_order;
    }

    @Override
    protected void init() {
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initData() {
        mStateType = getIntent().getStringExtra("state_type");
        mAccountType = getIntent().getStringExtra("type");
        mStartDate = getIntent().getLongExtra("start_time", 0);
        mEndDate =  getIntent().getLongExtra("last_time",0);
        // Hidden again in both the success and error callbacks of checkDetail.
        showProgressDialog();
        checkDetail();
    }

    private void initView() {
        initToolbar();
        initRv();
        if (mStartDate != 0) {
            String time = StringUtils.longToDate(mStartDate, "yyyy年MM月dd日");
            String timeLast = StringUtils.longToDate(mEndDate, "yyyy年MM月dd日");
            mTvTime.setText(time.concat("至").concat(timeLast));
        } else {
            mTvTime.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        // An empty or missing type is treated as "00", the same default checkDetail sends as
        // trade_type.
        mToolBar.setTitle(getToolTitle(StringUtils.isEmpty(mAccountType) ? "00" : mAccountType));
        mToolBar.setBackImage();
        mToolBar.back(this);
    }

    private void initRv() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(this);
        // Gap of 10dp between rows, converted to pixels for the divider.
        recyclerViewDivider.setLineHeight(DipUtils.dp2px(this,10));
        recyclerViewDivider.setLineColor(R.color.bg_color);
        mRecyclerView.addItemDecoration(recyclerViewDivider);
        mRecyclerView.setAdapter(new QueryAccountListAdapter(mInnerLists, this,this));
    }

    /**
     * Replaces the list area with the rl_datashow placeholder.
     */
    private void loadFail() {
        mRlHolder.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the query from the UserDetailMessageResp and UserKeyBean cached by SharePerfUtils
     * plus this screen's filters and current page, then posts it; the callback either appends the
     * page or reverts the page counter.
     */
    private void checkDetail() {
        AccountHistoryReq accountHistoryReq = new AccountHistoryReq();
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        accountHistoryReq.cert_type = userDetailBean.cert_type;
        //判断时间
        if (mStartDate != 0) {
            // Dates go out in compact yyyyMMdd form, unlike the display pattern used in initView.
            accountHistoryReq.start_date = StringUtils.longToDate(mStartDate, "yyyyMMdd");
            accountHistoryReq.end_date = StringUtils.longToDate(mEndDate, "yyyyMMdd");
        }
        // cert_no is passed through PswUntils.en3des rather than sent as stored.
        accountHistoryReq.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        if (!StringUtils.isEmpty(mAccountType)) {
            accountHistoryReq.trade_type = mAccountType;
        } else {
            accountHistoryReq.trade_type = "00";
        }
        // trade_state is set only when a state was passed in; otherwise it stays unset.
        if (!StringUtils.isEmpty(mStateType)) {
            accountHistoryReq.trade_state = mStateType;
        }
        // Fixed page size of 10; onLoadMore compares against total_no rather than page size to
        // find the end.
        accountHistoryReq.page_size = "10";
        accountHistoryReq.page_no = mCurrentPage;
        accountHistoryReq.login_name = userKeyBean.login_name;
        UserResponsibly.getInstance(this).postAccountHistory(accountHistoryReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                hideProgressDialog();
                stopRefresh();
                // The callback hands back an untyped Object, so its string form is parsed into
                // AccountHistoryResp with Gson.
                AccountHistoryResp accountHistoryResp = new Gson().fromJson(t.toString(), AccountHistoryResp.class);
                // "0" is success, "999996" sends the user to log in again, and any other result
                // shows the server's msg as a toast.
                if (accountHistoryResp.result.equals("0")) {
                    // An empty page, first or later, shows the placeholder and leaves the count
                    // and list unchanged.
                    if (accountHistoryResp.list == null ||
                            accountHistoryResp.list.size() == 0) {
                        loadFail();
                        return;
                    }
                    mTotalCount = accountHistoryResp.total_no;
                    // Appends rather than replaces, because onRefresh has already cleared the list
                    // before page 1 is requested.
                    mInnerLists.addAll(accountHistoryResp.list);
                    // addState walks the whole list, so rows from earlier pages are marked again
                    // on every load.
                    addState();
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }else if (accountHistoryResp.result.equals("999996")){
                    Utilss.Relogin(ConditionOrderActivity.this);
                }else {
                    showToast(accountHistoryResp.msg);
                }
            }

            @Override
            public void onError(String message) {
                // Undoes the increment made by onLoadMore so the next attempt asks for the same
                // page; page 1 is left as is.
                if (mCurrentPage > 1) {
                    mCurrentPage -= 1;
                }
                stopRefresh();
                hideProgressDialog();
            }
        });

    }

    /**
     * Sets each row's recource icon from trade_state: "48" gives the refuse icon, "5", "7" or "8"
     * the success icon, anything else the cancel icon; a row with trade_state "7", for example,
     * gets order_scuess.
     */
    private void addState() {
        for (int i = 0; i < mInnerLists.size(); i++) {
            //48：拒绝
            if (mInnerLists.get(i).trade_state.equals("48")) {
                mInnerLists.get(i).recource = R.drawable.order_refuse;
            } else if (mInnerLists.get(i).trade_state.equals("5") || mInnerLists.get(i).trade_state.equals("7") || mInnerLists.get(i).trade_state.equals("8")) {
                mInnerLists.get(i).recource = R.drawable.order_scuess;
            } else {
                mInnerLists.get(i).recource = R.drawable.oder_cancel;
            }
        }
    }

    /**
     * Ends whichever of the load-more or refresh animations is running, so any callback can call
     * it regardless of which gesture started the request.
     */
    private void stopRefresh() {
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void itemClick(AccountInnerList t, int position) {
        Intent intent = new Intent(this, QueryResultActivity.class);
        intent.putExtra("bean",t);
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mInnerLists.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mCurrentPage = 1;
        checkDetail();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mTotalCount <= mInnerLists.size()) {
            showToast("没有更多数据");
            stopRefresh();
        }else {
            mCurrentPage += 1;
            checkDetail();
        }
    }

    /**
     * Receives the account type from initToolbar despite the parameter name; "05" and any unlisted
     * code fall to the default title.
     */
    private String getToolTitle(String stateType) {
        switch (stateType) {
            case "01":
                return "账户充值";
            case "02":
                return "钱包预充值";
            case "03":
                return "圈存";
            case "12":
                return "消费";
            case "11":
                return "退款";
            case "00":
                return "全部";
            case "05":
            default:
                return "联机账户交易";
        }
    }

    @Override
    public void refundCallBack(AccountInnerList t) {
        Intent intent = new Intent(this,RefundActivity.class);
        intent.putExtra("bean",t);
        startActivity(intent);
    }
}
