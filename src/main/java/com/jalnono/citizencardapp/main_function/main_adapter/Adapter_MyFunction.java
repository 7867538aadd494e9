/*
 * Shows the images of a home-page function list in a RecyclerView. The constructor parses the JSON
 * string into a MainFunc with Gson once. Each bind then uses Glide to load the image URL of the
 * middle-list entry at the same index into the item's single ImageView. Only the first half of the
 * middle list is shown, because getItemCount returns its size divided by two.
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
import com.jalnono.citizencardapp.main_function.main_bean.MainFunc;

/**
 * 首页功能模块
 */
public class Adapter_MyFunction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private MainFunc info;
    private Context mContext;

    /**
     * The JSON is parsed only here, so later data needs a new adapter to be shown.
     */
    public Adapter_MyFunction(String data,Context mContext) {
        this.info = new Gson().fromJson(data, MainFunc.class);
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_myfunc, parent, false);
        return new mFunctionAdapter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        mFunctionAdapter adapter = (mFunctionAdapter) holder;

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load(info.getMiddle_list().get(position).getImg_url())
                .apply(requestOptions)
                .into(adapter.img_myfunc);

    }

    @Override
    public int getItemCount() {
        // Integer division rounds down: a middle list of 9 entries gives 4 rows, which show
        // entries 0 to 3.
        return info.getMiddle_list().size()/2;
    }

    public class mFunctionAdapter extends RecyclerView.ViewHolder {

        @BindView(R.id.img_myfunc)
        ImageView img_myfunc;

        public mFunctionAdapter(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
