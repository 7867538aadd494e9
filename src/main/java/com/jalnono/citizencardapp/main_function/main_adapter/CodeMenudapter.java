/*
 * Binds each C021Resp.DataBean in the list to one item layout, showing the entry's remote image
 * and its function name.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_bean.C021Resp;

public class CodeMenudapter extends BaseQuickAdapter<C021Resp.DataBean, BaseViewHolder> {

    public CodeMenudapter(int layoutResId) {
        //参数是Item项的布局id
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder,C021Resp.DataBean bean) {
        // 加载网络图片
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide loads bean.getImg_url() into iv_function and keeps both the original and the
        // transformed image in its disk cache. mContext is the context held by the base adapter.
        Glide.with(mContext)
                .load(bean.getImg_url())
                .apply(requestOptions)
                .into((ImageView) holder.getView(R.id.iv_function));
        //第一个参数要设置的控件ID,第二个参数是文字的内容
        holder.setText(R.id.tv_function, bean.getFunc_name());
    }


}
