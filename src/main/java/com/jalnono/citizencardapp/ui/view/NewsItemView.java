/*
 * Shows one news entry as a title, a time string and a picture loaded by URL through ABitmap with
 * a placeholder image.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalia.abase.core.ABitmap;
import com.cytalia.abase.kit.ResKit;

public class NewsItemView extends RelativeLayout{

    protected ImageView imageView;
    protected TextView titleView;
    protected TextView summaryView;

    ABitmap imageLoader;
    private ResKit resKit;

    public NewsItemView(Context context){
        super(context);
        imageLoader = new ABitmap();
        resKit = new ResKit();
    }

    public void setItemView(String title, String time, String photoUrl){
        titleView.setText(title);
        summaryView.setText(time);

        // 设置默认图片
        imageLoader.configDefaultImage(
                resKit.getResId("small_loading_img", "mipmap"),
                resKit.getResId("small_loading_img", "mipmap"));
        // The default images are set again before every display call, with both slots set to
        // small_loading_img, which is looked up by name as a mipmap resource.
        imageLoader.display(imageView, photoUrl);
    }
}
