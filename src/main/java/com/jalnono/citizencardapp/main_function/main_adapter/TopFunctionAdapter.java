/*
 * Shows home-page top function entries in a RecyclerView. Each row, inflated from item_home_top,
 * gets the entry's name in white, an icon loaded by Glide from its image URL, and a click that
 * hands the entry's id, code, validation flag, URL flag and URL to OnlyWebview.judge. An
 * elderly-mode flag from the constructor picks an 18sp label and a 48dp icon; otherwise the label
 * is 13sp.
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
import com.jalnono.citizencardapp.main_function.main_bean.MainZqBean;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;

import java.util.List;

public class TopFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MainZqBean.DataBean> toplistbean;
    /**
     * Set from the constructor and read on every bind, so all rows share one sizing mode.
     */
    boolean IS_OLD;

    public TopFunctionAdapter(List<MainZqBean.DataBean> toplistbean, boolean is_old) {
        this.toplistbean = toplistbean;
        this.IS_OLD = is_old;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context comes from the parent here and is reused in onBindViewHolder for colors, dp
        // conversion, clicks and Glide, so binding relies on a holder having been created first.
        mContext = viewGroup.getContext();
        //设置布局文件
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_top, viewGroup, false);
        return new TopFunctionViewHodler(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        //数据的绑定
        TopFunctionViewHodler topFunctionViewHodler = (TopFunctionViewHodler) viewHolder;
        String wanname = toplistbean.get(i).getFunc_name();
        topFunctionViewHodler.mTvFunction.setText(wanname);

        if (IS_OLD) {
            //适老模式
            topFunctionViewHodler.mTvFunction.setTextSize(18);

            //设置图标
            ViewGroup.LayoutParams layoutParams = topFunctionViewHodler.mIvFunction.getLayoutParams();
            // LayoutParams take pixels, so 48 dp is converted for the current screen density
            // before being set.
            layoutParams.width=DipUtils.dip2px(mContext,48F);
            layoutParams.height=DipUtils.dip2px(mContext,48F);
            topFunctionViewHodler.mIvFunction.setLayoutParams(layoutParams);
            topFunctionViewHodler.mIvFunction.requestLayout();

        } else {
            //普通模式
            topFunctionViewHodler.mTvFunction.setTextSize(13);
        }

        topFunctionViewHodler.mTvFunction.setTextColor(mContext.getResources().getColor(R.color.white));

        // The listener keeps the position i from this bind and reads the list at it on click, so
        // after the list changes the rows must be re-bound to keep clicks matched to entries.
        topFunctionViewHodler.line_func.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnlyWebview.judge(mContext,
                        toplistbean.get(i).getId(),
                        toplistbean.get(i).getFunc_code(),
                        toplistbean.get(i).getVilidate(),
                        toplistbean.get(i).getIs_url(),
                        toplistbean.get(i).getUrl()
                );
            }
        });

        // DiskCacheStrategy.ALL keeps both the downloaded image and its resized form on disk, so
        // recycled rows can show icons again without refetching.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(toplistbean.get(i).getImg_url()).apply(options).into(topFunctionViewHodler.mIvFunction);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and get(i) is never reached.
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
