/*
 * Shows the signed-in user's account withdrawal history as a list loaded five records per page. On
 * startup it builds one request from the stored user key and user details, then fetches page 1.
 * Pull-to-refresh goes back to page 1 and clears the list. Load-more raises mCurrentPage and
 * fetches the next page until the list is as long as the total the server reports. Tapping a
 * record opens a cancel screen or a detail screen, and a RESULT_OK from either one reloads the
 * list.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
import com.jalnono.citizencardapp.function.accountout.AccountOutResponsibly;
import com.jalnono.citizencardapp.function.accountout.adapter.AccountHistListAdapter;
import com.jalnono.citizencardapp.function.accountout.entity.req.AccountHistoryReq;
import com.jalnono.citizencardapp.function.accountout.entity.resp.AccountHistoryBean;
import com.jalnono.citizencardapp.function.accountout.entity.resp.AccountHistoryResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;
import java.util.List;

public class AccountOutListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, ItemClickListener<AccountHistoryBean> {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_datashow)
    RelativeLayout mRlHolder;

    /**
     * The adapter is built on this same list object, so it is changed in place (clear, addAll) and
     * followed by notifyDataSetChanged; replacing the list would leave the adapter on the old one.
     */
    private List<AccountHistoryBean> mBeanList = new ArrayList<>();

    private String PAGE_SIZE = "5";
    /**
     * Page numbers start at 1, and a failed page moves this back so the next load-more asks for
     * the same page again.
     */
    private int mCurrentPage = 1;
    /**
     * Set from total_no on each successful response, and compared with mBeanList.size() to decide
     * whether more pages exist.
     */
    private int mTotalCount;
    AccountHistoryReq historyReq;
    private int mPosition;
    private int REQUEST_CODE_CANCEL = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_out_list;
    }

    @Override
    protected void init() {

        initData();
        initView();
        initListener();
    }

    private void initView() {
        initToolbar();
        initRv();
    }

    private void initRv() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new AccountHistListAdapter(mBeanList,this));
    }

    private void initToolbar() {
        mToolBar.setTitle("账户提取历史");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }

    private void initData() {
        showProgressDialog();
        // initParams has to run first because getAccountHistoryData only fills page_no on the
        // historyReq it creates.
        initParams();
        getAccountHistoryData();
    }

    /**
     * The request is built once, so end_date is today's date at creation time and keeps that value
     * across refreshes; cert_no goes through PswUntils.en3des before it is stored in the request.
     */
    private void initParams() {
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        historyReq=new AccountHistoryReq();
        historyReq.login_name = userKeyBean.login_name;
        historyReq.ses_id = userKeyBean.ses_id;
        historyReq.card_no = "";
        historyReq.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        historyReq.cert_type = userDetailBean.cert_type;
        historyReq.record_type = "1,2,3,4";
        historyReq.start_date = "150101";
        historyReq.end_date = getEndDate();
        historyReq.page_size = PAGE_SIZE;
    }

    private void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void getAccountHistoryData() {
        // Only page_no changes between requests; every other field stays as initParams set it.
        historyReq.page_no = String.valueOf(mCurrentPage);
        AccountOutResponsibly.getInstance(this)
                .postAccountHistory(historyReq, new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        finishLoad();
                        hideProgressDialog();
                        // The callback's object is turned back into text and parsed with Gson, so
                        // its toString must yield the response JSON.
                        AccountHistoryResp resp = new Gson().fromJson(bean.toString(), AccountHistoryResp.class);
                        // A result of "0" means success: records are appended; an empty page 1
                        // hides the list, and an empty later page calls loadFail, which hides the
                        // list and also shows the mRlHolder placeholder.
                        if (resp.result.equals("0")){
                            mTotalCount = resp.total_no;
                            if (resp.list!=null&&resp.list.size()!=0){
                                mBeanList.addAll(resp.list);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }else {
                                if (mCurrentPage == 1) {
                                    mSmartRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    loadFail();
                                }
                            }
                        }else {
                            // Result "999996" hands off to Utilss.Relogin and shows no toast.
                            if (resp.result.equals("999996")) {
                                Utilss.Relogin(AccountOutListActivity.this);
                            }else {
                                if (mCurrentPage == 1) {
                                    mSmartRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    // For example, if page 3 fails, mCurrentPage goes back to 2
                                    // and the next load-more asks for page 3 again.
                                    mCurrentPage--;
                                }
                                showToast(resp.msg);
                            }
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // Network errors roll the page back the same way, but never below 1.
                        if (mCurrentPage > 1) mCurrentPage--;
                        finishLoad();
                        hideProgressDialog();
                        showToast(msg);
                    }
                });
    }

    /**
     * Undoes loadFail by showing the list and hiding the placeholder.
     */
    private void reset() {
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        mRlHolder.setVisibility(View.GONE);
    }

    private void loadFail() {
        mSmartRefreshLayout.setVisibility(View.GONE);
        mRlHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared and the adapter notified before the request, so old rows are not
        // shown together with the new page 1.
        mCurrentPage = 1;
        mBeanList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        getAccountHistoryData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With a total of 12 and 10 loaded, page 3 is requested; once 12 are loaded, the footer
        // reads "没有更多了" (no more) and closes after 1000 ms.
        if (mTotalCount <= mBeanList.size()) {
            // The cast assumes the layout's footer is a ClassicsFooter; another footer type would
            // throw here.
            ClassicsFooter refreshFooter = (ClassicsFooter) refreshLayout.getRefreshFooter();
            if (refreshFooter != null) {
                TextView titleText = refreshFooter.getTitleText();
                titleText.setText("没有更多了");
            }
            refreshLayout.finishLoadMore(1000);
        } else {
            mCurrentPage++;
            getAccountHistoryData();
        }
    }

    private String getEndDate() {
        // Formats the current time as yyMMdd, the date format the request uses.
        return StringUtils.longToDate(System.currentTimeMillis(), "yyMMdd");
    }

    private void finishLoad() {
        // Both request callbacks call this, so it ends only the refresh or load-more that is
        // actually in progress.
        if (mSmartRefreshLayout.isRefreshing()) mSmartRefreshLayout.finishRefresh();
        if (mSmartRefreshLayout.isLoading()) mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void itemClick(AccountHistoryBean bean, int position) {
        this.mPosition = position;
        // 申请中 can still be cancelled: its cancel screen answers RESULT_OK and the list refreshes
        Intent intent = new Intent(this, bean.wd_state == 1 ? AccountCancelActivvity.class : AccountHistoryDetailActivity.class);
        intent.putExtra("bean",bean);
        // The bean is passed under the key "bean", which requires AccountHistoryBean to be
        // Serializable or Parcelable.
        startActivityForResult(intent, REQUEST_CODE_CANCEL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both target screens use the same request code, so RESULT_OK from either one reloads the
        // list from page 1.
        if (requestCode == REQUEST_CODE_CANCEL && resultCode == RESULT_OK) {
            onRefresh(mSmartRefreshLayout);
        }
    }
}
