/*
 * Binds each Ac39Resp.ListBean to an item_bus_code_bottom row through the quick-adapter base
 * class. The item's title goes into the name text and its icon is loaded into the icon view with
 * Glide. The item's state decides which of the two action views, open or apply, is shown.
 */
package com.jalnono.citizencardapp.function.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.user.bean.Ac39Resp;

public class BusCodeBottomAdapter extends BaseQuickAdapter<Ac39Resp.ListBean, BaseViewHolder> {
    public BusCodeBottomAdapter() {
        super(R.layout.item_bus_code_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, Ac39Resp.ListBean item) {
        helper.setText(R.id.name, item.getTitle());
        ImageView imageView = (ImageView) helper.getView(R.id.icon);
        //申明一个RequestOptions配置对象
        RequestOptions requestOptions = new RequestOptions()
                //告诉Glide要缓存多种尺寸的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide loads the icon off the main thread with disk caching set to ALL, and into()
        // replaces any earlier request on this recycled ImageView.
        Glide.with(mContext)
                .load(item.getIcon())
                .apply(requestOptions) // 传入配置对象
                .into(imageView);
        TextView apply = (TextView) helper.getView(R.id.apply);
        TextView open = (TextView) helper.getView(R.id.open);
        // Only the exact string "0" shows open and hides apply; any other state, null included,
        // shows apply. Both views are set on every bind because rows are recycled.
        if ("0".equals(item.getState())) {
            apply.setVisibility(View.GONE);
            open.setVisibility(View.VISIBLE);
        } else {
            apply.setVisibility(View.VISIBLE);
            open.setVisibility(View.GONE);
        }
    }
}
