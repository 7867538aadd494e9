/*
 * Lists the user's pending payment orders in a pull-to-refresh list, fetched 10 rows at a time,
 * and lets each order be paid or cancelled. init wires the adapter and refresh layout and calls
 * initData, the only loader. In initData, index 1 replaces the adapter contents and higher values
 * append. Pull-to-refresh, a RefreshEvent posted on EventBus and a successful cancel all reset
 * index to 1 and reload. Tapping a row opens CommonPayActivity with that order's fields.
 * Cancelling stores the order's fields, asks for confirmation in a dialog, then sends the request
 * with card number and amount passed through PswUntils.en3des.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.jalnono.citizencardapp.function.NewItemClickListener;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_adapter.PaymentAdapter;
import com.jalnono.citizencardapp.main_function.main_bean.CancelRequestBean;
import com.jalnono.citizencardapp.main_function.main_bean.PaymentBean;
import com.jalnono.citizencardapp.main_function.main_bean.PaymentItem;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.eventbus.RefreshEvent;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, NewItemClickListener<PaymentItem> {
    /**
     * Set to the current instance in init, so other code can reach this screen statically.
     */
    public static PaymentActivity paymentActivity;
    /**
     * Value sent as the request's index: starts at 1, goes up by 10 on each load-more, and goes
     * back by 10 when a later page comes back empty or fails.
     */
    int index = 1;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    Context context;
    @BindView(R.id.rl_boxshow)
    RelativeLayout rl_boxshow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    UserKeyBean userKeyBean;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    PaymentAdapter adapter;
    /**
     * Holds the list from the latest successful response, because initData reassigns it; the
     * reload paths clear it before fetching again.
     */
    List<PaymentItem> data;
    String type;
    @BindView(R.id.rl_no_data)
    RelativeLayout noData;
    /**
     * tr_amt, card_no and tr_serv_no hold the order whose cancel button was tapped;
     * itemCancelClick sets them before the dialog opens and cancel reads them after confirmation.
     */
    String tr_amt;
    String card_no;
    String tr_serv_no;
    /**
     * Total reported by the server; onLoadMore compares it with the adapter's row count to decide
     * whether another page exists.
     */
    int mTotalCount;

    @Override
    protected void init() {
        // Registering lets MainEventBus receive RefreshEvent; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        paymentActivity = this;
        type = getIntent().getStringExtra("TYPE");
        context = this;
        // Saved session; initData and cancel copy login_name and ses_id from it, so it must be
        // loaded before initData runs.
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        mToolBar.setTitle("缴费结算");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        data = new ArrayList<>();
        // The adapter gets this activity as its NewItemClickListener, so row taps and cancel taps
        // come back to itemClick and itemCancelClick.
        adapter = new PaymentAdapter(context, R.layout.item_payment_layout, data, this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        smart_refresh_layout.setOnRefreshListener(this);
        smart_refresh_layout.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        initData();
    }

    /**
     * Builds a fresh request from the saved session asking for 10 rows from index on pay channel
     * "03". A result of "0" stops the refresh animation and updates the list, "999996" sends the
     * user to log in again, and any other result shows the server's msg.
     */
    private void initData() {
        UserKeyBean userKeyBean1 = new UserKeyBean();
        userKeyBean1.login_name = userKeyBean.login_name;
        userKeyBean1.ses_id = userKeyBean.ses_id;
        userKeyBean1.index = String.valueOf(index);
        userKeyBean1.count = String.valueOf("10");
        userKeyBean1.paychannel = "03";
        UserResponsibly.getInstance(this).getPayment(userKeyBean1, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                String str = result.toString().trim();
                PaymentBean paymentBean = new Gson().fromJson(str, PaymentBean.class);
                if ("0".equals(paymentBean.result)) {
                    stopRefresh();
                    data = paymentBean.getList();
                    // Example: totalcount "25" gives loads at index 1, 11 and 21 that return 10,
                    // 10 and 5 rows; then 25 <= 25 and onLoadMore stops asking.
                    mTotalCount = Integer.valueOf(paymentBean.getTotalcount());
                    // A null list hides the list layout but leaves the empty-data view as it was.
                    if (data == null) {
                        LogUtils.e("TAG", "指哪个");
                        smart_refresh_layout.setVisibility(View.GONE);
                    } else {
                        if (data.size() > 0) {
                            noData.setVisibility(View.GONE);
                            smart_refresh_layout.setVisibility(View.VISIBLE);
                            // Index 1 means a first load or a reload, so the rows replace the
                            // adapter contents; any later index appends them.
                            if (index == 1) {
                                adapter.setNewData(data);
                            } else {
                                adapter.addData(data);
                            }
                        } else {
                            // An empty first page hides the list and shows the empty-data view. An
                            // empty later page reports that there is nothing more and steps index back.
                            if (index == 1) {
                                smart_refresh_layout.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                // Undoes the step taken in onLoadMore, for example 21 back to 11,
                                // so the next load-more asks for the same page again.
                                index -= 10;
                                showToast("没有更多了");
                            }
                        }
                    }
                } else if (paymentBean.result.equals("999996")) {
                    Utilss.Relogin(PaymentActivity.this);
                } else {
                    showToast(paymentBean.msg);
                }
            }

            @Override
            public void onError(String error) {
                // A failed load-more also steps index back, so a retry repeats that page; a failed
                // first load leaves index at 1.
                stopRefresh();
                if (index > 1) {
                    index -= 10;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // This also holds before any response, when both values are 0. Otherwise index moves up by
        // 10, for example from 1 to 11, and the next page is fetched.
        if (mTotalCount <= adapter.getData().size()) {
            showToast("没有更多数据");
            stopRefresh();
            return;
        } else {
            index += 10;
            initData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing the list and resetting index makes the response replace the adapter contents.
        data.clear();
        index = 1;
        initData();
    }

    /**
     * Finishes whichever animation is running; initData calls it on error and on a "0" result.
     */
    private void stopRefresh() {
        if (smart_refresh_layout.isRefreshing()) {
            smart_refresh_layout.finishRefresh();
        }
        if (smart_refresh_layout.isLoading()) {
            smart_refresh_layout.finishLoadMore();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEventBus(RefreshEvent refreshEvent) {
        if (data != null) {
            data.clear();
        }
        index = 1;
        initData();
        LogUtils.e("TAG", "刷新8888888888888888888888888888");
    }

    @Override
    public void itemClick(PaymentItem data, int position) {
        // Values are read from adapter.getItem(position) and passed to CommonPayActivity as extras
        // self_amt, card_no, tr_serv_no and order_name.
        Intent intent = new Intent(this, CommonPayActivity.class);
        intent.putExtra("self_amt", adapter.getItem(position).getSelf_amt());
        intent.putExtra("card_no", adapter.getItem(position).getCard_no());
        intent.putExtra("tr_serv_no", adapter.getItem(position).getTr_serv_no());
        intent.putExtra("order_name", adapter.getItem(position).getOrder_name());
        startActivity(intent);
    }

    @Override
    public void itemCancelClick(PaymentItem data, int position) {
        tr_amt = data.getSelf_amt();
        card_no = data.getCard_no();
        tr_serv_no = data.getTr_serv_no();
        // No request is sent here; cancel runs only after the user confirms in the dialog.
        showCloseDialog();
    }

    public void showCloseDialog() {
        CommonDialog finalCommonDialog = new CommonDialog(this, "提示", "您确认要取消该笔支付订单吗？");
        // Only the submit button is wired; it dismisses the dialog and then calls cancel.
        finalCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCommonDialog.dismiss();
                cancel();
            }
        });
        finalCommonDialog.show();
    }

    private void cancel() {
        CancelRequestBean cancelRequestBean = new CancelRequestBean();
        cancelRequestBean.ses_id = userKeyBean.ses_id;
        cancelRequestBean.login_name = userKeyBean.login_name;
        // Card number and amount are encrypted with en3des, while the serial number goes out
        // unchanged as tr_ser_no.
        cancelRequestBean.card_no = PswUntils.en3des(card_no);
        cancelRequestBean.tr_amt = PswUntils.en3des(tr_amt);
        cancelRequestBean.tr_ser_no = tr_serv_no;
        UserResponsibly.getInstance(this).cancelOrder(cancelRequestBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                BaseResponseModel cancelResp = new Gson().fromJson(result.toString(), BaseResponseModel.class);
                // Only result "0" reloads the list. Other results and errors show a message.
                if (cancelResp.result.equals("0")) {
                    showToast("取消成功");
                    if (data != null) {
                        data.clear();
                    }
                    // Resetting to 1 makes the reload replace the list from the first page.
                    index = 1;
                    initData();
                } else {
                    showToast("取消失败");
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so this instance stops receiving RefreshEvent.
        EventBus.getDefault().unregister(this);
    }
}
