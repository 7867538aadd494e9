/*
 * Shows function tiles built from a JSON MainFunc. The constructor picks entries from its middle
 * list according to stored preferences, and each bind loads the icon with Glide and sets the name.
 * Tapping a tile removes it and posts ChangeSubHotEvent or ChangeSubEvent depending on its is_hot
 * value. A ChangeAddEvent received on the main thread appends an entry. Both paths write the
 * current list as JSON under "newfunc". The instance stays registered on the default EventBus from
 * construction until Unbind is called.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.main_function.main_bean.MainFunc;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.eventbus.ChangeAddEvent;
import com.jalnono.citizencardapp.utils.eventbus.ChangeSubEvent;
import com.jalnono.citizencardapp.utils.eventbus.ChangeSubHotEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Adapter_HideFunction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null when the JSON parses to null; getItemCount then reports zero rows.
     */
    private List<MainFunc.MiddleListBean> list;
    private MainFunc info;
    private Context mContext;
    private MainFunc.MiddleListBean putinfo;//添加到我的应用的功能

    public Adapter_HideFunction(String json, Context mContext) {
        this.mContext = mContext;
        Gson gson = new Gson();
        info = gson.fromJson(json, MainFunc.class);
        // Registration happens before the null check, so it takes place even when the JSON yields
        // nothing; only Unbind removes it.
        EventBus.getDefault().register(this);
        if (info != null) {
            list = new ArrayList<MainFunc.MiddleListBean>();
            list.clear();
            //判断是不是显示全部
            if (SharePerfUtils.getInt(mContext, "loadnum") == 0) {
                //判断是不是登陆过,没有登录过隐藏
                if (SharePerfUtils.getInt(mContext, BaseConst.KEY.Login_Number)==1) {
                    // With loadnum 0 and Login_Number 1, entries 4 through 11 of the middle list
                    // are taken, so that list needs at least 12 entries.
                    for (int i = 0; i < 8; i++) {
                        list.add(info.getMiddle_list().get(i + 4));
                    }
                }
            } else {
                // Otherwise loadnum entries are copied starting at index 4; for example, loadnum 3
                // takes indexes 4, 5 and 6. The count is read from preferences again on each pass.
                for (int i = 0; i < SharePerfUtils.getInt(mContext, "loadnum"); i++) {
                    list.add(info.getMiddle_list().get(i + 4));
                }
            }

            // Both keys are seeded with the starting list only when getString returns null for
            // "oldfunc", so later constructions leave a saved baseline alone.
            if(SharePerfUtils.getString(mContext,"oldfunc")==null){
                SharePerfUtils.putString(mContext,"oldfunc", JSON.toJSON(list).toString());
                SharePerfUtils.putString(mContext,"newfunc",JSON.toJSON(list).toString());
            }
        }
    }

    public void Unbind() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set through isEdit. The value 1 shows the remove badge on each bound row, and any other
     * value hides it. Rows that are already bound change only when they are bound again.
     */
    private int isEditType = 0;

    public void isEdit(int Type) {
        isEditType = Type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_function, viewGroup, false);
        return new mFunctionAdapter(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        mFunctionAdapter myHodler = (mFunctionAdapter) viewHolder;
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // DiskCacheStrategy.ALL makes Glide keep both the source image and the resized result on
        // disk.
        Glide.with(mContext).load(list.get(position).getImg_url()).apply(requestOptions).into(myHodler.iv_function);
        myHodler.tv_function.setText(list.get(position).getFunc_name());
        // The listener reads list at the position captured at bind time. notifyDataSetChanged
        // after each removal rebinds the rows, so the captured positions match the list again.
        myHodler.line_func.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An is_hot of "0" sends the entry through ChangeSubHotEvent, which
                // Adapter_HotFunction appends to its own list; any other value posts
                // ChangeSubEvent.
                if (list.get(position).getIs_hot().equals("0")) {
                    putinfo = list.get(position);
                    list.remove(position);
                    Adapter_HideFunction.this.notifyDataSetChanged();
                    ChangeSubHotEvent event = new ChangeSubHotEvent(putinfo);
                    EventBus.getDefault().post(event);
                } else {
                    putinfo = list.get(position);
                    list.remove(position);
                    Adapter_HideFunction.this.notifyDataSetChanged();
                    ChangeSubEvent event = new ChangeSubEvent(putinfo);
                    EventBus.getDefault().post(event);
                }
                // Runs after either branch, so "newfunc" holds the list without the removed entry.
                SharePerfUtils.putString(mContext, "newfunc",JSON.toJSON(list).toString());
            }
        });
        if (isEditType == 1) {
            myHodler.img_sub.setVisibility(View.VISIBLE);
        } else {
            myHodler.img_sub.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so list is changed on the same thread as binding and clicks.
     * Adapter_HotFunction.Subfunc reads the "iscanadd" value this handler writes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEventBus(ChangeAddEvent event) {
        boolean isrepeat = false;
        // The list is capped at 8. An entry whose func_code is already present is dropped without
        // a message. "iscanadd" is set to "0" only when an entry is really added, else to "-1".
        if (list.size() < 8) {//只能加8个
            // A linear scan by func_code that stops at the first match.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunc_code().equals(event.getListinfo().getFunc_code())) {
                    isrepeat = true;
                    break;
                }
            }
            if (!isrepeat) {
                list.add(event.getListinfo());
                this.notifyDataSetChanged();
                SharePerfUtils.putString(mContext, "iscanadd", "0");
            } else {
                SharePerfUtils.putString(mContext, "iscanadd", "-1");
            }
        } else {
            SharePerfUtils.putString(mContext, "iscanadd", "-1");
            Toast.makeText(mContext, "最多支持添加8项我的应用", Toast.LENGTH_SHORT).show();
        }


        // Written on every event, rejected ones included, so "newfunc" mirrors list after each
        // attempt.
        SharePerfUtils.putString(mContext, "newfunc", JSON.toJSON(list).toString());
    }

    @Override
    public int getItemCount() {
        // Zero when the constructor got null from the JSON and never created list.
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the adapter's own list object, so changes made by a caller show up without any
     * notify call.
     */
    public List<MainFunc.MiddleListBean> getDataList() {
        return list;
    }

    /**
     * Row holder whose views ButterKnife.bind fills through
     * Adapter_HideFunction$mFunctionAdapter_ViewBinding.
     */
    public class mFunctionAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.img_sub)
        ImageView img_sub;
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
