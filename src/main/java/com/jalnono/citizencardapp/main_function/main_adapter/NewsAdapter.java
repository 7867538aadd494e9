/*
 * Shows news entries with a title, check time and image. A tapped entry opens
 * ConsultDetailActivity, and the adapter expects a result back from it.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_activity.ConsultDetailActivity;
import com.jalnono.citizencardapp.main_function.main_bean.RightMessagebean;
import com.jalnono.citizencardapp.utils.glide.GlidUtils;

public class NewsAdapter extends BaseQuickAdapter<RightMessagebean.ResListBean, BaseViewHolder> {
    Context mContext;
    public NewsAdapter(Context context, int layoutId) {
        super(layoutId);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RightMessagebean.ResListBean item) {
        holder.setText(R.id.tv_news_name,item.getTitle());
        holder.setText(R.id.tv_time,item.getCheck_time());
        GlidUtils.display(mContext, (ImageView) holder.getView(R.id.iv),item.getImg_url());
        // The listener is replaced on every bind, so a recycled row opens the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ConsultDetailActivity.class);
                // An is_url of "0" sends the entry's info_url along with the id and flag. Any
                // other value sends the title and check time instead of a url. getIs_url() must be
                // non-null, or equals throws.
                if (item.getIs_url().equals("0")) {
                    intent.putExtra("infoid", item.getInfo_id());
                    intent.putExtra("isurl", item.getIs_url());
                    intent.putExtra("url", item.getInfo_url());
                } else {
                    intent.putExtra("infoid" ,item.getInfo_id());
                    intent.putExtra("isurl", item.getIs_url());
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("timer", item.getCheck_time());
                    intent.putExtra("infoid",item.getInfo_id());
                }
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        });
    }
}
