/*
 * Map-style detail screen for a service point, with its views injected by its binding class and a
 * phone confirmation flow driven by the data field. init only sets up the toolbar and keeps the
 * soft keyboard hidden. onClicks, which the binding wires up, is the single entry point for
 * clicks. Dialing reads data.getPhone(), so data must be non-null before the phone view is tapped,
 * or a NullPointerException follows.
 */
package com.jalnono.citizencardapp.netpoint;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.main_function.main_bean.NetinfoBean;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.widght.CommonPopupWindow;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.text.DecimalFormat;

public class NetDetailMapActivity extends BaseActivity {

    ToolBar toolBar;

    /**
     * Read through getPhone() by both showCallPopupWindow and callPhone.
     */
    NetinfoBean.Inner data;

    /**
     * Filled by NetDetailMapActivity_ViewBinding, which also attaches onClicks to this view.
     */
    @BindView(R.id.img_location)
    ImageView img_location;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.act_net_detail_map;
    }

    @Override
    protected void init() {


        toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("网点详情");
        toolBar.setBackImage();
        toolBar.back(this);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


    }

    /**
     * The binding routes taps on tv_dh, img_location and tv_phone here. Only tv_phone has a case,
     * so taps on the other two ids leave the switch without any action.
     */
    @OnClick({R.id.tv_dh,R.id.img_location,R.id.tv_phone})
    public void onClicks(View view) {
        switch (view.getId()){


            case R.id.tv_phone:
                showCallPopupWindow();
                break;
        }
    }

    /**
     * Text1 shows the prompt with the number from data, and the confirm entry dismisses the popup
     * before opening the dialer.
     */
    private void showCallPopupWindow() {
        final CommonPopupWindow popupWindow = new CommonPopupWindow(this, toolBar);
        popupWindow.setText1("是否拨打电话 \n" + data.getPhone(), R.color.theme_color, 14);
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
        call(data.getPhone());
    }

    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * If the map app package named here is installed, it gets a location URI with four-decimal
     * coordinates. Otherwise a web geocoder page opens with the raw doubles, latitude first,
     * declared as bd09ll coordinates.
     */
    private void startNavi(double targetLongitude, double targetLatitude) {
        if (Config.isInstallApk(this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            DecimalFormat df = new DecimalFormat(".0000");
            intent.setData(Uri.parse("baidumap://map/navi?location=" + df.format(targetLatitude) + "," + df.format(targetLongitude)));
            startActivity(intent);
        } else {
            String url = "http://api.map.baidu.com/geocoder?location=" + targetLatitude + "," + targetLongitude +
                    "&coord_type=bd09ll&output=html&src=webapp.baidu.openAPIdemo";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    }

}
