/*
 * Shows MainZqBean.DataBean items as rows with a function name, a note line and an image, and
 * hands a tapped row to OnlyWebview.judge with that row's fields. The constructor stores the given
 * Context, which is used both for loading images and for the click.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_bean.MainZqBean;
import com.jalnono.citizencardapp.utils.glide.GlidUtils;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;

public class HorizontalScrollItemAdapter extends BaseQuickAdapter<MainZqBean.DataBean, BaseViewHolder> {
    Context mContext;
    private int mIndex;
    private int mPageSize;
    public HorizontalScrollItemAdapter(Context context, int layoutId) {
        super(layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainZqBean.DataBean item) {
        holder.setText(R.id.tv_menu_name,item.getFunc_name());
        holder.setText(R.id.note,item.getNote());
        GlidUtils.display(mContext, (ImageView) holder.getView(R.id.iv_menu),item.getImg_url());
        // The listener is set again on every bind, so a recycled row always dispatches the item it
        // currently shows. judge receives id, func_code, the vilidate flag, is_url and url
        // unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   OnlyWebview.judge(mContext,item.getId(), item.getFunc_code(), item.getVilidate(), item.getIs_url(), item.getUrl());
                                               }
                                           });
    }
}
