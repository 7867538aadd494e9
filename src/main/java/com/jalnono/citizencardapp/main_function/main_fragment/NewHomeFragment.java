/*
 * Builds the home tab from four independent server requests that loadData fires together: the
 * function menus, which also switch grey mode, the banner, the first news page and the unread
 * badge. Each reply is parsed with Gson and applied only while the fragment is still attached to
 * an activity, so a reply that arrives after detach is dropped. Pull-to-refresh reruns all four
 * requests; onResume and onHiddenChanged rerun only the badge. Taps arrive through onClick, which
 * gates the message list and scanning on stored login data and otherwise asks the host
 * BaseActivity for a token.
 */
package com.jalnono.citizencardapp.main_function.main_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.ConsultActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ConsultDetailActivity;
import com.jalnono.citizencardapp.main_function.main_adapter.Adapter_Function;
import com.jalnono.citizencardapp.main_function.main_adapter.HorizontalScrollItemAdapter;
import com.jalnono.citizencardapp.main_function.main_adapter.NewsAdapter;
import com.jalnono.citizencardapp.main_function.main_adapter.TopFunctionAdapter;
import com.jalnono.citizencardapp.main_function.main_bean.BannerBean;
import com.jalnono.citizencardapp.main_function.main_bean.MainZqBean;
import com.jalnono.citizencardapp.main_function.main_bean.RightMessagebean;
import com.jalnono.citizencardapp.main_function.main_bean.U105Bean;
import com.jalnono.citizencardapp.main_function.main_model.BannerResp;
import com.jalnono.citizencardapp.main_function.main_model.FuncBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.eventbus.BackageEvent;
import com.jalnono.citizencardapp.utils.eventbus.MessageEvent;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;
import com.jalnono.citizencardapp.widght.GrayManager;
import com.jalnono.citizencardapp.widght.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：顶部功能、轮播图、我的服务、特色专区、快讯和新闻列表，数据全部来自服务器。
 * Works logged out; the unread-message badge is fetched only with a stored login.
 */
public class NewHomeFragment extends BaseFragment {

    /**
     * None of these is assigned here; they must be bound to the layout before init runs, or its
     * first use of them throws NullPointerException.
     */
    ImageView iv;
    RelativeLayout etContent;
    TextView messageNum;
    RelativeLayout relativeMessage;
    ImageView ivQrcode;
    LinearLayout llTop;
    RecyclerView rvTopMenu;
    RelativeLayout rlKxb;
    RecyclerView middleMeun;
    Banner banner;
    RecyclerView rvServiceMenu;
    LinearLayout indicatorLayout;
    RecyclerView rvNews;
    NestedScrollView scrollLayout;
    TextView tvTips;
    SmartRefreshLayout refesh;
    LinearLayout indicatorMeun;

    /**
     * Created once in init and reused; each news reply replaces its data instead of installing a
     * new adapter.
     */
    private NewsAdapter newsAdapter;
    /**
     * The first news entry, shown in the 快讯 bar and opened when that bar is tapped.
     */
    private RightMessagebean.ResListBean tipsNews;

    /**
     * The bundle carries nothing; all content comes from the requests made in init.
     */
    public static NewHomeFragment newInstance() {
        NewHomeFragment fragment = new NewHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void init() {
        // Four columns: the top menu is cut to its first four entries by firstOf, so it fills
        // exactly one row.
        rvTopMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        middleMeun.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvServiceMenu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvNews.setLayoutManager(getLayoutManager(TYPE_VERTICAL, false));
        newsAdapter = new NewsAdapter(getActivity(), R.layout.item_news_list);
        rvNews.setAdapter(newsAdapter);
        // Pull-to-refresh reloads everything; there is no paging, so load-more is off.
        refesh.setOnRefreshListener(refreshLayout -> {
            loadData();
            // Called as soon as the requests are sent, not when they return, so the spinner stops
            // before the new data arrives.
            refreshLayout.finishRefresh();
        }).setEnableLoadMore(false);
        // First load; the same loadData also backs pull-to-refresh.
        loadData();
    }

    /**
     * The four requests are independent and their replies may arrive in any order; none waits for
     * another.
     */
    private void loadData() {
        initFuncData();
        initBannerData();
        getNews();
        getMessageNum();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible and is still attached, since getMessageNum builds
        // its request from getActivity().
        if (!hidden && getActivity() != null) {
            getMessageNum();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from another screen (e.g. a message read there), the shown home asks for the badge again.
        if (!isHidden()) {
            getMessageNum();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_content:
                // The search bar leads to the full service list on the second tab.
                EventBus.getDefault().post(new MessageEvent(1));
                break;
            case R.id.relative_message:
                // This gate checks the stored user detail record, not the key record that the
                // badge and the scan button check.
                if (SharePerfUtils.getUserDetailBean(getContext()) != null) {
                    startActivity(new Intent(getContext(), ConsultActivity.class));
                } else {
                    ((BaseActivity) getActivity()).preGetToken();
                }
                break;
            case R.id.iv_qrcode:
                // Same rule as the sweep_sweep menu entry: scanning needs a stored login. The
                // scan result comes back to MainActivity (request code 100).
                if (!Utilss.isFastDoubleClick()) {
                    if (SharePerfUtils.getUserKeyBean(getContext()) != null) {
                        OnlyWebview.Scanpay(getActivity());
                    } else {
                        ((BaseActivity) getActivity()).preGetToken();
                    }
                }
                break;
            case R.id.rl_kxb:
                // Null until the first news reply with at least one entry arrives, so a tap before
                // that does nothing.
                if (tipsNews != null) {
                    openNews(tipsNews);
                }
                break;
        }
    }

    /**
     * Opens one news entry the way NewsAdapter does: an is_url of "0" passes the info URL,
     * anything else the title and time.
     */
    private void openNews(RightMessagebean.ResListBean item) {
        Intent intent = new Intent(getActivity(), ConsultDetailActivity.class);
        intent.putExtra("infoid", item.getInfo_id());
        intent.putExtra("isurl", item.getIs_url());
        if ("0".equals(item.getIs_url())) {
            intent.putExtra("url", item.getInfo_url());
        } else {
            intent.putExtra("title", item.getTitle());
            intent.putExtra("timer", item.getCheck_time());
        }
        // Started through the activity with request code 1, so any result goes to the activity's
        // onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * 首页功能菜单：顶部功能、我的服务、特色专区
     */
    private void initFuncData() {
        FuncBean bean = new FuncBean();
        // The version code as text, e.g. 25 becomes "25".
        bean.app_version = Config.getVersionCode(getActivity()) + "";
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(getActivity());
        // When logged out, login_name and ses_id stay unset and the request is still sent, so the
        // menus show without a login.
        if (userKeyBean != null) {
            bean.login_name = userKeyBean.login_name;
            bean.ses_id = userKeyBean.ses_id;
        }
        bean.type = "0";
        new GongHuiResponsably(getActivity()).getData(bean, BaseConst.Main_Zq_fun, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The fragment may be detached by the time the reply arrives; views would then be
                // used without an activity, so the reply is dropped.
                if (getActivity() == null) {
                    return;
                }
                MainZqBean zqBean = new Gson().fromJson(response.toString(), MainZqBean.class);
                if ("0".equals(zqBean.getResult())) {
                    // is_black "0" greys the home page (and, through BackageEvent, the tab bar).
                    if ("0".equals(zqBean.getIs_black())) {
                        Myapplication.showblack = 1;
                        GrayManager.getInstance().setLayerGrayType(rootView);
                    } else {
                        Myapplication.showblack = 0;
                        GrayManager.getInstance().setLayerNoneGrayType(rootView);
                    }
                    // Posted on every successful reply, grey or not, after Myapplication.showblack
                    // has been set, so listeners always read the new value.
                    EventBus.getDefault().post(new BackageEvent(0));
                    // The top row shows at most four entries: a list of 6 gives entries 0 to 3, a
                    // list of 2 gives both, and null gives an empty row.
                    rvTopMenu.setAdapter(new TopFunctionAdapter(firstOf(zqBean.getTop_list(), 4), false));
                    Adapter_Function function = new Adapter_Function(getActivity(), false);
                    function.setNewData(zqBean.getSmk_list());
                    middleMeun.setAdapter(function);
                    HorizontalScrollItemAdapter zoneAdapter = new HorizontalScrollItemAdapter(getActivity(), R.layout.item_horizontal_menu);
                    zoneAdapter.setNewData(zqBean.getZone_list());
                    rvServiceMenu.setAdapter(zoneAdapter);
                } else if ("999996".equals(zqBean.getResult())) {
                    // The code "999996" goes to Utilss.fragmentRelogin instead of a toast; any
                    // other non-zero code shows the server's msg.
                    Utilss.fragmentRelogin(getActivity());
                } else {
                    showToast(zqBean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Returns a view backed by the given list, not a copy, so changing the source list's size
     * afterwards leaves it unusable. Null gives a new empty list, and a count above the size is
     * clipped, e.g. 4 of 3 entries gives all 3.
     */
    private static <T> List<T> firstOf(List<T> list, int count) {
        if (list == null) {
            return new ArrayList<>();
        }
        return list.subList(0, Math.min(count, list.size()));
    }

    /**
     * 轮播图（位置 2）
     */
    private void initBannerData() {
        BannerResp resp = new BannerResp();
        resp.pos_id = "2";
        new GongHuiResponsably(getActivity()).getData(resp, BaseConst.GetBanner, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if (getActivity() == null) {
                    return;
                }
                BannerBean bannerBean = new Gson().fromJson(response.toString(), BannerBean.class);
                // A failed or empty reply leaves whatever banner is already showing; errors are
                // ignored.
                if ("0".equals(bannerBean.getResult()) && bannerBean.getAd_list() != null) {
                    setBannerView(bannerBean);
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void setBannerView(BannerBean bannerBean) {
        List<String> images = new ArrayList<>();
        // URLs are collected in ad order, so a click position maps back to the same ad.
        for (BannerBean.AdListBean ad : bannerBean.getAd_list()) {
            images.add(ad.getThumb_url());
        }
        banner.setImageLoader(new MyImageLoader());
        banner.setImages(images);
        banner.isAutoPlay(true);
        // 3000 ms between slides.
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes getAd_list() of the reply captured by this listener, which is
                // the same list the images were built from.
                BannerBean.AdListBean ad = bannerBean.getAd_list().get(position);
                OnlyWebview.judge(getActivity(), ad.getFunc_id(), ad.getFunc_code(), ad.getVilidate(), ad.getIs_url(), ad.getAd_url());
            }
        });
        // Runs last, after the loader, images, timing and listener are set, so the banner starts
        // with all of them in place.
        banner.start();
    }

    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is always one of the thumb_url strings collected in setBannerView.
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each slide view is a RoundImageView rather than a plain ImageView.
            return new RoundImageView(context);
        }
    }

    /**
     * 新闻资讯：第一条同时显示在快讯栏
     */
    private void getNews() {
        BannerResp resp = new BannerResp();
        resp.is_custom = "0";
        resp.page_num = "1";
        // Only the first page of 10 entries is fetched; with load-more off, later entries are
        // never requested.
        resp.page_size = "10";
        new GongHuiResponsably(getActivity()).getData(resp, BaseConst.GetMessage, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if (getActivity() == null) {
                    return;
                }
                RightMessagebean bean = new Gson().fromJson(response.toString(), RightMessagebean.class);
                if ("0".equals(bean.getResult()) && bean.getRes_list() != null) {
                    newsAdapter.setNewData(bean.getRes_list());
                    // An empty list clears the adapter but keeps the previous 快讯 text and
                    // tipsNews.
                    if (bean.getRes_list().size() > 0) {
                        tipsNews = bean.getRes_list().get(0);
                        tvTips.setText(tipsNews.getTitle());
                    }
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 未读消息数，规则同“我的”页面：1–99 显示数字，100 以上显示 99，其余隐藏
     */
    private void getMessageNum() {
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(getActivity());
        // When logged out, the badge is hidden at once and no request is sent.
        if (userKeyBean == null) {
            messageNum.setVisibility(View.GONE);
            return;
        }
        // A fresh object carrying only login_name and ses_id, so nothing else from the stored key
        // goes into the request.
        UserKeyBean req = new UserKeyBean();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        new GongHuiResponsably(getActivity()).getData(req, BaseConst.MessinfoNum, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (getActivity() == null) {
                    return;
                }
                U105Bean bean = new Gson().fromJson(data.toString(), U105Bean.class);
                // The count is checked for null before the comparison unboxes it, since comparing
                // a null Integer with 0 would throw.
                if ("0".equals(bean.getResult()) && bean.getUnread_num() != null && bean.getUnread_num() > 0) {
                    messageNum.setVisibility(View.VISIBLE);
                    messageNum.setText(bean.getUnread_num() < 100 ? bean.getUnread_num() + "" : "99");
                } else {
                    // A failure code, a missing count or zero hides the badge; a network error
                    // changes nothing and keeps the current state.
                    messageNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void getInitImmersionBar() {
        // Colours the status bar to match the top area of the home page.
        ImmersionBar.with(this).statusBarColor(R.color.color_338AFB).init();
    }

    @Override
    public SimpleImmersionProxy getmSimpleImmersionProxy() {
        return new SimpleImmersionProxy(this);
    }

    @Override
    public boolean getImmersionBarEnabled() {
        return true;
    }
}
