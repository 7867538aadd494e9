/*
 * Shows one card's balance and a paged list of its transactions. initData reads the card number,
 * card type and an optional date range from the launching Intent, then starts a balance request
 * and the first page of details. Both requests encrypt the card number with PswUntils.en3des and
 * return through callbacks that parse JSON with Gson, stop any pull gesture and branch on the
 * result code. Pull-to-refresh resets to page 1 and empties the shared list, while load-more
 * advances mCurrentPage until the list holds mTotalCount rows. The adapter and the callbacks share
 * mInnerLists, so new rows appear once notifyDataSetChanged is called.
 */
package com.jalnono.citizencardapp.function.tradedetail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
import com.jalnono.citizencardapp.function.tradedetail.adapter.AccountHistoryAdapter;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.CardBalanceReq;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.CardDetailReq;
import com.jalnono.citizencardapp.function.tradedetail.entity.resp.CardBalanceResp;
import com.jalnono.citizencardapp.function.tradedetail.entity.resp.CardDetailResp;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class CheckDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, ItemClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Kept in plain form; each request encrypts it with PswUntils.en3des before sending it.
     */
    private String mCardNo;

    private String mCardType;
    /**
     * Range bounds in epoch milliseconds from the start_time and end_time extras; 0 means the
     * extra was absent, and checkDetail2 then treats that side as having no bound.
     */
    private long mStartTime;
    private long mLastTime;
    @BindView(R.id.rl_datashow)
    RelativeLayout mRlHolder;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Total record count from the last successful detail response (total_no); onLoadMore compares
     * the list size against it.
     */
    private int mTotalCount;
    /**
     * 1-based page number sent as page_no: load-more increments it, refresh resets it, and a
     * failed request rolls it back.
     */
    private int mCurrentPage = 1;

    /**
     * Reads the Intent and starts both requests before the list is configured, then attaches the
     * refresh listeners and tints the status bar with theme_color.
     */
    @Override
    protected void init() {
        initData();
        initView();
        initListener();
     StatusBarCompat.compat(this, ContextCompat.getColor(this,R.color.theme_color));

    }

  

    /**
     * 初始化listener
     */
    private void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(this);
        recyclerViewDivider.setLineHeight(10);
        mRecyclerView.addItemDecoration(recyclerViewDivider);
        // The adapter holds the same mInnerLists instance that the callbacks append to and
        // onRefresh clears, so a notifyDataSetChanged call is enough to show changes.
        mRecyclerView.setAdapter(new AccountHistoryAdapter(mInnerLists, this));
    }


    private void initData() {
        mCardNo = getIntent().getStringExtra("card_no");
        mCardType = getIntent().getStringExtra("card_type");
        mStartTime = getIntent().getLongExtra("start_time", 0);
        mLastTime = getIntent().getLongExtra("end_time", 0);
        getCardBalance();
        checkDetail2();
    }

    /**
     * 查询余额
     */
    private void getCardBalance() {
        CardBalanceReq req = new CardBalanceReq();
        req.card_no = PswUntils.en3des(mCardNo);
        req.account_type = mCardType;
        req.trans_code = "020001";
        UserResponsibly.getInstance(this).postCardBalance(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                stopRefresh();
                // The response is turned into a string and parsed as JSON. A result of "0" is
                // success, "999996" sends the user to log in again, and any other result shows the
                // server message.
                CardBalanceResp resp = new Gson().fromJson(response.toString(), CardBalanceResp.class);
                if (resp.result.equals("0")) {
                    // Card type "01" shows a fixed notice in a larger font instead of the returned
                    // balance.
                    if (mCardType.equals("01")) {
                        mTvBalance.setTextSize(25);
                        mTvBalance.setText("以卡面金额为准");
                    } else {
                        // The returned balance string is divided by 100 for display, e.g. "12345"
                        // shows as 123.45.
                        double balance = Double.parseDouble(resp.balance);
                        mTvBalance.setText(String.valueOf(balance / 100));
                    }
                } else if (resp.result.equals("999996")) {
                    Utilss.Relogin(CheckDetailActivity.this);
                } else showToast(resp.msg);
            }

            // On failure only the progress dialog and the pull gesture are cleared; the balance
            // text is left as it was.
            @Override
            public void onError(String resp) {
                hideProgressDialog();
                stopRefresh();

            }
        });
    }

    /**
     * 请求历史交易明细
     */

    List<CardDetailResp.InnerList> mInnerLists = new ArrayList<>();

    /**
     * Requests page mCurrentPage of the card's records, 10 per page, and appends them to
     * mInnerLists on success.
     */
    private void checkDetail2() {
        showProgressDialog();
        String todayTime = StringUtils.longToDate(System.currentTimeMillis(), "yyyyMMdd");
      
        CardDetailReq req = new CardDetailReq();
        req.card_no = PswUntils.en3des(mCardNo);
        req.account_type = mCardType;
        req.record_type = "0";
        // With no start time an empty start_date is sent, and with no end time the end date falls
        // back to today. E.g. if both extras are absent, the request carries start_date "" and
        // end_date set to today in yyyyMMdd.
        if (mStartTime != 0)
            req.start_date = StringUtils.longToDate(mStartTime, "yyyyMMdd");
        else req.start_date = "";
        if (mLastTime != 0)
            req.end_date = StringUtils.longToDate(mLastTime, "yyyyMMdd");
        else req.end_date = todayTime;
      
        req.auth_type = "032";
        req.page_size = "10";
        req.page_no = mCurrentPage;
        req.merchant_limit = "021401";
        UserResponsibly.getInstance(this).postAccountDetail(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                stopRefresh();
                CardDetailResp resp = new Gson().fromJson(response.toString(), CardDetailResp.class);
                if (resp.result.equals("0")) {
                    // total_no is read again on every successful page, so onLoadMore compares
                    // against the latest count from the server.
                    mTotalCount = Integer.parseInt(resp.total_no);
                    // A null or empty page shows the rl_datashow holder and hides the refresh
                    // layout instead of adding rows.
                    if (resp.list != null && resp.list.size() != 0) {
                        mInnerLists.addAll(resp.list);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    } else loadFail();
                } else if (resp.result.equals("999996")) {
                    Utilss.Relogin(CheckDetailActivity.this);
                } else showToast(resp.msg);
            }

            @Override
            public void onError(String resp) {
                hideProgressDialog();
                stopRefresh();
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again; page 1 is not decremented.
                if (mCurrentPage > 1) mCurrentPage--;
            }
        });
    }

    /**
     * 请求下来没有数据
     */
    private void loadFail() {
        mRlHolder.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_detail;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Paging is reset and the rows are cleared before the request, so the fresh page 1
        // replaces the old rows instead of being appended after them.
        mCurrentPage = 1;
        mInnerLists.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        checkDetail2();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Paging stops once the list holds the reported total. E.g. with total_no 25, pages 1 to 3
        // bring the list to 10, 20 and 25 rows, and the next pull shows the toast instead of
        // requesting page 4.
        if (mInnerLists.size() >= mTotalCount) {
            showToast("没有更多了");
            stopRefresh();
        } else {
            mCurrentPage++;
            checkDetail2();
        }
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // Ends whichever gesture is active. It is called from every callback and from the
        // exhausted load-more branch, so the header or footer spinner stops.
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Row clicks from the adapter arrive here but trigger nothing.
     */
    @Override
    public void itemClick(Object item, int position) {

    }
}
