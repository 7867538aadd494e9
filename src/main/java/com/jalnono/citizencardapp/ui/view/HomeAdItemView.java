/*
 * Home-screen ad item with a title and an image that ABitmap loads from a URL. The mipmap
 * ad_loading_img is set as both default images. titleText and imageView are bound by
 * HomeAdItemView_.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalia.abase.core.ABitmap;
import com.cytalia.abase.kit.ResKit;

public class HomeAdItemView extends LinearLayout {

    protected TextView titleText;

    protected ImageView imageView;

    private ABitmap imageLoader = new ABitmap();

    private ResKit resKit = new ResKit();

    public HomeAdItemView(Context context) {
        super(context);
    }

    public void setItemView(String url, String title, Integer index) {

        titleText.setText(title);
        // The same resource id is passed for both default images. This setup runs again on every
        // call, before display.
        imageLoader.configDefaultImage(resKit.getResId("ad_loading_img", "mipmap"), resKit.getResId("ad_loading_img", "mipmap"));
        imageLoader.display(imageView, url);
    }
}
