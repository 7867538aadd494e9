/*
 * Shows a paged list of service branches that can be filtered by area, bank and service through a
 * drop-down, or searched by branch name from the keyboard's search action. Every filter choice,
 * search, refresh and load-more goes through GetMoreInfo. It posts the page number, the name text
 * and the chosen entries' sids to BaseConst.Net_funs with OkHttp, then appends the returned rows
 * to mRowsBean on the UI thread. The three tabs share one popup and one adapter, and NowPage
 * decides which NetData list the adapter shows and which mPosition field a tap writes. A
 * confirmation pop-up leads to the phone dialer, either for a branch's number or for a fixed
 * hotline.
 */
package com.jalnono.citizencardapp.netpoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.main_function.main_bean.NetBranchBean;
import com.jalnono.citizencardapp.main_function.main_bean.NetinfoBean;
import com.jalnono.citizencardapp.main_function.main_fragment.BaseFragment;
import com.jalnono.citizencardapp.utils.ApiDns;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.widght.CommonPopupWindow;
import com.jalnono.citizencardapp.widght.RecyclerViewDivider;
import com.jalnono.citizencardapp.widght.rvadapter.CommonRecyclerAdapter;
import com.jalnono.citizencardapp.widght.rvadapter.CommonRecyclerHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.devilsen.czxing.thread.ExecutorUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the click listener for the three filter tabs and as the refresh and load-more listener
 * of the SmartRefreshLayout; these are registered in initPop and initListener.
 */
public class NetFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "NetFragment";
    private View view;
    /**
     * Tab labels for area, bank and service. Their text shows the current choice, and their colour
     * and arrow show which list the popup holds.
     */
    private TextView tvPart, tvType, tvType3;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Filter choices, each NetData holding a label, a flag and the sid sent to the server:
     * typeData0 holds areas, typeData1 banks and typeData2 services. Index 0 of each is the "all"
     * entry, with an empty sid for area and bank and "0" for service.
     */
    private List<NetData> typeData1, typeData0,typeData2;
    /**
     * One adapter serves the popup's right list; changePopData swaps its data between the three
     * filter lists.
     */
    private CommonRecyclerAdapter rightAdapter;
    /**
     * A single popup is reused by all three tabs; only its list content and height change.
     */
    private ServicePopWindow popupWindow;
    private RecyclerView rvLeft, rvRight;
    /**
     * Down arrow shown on every inactive tab; the up arrow is loaded fresh in changePopData.
     */
    private Drawable downDrawable;
    private int NowPage=0;//0地区1网点类型2服务事项
    /**
     * When true, GetMoreInfo sends empty area and bank filters and resets the tabs. The search
     * action sets it and every tab tap clears it; refresh and load-more reuse whatever value it
     * holds.
     */
    private boolean IsSerch=false;//是否搜索
    /**
     * Rows shown in the branch list. Every response appends to this list, so callers clear it
     * first whenever they start again from page one.
     */
    private List<NetBranchBean.RowsBean> mRowsBean;
    @BindView(R.id.ll_total)
    LinearLayout ll_total;
    private int mCurrentPage = 1;
    private int mCurrentPosition = -1;//当前选中的地区下标
    private boolean IsRefresh=false;
    /**
     * 1-based page number sent as pageNum. It is set to 1 for a new query and raised by one per
     * load-more.
     */
    private int pagenum = 0;
    private RecyclerView rvNetPoint;
    private RelativeLayout mLayout;
    private LinearLayout etLayout;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    private List<NetinfoBean.Inner> mRvData;
    /**
     * Becomes true after the first non-empty response, so the title shows only that first total
     * and later filters don't change it.
     */
    boolean iS_FIRST = false;
    /**
     * Total row count from the last non-empty response, kept as text and parsed in onLoadMore to
     * decide whether more pages exist.
     */
    private String mTotalCount;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    //各筛选列表中选中的下标
    private int mPosition1, mPosition2, mPosition3;

    /**
     * Returns a fragment with an empty argument bundle; nothing is read from it in this class.
     */
    public static NetFragment newInstance() {
        Bundle args = new Bundle();
        NetFragment fragment = new NetFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Colours the status bar each time the fragment starts, before onResume may restyle it.
        StatusBarCompat.compat(getActivity(), ContextCompat.getColor(getContext(), R.color.half_transport3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restyles the status bar only when Myapplication.fragmentindex equals 3, using the same
        // settings as getInitImmersionBar.
        if(Myapplication.fragmentindex == 3) {
            ImmersionBar.with(this).statusBarColor(R.color.white).autoDarkModeEnable(true).fitsSystemWindows(true).init();

        }
    }
    @Override
    protected void init() {

        // rootView comes from BaseFragment, and the rest of init looks up views through this
        // reference.
        view = rootView;
        mLayout = view.findViewById(R.id.rl_datashow);
        //控制edittext的
        editSearchCheck();
        // initPop must run first. It finds the refresh layout and tab views and fills the three
        // filter lists, and initRv's first request reads those views and, with IsSerch false,
        // indexes the lists at mPosition1-3, which are all 0.
        initPop();
        initRv();
        // Needs mSmartRefreshLayout, which initPop assigns.
        initListener();
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both branches do the same thing: clear the rows, show the list, switch to search
                // mode and request with the typed text as branchName. An empty box therefore
                // searches with an empty name and no filters, and pagenum is left as it stands.
                if (actionId==EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {

                        mRowsBean.clear();
                        resetLayout();
                        rvNetPoint.getAdapter().notifyDataSetChanged();
                        IsSerch=true;
                        GetMoreInfo(IsSerch);
                    } else {
                        mRowsBean.clear();
                        resetLayout();
                        rvNetPoint.getAdapter().notifyDataSetChanged();
                        IsSerch=true;
                        GetMoreInfo(IsSerch);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        //打电话
        rlCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the fixed hotline number through the same confirmation pop-up used for
                // branch numbers.
                showCallPopupWindow("0000-00000");
            }
        });
    }
    /**
     * Same status-bar style that onResume applies when fragmentindex is 3: a white bar, automatic
     * dark-mode icons, and content fitted inside the system windows.
     */
    @Override
    public void getInitImmersionBar() {

        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true)
                .init();
    }
    @Override
    public SimpleImmersionProxy getmSimpleImmersionProxy() {
        return new SimpleImmersionProxy(this);
    }

    private void initListener() {
        // The fragment itself handles both gestures; see onLoadMore and onRefresh.
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    private void initPop() {
        downDrawable = ContextCompat.getDrawable(getActivity(), R.mipmap.icon_net_down);
        mSmartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setReboundDuration(3000);
        tvPart = view.findViewById(R.id.tv_net_part);
        tvPart.setOnClickListener(this);
        tvType = view.findViewById(R.id.tv_net_type);
        tvType.setOnClickListener(this);
        tvType3 = view.findViewById(R.id.tv_net_type3);
        tvType3.setOnClickListener(this);
        // Bank list. The sid beside each name is what branchType carries when that bank is chosen,
        // and the sids are not in list order, so positions and sids must not be confused.
        typeData1 = new ArrayList<>();
        typeData1.add(new NetData("全部银行", false,""));
        typeData1.add(new NetData("工商银行", false,"3"));
        typeData1.add(new NetData("农业银行", false,"18"));
        typeData1.add(new NetData("中国银行", false,"19"));
        typeData1.add(new NetData("建设银行", false,"4"));
        typeData1.add(new NetData("交通银行", false,"5"));
        typeData1.add(new NetData("邮储银行", false,"20"));
        typeData1.add(new NetData("温州银行", false,"21"));
        typeData1.add(new NetData("鹿城农商银行", false,"6"));
        typeData1.add(new NetData("瓯海农商银行", false,"7"));
        typeData1.add(new NetData("龙湾农商银行", false,"8"));
        typeData1.add(new NetData("洞头农商银行", false,"9"));
        typeData1.add(new NetData("瑞安农商银行", false,"10"));
        typeData1.add(new NetData("乐清农商银行", false,"11"));
        typeData1.add(new NetData("龙岗农商银行", false,"12"));
        typeData1.add(new NetData("永嘉农商银行", false,"13"));
        typeData1.add(new NetData("泰顺农商银行", false,"17"));
        typeData1.add(new NetData("平阳农商银行", false,"14"));
        typeData1.add(new NetData("文成农商银行", false,"16"));
        typeData1.add(new NetData("苍南农商银行", false,"15"));

        typeData1.add(new NetData("广发银行", false,"1"));
        typeData1.add(new NetData("兴业银行", false,"22"));
        popupWindow = new ServicePopWindow(getActivity());
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置点击外部是否消失
        popupWindow.setOutsideTouchable(false);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_net_pop, null);
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes input focus while it is shown, so a back press dismisses it.
        popupWindow.setFocusable(true);
        //设置监听，消失的时候箭头向下
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Keeps isShow in step however the popup closes, so the next tab tap opens it
                // again instead of only switching lists.
                isShow = false;
                // clearTab is delayed because dismiss can be called from inside onClick, which
                // ends with changePopData highlighting the tab again. Running clearTab 100 ms
                // later leaves every tab grey after the popup closes.
                tvPart.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearTab();
                    }
                }, 100);

            }
        });
        // Tapping the area of the inflated layout outside the two lists closes the popup.
        inflate.findViewById(R.id.net_pop_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rvLeft = inflate.findViewById(R.id.rv_pop_left);
        rvRight = inflate.findViewById(R.id.rv_pop_right);
        //两个recycleView
        rvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Area list. Its sids are the areaId values and are not in list order; for example, 鹿城区 at
        // position 1 sends "6".
        typeData0 = new ArrayList<>();
        typeData0.add(new NetData("全部区域", false,""));
        typeData0.add(new NetData("鹿城区", false,"6"));
        typeData0.add(new NetData("龙湾区", false,"7"));
        typeData0.add(new NetData("瓯海区", false,"8"));
        typeData0.add(new NetData("乐清市", false,"3"));
        typeData0.add(new NetData("瑞安市", false,"2"));
        typeData0.add(new NetData("苍南县", false,"4"));
        typeData0.add(new NetData("龙港市", false,"9"));
        typeData0.add(new NetData("永嘉县", false,"10"));
        typeData0.add(new NetData("平阳县", false,"11"));
        typeData0.add(new NetData("文成县", false,"12"));
        typeData0.add(new NetData("洞头区", false,"14"));
        typeData0.add(new NetData("泰顺县", false,"13"));
        typeData0.add(new NetData("海经区", false,"15"));
        // Service list; its sid becomes the type field, "0" for all services.
        typeData2 = new ArrayList<>();
        typeData2.add(new NetData("全部服务", false,"0"));
        typeData2.add(new NetData("办卡", false,"1"));
        typeData2.add(new NetData("充值", false,"2"));
        typeData2.add(new NetData("补换卡", false,"3"));
        typeData2.add(new NetData("挂失解挂", false,"4"));
        // Starts with the area list, and changePopData replaces the data on each tab tap. Entries
        // whose choosed flag is set are drawn in the theme colour, others in the normal text
        // colour.
        rightAdapter = new CommonRecyclerAdapter<NetData>(getActivity(), typeData0, R.layout.item_net_pop_left) {
            @Override
            public void convert(CommonRecyclerHolder holder, NetData item) {
                holder.setText(R.id.net_pop_item_left_tv, item.getName());
                if (item.isChoosed()) {
                    holder.setTextColor(R.id.net_pop_item_left_tv, R.color.theme_color);
                } else {
                    holder.setTextColor(R.id.net_pop_item_left_tv, R.color.nfc_main_tv);
                }
            }
        };
        rightAdapter.setItemClickListener(new CommonRecyclerAdapter.RecyclerViewItemClickListener<NetData>() {
            @Override
            public void recyclerViewItemClick(View v, int position, NetData item) {
                if (!item.getName().equals("浙江农商银行")){
                    isShow = false;
                    // A choice starts a new query from page 1. The empty view is hidden and the
                    // old rows are cleared before the request, because responses append.
                    resetLayout();
                    if (mRowsBean != null) {
                        mRowsBean.clear();
                        rvNetPoint.getAdapter().notifyDataSetChanged();
                    } else {
                        mRowsBean = new ArrayList<>();
                    }
                    mCurrentPosition = position;
                    pagenum = 1;
                    // IsSerch is false here, because every tab tap in onClick clears it. The
                    // request therefore sends the sids at mPosition1, mPosition2 and mPosition3,
                    // not empty filters.
                    if(NowPage==0){
                        // Tapping 鹿城区 (position 1) stores 1 here, so the request sends areaId "6"
                        // from typeData0.get(1).
                        mPosition1=position;
                        GetMoreInfo(IsSerch);
                        if (typeData0.get(position).getName().equals("全部区域")) {
                            tvPart.setText("全部区域");
                        } else {
                            tvPart.setText(typeData0.get(position).getName());
                        }

                    } else if (NowPage==1) {
                        // Stores the bank index. The other two positions keep their earlier
                        // choices, so the filters combine.
                        mPosition2=position;
                        GetMoreInfo(IsSerch);
                        if (typeData1.get(position).getName().equals("全部银行")) {
                            tvType.setText("全部银行");
                        } else {
                            tvType.setText(typeData1.get(position).getName());
                        }
                    } else if (NowPage==2){
                        // Service choice; GetMoreInfo sends typeData2's sid at this index as type.
                        mPosition3=position;
                        tvType3.setText(typeData2.get(position).getName());
                        GetMoreInfo(IsSerch);
                    }
                    // Dismissing triggers the listener set in initPop, which clears isShow again
                    // and resets the tab colours after 100 ms.
                    popupWindow.dismiss();
                }




            }
        });

        RecyclerViewDivider dividerItemDecoration = new RecyclerViewDivider(getActivity());
        dividerItemDecoration.setLineHeight(1);
        rvRight.addItemDecoration(dividerItemDecoration);
        rvRight.setAdapter(rightAdapter);
    }

    private void initRv() {

        rvNetPoint = view.findViewById(R.id.recycler_view_net_point);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvNetPoint.setLayoutManager(layoutManager);
        CommonRecyclerAdapter<NetBranchBean.RowsBean> commonRecyclerAdapter;
        // The adapter is given this list, and the other methods change it in place with clear and
        // addAll before notifying the adapter.
        mRowsBean = new ArrayList<>();
        commonRecyclerAdapter = new CommonRecyclerAdapter<NetBranchBean.RowsBean>(getActivity(), mRowsBean, R.layout.item_net_point) {
            @Override
            public void convert(CommonRecyclerHolder holder, NetBranchBean.RowsBean item) {
                holder.setText(R.id.tv_net_name, item.getBranchName());
                holder.setText(R.id.tv_net_addr, item.getBranchAddress());
                holder.setText(R.id.tv_brtype_name, item.getAreaName());
                // The tv_net_distance view acts as the call button; tapping it offers this
                // branch's telephone number.
                holder.getView(R.id.tv_net_distance).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCallPopupWindow(item.getTelephone());
                    }
                });
            }
        };
        //初始化分割线
        RecyclerViewDivider divider = new RecyclerViewDivider(getActivity());
        rvNetPoint.addItemDecoration(divider);
        rvNetPoint.setAdapter(commonRecyclerAdapter);
        commonRecyclerAdapter.setItemClickListener(new CommonRecyclerAdapter.RecyclerViewItemClickListener<NetBranchBean.RowsBean>() {
            @Override
            public void recyclerViewItemClick(View v, int i, NetBranchBean.RowsBean item) {

            }
        });
        // First load requests page 1 with every filter at its "all" entry, since mPosition1-3
        // start at 0 and IsSerch is false.
        pagenum = 1;
        GetMoreInfo(IsSerch);
    }

    /**
     * 显示拨打电话的pop
     *
     * @param phone 电话号码
     */
    private void showCallPopupWindow(String phone) {
        // Builds a new pop-up on each call, attached to ll_total. Its first line shows the
        // question and the number and does nothing when tapped.
        CommonPopupWindow commonPopupWindow = new CommonPopupWindow(getActivity(), ll_total);
        commonPopupWindow.setText1("是否拨打电话 \n"+phone, R.color.theme_color, 14);
        commonPopupWindow.setOnText1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击无效果
            }
        }, false);
        commonPopupWindow.setText2("确定", R.color.theme_color);
        // Only the confirm entry closes the pop-up and moves on to the dialer.
        commonPopupWindow.setOnText2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
                callPhone(phone);
            }
        });
        commonPopupWindow.show();
    }

    private void callPhone(String tel) {
        call(tel);
    }

    private void call(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * True while the filter popup is shown. It is set on opening in onClick and cleared by the
     * dismiss listener and by a list choice.
     */
    private boolean isShow;

    @Override
    public void onClick(View v) {
        // Hides the keyboard on any tab tap, using tvPart's window token.
        hideKeyBoard(tvPart);
        switch (v.getId()) {
            // If the popup is closed, this sizes the list for this tab, opens the popup and
            // selects the tab. If the popup is open on another tab, only NowPage changes, so the
            // list swaps in place. If it is open on this tab, it closes.
            case R.id.tv_net_part://区域分类

                IsSerch=false;
                if (!isShow) {
                    setRightRvLp(0);
                    popupWindow.showAsDropDown(tvPart);
                    NowPage=0;
                    isShow = true;
                } else {
                    if (NowPage!=0){
                        NowPage=0;
                    } else {
                        popupWindow.dismiss();
                    }
                }
                break;
            case R.id.tv_net_type://银行分类
                IsSerch=false;
                if (!isShow) {
                    setRightRvLp(1);
                    // All three tabs anchor the popup under tvPart, so it opens in the same place
                    // whichever tab is tapped.
                    popupWindow.showAsDropDown(tvPart);
                    NowPage=1;
                    isShow = true;
                } else {
                    if (NowPage!=1) {
                        NowPage=1;
                    } else {
                        popupWindow.dismiss();
                    }

                }
                break;
            case R.id.tv_net_type3:
                IsSerch=false;
                if (!isShow) {
                    setRightRvLp(2);
                    popupWindow.showAsDropDown(tvPart);
                    isShow = true;
                    NowPage=2;
                } else {
                    if (NowPage!=2) {
                        NowPage=2;
                    } else {
                        popupWindow.dismiss();
                    }
                }
                break;
            default:
                break;
        }
        // Runs on every tap, even one that closes the popup. clearTab greys all tabs, then
        // changePopData loads NowPage's list and highlights its tab; the dismiss listener's
        // delayed clearTab undoes that once the popup has closed.
        clearTab();
        changePopData(NowPage);
    }

    /**
     * The bank list (page 1) gets 203 dp and the other two get 230 dp, after the keyboard is
     * hidden. This is called only when the popup opens, not when switching tabs while it is shown.
     */
    private void setRightRvLp(int currentPage) {
        hideKeyBoard(mEdtSearch);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (currentPage == 1) {
            layoutParams.height = DipUtils.dp2px(getContext(), 203);
        } else {
            layoutParams.height = DipUtils.dp2px(getContext(), 230);
        }
        rvRight.setLayoutParams(layoutParams);
    }

    /**
     * Points the shared adapter at the list for currentPage (0 area, 1 bank, any other value
     * service). It gives that tab the theme colour and up arrow, and the others the normal colour
     * and down arrow.
     */
    private void changePopData(int currentPage) {
        Drawable activeDrawable = ContextCompat.getDrawable(getActivity(), R.mipmap.icon_net_up);
        if (currentPage == 0) {
            rightAdapter.setData(typeData0);
            tvPart.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
            tvType.setTextColor(ContextCompat.getColor(getActivity(), R.color.nfc_main_tv));
            tvType3.setTextColor(ContextCompat.getColor(getActivity(), R.color.nfc_main_tv));
            tvPart.setCompoundDrawablesWithIntrinsicBounds(null, null, activeDrawable, null);
            tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            tvType3.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
        } else if (currentPage == 1) {
            rightAdapter.setData(typeData1);
            tvPart.setTextColor(ContextCompat.getColor(getActivity(), R.color.nfc_main_tv));
            tvType.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
            tvType3.setTextColor(ContextCompat.getColor(getActivity(), R.color.nfc_main_tv));
            tvPart.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, activeDrawable, null);
            tvType3.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
        } else {
            rightAdapter.setData(typeData2);
            tvPart.setTextColor(ContextCompat.getColor(getActivity(), R.color.nfc_main_tv));
            tvType.setTextColor(ContextCompat.getColor(getActivity(), R.color.nfc_main_tv));
            tvType3.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
            tvPart.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            tvType3.setCompoundDrawablesWithIntrinsicBounds(null, null, activeDrawable, null);
        }
    }

    /**
     * Returns all three tabs to the inactive look; it does not touch the popup or the adapter's
     * data.
     */
    private void clearTab() {
        tvPart.setTextColor(ContextCompat.getColor(getActivity(), R.color.nfc_main_tv));
        tvType.setTextColor(ContextCompat.getColor(getActivity(), R.color.nfc_main_tv));
        tvType3.setTextColor(ContextCompat.getColor(getActivity(), R.color.nfc_main_tv));
        tvPart.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
        tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
        tvType3.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
    }

    /**
     * Uses the given view's context and window token; if no input method service is returned,
     * nothing happens.
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //按当前筛选条件分页请求网点列表
    private void GetMoreInfo(boolean isSerch) {
        // Copies the query into a NetNewResp and then into form fields. The form takes every field
        // from that object except pageSize, which is written as a literal.
        NetNewResp reqResp = new NetNewResp();
        // type carries the chosen service ("0" for all), and pageSize is always "10".
        reqResp.type="0";
        // Search mode drops the area, bank and service filters and resets the tab labels to the
        // "all" entries. mPosition1-3 go back to the "all" entries as well.
        if(isSerch){
            // Resetting the positions means a later non-search request, such as a pull-to-refresh
            // after a tab tap, starts from the "all" entries that the labels now show.
            mPosition1 = 0;
            mPosition2 = 0;
            mPosition3 = 0;
            tvPart.setText("全部区域");
            tvType.setText("全部银行");
            tvType3.setText("全部服务");
            reqResp.areaId="";
            reqResp.branchType="";
        }else {
            // Example: area position 1, bank position 2 and service position 1 give areaId "6",
            // branchType "18" and type "1". The name text is sent in this mode too, so the filters
            // and a typed name combine.
            reqResp.areaId=typeData0.get(mPosition1).getSid();
            reqResp.branchType=typeData1.get(mPosition2).getSid();
            reqResp.type=typeData2.get(mPosition3).getSid();
        }
        reqResp.pageNum = String.valueOf(pagenum);
        reqResp.pageSize ="10";
        reqResp.branchName = mEdtSearch.getText().toString().trim();

        // A new client is built for each request, and it resolves hosts through ApiDns.
        OkHttpClient client = new OkHttpClient().newBuilder().dns(new ApiDns()).build();
        FormBody build = new FormBody.Builder()
                .add("pageNum", reqResp.pageNum)
                .add("pageSize", "10")
                .add("branchName", reqResp.branchName)
                .add("areaId", reqResp.areaId)
                .add("branchType", reqResp.branchType)
                .add("type", reqResp.type)
                .build();
        Request request = new Request.Builder().url(BaseConst.Net_funs).post(build).build();
        Call call = client.newCall(request);
        // enqueue runs the call off the UI thread and delivers onFailure or onResponse on an
        // OkHttp worker thread, so changes to the views go through ExecutorUtil.runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only ends the refresh or load-more animation; no message is
                // shown and the list stays as it was.
                stopRefresh();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // string() reads the whole body and closes it, so only the error branch below
                    // closes the response itself.
                    NetBranchBean addressResultBean = gson.fromJson(response.body().string(), NetBranchBean.class);
                    // Code 0 marks success. Any other code shows the server's msg in a toast and
                    // leaves the list unchanged.
                    if (addressResultBean.getCode() == 0) {
                            if (addressResultBean.getRows() != null && addressResultBean.getRows().size() > 0) {
                                // The total is updated only when rows arrive; a page with no rows
                                // keeps the previous value for onLoadMore.
                                mTotalCount = String.valueOf(addressResultBean.getTotal());
                                ExecutorUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                            resetLayout();
                                            // Appends rather than replaces: page 1 relies on the
                                            // caller having cleared mRowsBean, and later pages add
                                            // to it.
                                            mRowsBean.addAll(addressResultBean.getRows());
                                            if (!iS_FIRST) {
                                                tv_title_name.setText(mTotalCount);
                                                iS_FIRST = true;
                                            }
                                            if(mRowsBean.size() == 0){
                                                dateEmpty();
                                            }else {
                                                rvNetPoint.getAdapter().notifyDataSetChanged();
                                            }

                                    }
                                });


                            } else if (mRowsBean.size() == 0) {
                                // Nothing matches: the empty view takes the list's place.
                                ExecutorUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dateEmpty();
                                    }
                                });
                            }
                    } else {
                        ExecutorUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), ""+addressResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // Stops the animation after any parsed response, including one with no rows
                    // while the list is not empty.
                    stopRefresh();
                } else {
                    // For a non-2xx status the body is not read, so the response is closed here.
                    response.close();
                    stopRefresh();
                }
            }
        });
    }

    /**
     * Example with pageSize 10 and a total of 25: pages 1 to 3 bring the list to 10, 20 and 25
     * rows. The next pull finds 25 >= 25 and shows "no more" instead of requesting page 4. An
     * empty list shows "no data" and stops at once.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mRowsBean.size() == 0) {
            Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
            stopRefresh();
        } else {
            if (mRowsBean.size() >= Integer.parseInt(mTotalCount)) {
                Toast.makeText(getContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                stopRefresh();
            } else {
                // The next page is fetched with the same filters or search mode as the current
                // list.
                pagenum++;
                getData();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads page 1 with the current filters or search mode. The list is cleared after the
        // request is enqueued; the new rows are added later, in the callback on the UI thread.
        pagenum = 1;
        getData();
        resetLayout();
        mRowsBean.clear();
        rvNetPoint.getAdapter().notifyDataSetChanged();
    }

    private void getData() {
        // Passes IsSerch unchanged, so refresh and load-more continue a search as a search.
        GetMoreInfo(IsSerch);
    }

    private void dateEmpty() {
        // The opposite of resetLayout, called only from the response callback on the UI thread.
        mLayout.setVisibility(View.VISIBLE);
        rvNetPoint.setVisibility(View.GONE);

    }

    private void resetLayout() {
        // Called before each new query and when rows arrive, so an earlier empty result never
        // hides new data.
        mLayout.setVisibility(View.GONE);
        rvNetPoint.setVisibility(View.VISIBLE);

    }
    private void stopRefresh() {
        // Ends whichever animation is running, so the same call fits the failure, success, refresh
        // and load-more paths.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }


    @Override
    protected int getLayoutId() {
        // Layout id handed to BaseFragment for this screen.
        return R.layout.fragment_net_point;
    }
    @Override
    public boolean getImmersionBarEnabled() {
        // Turns on ImmersionBar handling for this fragment, configured through getInitImmersionBar
        // and getmSimpleImmersionProxy.
        return true;
    }

    /**
     * 搜索控制
     */
    private void editSearchCheck() {

    }
}
