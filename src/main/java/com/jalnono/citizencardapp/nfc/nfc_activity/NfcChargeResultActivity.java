/*
 * Displays the outcome of a card recharge from Intent extras: the amount, card number, formatted
 * time and, on success, the balance after the recharge. A banner image is loaded with Glide into
 * the icon field that the view binding fills. onBindClick receives the taps forwarded by that
 * binding. Back and home close screens, the three scan buttons reopen ScanNFCActivity with
 * different flag values, and the banner launches a WeChat mini program when WeChat is installed.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.intcreator.commmon.android.util.ActivityUtils;
import com.intcreator.commmon.android.util.AppUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;

public class NfcChargeResultActivity extends BaseActivity {

    private TextView tvChargeResult;
    private TextView tvChargeMoney;
    private TextView tvChargeNo;
    private TextView tvChargeTime;
    private TextView tvChargeAfter;
    String cardno;
    /**
     * Balance before the recharge. It is read as an int extra defaulting to 0 and kept as a string
     * so it can be parsed back as a double next to the amount.
     */
    String balance;
    String amt;
    String flag;
    @BindView(R.id.icon)
    public ImageView icon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_charge_result;
    }

    @Override
    protected void init() {
        setBarColor(R.color.color_008BFF);
        tvChargeResult = findViewById(R.id.tv_charge_result);
        tvChargeMoney = findViewById(R.id.tv_charge_money);
        tvChargeNo = findViewById(R.id.tv_charge_no);
        tvChargeTime = findViewById(R.id.tv_charge_time);
        tvChargeAfter = findViewById(R.id.tv_charge_after);
        cardno = getIntent().getStringExtra("card_no");
        balance = String.valueOf(getIntent().getIntExtra("bal_bef", 0));
        amt = getIntent().getStringExtra("money");
        flag = getIntent().getStringExtra("flag");
        tvChargeMoney.setText(StringUtils.changeMoney(amt,2));
        tvChargeNo.setText(cardno);
        String time = getIntent().getStringExtra("time");
        // The time extra is read in the compact yyyyMMddHHmmss pattern and reformatted to
        // yyyy-MM-dd HH:mm:ss for display.
        tvChargeTime.setText(StringUtils.StringToDate(time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        // The after-recharge balance is filled in only when flag is "success"; otherwise that view
        // keeps its layout text. Example: amt "50" and bal_bef 120 give 170.0, which is passed to
        // changeMoney.
        if (flag.equals("success")) {
            double toadly = Double.parseDouble(amt) + Double.parseDouble(balance);
            tvChargeAfter.setText(StringUtils.changeMoney(String.valueOf(toadly),2));
        }

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher) //图片加载失败后，显示的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        // The banner goes into the bound icon view, so that ImageView must already be bound when
        // init reaches this call.
        Glide.with(this)
                .load("http://pic.cardapp.example:8067/image/manageplat/pubpic/2024-06-13/fkwzt.jpg")
                .apply(options)
                .into(icon);


    }

    @OnClick({R.id.back,R.id.back_home,R.id.but1,R.id.but2,R.id.but3,R.id.icon})
    public void onBindClick(View view) {
        // One Intent is created up front, and only the three scan-button cases fill it in and
        // start it.
        Intent intent =new Intent();
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.back_home:
                // Home picks the main screen that matches isCareVersion and calls finishToActivity
                // for that class with false as its second argument.
                if (isCareVersion()) {
                    ActivityUtils.finishToActivity(CareVersionMainActivity.class, false);
                }
                else {
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                }
                break;
            case R.id.but1:
                // The three scan buttons differ only in the flag extra that ScanNFCActivity
                // receives: "2", "3" or "4".
                intent.setClass(this,ScanNFCActivity.class).putExtra("flag","2");
                startActivity(intent);
                break;
            case R.id.but2:
                intent.setClass(this,ScanNFCActivity.class).putExtra("flag","3");
                startActivity(intent);
                break;
            case R.id.but3:
                intent.setClass(NfcChargeResultActivity.this, ScanNFCActivity.class).putExtra("flag","4");
                NfcChargeResultActivity.this.startActivity(intent);
                break;
            case R.id.icon:

                // The target is packed into one URI so that its host, path and query can be split
                // out below into the request fields.
                Uri uri = Uri.parse("wxmini://gh_000000000000/cms_design/index?productInstanceId=00000000000&vid=0");// 构造Uri路径
                String originId = uri.getHost();// 获取跳转的小程序原始id
                String wxExtraData = uri.getPath() + "?" + uri.getQuery();// 获取小程序页面路径及参数
                // 拉起小程序
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = originId;
                req.path = wxExtraData;

                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                // The API object is created and registered with the same app id before any send.
                // The request goes out only when the WeChat package is installed; otherwise a long
                // toast asks the user to install it.
                final IWXAPI iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(),
                        BaseConst.PushMessage.WX_ID /* 此处的APPID应为开放平台旗下的AppID(即小程序关联的开放平台AppID) */);
                iwxapi.registerApp(BaseConst.PushMessage.WX_ID /* 此处的APPID应为开放平台旗下的AppID */);

                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    iwxapi.sendReq(req);
                }else {
                    ToastUtils.showLongToast("未检测到手机安装微信APP，请前往应用市场下载");
                }

                break;
        }
    }

}
