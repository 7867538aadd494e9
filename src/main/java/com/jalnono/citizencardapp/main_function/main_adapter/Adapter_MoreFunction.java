/*
 * Shows a list of service entries in a RecyclerView, each with an icon loaded by Glide, a name and
 * an add button. The list is passed in by reference, and type picks the mode. With type 0 the add
 * button is hidden and tapping the icon opens the service through OnlyWebview.judge; with any
 * other type the add button is shown and the icon's click handler is removed. Tapping add copies
 * the entry into a MainFunc.MiddleListBean and posts it on the default EventBus as a
 * ChangeAddEvent. When the shared preference "iscanadd" is "0", it also deletes the entry from the
 * list and refreshes every row.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 城市服务adapter 所有城市服务
 */
public class Adapter_MoreFunction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so removals made in the add handler also change the caller's list.
     */
    private List<MoreBean.ResListBean.ListBean> list;
    /**
     * Set in onCreateViewHolder, so binds and click handlers rely on at least one holder having
     * been created first.
     */
    private Context mContext;
    /**
     * 0 selects open-on-tap mode; every other value selects add mode.
     */
    private int type;

    public Adapter_MoreFunction(List<MoreBean.ResListBean.ListBean> list, int type) {
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {

        Context context = parent.getContext();
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_function, parent, false);
        return new mFunctionAdapter(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        mFunctionAdapter adapter = (mFunctionAdapter) holder;

        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so
        // rebinding a recycled row reloads the icon from cache.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load(list.get(position).getImg_url())
                .apply(requestOptions)
                .into(adapter.iv_function);

        // Entries whose scope is "6" get a fixed row height of 1420 pixels, and all others get the
        // height read from the layout when the holder was built. The else branch matters because
        // holders are recycled: a holder that last showed a scope-6 row would otherwise keep 1420
        // for its next item.
        if (list.get(position).getScope().equals("6")) {
            ViewGroup.LayoutParams layoutParams = adapter.line_func.getLayoutParams();
            layoutParams.height = 1420;
            adapter.line_func.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = adapter.line_func.getLayoutParams();
            layoutParams.height = adapter.defaultHeight;
            adapter.line_func.setLayoutParams(layoutParams);
        }

        String func_name = list.get(position).getFunc_name();
        adapter.tv_function.setText(func_name);

        // The listener captures the bound position and reads the list again on each tap.
        adapter.iv_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlyWebview.judge(mContext, list.get(position).getId(), list.get(position).getFunc_code(), list.get(position).getVilidate(), null, null);
            }
        });

        // The icon listener is set first and then cleared in add mode, so the icon stays inert
        // there even on a recycled holder that had a listener before.
        if (type == 0) {
            adapter.img_add.setVisibility(View.GONE);
        } else {
            adapter.img_add.setVisibility(View.VISIBLE);
            adapter.iv_function.setOnClickListener(null);
        }

        adapter.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only these ten fields are copied into the new bean before it is posted.
                MainFunc.MiddleListBean bean = new MainFunc.MiddleListBean();

                bean.setAll_sort(list.get(position).getAll_sort());
                bean.setScope(list.get(position).getScope());
                bean.setFunc_code(list.get(position).getFunc_code());
                bean.setApp_sys(list.get(position).getApp_sys());
                bean.setFunc_state(list.get(position).getFunc_state());
                bean.setImg_url(list.get(position).getImg_url());
                bean.setIs_hot(list.get(position).getIs_hot());
                bean.setSort(list.get(position).getSort());
                bean.setFunc_name(list.get(position).getFunc_name());
                bean.setVilidate(list.get(position).getVilidate());

                EventBus.getDefault().post(new ChangeAddEvent(bean));

                // The event is posted before this check, so subscribers receive the bean whether
                // or not the entry leaves this list. When "iscanadd" holds anything other than
                // "0", the entry stays visible.
                if ("0".equals(SharePerfUtils.getString(mContext, "iscanadd"))) {
                    list.remove(position);
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class mFunctionAdapter extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_function)
        ImageView iv_function;
        @BindView(R.id.tv_function)
        TextView tv_function;
        @BindView(R.id.img_sub)
        ImageView img_sub;
        @BindView(R.id.img_add)
        ImageView img_add;
        @BindView(R.id.line_func)
        LinearLayout line_func;
        /**
         * Captured once at construction, before any bind can change it, so the non-scope-6 height
         * can be restored later.
         */
        private final int defaultHeight;

        public mFunctionAdapter(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must come after ButterKnife.bind, since line_func is not set until then.
            defaultHeight = line_func.getLayoutParams().height;
        }
    }

}
