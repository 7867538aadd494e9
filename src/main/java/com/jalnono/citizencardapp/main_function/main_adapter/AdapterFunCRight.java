/*
 * Shows a list of RightMessagebean entries, each row with its title, hit count and an image loaded
 * through Glide, and opens ConsultDetailActivity for a tapped row. The list can be swapped through
 * setdata, which redraws every row. The context is captured when rows are created and later used
 * both for image loading and, cast to Activity, to start the detail screen for a result with
 * request code 1.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_activity.ConsultDetailActivity;
import com.jalnono.citizencardapp.main_function.main_bean.RightMessagebean;

import java.util.List;

public class AdapterFunCRight extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    private List<RightMessagebean.ResListBean> rightlist;
    /**
     * Set in onCreateViewHolder, so it is null until the first row is created; it must be an
     * Activity for the cast in the click handler to hold.
     */
    private Context mContext;

    /**
     * Keeps the given list by reference and redraws all rows; passing null shows an empty list.
     */
    public void setdata(List<RightMessagebean.ResListBean> change) {
        rightlist=change;
        notifyDataSetChanged();
    }

    public class ViewAdapterFunCRight extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_functionright)
        TextView tv_functionright;

        @BindView(R.id.txt_functioncount)
        TextView txt_functioncount;

        @BindView(R.id.img_functionright)
        ImageView img_functionright;

        @BindView(R.id.line_webinfo)
        LinearLayout line_webinfo;

        public ViewAdapterFunCRight(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public AdapterFunCRight(List<RightMessagebean.ResListBean> list) {
        rightlist=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_functionright,viewGroup,false);
        return new ViewAdapterFunCRight(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        final ViewAdapterFunCRight mver=(ViewAdapterFunCRight) viewHolder;
        String tstr= rightlist.get(i).getTitle();
        mver.tv_functionright.setText(tstr);
        mver.txt_functioncount.setText(rightlist.get(i).getHits());

        // DiskCacheStrategy.ALL keeps both the downloaded image and its resized version on disk.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(rightlist.get(i).getImg_url()).apply(options).into(mver.img_functionright);
        mver.line_webinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ConsultDetailActivity.class);
                // Rows whose is_url is "0" pass the info url along; any other value passes the
                // title and check time instead, and the info id and is_url go along in both cases.
                if(rightlist.get(i).getIs_url().equals("0")){
                    intent.putExtra("infoid",rightlist.get(i).getInfo_id());
                    intent.putExtra("isurl",rightlist.get(i).getIs_url());
                    intent.putExtra("url",rightlist.get(i).getInfo_url());
                }
                else{
                    intent.putExtra("infoid",rightlist.get(i).getInfo_id());
                    intent.putExtra("isurl",rightlist.get(i).getIs_url());
                    intent.putExtra("title",rightlist.get(i).getTitle());
                    intent.putExtra("timer",rightlist.get(i).getCheck_time());
                    intent.putExtra("infoid", rightlist.get(i).getInfo_id());
                }
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return rightlist == null ? 0:rightlist.size();
    }
}
