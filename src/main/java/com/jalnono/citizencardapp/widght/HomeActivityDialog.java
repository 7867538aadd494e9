/*
 * Dialog that shows one advert image, loaded with Glide, from the first entry of a BannerBean's ad
 * list. Both the image and the close icon go through close, which records the checkbox choice
 * before dismissing. A tap on the image then passes the advert's function id, code, validation
 * flag, URL flag and URL to OnlyWebview.judge.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_bean.BannerBean;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;

/**
 * 首页活动弹窗：显示广告位 12 的第一条广告，点击图片按广告的功能打开，关闭时勾选“不再提示”则以后不再请求。
 * The caller shows it only when ad_list has at least one entry.
 */
public class HomeActivityDialog extends Dialog {

    private Context mContext;
    private BannerBean.AdListBean ad;
    private CheckBox cb_no_more;

    public HomeActivityDialog(Context context, BannerBean bannerBean) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        setContentView(R.layout.dialog_home_activity);
        // Any further adverts in the list are ignored.
        ad = bannerBean.getAd_list().get(0);
        ImageView iv_activity = (ImageView) findViewById(R.id.iv_activity);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_activity_close);
        cb_no_more = (CheckBox) findViewById(R.id.cb_no_more);
        // Outside taps are ignored, leaving the image, the close icon or the back key. The back
        // key skips close, so it saves no choice.
        setCanceledOnTouchOutside(false);
        Glide.with(context).load(ad.getThumb_url()).into(iv_activity);
        iv_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close runs first, so the choice is saved even when the tap opens another screen.
                close();
                OnlyWebview.judge(mContext, ad.getFunc_id(), ad.getFunc_code(), ad.getVilidate(), ad.getIs_url(), ad.getAd_url());
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /**
     * The "home_activit" flag stops MainActivity and CareVersionMainActivity from asking for the
     * popup again.
     */
    private void close() {
        if (cb_no_more.isChecked()) {
            // An unchecked box writes nothing, so an earlier true is never cleared here.
            SharePerfUtils.putBoolean(mContext, "home_activit", true);
        }
        dismiss();
    }
}
