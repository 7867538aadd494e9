/*
 * Shows the signed-in user's medical payment records as a paged list, with a dropdown popup that
 * filters the list by payment type. init builds the filter entries, the popup and the list, then
 * loads the first page with an empty type. initData sends the stored login name and session id,
 * mCurrentPage as index, a count of 10 and paychannel "03". On page 1 it replaces the adapter's
 * rows, and on later pages it appends to them. Pull-to-refresh, load-more and picking a filter all
 * go back through initData, sharing mCurrentPage, type and loadMore to choose the page and filter
 * and to undo a failed page step.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_adapter.MedicalAdapter;
import com.jalnono.citizencardapp.main_function.main_bean.HospitalResp;
import com.jalnono.citizencardapp.main_function.main_bean.PaymentBean;
import com.jalnono.citizencardapp.main_function.main_bean.PaymentItem;
import com.jalnono.citizencardapp.netpoint.NetData;
import com.jalnono.citizencardapp.netpoint.ServicePopWindow;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.RecyclerViewDivider;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.rvadapter.CommonRecyclerAdapter;
import com.jalnono.citizencardapp.widght.rvadapter.CommonRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class MedicalDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;

    @BindView(R.id.tv_net_part)
    TextView partTv;

    @BindView(R.id.rl_datashow)
    RelativeLayout noData;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ServicePopWindow popupWindow;
    /**
     * True while the filter popup is open; click reads it to choose between opening and closing,
     * and dismissing or picking an entry sets it back to false.
     */
    private boolean isShow = false;
    private RecyclerView rvLeft;
    UserKeyBean userKeyBean;
    Context context;
    private CommonRecyclerAdapter rightAdapter;
    private RecyclerView rvRight;
    /**
     * Picking an entry sends its getSid() as order_type in the next request.
     */
    private List<NetData> typeData; //支付类型
    /**
     * Holds the list from the most recent response, not every row on screen; the adapter's own
     * data is the full list that onLoadMore compares with mTotalCount.
     */
    List<PaymentItem> medicalData;
    /**
     * Sent as the request index: starts at 1, is reset to 1 on refresh and on a filter change,
     * rises by 10 on each load-more and drops by 10 when that load fails (for example 1 becomes
     * 11, then goes back to 1 on failure).
     */
    private int mCurrentPage = 1;
    /**
     * The totalcount from the last successful response; onLoadMore stops fetching once the adapter
     * holds at least this many rows.
     */
    int mTotalCount;
    MedicalAdapter medicalAdapter;
    /**
     * Sid of the chosen filter; it stays null until an entry is picked, so a refresh or load-more
     * before then passes null as order_type, while init passes "".
     */
    String type;
    /**
     * Set only by onLoadMore and cleared by refresh and by tapping the label; it decides whether a
     * failure rolls mCurrentPage back and whether the null-list branch shows the empty view.
     */
    boolean loadMore = false;
    /**
     * initView has to run before initData because initData reads userKeyBean, which initView
     * loads.
     */
    @Override
    protected void init() {
        context = MedicalDetailActivity.this;
        mToolBar.setTitle("医疗交易明细");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        initView();
        initData("");
    }
    private void initView() {
        // Supplies the login_name and ses_id sent with every request.
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        typeData = new ArrayList<NetData>();
        typeData.add(new NetData("全部类型", false,""));
        typeData.add(new NetData("余额支付", false,"00"));
        typeData.add(new NetData("代扣支付", false,"01"));
        typeData.add(new NetData("移动支付", false,"02"));
        typeData.add(new NetData("信用支付", false,"03"));


        //初始化popWindow
        popupWindow = new ServicePopWindow(this);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_net_pop, null);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true); //设置PopupWindow可获得焦点
        //设置popWindow的隐藏监听器，更改下拉菜单状态
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //popWindow隐藏时，恢复下拉箭头
            @Override
            public void onDismiss() {
                // Resetting the flag here means the next tap on partTv opens the popup again,
                // whatever closed it.
                isShow = false;
                partTv.postDelayed(new Runnable() {
                    //延迟一会再恢复标签状态
                    @Override
                    public void run() {
                        clearTab();
                    }
                }, 100);
            }
        });
        // Tapping this area closes the popup, and the dismiss listener above then restores the
        // label.
        View noView = view.findViewById(R.id.net_pop_view);
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        rvLeft = (RecyclerView) view.findViewById(R.id.rv_pop_left);
        rvRight = (RecyclerView) view.findViewById(R.id.rv_pop_right);
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        // Fills the filter column from typeData and colours each entry by its isChoosed flag.
        rightAdapter = new CommonRecyclerAdapter<NetData>(this, typeData, R.layout.item_net_pop_left) {
            @Override
            public void convert(CommonRecyclerHolder holder, NetData data) {
                holder.setText(R.id.net_pop_item_left_tv, data.getName());
                if (data.isChoosed()) {
                    holder.setTextColor(R.id.net_pop_item_left_tv, R.color.theme_color);
                } else {
                    holder.setTextColor(R.id.net_pop_item_left_tv, R.color.nfc_main_tv);
                }
            }
        };
        RecyclerViewDivider rd = new RecyclerViewDivider(this);
        rd.setLineHeight(1);
        rvRight.addItemDecoration(rd);
        rvRight.setAdapter(rightAdapter);
        // The label text changes and the popup closes at once; the reload runs 100 ms later on the
        // UI thread through partTv.postDelayed.
        rightAdapter.setItemClickListener(new CommonRecyclerAdapter.RecyclerViewItemClickListener<NetData>() {
            @Override
            public void recyclerViewItemClick(View v, int position, NetData data) {
                isShow = false;
                partTv.postDelayed(new Runnable() {
                    //延迟后按所选类型重新加载数据
                    @Override
                    public void run() {
                        clearTab();
                        if (medicalData != null){
                            // Drops the previous filter's rows before page 1 is fetched again
                            // under the new type.
                            medicalData.clear();
                        }
                        type = data.getSid();
                        mCurrentPage = 1;
                        initData(type);
                    }
                }, 100);

                partTv.setText(data.getName());
                popupWindow.dismiss();
            }
        });

        // No rows exist yet; initData supplies them later through setNewData and addData.
        medicalAdapter = new MedicalAdapter(context,R.layout.item_medical,medicalData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        smart_refresh_layout.setOnRefreshListener(this);
        smart_refresh_layout.setOnLoadMoreListener(this);
        recyclerView.setAdapter(medicalAdapter);
    }

    /**
     * Builds the request for page mCurrentPage with up to 10 rows under the given order_type,
     * shows a progress dialog, and lets the callback hide it before handling the result.
     */
    private void initData(String order_type) {
        showProgressDialog("正在加载");
        HospitalResp hospitalResp = new HospitalResp();
        hospitalResp.login_name = userKeyBean.login_name;
        hospitalResp.ses_id = userKeyBean.ses_id;
        hospitalResp.index = mCurrentPage + "";
        hospitalResp.count = 10 + "";
        hospitalResp.paychannel = "03";
        hospitalResp.tr_ser_no = "";
        hospitalResp.order_type = order_type;
        LogUtils.e("TAG",hospitalResp.toString());
        UserResponsibly.getInstance(MedicalDetailActivity.this).getMedical(hospitalResp, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // The trimmed response text is parsed as PaymentBean; result "0" is handled as
                // data, "999996" sends the user to Utilss.Relogin, and any other result shows a
                // failure toast.
                PaymentBean paymentBean = new Gson().fromJson(response.toString().trim(), PaymentBean.class);
                if ("0".equals(paymentBean.result)) {
                    stopRefresh();
                    // Parsed with Integer.valueOf, so a totalcount that is not numeric throws
                    // NumberFormatException before any row is shown.
                    mTotalCount = Integer.valueOf(paymentBean.getTotalcount());
                    if(paymentBean!=null) {
                        if (paymentBean.getList() != null) {
                            // A non-empty list hides the empty view; page 1 replaces the adapter's
                            // rows, and a later page such as index 11 appends to them.
                            if (paymentBean.getList().size() > 0) {
                                medicalData = paymentBean.getList();
                                noData.setVisibility(View.GONE);
                                if (mCurrentPage == 1) {
                                    medicalAdapter.setNewData(medicalData);
                                }else {
                                    medicalAdapter.addData(medicalData);
                                }
                            } else if (mCurrentPage == 1) {
                                medicalData = paymentBean.getList();
                                noData.setVisibility(View.VISIBLE);
                                medicalAdapter.setNewData(medicalData);
                            }
                        } else {
                            int data = mCurrentPage;
                            if (!loadMore) {
                                if (paymentBean.getList() == null) {
                                    noData.setVisibility(View.VISIBLE);
                                    LogUtils.e("TAG", "执行了1");
                                } else if (paymentBean.getList().size() <= 0) {
                                    noData.setVisibility(View.VISIBLE);
                                    LogUtils.e("TAG", "执行了");
                                }
                            }
                            if (medicalData != null) {
                                if (medicalData.size() <= 0) {
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }
                        medicalAdapter.setNewData(medicalData);
                        medicalAdapter.notifyDataSetChanged();
                    }
                  }
                } else {
                    stopRefresh();
                    // Undoes the +10 step of a failed load-more so the next attempt asks for the
                    // same index again, for example 11 back to 1.
                    if (loadMore && mCurrentPage > 1) {
                        mCurrentPage = mCurrentPage - 10;
                    }
                    if (paymentBean.result.equals("999996")) {
                        Utilss.Relogin(MedicalDetailActivity.this);
                    } else {
                        showToast("加载失败");
                    }
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                stopRefresh();
                // Same rollback as the result-failure path, so a network error during load-more
                // does not skip a page.
                if (loadMore && mCurrentPage > 1) {
                    mCurrentPage = mCurrentPage - 10;
                }
                showToast("加载失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_detail;
    }

    /**
     * Tapping the type label toggles the popup; loadMore is cleared so a later failure is not
     * treated as a load-more rollback.
     */
    @OnClick({R.id.tv_net_part})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_net_part:
                loadMore = false;
                if (isShow) {
                    popupWindow.dismiss();
                    clearTab();
                } else {
                    // Position 0 gives the filter list a height of 230 dp.
                    setRightRvLp(0);
                    popupWindow.showAsDropDown(partTv);
                    isShow = true;
                    showData();
                }
                break;
        }


    }

    /**
     * Refreshes the filter entries and switches the label to the theme colour with an up arrow;
     * clearTab restores the default colour and the down arrow.
     */
    private void showData() {
        rightAdapter.setData(typeData);
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_net_up);
        partTv.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        partTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void clearTab() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_net_down);
        partTv.setTextColor(ContextCompat.getColor(this, R.color.nfc_main_tv));
        partTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
    /**
     * Position 1 gives the filter list a height of 203 dp and any other value 230 dp, each
     * converted to pixels; the width always matches the parent.
     */
    private void setRightRvLp(int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (position == 1) {
            layoutParams.height = DipUtils.dp2px(this, 203);
        } else {
            layoutParams.height = DipUtils.dp2px(this, 230);
        }
        rvRight.setLayoutParams(layoutParams);
    }

    /**
     * Ends whichever of the refresh or load-more animations is running; both callbacks call it on
     * success and on failure, so the indicator does not stay on screen.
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
     * Fetches the next index only while the adapter holds fewer rows than mTotalCount. For
     * example, with 25 in total and 20 shown, mCurrentPage goes from 1 to 11 and a request is
     * sent; with 25 shown, a "no more data" toast appears and the animation stops.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore = true;
        if (mTotalCount <= medicalAdapter.getData().size()) {
            showToast("没有更多数据");
            LogUtils.e("TAG", "mTotalCount："+mTotalCount+"-----"+(medicalData == null ? 0 : medicalData.size()));
            LogUtils.e("TAG", "mTotalCount："+mTotalCount+"-----"+medicalAdapter.getData().size());
            stopRefresh();
        } else {
            mCurrentPage = mCurrentPage+10;
            LogUtils.e("TAG", "mTotalCount："+mTotalCount+"-----"+(medicalData == null ? 0 : medicalData.size()));
            LogUtils.e("TAG", "mTotalCount："+mTotalCount+"-----"+medicalAdapter.getData().size());
            initData(type);
        }
    }

    /**
     * Starts over from page 1 under the current type and clears loadMore, so a failure here is not
     * rolled back as a load-more.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (medicalData != null){
            medicalData.clear();
        }
        mCurrentPage = 1;
        initData(type);
        loadMore = false;
    }
}
