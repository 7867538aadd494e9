/*
 * Binds CommonBean items to rows with a title and an image taken from the app's resources.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_bean.CommonBean;

import java.util.List;

public class ShebaoAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    public ShebaoAdapter(int layoutResId, List<CommonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        ImageView imgInnerMain = (ImageView) helper.getView(R.id.img_inner_main);
        TextView txtTitle = (TextView) helper.getView(R.id.txt_title);
        // getUrl() supplies an Android resource id, not a web address. It becomes the image view's
        // background, so the view's image source is left as it is.
        imgInnerMain.setBackgroundResource(item.getUrl());
        txtTitle.setText(item.getName());
    }
}
