package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalia.abase.core.ABitmap;
import com.cytalia.abase.kit.ResKit;
import com.jalnono.citizencardapp.util.StringUtil;

import java.text.DecimalFormat;

/**
 * Row for one service point with a name, an address, a distance and a photo.
 */
public class NetworkItemView extends RelativeLayout {

    protected ImageView imageView;

    protected TextView titleView;
    protected TextView infoView;
    protected TextView distanceView;

    ABitmap imageLoader;

    private ResKit resKit;

    public NetworkItemView(Context context) {
        super(context);
        imageLoader = new ABitmap();
        resKit = new ResKit();
    }

    public void setItemView(final String name, String address, final String photoPath, final String distance) {
        titleView.setText(name);
        if(!StringUtil.isEmpty(distance)){
            this.distanceView.setVisibility(View.VISIBLE);
            // distance is parsed as a number and throws on non-numeric text. Above 1000 it shows
            // in km with two decimals, so 1500 becomes 1.50km. Up to 1000 the fraction is dropped,
            // so 999.9 becomes 999m.
            if(Double.parseDouble(distance) > 1000){
                Double distanceKm = Double.parseDouble(distance)/1000;
                DecimalFormat df1 = new DecimalFormat("0.00");
                String dis = df1.format(distanceKm);
                this.distanceView.setText(dis + "km");
            }else{
                Double distanceDouble = Double.parseDouble(distance);
                this.distanceView.setText(distanceDouble.intValue() + "m");
            }
        }else{
            // An empty distance hides the view instead of showing a blank.
            this.distanceView.setVisibility(View.GONE);
        }

        infoView.setText(address);
        // 设置默认图片
        imageLoader.configDefaultImage(
                resKit.getResId("small_loading_img", "mipmap"),
                resKit.getResId("small_loading_img", "mipmap"));
        // photoPath is appended directly after a prefix that already ends in a slash, so it must
        // be relative with no leading slash.
        // the image server by its host name (no fixed IP address), beside the api that lists the points
        String photoPathful = "http://api.example:8080/upp/img/" + photoPath;
        imageLoader.display(imageView, photoPathful);
    }

}
