/*
 * Shows one function per cell of item_function, with its name and a Glide-loaded icon that falls
 * back to the launcher icon when loading fails, and hands any tap to OnlyWebview.judge with the
 * item's id, func_code, vilidate, is_url and url. The IS_OLD flag, fixed at construction, picks
 * 18sp text and a 48dp icon over 13sp text with the layout's own icon size.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_bean.MainZqBean;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;

public class Adapter_Function extends BaseQuickAdapter<MainZqBean.DataBean,BaseViewHolder> {

    private Context mContext;
    boolean IS_OLD;

    /**
     * Only the layout is given to the base adapter; rows come from data handed to it later.
     */
    public Adapter_Function(Context mContext,boolean IS_OLD) {
        super(R.layout.item_function);
        this.mContext = mContext;
        this.IS_OLD = IS_OLD;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainZqBean.DataBean item) {
        TextView tv_function = holder.getView(R.id.tv_function);
        ImageView iv_function = holder.getView(R.id.iv_function);
        // IS_OLD is fixed for the adapter, so every row takes the same branch and a recycled icon
        // never carries the other branch's size.
        if(IS_OLD){
            // setTextSize with a plain number is in sp units.
            tv_function.setTextSize(18);
            ViewGroup.LayoutParams layoutParams = iv_function.getLayoutParams();
            layoutParams.width = DipUtils.dip2px(mContext,48);
            layoutParams.height = DipUtils.dip2px(mContext,48);
            iv_function.setLayoutParams(layoutParams);
            iv_function.requestLayout();
        }else{
            tv_function.setTextSize(13);
        }
        RequestOptions options = new RequestOptions()
                                 .error(R.mipmap.ic_launcher)
                                 .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load(item.getImg_url())
                .apply(options)
                .into(iv_function);
        holder.setText(R.id.tv_function,item.getFunc_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                OnlyWebview.judge(mContext, item.getId(),item.getFunc_code(),item.getVilidate(),item.getIs_url(),item.getUrl());
            }
        });
    }
}
