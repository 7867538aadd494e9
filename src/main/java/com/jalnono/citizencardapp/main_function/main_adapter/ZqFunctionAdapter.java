/*
 * Lists function entries in a RecyclerView using the item_function row layout. Every row shows the
 * entry's name in 13sp text_color6 text and its icon loaded by Glide from the image URL, and a
 * click forwards the entry's id, validation flag, code, URL flag and URL to OnlyWebview.judge.
 * Sizes are fixed; there is no elderly mode here.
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
import com.jalnono.citizencardapp.dao.TopFuncDao;
import com.jalnono.citizencardapp.main_function.main_bean.MainZqBean;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;

import java.util.List;

public class ZqFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MainZqBean.DataBean> toplistbean;

    List<TopFuncDao> lists;

    public ZqFunctionAdapter( List<MainZqBean.DataBean> toplistbean) {
        this.toplistbean = toplistbean;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // mContext is set here from the parent and used by onBindViewHolder for the color, click
        // and Glide, so a row must be created before any bind.
        mContext = viewGroup.getContext();
        //设置布局文件
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_function, viewGroup, false);
        return new TopFunctionViewHodler(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        //数据的绑定
        TopFunctionViewHodler topFunctionViewHodler = (TopFunctionViewHodler) viewHolder;
        String wanname = toplistbean.get(i).getFunc_name();
        topFunctionViewHodler.mTvFunction.setText(wanname);
        topFunctionViewHodler.mTvFunction.setTextSize(13);
        topFunctionViewHodler.mTvFunction.setTextColor(mContext.getResources().getColor(R.color.text_color6));

        // The click reads the list at the position captured when this row was bound, so the list
        // and its rows must be kept in step through re-binding.
        topFunctionViewHodler.line_func.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlyWebview.judge(mContext,
                        toplistbean.get(i).getId(),
                        toplistbean.get(i).getVilidate(),
                        toplistbean.get(i).getFunc_code(),
                        toplistbean.get(i).getIs_url(),
                        toplistbean.get(i).getUrl()
                );
            }
        });
        // Caching every form on disk lets recycled rows show icons again without a new download.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(toplistbean.get(i).getImg_url()).apply(options).into(topFunctionViewHodler.mIvFunction);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so onBindViewHolder never calls get on it.
        return toplistbean == null ? 0 : toplistbean.size();
    }

    public class TopFunctionViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_function)
        ImageView mIvFunction;
        @BindView(R.id.tv_function)
        TextView mTvFunction;
        @BindView(R.id.line_func)
        LinearLayout line_func;

        public TopFunctionViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
