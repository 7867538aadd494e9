/*
 * Shows a paged list of hospitals that can be filtered by an area chosen in a drop-down popup and
 * by a name typed into a search box. Every load goes through initData. It sends the area, the
 * search text, a page size of 10, mCurrentPage and the last known location to getHospital. The
 * callback then parses the reply, records the total and either replaces or appends the adapter's
 * rows. The area popup, search clicks, pull-to-refresh and load-more all share the area,
 * searchStr, mCurrentPage and loadMore fields. init must run initView before the first initData,
 * because the list adapter is created there.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.main_function.main_adapter.HospitalAdapter;
import com.jalnono.citizencardapp.main_function.main_bean.HospitalItem;
import com.jalnono.citizencardapp.main_function.main_bean.HospitalList;
import com.jalnono.citizencardapp.main_function.main_bean.HospitalResp;
import com.jalnono.citizencardapp.netpoint.NetData;
import com.jalnono.citizencardapp.netpoint.ServicePopWindow;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.RecyclerViewDivider;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.rvadapter.CommonRecyclerAdapter;
import com.jalnono.citizencardapp.widght.rvadapter.CommonRecyclerHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SupportHospitalActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener{
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tv_net_part)
    TextView partTv;
    @BindView(R.id.edt_search)
    EditText searchEt;
    @BindView(R.id.recycler_hospital)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.rl_datashow)
    RelativeLayout noData;
    @OnClick({R.id.tv_net_part,R.id.tv_search, R.id.iv_delete})
    public void click(View v) {
        // The keyboard is hidden for all three bound ids, including the delete icon.
        hideKeyBoard(searchEt);
        switch (v.getId()) {
            case R.id.tv_net_part:
                loadMore = false;
                // isShow is set true here and set false again by the dismiss listener or an area
                // click. Here clearTab also runs at once, besides the delayed call in the dismiss
                // listener.
                if (isShow) {
                    popupWindow.dismiss();
                    clearTab();
                } else {
                    // Type 0 makes the area list 230dp tall. Any other value but 1 would too, and
                    // 1 gives 203dp.
                    setRightRvLp(0);//网点
                    popupWindow.showAsDropDown(partTv);
                    isShow = true;
                    // showData hands typeData to the popup adapter again and switches the tab to
                    // the up arrow in the theme colour.
                    showData();
                }
                break;

            case R.id.tv_search://搜索
                // A search starts from page 1 as a fresh load (after load-more it asked for the page
                // reached and kept the old rows on an empty result). Both reload with the current area.
                loadMore = false;
                mCurrentPage = 1;
                searchStr = searchEt.getText().toString().trim();
                // Both branches send the same request. With blank input, merchant_name is sent as
                // an empty string.
                if (!TextUtils.isEmpty(searchStr)) {
                    initData(area);
                } else {
                    searchStr="";
                    mCurrentPage = 1;
                    initData(area);
                }
                break;
            case R.id.iv_delete://清空
                // Clearing does not reload, so the rows from the last search stay until search is
                // pressed again. The textChanges subscriber hides the icon once the text is empty.
                searchEt.setText("");
                searchStr = "";
                break;
        }
    }
    /*
     * 隐藏软键盘
     */
    public void hideKeyBoard(View view) {
        // The token comes from the given view's window, so any view that is attached to this
        // window would work here.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * 网点筛选pop
     */
    private ServicePopWindow popupWindow;
    private RecyclerView rvRight;
    private RecyclerView rvLeft;
    private CommonRecyclerAdapter rightAdapter;
    /**
     * Tracks whether the area popup is open, so the next tab click closes it instead.
     */
    private boolean isShow = false;
    /**
     * Replaces the list's layout params each call, keeping full width and fixing only the height.
     */
    private void setRightRvLp(int type) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (type == 1) {
            params.height = DipUtils.dp2px(this,203);
        } else {
            params.height = DipUtils.dp2px(this,230);
        }
        rvRight.setLayoutParams(params);
    }
    /**
     * Area entries in display order. The first has sid "" and the rest have "1" to "15". In the
     * shown code every entry is built with choosed false.
     */
    private List<NetData> typeData;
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
    Context context;
    HospitalAdapter   hospitalAdapter;
    /**
     * 全局请求参数
     */
    String area,searchStr;
    /**
     * 页数
     */
    private int mCurrentPage = 1;
    // 总条目数
    int mTotalCount;
    /**
     * Holds only the most recent page's list from a response, not every row the adapter shows.
     */
    List<HospitalItem> hospitalData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_suppot_hospital;
    }

    @Override
    protected void init() {
        context=this;
        mToolBar.setTitle("已支持医院");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        initView();
        // The first load uses an empty area, page 1 and a still-null searchStr.
        initData("");
    }
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    private void initView() {
        typeData = new ArrayList<>();
        typeData.add(new NetData("全部区域", false,""));
        typeData.add(new NetData("温州市区", false,"1"));
        typeData.add(new NetData("洞头区", false,"2"));
        typeData.add(new NetData("永嘉县", false,"3"));
        typeData.add(new NetData("平阳县", false,"4"));
        typeData.add(new NetData("苍南县", false,"5"));
        typeData.add(new NetData("文成县", false,"6"));
        typeData.add(new NetData("泰顺县", false,"7"));
        typeData.add(new NetData("瑞安市", false,"8"));
        typeData.add(new NetData("乐清市", false,"9"));
        typeData.add(new NetData("经济技术开发区", false,"10"));
        typeData.add(new NetData("瓯江口新区", false,"11"));
        typeData.add(new NetData("生态园区", false,"12"));
        typeData.add(new NetData("鹿城区", false,"13"));
        typeData.add(new NetData("瓯海区", false,"14"));
        typeData.add(new NetData("龙湾区", false,"15"));
        popupWindow = new ServicePopWindow(this);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_net_pop, null);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Restores the tab's look 100ms after closing, and resets isShow so the next tab click
        // opens the popup again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShow = false;
                partTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearTab();
                    }
                }, 100);
            }
        });
        // Tapping net_pop_view inside the popup content closes the popup.
        view.findViewById(R.id.net_pop_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // rvLeft only gets a layout manager here. No adapter is set on it in this class.
        rvLeft = view.findViewById(R.id.rv_pop_left);
        rvRight = view.findViewById(R.id.rv_pop_right);

        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setLayoutManager(new LinearLayoutManager(this));

        rightAdapter = new CommonRecyclerAdapter<NetData>(this, typeData, R.layout.item_net_pop_left) {
            @Override
            public void convert(CommonRecyclerHolder holder, final NetData leftBean) {
                holder.setText(R.id.net_pop_item_left_tv, leftBean.getName());
                if (leftBean.isChoosed()) {
                    holder.setTextColor(R.id.net_pop_item_left_tv,R.color.theme_color);
                } else {
                    holder.setTextColor(R.id.net_pop_item_left_tv,R.color.nfc_main_tv);
                }
            }
        };
        RecyclerViewDivider divider = new RecyclerViewDivider(this);
        divider.setLineHeight(1);
        rvRight.addItemDecoration(divider);
        rvRight.setAdapter(rightAdapter);
        rightAdapter.setItemClickListener(new CommonRecyclerAdapter.RecyclerViewItemClickListener<NetData>() {
            @Override
            public void recyclerViewItemClick(View itemView, int position, NetData data) {
                isShow = false;
                partTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearTab();
                        if (hospitalData != null) {
                            hospitalData.clear();
                        }
                        area= data.getSid();
                        mCurrentPage = 1;
                        initData(area);
                    }
                }, 100);
                partTv.setText(data.getName());
                popupWindow.dismiss();
            }
        });
            // hospitalData is still null at this point. Rows arrive later through setNewData or
            // addData in the initData callback.
            hospitalAdapter = new HospitalAdapter(context, R.layout.item_hospital, hospitalData);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            smart_refresh_layout.setOnRefreshListener(this);
            smart_refresh_layout.setOnLoadMoreListener(this);
            recyclerView.setAdapter(hospitalAdapter);
        editSearchCheck();
    }
    private void editSearchCheck() {
                // Shows the delete icon while the box has text and hides it when empty. The
                // subscription is not kept.
                RxTextView.textChanges(searchEt).subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (!TextUtils.isEmpty(charSequence)) {
                            deleteIv.setVisibility(View.VISIBLE);
                        } else {
                            deleteIv.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }
    /**
     * The area argument is what gets sent, while searchStr and mCurrentPage are read from the
     * fields. A progress dialog stays up until either callback runs.
     */
    private void initData(String area){
        showProgressDialog("正在加载");
        HospitalResp resp= new HospitalResp();
        resp.area = area;
        resp.consume_type = "";
        resp.ess_card_state = "1";
        resp.merchant_id = "";
        resp.merchant_name = searchStr;
        resp.merchant_type = "";
        // page_no is mCurrentPage as text, so a first load-more sends page_no "11" with page_size
        // "10".
        resp.page_size = "10";
        resp.page_no = mCurrentPage + "";
        // If no location has been stored yet, longitude and latitude are left unset on the
        // request.
        AMapLocation  mBDLocation = Myapplication.getInstance().mBDLocation;
        if (mBDLocation != null) {
            resp.longitude = String.valueOf(mBDLocation.getLongitude());
            resp.latitude = String.valueOf(mBDLocation.getLatitude());
        }
        UserResponsibly.getInstance(this).getHospital(resp, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {//请求成功
                hideProgressDialog();
                LogUtils.e("TAG",obj.toString());
                HospitalList hospitalResp=new Gson().fromJson(obj.toString(),HospitalList.class);
                // mTotalCount is taken from every response that carries a total, before result is
                // checked. onLoadMore compares it with the rows already held.
                if (hospitalResp != null && !TextUtils.isEmpty(hospitalResp.getTotal_no())) {
                    mTotalCount=Integer.valueOf(hospitalResp.getTotal_no());
                }
                // The refresh and load-more indicators stop before the result is checked, so they
                // also end when result is not "0".
                stopRefresh();
                // Only result "0" changes the list. Any other result leaves the rows and the
                // noData view as they were.
                if ("0".equals(hospitalResp.result)) {
                    if (hospitalResp != null) {
                        if (hospitalResp.getList() != null) {
                            if (hospitalResp.getList().size() > 0) {
                                noData.setVisibility(View.GONE);
                                 hospitalData=hospitalResp.getList();
                                 // Page 1 replaces the rows. Any later page is appended, for
                                 // example mCurrentPage 11 after one load-more.
                                 if(mCurrentPage==1) {
                                     hospitalAdapter.setNewData(hospitalData);
                                 }else{
                                     hospitalAdapter.addData(hospitalData);
                                 }
                                LogUtils.e("TAG", hospitalData.size() + "");
                            } else {
                                // An empty page during load-more keeps the shown rows and leaves
                                // noData hidden.
                                if (!loadMore) {
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {//没数据
                            // On a fresh load with a null list, the adapter is reset to whatever
                            // hospitalData still holds, or to null. A load-more keeps the shown rows.
                            if (!loadMore) {
                                if (hospitalResp.getList() != null) {
                                    if (hospitalResp.getList().size() <= 0) {
                                        noData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }
                            // This check ignores loadMore, so noData can appear on a load-more
                            // whenever hospitalData is null or empty.
                            if (hospitalData != null) {
                                if (hospitalData.size() <= 0) {
                                    noData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                noData.setVisibility(View.VISIBLE);
                            }
                            if (!loadMore) {
                                hospitalAdapter.setNewData(hospitalData);
                            }
                            hospitalAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(String result) {//请求失败
                hideProgressDialog();
                stopRefresh();
                // Undoes a failed load-more's step. For example, 11 goes back to 1, so the next
                // load-more asks for 11 again.
                if (loadMore && mCurrentPage > 1) {
                    mCurrentPage -= 10;
                }
                showToast("加载失败");
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadMore = true;
        // Compares the total with the rows held by the adapter. With total 25 and 10 rows held,
        // mCurrentPage goes from 1 to 11 and a request is sent. Once the count reaches 25, only
        // the toast is shown.
        if (mTotalCount <= hospitalAdapter.getData().size()) {//全部加载完毕
            showToast("没有更多数据");
            stopRefresh();
        } else {
            mCurrentPage += 10;
            initData(area);
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh empties hospitalData, restarts from page 1 with the current area and search
        // text, and sets loadMore to false.
        if(hospitalData!=null){
            hospitalData.clear();
        }
        mCurrentPage = 1;
        initData(area);
        loadMore = false;
    }
    private void stopRefresh() {
        // Each indicator is finished only if it is active, so one call works after a refresh, a
        // load-more or a plain load.
        if (smart_refresh_layout.isRefreshing()) {
            smart_refresh_layout.finishRefresh();
        }
        if (smart_refresh_layout.isLoading()) {
            smart_refresh_layout.finishLoadMore();
        }
    }

    //是否加载更多
    boolean loadMore = false;
}
