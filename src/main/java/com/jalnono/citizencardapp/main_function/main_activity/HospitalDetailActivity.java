/*
 * Shows one hospital's logo, name, phone and address, all taken from the launching intent's string
 * extras in init. Tapping the address starts navigation to the parsed coordinates through an
 * installed map app or, failing that, a web map page. Tapping the phone number asks for
 * confirmation in a popup and then opens the dialer. init must run before click, which relies on
 * the coordinates and phone it stores.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.widght.CommonPopupWindow;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.text.DecimalFormat;

public class HospitalDetailActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.iv_net_detail)
    ImageView logoIv;
    @BindView(R.id.tv_net_detail_name)
    TextView nameTv;
    @BindView(R.id.tv_net_detail_tel)
    TextView phoneTv;
    @BindView(R.id.tv_net_detail_addr)
    TextView addressTv;

    String logo_big_url;

    String merchant_name;

    String address;

    String longitude;
    String latitude;

    /**
     * Stays 0 when the latitude extra is missing or empty, and click treats 0 as no location.
     */
    double targetLatitude;

    double targetLongitude;

    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_detail;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("已支持医院");
        mToolBar.setBackImage();
        mToolBar.back(HospitalDetailActivity.this);
        tool_bar_left_img.setVisibility(View.VISIBLE);

        logo_big_url = getIntent().getStringExtra("logo_big_url");
        merchant_name = getIntent().getStringExtra("merchant_name");
        address = getIntent().getStringExtra("address");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        // Double.valueOf throws NumberFormatException for a non-empty extra that is not a number,
        // so only empty or absent extras are skipped without an exception.
        if (!TextUtils.isEmpty(latitude))
            targetLatitude = Double.valueOf(latitude);
        if (!TextUtils.isEmpty(longitude))
            targetLongitude = Double.valueOf(longitude);
        phone = getIntent().getStringExtra("phone");

        nameTv.setText(merchant_name);
        phoneTv.setText(phone);
        addressTv.setText(address);

        // ALL keeps both the fetched data and the transformed image on disk, so a later visit can
        // load the logo from cache.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // logo_big_url is appended directly to the image server's base path (by host name) with no separator added.
        Glide.with(this)
                .load("http://api.example:8080/upp/img"+logo_big_url)
                .apply(requestOptions)
                .into(logoIv);
    }

    @OnClick({R.id.tv_net_detail_addr, R.id.tv_net_detail_tel})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_net_detail_addr:
                // Either coordinate being exactly 0 counts as missing: with latitude "30.5" and no
                // longitude extra, targetLongitude stays 0 and only the failure toast shows.
                if (targetLatitude != 0 && targetLongitude != 0) {
                    startNavi(targetLongitude, targetLatitude);
                } else {
                    showToast("位置信息获取失败");
                }
                break;
            case R.id.tv_net_detail_tel:
                // With an empty or missing phone, the tap does nothing.
                if (!TextUtils.isEmpty(phone))
                    showCallPopupWindow();
                break;
        }
    }

    //使用地图应用进行导航，先判断手机系统中是否安装地图应用（高德、百度）
    private void startNavi(double longitude,double latitude){
        if (Config.isInstallApk(HospitalDetailActivity.this, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=nyx_super&lat="+latitude+"&lon="+longitude+"&dev=0&style=2"));
            startActivity(intent);
        } else if(Config.isInstallApk(HospitalDetailActivity.this, "com.baidu.BaiduMap")){
            Intent intent = new Intent();
            // Gives four decimal places with half-even rounding: 120.1234567 becomes "120.1235",
            // and a value below 1, such as 0.5, becomes ".5000" with no leading zero.
            DecimalFormat format = new DecimalFormat(".0000");
            intent.setData(Uri.parse("baidumap://map/navi?location=" + format.format(latitude) + "," + format.format(longitude)));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The web fallback uses the device location held by the application object as the
            // start point; when that is null, no intent is started and the tap has no visible
            // effect.
            AMapLocation mBDLocation = Myapplication.getInstance().mBDLocation;
            if (mBDLocation != null){
                // Longitude comes before latitude in both from and to, the reverse of the order
                // used in the app schemes above.
                intent.setData(Uri.parse("http://uri.amap.com/navigation?from="+mBDLocation.getLongitude()+","+mBDLocation.getLatitude()
                        +"&to="+longitude+","+latitude
                        +"&mode=car&src=nyx_super"));
                startActivity(intent);
            }
        }
    }

    /**
     * 拨打电话确认框
     */
    private void showCallPopupWindow() {
        // The first text shows the prompt and the number, and its click does nothing; only tapping
        // the second text dismisses the popup and dials.
        final CommonPopupWindow popupWindow = new CommonPopupWindow(this, mToolBar);
        popupWindow.setText1("是否拨打电话 \n" + phoneTv.getText().toString(), R.color.theme_color, 14);
        popupWindow.setOnText1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, false);

        popupWindow.setText2("确定", R.color.theme_color);
        popupWindow.setOnText2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                callPhone();
            }
        });
        popupWindow.show();
    }


    private void callPhone() {
        // Reads the number from the text view, which init filled from the same phone extra.
        String tel = phoneTv.getText().toString();
        call(tel);
    }

    private void call(String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent mIntent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+tel));
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }
}
