/*
 * Shows one grid cell with a title and a picture loaded through ABitmap, with small_loading_img as
 * its default image.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalia.abase.core.ABitmap;
import com.cytalia.abase.kit.ResKit;

public class PhoneFactoryItemView extends LinearLayout {

    protected ImageView imageView;
    protected TextView titleView;

    ABitmap imageLoader;
    private ResKit resKit;

    public PhoneFactoryItemView(Context context) {
        super(context);
        imageLoader = new ABitmap();
        resKit = new ResKit();
    }

    public void setItemView(final String photoPath, String title) {
        titleView.setText(title);

        // 设置默认图片
        imageLoader.configDefaultImage(
                resKit.getResId("small_loading_img", "mipmap"),
                resKit.getResId("small_loading_img", "mipmap"));
        // photoPath is passed to the loader unchanged, so it must already be a full address,
        // unlike in NetworkItemView, which prefixes its path.
        imageLoader.display(imageView, photoPath);
    }
}
