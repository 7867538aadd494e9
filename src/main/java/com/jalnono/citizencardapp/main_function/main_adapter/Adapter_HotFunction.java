/*
 * Shows hot-function tiles from a list of MoreBean.HotListBean and moves them into the user's
 * function list through EventBus. In normal mode a tap opens the function with OnlyWebview.judge.
 * After SetIsEdit with a nonzero value, rows show an add badge and the tap handler is cleared. The
 * badge posts the entry as ChangeAddEvent and drops it here only if the receiver stored "iscanadd"
 * as "0". Entries removed in Adapter_HideFunction come back through ChangeSubHotEvent. Bus
 * registration follows the constructor, the RecyclerView attachment and the window attach state.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_bean.MainFunc;
import com.jalnono.citizencardapp.main_function.main_bean.MoreBean;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.eventbus.ChangeAddEvent;
import com.jalnono.citizencardapp.utils.eventbus.ChangeSubHotEvent;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Adapter_HotFunction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference to the caller's list, so adds and removes here change the caller's list
     * too.
     */
    private List<MoreBean.HotListBean> list;
    private Context mContext;
    /**
     * Set by SetIsEdit: 0 is normal mode, and any other value is edit mode.
     */
    private int Type = 0;
    MainFunc.MiddleListBean middleListBean=new MainFunc.MiddleListBean();
    public Adapter_HotFunction(List<MoreBean.HotListBean> list) {
        this.list = list;
        // From here on, until its RecyclerView leaves the window, this instance receives ChangeSubHotEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps bus registration in step with the RecyclerView's window: it registers again on attach
     * and unregisters on detach, so a detached view stops receiving events.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            registerBus();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(Adapter_HotFunction.this);
        }
    };

    private void registerBus() {
        // EventBus.register throws for a subscriber that is already registered, so this check lets
        // the constructor path, onAttachedToRecyclerView and the window listener all coexist.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        registerBus();
        // The same listener is removed in onDetachedFromRecyclerView.
        recyclerView.addOnAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // mContext is taken from the parent when a holder is first created, so it is null until
        // then; binding, clicks and Subfunc all use it.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_function, viewGroup, false);
        return new mFunctionAdapter(view);
    }

    public void SetIsEdit(int type) {
        Type = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        mFunctionAdapter myHodler = (mFunctionAdapter) viewHolder;
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(list.get(position).getImg_url()).apply(requestOptions).into(myHodler.iv_function);
        String function = list.get(position).getFunc_name();
        myHodler.tv_function.setText(function);
        myHodler.line_func.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlyWebview.judge(mContext, list.get(position).getId(), list.get(position).getFunc_code(), list.get(position).getVilidate(), null, null);
            }
        });

        myHodler.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked entry matches itself, so Subfunc runs exactly once, for the clicked
                // entry.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFunc_code().equals(list.get(position).getFunc_code())) {//判断如果有重复的先删除在添加到我的方法
                        Subfunc(position);
                        break;
                    }
                }
            }
        });

        // In edit mode the row-tap listener set above is cleared, so only the add badge responds.
        if (Type != 0) {
            myHodler.img_add.setVisibility(View.VISIBLE);
            myHodler.line_func.setOnClickListener(null);
        } else {
            myHodler.img_add.setVisibility(View.GONE);
        }
    }
    /**
     * Copies the fields one by one because the receiving adapter holds MainFunc.MiddleListBean,
     * not HotListBean. The position field is not copied.
     */
    private void Subfunc(int pos) {//加入到我的里面
        MainFunc.MiddleListBean middleListBean = new MainFunc.MiddleListBean();
        middleListBean.setAll_sort(list.get(pos).getAll_sort());
        middleListBean.setScope(list.get(pos).getScope());
        middleListBean.setFunc_code(list.get(pos).getFunc_code());
        middleListBean.setApp_sys(list.get(pos).getApp_sys());
        middleListBean.setFunc_state(list.get(pos).getFunc_state());
        middleListBean.setImg_url(list.get(pos).getImg_url());
        middleListBean.setIs_hot(list.get(pos).getIs_hot());
        middleListBean.setSort(list.get(pos).getSort());
        middleListBean.setFunc_name(list.get(pos).getFunc_name());
        middleListBean.setVilidate(list.get(pos).getVilidate());
        // Posted from the main thread, Adapter_HideFunction's MAIN-mode handler runs before post
        // returns, if that adapter is registered. So the "iscanadd" value read below already
        // reflects this add.
        EventBus.getDefault().post(new ChangeAddEvent(middleListBean));

        // Example: when the user list already holds 8 entries, the receiver stores "-1" and the
        // entry stays here. A missing value or anything other than "0" also keeps it.
        if ("0".equals(SharePerfUtils.getString(mContext, "iscanadd"))) {
            list.remove(pos);
            this.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEventBus(ChangeSubHotEvent event) {
        // Rebuilds a HotListBean from the removed entry, copying position but not scope or sort.
        // The entry is appended at the end, not at its former place.
        MoreBean.HotListBean bean = new MoreBean.HotListBean();
        bean.setAll_sort(event.getListinfo().getAll_sort());
        bean.setApp_sys(event.getListinfo().getApp_sys());
        bean.setFunc_code(event.getListinfo().getFunc_code());
        bean.setFunc_name(event.getListinfo().getFunc_name());
        bean.setFunc_state(event.getListinfo().getFunc_state());
        bean.setImg_url(event.getListinfo().getImg_url());
        bean.setVilidate(event.getListinfo().getVilidate());
        bean.setPosition(event.getListinfo().getPosition());
        bean.setIs_hot(event.getListinfo().getIs_hot());
        list.add(bean);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is replaced by an empty one here, so later binds and events add to that
        // list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list.size();
    }

    public class mFunctionAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.img_add)
        ImageView img_add;
        @BindView(R.id.line_func)
        LinearLayout line_func;
        @BindView(R.id.iv_function)
        ImageView iv_function;
        @BindView(R.id.tv_function)
        TextView tv_function;

        public mFunctionAdapter(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
