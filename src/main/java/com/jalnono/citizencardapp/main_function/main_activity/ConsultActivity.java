/*
 * Shows a paged list of messages fetched from the server in a RecyclerView inside a
 * SmartRefreshLayout. init registers with EventBus, prepares the list and adapter, then requests
 * page 1. Pull-to-refresh clears the shared list and starts again at page 1. Load-more increments
 * Age and asks for the next page only if the last page came back with exactly 10 items. Each
 * successful response appends its items to the shared list and installs a new Adapter_Consult over
 * that list; an UpdateEvent carrying "消息详情" makes the list redraw.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.bean.UpdateEvent;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_adapter.Adapter_Consult;
import com.jalnono.citizencardapp.main_function.main_bean.MessBoxBean;
import com.jalnono.citizencardapp.main_function.main_fragment.UserFragment;
import com.jalnono.citizencardapp.main_function.main_model.MessboxReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心
 */
public class ConsultActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /*  获取消息*/
    private MessBoxBean messinfo;
    /**
     * Page number sent as page_num. It starts at 1, goes up on load-more and is reset to 1 on
     * refresh. It drops back by one when a later page fails, so the next load-more asks for the
     * same page again.
     */
    private int Age = 1;
    @BindView(R.id.rec_consult)
    RecyclerView rec_consult;
    @BindView(R.id.rl_datashow)
    RelativeLayout rl_datashow;
    @BindView(R.id.rl_boxshow)
    RelativeLayout rl_boxshow;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult;
    }

    /**
     * Backing list handed to every Adapter_Consult this screen creates. Responses append to it and
     * refresh clears it, so each adapter draws this same list.
     */
    private List<MessBoxBean.Inner> list = new ArrayList<>();
    int mTotalCount;       //总数量
    /**
     * Set after each successful page: true only when that page held exactly 10 items, matching
     * page_size. onLoadMore checks it before sending another request.
     */
    boolean IS_LOADMORE = false;

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; in between, MainEventBus receives
        // UpdateEvent on the main thread.
        EventBus.getDefault().register(this);
        mToolBar.setTitle("消息中心");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // initdata must run before GetboxMessage, because it loads userKeyBean, which the request
        // reads for ses_id and login_name.
        initdata();
        GetboxMessage();
    }


    UserKeyBean userKeyBean;

    private void initdata() {
        // May be null; GetboxMessage then sends the request without the session fields.
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rec_consult.setLayoutManager(manager);
        rec_consult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        smart_refresh_layout.setOnRefreshListener(this);
        smart_refresh_layout.setOnLoadMoreListener(this);
        // An adapter is attached up front so that onRefresh and MainEventBus can call getAdapter()
        // before the first response arrives.
        Adapter_Consult adapter_consult = new Adapter_Consult(list);
        rec_consult.setAdapter(adapter_consult);
        //完成动作
        smart_refresh_layout.finishLoadMore(3000);


    }

    private void GetboxMessage() {
        MessboxReq req = new MessboxReq();
        if (userKeyBean != null) {
            req.ses_id = userKeyBean.ses_id;
            req.login_name = userKeyBean.login_name;
        }
        // Example: after two load-more calls Age is 3, so page_num is sent as the string "3"
        // alongside page_size "10".
        req.page_num = Age + "";
        req.page_size = "10";
        new GongHuiResponsably(this).getData(req, BaseConst.Messinfo2, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Ends any running refresh or load-more animation before parsing, so the spinner
                // stops whichever branch follows.
                stopRefresh();
                Gson gson = new Gson();
                messinfo = gson.fromJson(data.toString(), MessBoxBean.class);
                if (messinfo.getResult().equals("0")) {
                    // A full page of 10 allows another load-more; a shorter page, including an
                    // empty one, turns it off.
                    if (messinfo.getMsg_list().size() == 10) {
                        IS_LOADMORE = true;
                    } else {
                        IS_LOADMORE = false;
                    }

                    if (messinfo.getMsg_list().size() > 0) {
                        for (int i = 0; i < messinfo.getMsg_list().size(); i++) {
                            list.add(messinfo.getMsg_list().get(i));
                        }
                        // Page 1 uses the one-argument constructor and later pages pass true. Both
                        // wrap the same list, which already holds every page loaded so far.
                        if (Age == 1) {
                            rec_consult.setAdapter(new Adapter_Consult(list));
                        } else {
                            rec_consult.setAdapter(new Adapter_Consult(list, true));
                        }
                        stopRefresh();
                        rec_consult.getAdapter().notifyDataSetChanged();

                    } else {
                        // An empty first page hides the refresh layout and shows the empty-state
                        // layout; an empty later page only shows a toast.
                        if (Age == 1) {
                            smart_refresh_layout.setVisibility(View.GONE);
                            rl_datashow.setVisibility(View.VISIBLE);
                        } else {
                            showToast("没有更多了");
                        }
                    }
                } else if (messinfo.getResult().equals("999996")) {
                    // Result code "999996" hands control to Utilss.Relogin instead of touching the
                    // list.
                    Utilss.Relogin(ConsultActivity.this);
                } else {
                    // On any other result code the page counter steps back, never below 1, so the
                    // failed page is requested again. The server's msg is then shown.
                    if (Age > 1) Age--;
                    showToast(messinfo.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Same rollback as for a non-zero result. Example: onLoadMore moved Age from 2 to
                // 3, the call fails, and Age returns to 2.
                if (Age > 1) Age--;
                stopRefresh();
                Toast.makeText(ConsultActivity.this, msg.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * ConsultDetailActivity posts this event from its onDestroy. The list is redrawn from the
     * items already held, without a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)   // 运行在主线程
    public void MainEventBus(UpdateEvent event) {
        if (event != null) {
            if ("消息详情".equals(event.getMsg())) {
                rec_consult.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When the last page was short, no request is made and the load-more spinner is stopped at
        // once.
        if (!IS_LOADMORE) {
            showToast("没有更多数据");
            stopRefresh();
        } else {
            Age++;
            GetboxMessage();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared and the adapter notified before the new request, so the old items
        // are not left on screen while page 1 loads.
        list.clear();
        rec_consult.getAdapter().notifyDataSetChanged();
        Age = 1;
        GetboxMessage();
    }


    /**
     * Finishes only the animation that is running, so every callback can call it whether a
     * refresh, a load-more or neither is in progress.
     */
    private void stopRefresh() {
        if (smart_refresh_layout.isRefreshing())
            smart_refresh_layout.finishRefresh();
        if (smart_refresh_layout.isLoading()) {
            smart_refresh_layout.finishLoadMore();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls RefreshMsg on UserFragment.newInstance(), then removes every sticky event on the
        // default EventBus and unregisters this screen.
        UserFragment.newInstance().RefreshMsg();
        EventBus.getDefault().removeAllStickyEvents();// 清除黏性事件
        EventBus.getDefault().unregister(this);
    }
}
