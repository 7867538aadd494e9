/*
 * Shows one service point's name, logo, address and phone, taken from string extras on the
 * launching Intent, and turns taps into actions. init reads the extras once and stores the parsed
 * coordinates in targetLongitude and targetLatitude. onClick later reads those fields to start
 * navigation when the address is tapped. Tapping the phone opens a confirmation popup that leads
 * to the dialer. The number is read back from tvTel when the call starts, so whatever init put
 * there is what gets dialed.
 */
package com.jalnono.citizencardapp.netpoint;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.widght.CommonPopupWindow;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.text.DecimalFormat;

/**
 * 网点详情界面
 */
public class NetDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field because showCallPopupWindow passes it to CommonPopupWindow.
     */
    ToolBar toolBar;

    /**
     * Kept as a field because both the popup prompt and callPhone read the number from its text.
     */
    TextView tvTel;

    /**
     * Stays 0 when the longitude or latitude extra is missing or empty, and onClick treats 0 as
     * having no location.
     */
    double targetLongitude;

    double targetLatitude;

    @Override
    protected void init() {

        toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("网点详情");
        toolBar.setBackImage();
        toolBar.back(this);


        ImageView ivNetDetail = findViewById(R.id.iv_net_detail);
        TextView tvNetDetailName = findViewById(R.id.tv_net_detail_name);
        TextView tvNetDetailAddr = findViewById(R.id.tv_net_detail_addr);
        tvTel = findViewById(R.id.tv_net_detail_tel);

        tvNetDetailAddr.setOnClickListener(this);
        tvTel.setOnClickListener(this);


        // Each extra is applied only when it is present, so a missing one leaves the layout's
        // default text or image in place.
        if (getIntent().getStringExtra("merchant_name") != null) {
            tvNetDetailName.setText(getIntent().getStringExtra("merchant_name"));
        }

        // The logo extra is appended as a path to a fixed base URL, and DiskCacheStrategy.ALL
        // caches both the downloaded image and the resized one.
        if (getIntent().getStringExtra("logo_img") != null) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load("http://203.0.113.10:6800/upp/img" + getIntent().getStringExtra("logo_img")).apply(options).into(ivNetDetail);
        }

        if (getIntent().getStringExtra("address") != null) {
            tvNetDetailAddr.setText(getIntent().getStringExtra("address"));
        }


        if (getIntent().getStringExtra("phone") != null) {
            tvTel.setText(getIntent().getStringExtra("phone"));
        }


        // Both coordinates must be non-empty before either is parsed. A non-numeric value makes
        // Double.parseDouble throw NumberFormatException, and nothing here catches it.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("longitude")) && !StringUtils.isEmpty(getIntent().getStringExtra("latitude"))) {
            targetLongitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
            targetLatitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_net_detail_addr:
                // A coordinate of exactly 0 counts as missing, so a point lying on the equator or
                // the prime meridian also gets the failure toast.
                if (targetLatitude != 0 && targetLongitude != 0) {
                    startNavi(targetLongitude, targetLatitude);
                } else {
                    showToast("位置信息获取失败");

                }
                break;
            case R.id.tv_net_detail_tel:
                showCallPopupWindow();
                break;
        }
    }

    private void showCallPopupWindow() {
        // The prompt shows the current phone text. Only the confirm entry (text2) dismisses the
        // popup and dials, and the text1 listener does nothing.
        final CommonPopupWindow popupWindow = new CommonPopupWindow(this, toolBar);
        popupWindow.setText1("是否拨打电话 \n" + tvTel.getText().toString(), R.color.theme_color, 14);
        popupWindow.setOnText1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }, false);
        popupWindow.setText2("确定", R.color.theme_color);
        popupWindow.setOnText2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                callPhone();
            }
        });
        popupWindow.show();
    }


    private void callPhone() {
        call(tvTel.getText().toString());
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Tries navigation targets in a fixed order: the first of the two map app packages checked,
     * then the second, then a web navigation page opened in the browser.
     */
    private void startNavi(double targetLongitude, double targetLatitude) {
        if (Config.isInstallApk(this, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            // This URI puts latitude before longitude, and the coordinates are passed as raw
            // doubles.
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=nyx_super&lat=" + targetLatitude + "&lon=" + targetLongitude + "&dev=0&style=2"));
            startActivity(intent);

        } else if (Config.isInstallApk(this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            // The pattern ".0000" rounds to four decimals and drops a leading integer zero. For
            // example, 120.123456 becomes "120.1235" and 0.5 becomes ".5000".
            DecimalFormat df = new DecimalFormat(".0000");
            intent.setData(Uri.parse("baidumap://map/navi?location=" + df.format(targetLatitude) + "," + df.format(targetLongitude)));
            startActivity(intent);
        } else {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            // The web route needs a starting point. If the application holds no stored location,
            // nothing is launched and the user gets no feedback.
            AMapLocation mBDLocation = Myapplication.getInstance().mBDLocation;
            if (null != mBDLocation) {
                // Both points are written longitude first, for example
                // from=120.1,30.2&to=120.3,30.4, with the start taken from the application's last
                // stored location.
                i.setData(Uri.parse("http://uri.amap.com/navigation?from=" + mBDLocation.getLongitude() + "," + mBDLocation.getLatitude() + "&to=" + targetLongitude + "," + targetLatitude + "&mode=car&src=nyx_super"));
                startActivity(i);
            }

        }
    }

}
