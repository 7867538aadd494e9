/*
 * Shows a strip of function images taken from one of two sources: a ChangeBean's data list, or a
 * MainFunc parsed from JSON. The constructor used decides which of info and benainfo is set, and
 * onBindViewHolder picks the source by checking whether benainfo is null. The row count comes from
 * shared preferences. A nonzero "loadnum" is returned as is; otherwise a login count of exactly 1
 * shows the chosen source's items, and any other login count shows none.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.main_function.main_bean.ChangeBean;
import com.jalnono.citizencardapp.main_function.main_bean.MainFunc;
import com.jalnono.citizencardapp.utils.SharePerfUtils;

/**
 * 首页功能模块
 */
public class Adapter_MyLittleFunction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null unless the String constructor was used.
     */
    private MainFunc info = null;
    /**
     * Null unless the ChangeBean constructor was used; whether it is null decides the data source
     * in both bind and count.
     */
    private ChangeBean benainfo = null;

    private Context mContext;

    public Adapter_MyLittleFunction(ChangeBean benainfo, Context mContext) {
        this.benainfo = benainfo;
        this.mContext = mContext;
    }

    public Adapter_MyLittleFunction(String data, Context mContext) {
        this.info = new Gson().fromJson(data, MainFunc.class);
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_littlemyfunc, parent, false);
        return new mFunctionAdapter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        mFunctionAdapter adapter = (mFunctionAdapter) holder;
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

        if (benainfo == null) {
            // With the parsed MainFunc, rows start at middle-list index 4, so row 0 shows entry 4
            // and row 2 shows entry 6.
            Glide.with(mContext)
                    .load(info.getMiddle_list().get(position + 4).getImg_url())
                    .apply(requestOptions)
                    .into(adapter.img_little);

        } else {

            Glide.with(mContext)
                    .load(benainfo.getData().get(position).getImg_url())
                    .apply(requestOptions)
                    .into(adapter.img_little);
        }

    }

    @Override
    public int getItemCount() {

        // A stored loadnum overrides everything else; for example, loadnum 5 gives five rows
        // regardless of how many items the source holds.
        if (SharePerfUtils.getInt(mContext, "loadnum") == 0) {

            if (SharePerfUtils.getInt(mContext, BaseConst.KEY.Login_Number) == 1) {
                if (benainfo == null) {
                    return info.getMiddle_list().size() / 2;
                }else {
                    return benainfo.getData().size();
                }

            } else {
                return 0;
            }
        }else {
            return SharePerfUtils.getInt(mContext,"loadnum");
        }
    }

    public class mFunctionAdapter extends RecyclerView.ViewHolder {

        @BindView(R.id.img_little)
        ImageView img_little;

        public mFunctionAdapter(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
