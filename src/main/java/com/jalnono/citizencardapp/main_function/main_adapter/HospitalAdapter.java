/*
 * Lists HospitalItem merchants with name, address, distance and a rounded logo, and opens
 * HospitalDetailActivity when a row's ll_hospital container is tapped. The data list comes in
 * through the constructor. The given Context serves both Glide and the launch of the detail
 * screen.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_activity.HospitalDetailActivity;
import com.jalnono.citizencardapp.main_function.main_bean.HospitalItem;
import com.jalnono.citizencardapp.utils.GlideRoundTransform;
import com.jalnono.citizencardapp.utils.StringUtils;

import java.util.List;

public class HospitalAdapter extends BaseQuickAdapter<HospitalItem, BaseViewHolder> {

    Context context;

    public HospitalAdapter(Context context, int layoutResId, List<HospitalItem> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalItem item) {

        TextView tv_net_name = (TextView) helper.getView(R.id.tv_net_name);
        tv_net_name.setText(item.getMerchant_name());

        TextView tv_net_addr = (TextView) helper.getView(R.id.tv_net_addr);
        tv_net_addr.setText(item.getAddress());

        TextView tv_net_distance = (TextView) helper.getView(R.id.tv_net_distance);
        // getDistance() is parsed as a number, divided by 1000 and formatted, and then 千米 is
        // appended. For example, "1500" becomes 1.5 before it is passed to priceFormat. A distance
        // string that is not a number makes parseDouble throw a NumberFormatException out of
        // convert.
        tv_net_distance.setText(StringUtils.priceFormat(Double.parseDouble(item.getDistance()) / 1000).concat("千米"));

        ImageView iv_net = (ImageView) helper.getView(R.id.iv_net);

        // The logo is cached on disk in every form and passed through GlideRoundTransform, built
        // with the context and 3, before it is displayed.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context, 3));
        // The item's logo path is appended directly to the image server's base (by host name, no
        // fixed IP address), with no separator added.
        Glide.with(context)
                .load("http://api.example:8080/upp/img" + item.getLogo_url())
                .apply(requestOptions)
                .into(iv_net);

        LinearLayout ll_hospital = (LinearLayout) helper.getView(R.id.ll_hospital);
        ll_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the big logo path, name, address, longitude, latitude and phone
                // under these exact keys, and the detail screen must read them by the same names.
                Intent intent = new Intent(context, HospitalDetailActivity.class);
                intent.putExtra("logo_big_url", item.getLogo_big_url());
                intent.putExtra("merchant_name", item.getMerchant_name());
                intent.putExtra("address", item.getAddress());
                intent.putExtra("longitude", item.getLongitude());
                intent.putExtra("latitude", item.getLatitude());
                intent.putExtra("phone", item.getPhone());
                context.startActivity(intent);
            }
        });

    }
}
