/*
 * Shows a searchable service menu split into three fixed sections, with a tab strip kept in step
 * with a vertical list. init loads the user key and wires up pull-to-refresh, the search box and
 * the tabs. regetdata fetches the functions from the server and builds bottomMenu with exactly
 * three sections, one per tab, which setData hands to the adapter. searchFun filters copies of
 * those sections into serdata and shows the result, leaving bottomMenu whole. Tapping a title
 * scrolls the list to that section, and scrolling the list selects the matching title through a
 * listener that setData replaces on each call.
 */
package com.jalnono.citizencardapp.main_function.main_fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_adapter.ServiceDebugAdapter;
import com.jalnono.citizencardapp.main_function.main_bean.MainFunc;
import com.jalnono.citizencardapp.main_function.main_bean.MainZqBean;
import com.jalnono.citizencardapp.main_function.main_bean.MoreBean;
import com.jalnono.citizencardapp.main_function.main_bean.ServiceDataResp;
import com.jalnono.citizencardapp.main_function.main_model.FuncBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 更多页面
 */
public class MoreManagerFragment extends BaseFragment {
    /**
     * Index i is both the title of tab i and the position of section i in bottomMenu; setTab's
     * count of 3 and regetdata's three sections rely on this length.
     */
    private String[]  tabs=new String[]{"社保服务","市民卡服务","生活服务"};
    private List<String> tabList=new ArrayList<>();
 @BindView(R.id.magic_tab)
    MagicIndicator magicTab;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    private ServiceDebugAdapter mdapter;
    /**
     * Holds 0..n-1 for the shown sections, so indexOf turns a first visible adapter position into
     * a tab index, or -1 for any position past the sections, such as a footer.
     */
    ArrayList<Integer> showList;
    /**
     * The tab last selected by scrolling; it starts at 0, matching the first tab that setTab
     * selects.
     */
    private int currentItem;
    private LinearLayoutManager linearLayoutManager;
        private ServiceDataResp serviceDataResp;
    private ServiceDataResp filteredResp;
    private MoreBean moreinfo;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.cleanb)
    ImageView cleanb;
    /**
     * Read once in init; when it is null, requests go out without login_name and ses_id.
     */
    UserKeyBean userKeyBean;

    /**
     * The arguments bundle is empty; the fragment reads its data only from the server.
     */
    public static MoreManagerFragment newInstance() {
        MoreManagerFragment moreManagerFragment = new MoreManagerFragment();
        Bundle args = new Bundle();
        moreManagerFragment.setArguments(args);
        return moreManagerFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_manager;
    }

    private MainFunc info;
@BindView(R.id.refesh)
SmartRefreshLayout refesh;
    @Override
    protected void init() {
        // Must be loaded before regetdata below, which copies its login fields into the request.
        userKeyBean= SharePerfUtils.getUserKeyBean(getActivity());
        refesh.setEnableLoadMore(false);
        refesh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request is sent, not when it returns, so the
                // spinner stops before the new data arrives.
                regetdata();
                refreshLayout.finishRefresh();
            }
        });
        // initRv must come before regetdata because setData, called from the response, uses
        // mdapter and rvMenu's layout manager.
        initRv();
        regetdata();
        setTab();
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key filters the list; the listener returns true for every
                // action, so the action is always consumed.
                if (actionId==EditorInfo.IME_ACTION_SEARCH) {
                    searchFun(etContent.getText().toString().trim());
                }
                return true;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing does not filter. Only emptying the field hides the clear icon and drops
                // focus, and it refetches the full menu so an earlier search result is replaced.
                if (TextUtils.isEmpty(s.toString())){
                    cleanb.setVisibility(View.GONE);
                    etContent.clearFocus();
regetdata();
                }
            }
        });
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon is shown only while the field has focus.
                if (hasFocus){
                    cleanb.setVisibility(View.VISIBLE);

                }else{
                    cleanb.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Filters a copy of bottomMenu's section list. A section becomes an empty slot when none of its
     * items' names contain keyword, so positions still match tabs, and items without a match are
     * removed from each kept section. An empty keyword matches every name, so nothing is removed.
     */
    private void searchFun(String keyword) {
        // bottomMenu stays null until the first successful response, so a search made before then
        // does nothing.
        if (bottomMenu == null) {
            return;
        }
        // serdata is reused by every search, so the previous result is dropped here.
        serdata.clear();
        for (int i = 0; i < bottomMenu.size(); i++) {

            // A section whose list is null is copied with a null scope and list, skipped by the
            // filter loop below, and kept as an empty slot. Other lists are copied, so removals do
            // not touch bottomMenu, though the item objects are shared.
            ServiceDataResp.BottomMenuBean copy = new ServiceDataResp.BottomMenuBean();
            if (bottomMenu.get(i).getMenuList() != null) {
                // tabs[i] needs bottomMenu to have at most three sections, which regetdata always
                // builds.
                copy.setScope(tabs[i]);
                copy.setMenuList(new ArrayList<>(bottomMenu.get(i).getMenuList()));
            }
            serdata.add(copy);
        }
        Iterator<ServiceDataResp.BottomMenuBean> it = serdata.iterator();
        while (it.hasNext()) {
            ServiceDataResp.BottomMenuBean info = it.next();
            Boolean hasMatch = false;
            List<ServiceDataResp.BottomMenuBean.MenuListBean> data = info.getMenuList();
            if (data == null) {
                continue;
            }
            Iterator<ServiceDataResp.BottomMenuBean.MenuListBean> it2 = data.iterator();
            while (it2.hasNext()) {
                ServiceDataResp.BottomMenuBean.MenuListBean info2 = it2.next();
                // A plain, case-sensitive substring test: the keyword "pay" keeps "Repay loan" but
                // not "Pay bill".
                if (!info2.getFunc_name().contains(keyword)) {
                    it2.remove();
                } else {
                    hasMatch = true;
                }
            }
            // For example, sections with 2, 0 and 1 matches keep 2 items, become an empty slot,
            // and keep 1 item; the list still has three entries, so positions match tabs.
            if (hasMatch == false) {
                info.setScope(null);
                info.setMenuList(null);
            }
        }
        filteredResp = new ServiceDataResp();
        filteredResp.setBottomMenu(serdata);
        setData(filteredResp);
    }
@OnClick({R.id.cleanb})
    public void  onClick(){
        etContent.setText("");
        regetdata();
}
    private void  regetdata(){
        com.jalnono.citizencardapp.main_function.main_model.FuncBean  bean=new com.jalnono.citizencardapp.main_function.main_model.FuncBean ();

        // The version code from Config is sent as a string.
        bean.app_version=""+ Config.getVersionCode(getContext());
        if(userKeyBean!=null) {
            bean.login_name = userKeyBean.login_name;
            bean.ses_id = userKeyBean.ses_id;
        }
        bean.type="1";
        GongHuiResponsably responsably=new GongHuiResponsably(getContext());

        // The callback runs when the request completes; the menu is rebuilt only there.
        responsably.getData(bean, BaseConst.Main_Zq_fun, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object body) {
                MainZqBean  gsonbean=new Gson().fromJson(body.toString(),MainZqBean.class);
                // "0" is the success result; any other result is handled in the else branch.
                if (gsonbean.getResult().equals("0")) {
                    serviceDataResp=new ServiceDataResp();
                    // All three sections are created first, so a list that is missing or empty
                    // leaves an empty section at its own index and later positions stay in line
                    // with tabs.
                    bottomMenu=new ArrayList<>();
                    for (int i=0;i<3;i++){
                        bottomMenu.add(new ServiceDataResp.BottomMenuBean());
                    }
                    if(gsonbean.getSocial_list()!=null&&gsonbean.getSocial_list().size()>0){
                        social_list=gsonbean.getSocial_list();
                        bottomMenu.get(0).setScope("社保服务");
                        List<ServiceDataResp.BottomMenuBean.MenuListBean> menuList=new ArrayList<>();
                        for (int i=0;i<social_list.size();i++){
                            ServiceDataResp.BottomMenuBean.MenuListBean bean=new ServiceDataResp.BottomMenuBean.MenuListBean();
// Each server DataBean is copied field by field into a MenuListBean, the item type the adapter and
// the item click use.
bean.setApp_version(social_list.get(i).getApp_version());
bean.setVilidate(social_list.get(i).getVilidate());
bean.setSort(social_list.get(i).getSort());
bean.setFunc_name(social_list.get(i).getFunc_name());
bean.setIs_url(social_list.get(i).getIs_url());
bean.setImg_url(social_list.get(i).getImg_url());
bean.setPosition(social_list.get(i).getPosition());
bean.setId(social_list.get(i).getId());
bean.setFunc_code(social_list.get(i).getFunc_code());
bean.setApp_version(social_list.get(i).getFunc_name());
bean.setUrl(social_list.get(i).getUrl());

                            menuList.add(bean);
                        }
                        bottomMenu.get(0).setMenuList(menuList);
                    }

                    // Same copy as above for the second section, index 1.
                    if(gsonbean.getSmk_list()!=null&&gsonbean.getSmk_list().size()>0){
                        smk_list=gsonbean.getSmk_list();
                        bottomMenu.get(1).setScope("市民卡服务");
                        List<ServiceDataResp.BottomMenuBean.MenuListBean> menuList=new ArrayList<>();
                        for (int i=0;i<smk_list.size();i++){
                            ServiceDataResp.BottomMenuBean.MenuListBean bean=new ServiceDataResp.BottomMenuBean.MenuListBean();
                            bean.setApp_version(smk_list.get(i).getApp_version());
                            bean.setVilidate(smk_list.get(i).getVilidate());
                            bean.setSort(smk_list.get(i).getSort());
                            bean.setFunc_name(smk_list.get(i).getFunc_name());
                            bean.setIs_url(smk_list.get(i).getIs_url());
                            bean.setImg_url(smk_list.get(i).getImg_url());
                            bean.setPosition(smk_list.get(i).getPosition());
                            bean.setId(smk_list.get(i).getId());
                            bean.setFunc_code(smk_list.get(i).getFunc_code());
                            bean.setApp_version(smk_list.get(i).getFunc_name());
                            bean.setUrl(smk_list.get(i).getUrl());

                            menuList.add(bean);
                        }
                        bottomMenu.get(1).setMenuList(menuList);
                    }
                    // Same copy for the third section, index 2.
                    if(gsonbean.getLive_list()!=null&&gsonbean.getLive_list().size()>0){
                        live_list=gsonbean.getLive_list();
                        bottomMenu.get(2).setScope("生活服务");
                        List<ServiceDataResp.BottomMenuBean.MenuListBean> menuList=new ArrayList<>();
                        for (int i=0;i<live_list.size();i++){
                            ServiceDataResp.BottomMenuBean.MenuListBean bean=new ServiceDataResp.BottomMenuBean.MenuListBean();
                            bean.setApp_version(live_list.get(i).getApp_version());
                            bean.setVilidate(live_list.get(i).getVilidate());
                            bean.setSort(live_list.get(i).getSort());
                            bean.setFunc_name(live_list.get(i).getFunc_name());
                            bean.setIs_url(live_list.get(i).getIs_url());
                            bean.setImg_url(live_list.get(i).getImg_url());
                            bean.setPosition(live_list.get(i).getPosition());
                            bean.setId(live_list.get(i).getId());
                            bean.setFunc_code(live_list.get(i).getFunc_code());
                            bean.setApp_version(live_list.get(i).getFunc_name());
                            bean.setUrl(live_list.get(i).getUrl());

                            menuList.add(bean);
                        }
                        bottomMenu.get(2).setMenuList(menuList);
                    }
                    // bottomMenu is replaced whole on each success; searches only ever change
                    // copies of it.
                    serviceDataResp.setBottomMenu(bottomMenu);
                    // Any exception from setData is swallowed, so a failure while showing the data
                    // leaves the old list on screen.
                    try {
                        setData(serviceDataResp);
                    }catch (Exception  ex){

                    }
                } else {
                    // This result code sends the user to log in again through
                    // Utilss.fragmentRelogin; any other failure code shows the server's msg.
                    if(gsonbean.getResult().equals("999996")){
                        Utilss.fragmentRelogin(getContext());

                    }else{
                        Toast.makeText(getContext() ,gsonbean.getMsg(), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onError(String error) {
                // On a failed request only a toast is shown; the data already on screen stays.
                Toast.makeText(getContext() ,error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private List<MainZqBean.DataBean> social_list;
    private List<MainZqBean.DataBean> smk_list;
    private List<MainZqBean.DataBean> live_list;
/**
 * Null until the first successful response; searchFun checks for that.
 */
List<ServiceDataResp.BottomMenuBean> bottomMenu;
    /**
     * The search result list; searchFun clears and refills it, and it becomes filteredResp's
     * bottom menu.
     */
    List<ServiceDataResp.BottomMenuBean> serdata = new ArrayList<>();
    private void setTab() {
        try {
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Fixed at three, one title per entry in tabs, whatever the server returned.
                    return 3;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                    commonPagerTitleView.setContentView(R.layout.item_service_title);
                    TextView textView = commonPagerTitleView.findViewById(R.id.text_title);
                    View viewtitle = commonPagerTitleView.findViewById(R.id.view_title);
                    // Selection is drawn only by colours: the selected title gets a coloured
                    // underline and dark text, the others a white underline and grey text.
                    commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            viewtitle.setBackgroundColor(getResources().getColor(R.color.color_338AFB));
                            textView.setTextColor(getResources().getColor(R.color.color_1f1f1f));
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            viewtitle.setBackgroundColor(getResources().getColor(R.color.white));
                            textView.setTextColor(getResources().getColor(R.color.a3a3a3));
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        }
                    });
                    textView.setText(tabs[index]);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap selects the title directly and jumps the list so section index
                            // is at the top. A footer as tall as the list is then added so even
                            // the last, short section can reach the top. Each tap adds one more
                            // footer until a downward scroll removes them.
                            magicTab.onPageSelected(index);
                            ((LinearLayoutManager) rvMenu.getLayoutManager()).scrollToPositionWithOffset(index, 0);
                            View footer = new View(getContext());
                            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvMenu.getHeight()));
                            mdapter.addFooterView(footer);
                        }
                    });
                    return commonPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator is drawn; the title colours above show the selection.
                    return null;
                }
            });
            magicTab.setNavigator(commonNavigator);
            // The first tab starts selected, matching currentItem's initial 0.
            magicTab.onPageSelected(0);
        }catch(Exception ex){

        }

    }
    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvMenu.setLayoutManager(linearLayoutManager);
        mdapter = new ServiceDebugAdapter(R.layout.item_linear_none, new ServiceDebugAdapter.OnItemClickListener() {
            @Override
            public void itemClickListener(ServiceDataResp.BottomMenuBean.MenuListBean wzjnBean) {
                // An item click passes the item's id, func_code, vilidate, is_url and url to
                // OnlyWebview.judge, which decides how to open it.
                OnlyWebview.judge(getContext(), wzjnBean.getId(), wzjnBean.getFunc_code(), wzjnBean.getVilidate(), wzjnBean.getIs_url(), wzjnBean.getUrl());
            }
        });
        rvMenu.setAdapter(mdapter);
    }

    @Override
    public void getInitImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).autoDarkModeEnable(true).fitsSystemWindows(true).init();
    }

    @Override
    public SimpleImmersionProxy getmSimpleImmersionProxy() {
        return new SimpleImmersionProxy(this);
    }

    private void setData(ServiceDataResp serviceDataResp) {
        tabList = Arrays.asList(tabs);
        // The adapter gets one entry per section, including empty slots, so adapter position i is
        // section i.
        mdapter.setNewData(serviceDataResp.getBottomMenu());
        // showList is rebuilt only for a non-empty menu; three sections give [0, 1, 2].
        if(serviceDataResp.getBottomMenu().size()!=0){
            showList = new ArrayList<>();
            for (int i=0; i < serviceDataResp.getBottomMenu().size(); i++) {
                showList.add(i);

            }
        }

        // The previous scroll listener is replaced on every call.
        if (scrollListener != null) {
            rvMenu.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            // The last reported scroll state. onScrolled calls that arrive while the state is idle
            // are ignored, so only scrolls made during a drag or fling change the selected tab.
            private int scrollStates;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                this.scrollStates = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollStates == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // 向下滑动时移除标签点击添加的占位footer，并回到第一个标签
                if (dy > 0) {
                    if (mdapter.getFooterLayoutCount() > 0) {
                        mdapter.removeAllFooterView();
                        magicTab.onPageSelected(0);
                        ((LinearLayoutManager) rvMenu.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    }

                }
                // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully visible,
                // and indexOf then gives -1, which the check below skips. For example, if position
                // 1 is the first fully visible item, tab 1 is selected.
                int currentItem = showList.indexOf(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                if (MoreManagerFragment.this.currentItem != currentItem && currentItem >=0) {
                    MoreManagerFragment.this.currentItem = currentItem;
                    magicTab.onPageSelected(MoreManagerFragment.this.currentItem);
                    // The title strip is told about the move with offset 0 and dy as the pixel
                    // value.
                    magicTab.onPageScrolled(MoreManagerFragment.this.currentItem, 0, dy);
                }
            }
        };
        rvMenu.addOnScrollListener(scrollListener);

    }

    /**
     * Kept so setData can remove the listener it added on the previous call before adding a new
     * one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The white status bar is applied again only when Myapplication.fragmentindex is 2, using
        // the same settings as getInitImmersionBar.
        if(Myapplication.fragmentindex==2){
            ImmersionBar.with(this).statusBarColor(R.color.white).autoDarkModeEnable(true).fitsSystemWindows(true).init();
        }
    }
    @Override
    public boolean getImmersionBarEnabled() {
        // Returning true turns on the immersion bar handling set up by getInitImmersionBar and the
        // proxy.
        return true;
    }
}
