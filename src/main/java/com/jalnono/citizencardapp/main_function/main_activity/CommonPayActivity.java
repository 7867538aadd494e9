/*
 * Payment screen. init reads the amount, card number, service serial number and order name from
 * the Intent, shows them, and starts with the WECHAT channel. Tapping a channel row moves the
 * chosen icon and sets pay_channel. The pay row calls getPayMsg, which sends a PayRequestBean
 * carrying the card number and amount encrypted by PswUntils.en3des. When the result is "0", an
 * OrderDetailSPResp is saved under "pay_detail" and the order info goes to PayUtils for Alipay or
 * WeChat. Any other result shows the server's msg as a toast.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderDetailSPResp;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.PayRequestBean;
import com.jalnono.citizencardapp.main_function.main_bean.PayResultBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.AmountUtils;
import com.jalnono.citizencardapp.utils.PayUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CommonPayActivity extends BaseActivity {
    /**
     * Set to the current instance in init; nothing in this class resets it.
     */
    public static CommonPayActivity commonPayActivity;

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tv_pay_count)
    TextView payCountTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.rl_alipay)
    RelativeLayout alipayRl;
    @BindView(R.id.rl_wechat)
    RelativeLayout wechatRl;
    @BindView(R.id.rl_bank)
    RelativeLayout bankRl;
    @BindView(R.id.iv_one)
    ImageView ivone;
    @BindView(R.id.iv_two)
    ImageView ivtwo;
    @BindView(R.id.iv_three)
    ImageView ivthree;
    @BindView(R.id.tv_all_count)
    TextView allCountTv;
    @BindView(R.id.rl_pay)
    RelativeLayout payRl;

    /**
     * The amount is used as received: it is shown through changeF2Y and sent encrypted, so one
     * string must suit both uses.
     */
    String self_amt;
    String card_no;
    String tr_serv_no;
    String type;
    String order_name;
    /**
     * Loaded once in init; getPayMsg takes login_name from it for every request.
     */
    UserKeyBean userKeyBean;

    /**
     * Channel code sent to the server and checked on success. Only init and the row clicks set it,
     * to WECHAT, ALIPAY or WZBANK.
     */
    String pay_channel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_pay;
    }

    @Override
    protected void init() {
        // Assigned first in init, so the static reference is set before any view work.
        commonPayActivity = this;
        userKeyBean = SharePerfUtils.getUserKeyBean(this);

        mToolBar.setTitle("支付中心");

        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);

        self_amt = getIntent().getStringExtra("self_amt");
        card_no = getIntent().getStringExtra("card_no");
        tr_serv_no = getIntent().getStringExtra("tr_serv_no");
        order_name = getIntent().getStringExtra("order_name");


        LogUtils.e("TAG","收到的self_amt:" + self_amt);
        LogUtils.e("TAG","收到的card_no:" + card_no);
        LogUtils.e("TAG","收到的tr_serv_no:" + tr_serv_no);
        LogUtils.e("TAG","收到的order_name:" + order_name);

        contentTv.setText(order_name);

        // Both views show the same converted value; if the conversion throws on the first call,
        // neither view is updated.
        try {
            payCountTv.setText("￥" + AmountUtils.changeF2Y(self_amt));
            allCountTv.setText("￥" + AmountUtils.changeF2Y(self_amt));
        }catch (Exception e){
            e.printStackTrace();
        }

        // This is the channel sent when the user pays without tapping any channel row.
        pay_channel = "WECHAT";
    }

    @OnClick({R.id.rl_pay, R.id.rl_alipay, R.id.rl_wechat, R.id.rl_bank})
    public void click(View view) {
        switch (view.getId()) {
            //支付
            case R.id.rl_pay:
                getPayMsg();
                break;
            //支付宝
            case R.id.rl_alipay:
                // Each channel branch marks exactly one of the three icons as chosen and sets
                // pay_channel to match it.
                ivone.setImageResource(R.mipmap.icon_pay_choose);
                ivtwo.setImageResource(R.mipmap.icon_pay_unchoose);
                ivthree.setImageResource(R.mipmap.icon_pay_unchoose);
                pay_channel = "ALIPAY";
                break;
            //微信
            case R.id.rl_wechat:
                ivone.setImageResource(R.mipmap.icon_pay_unchoose);
                ivtwo.setImageResource(R.mipmap.icon_pay_choose);
                ivthree.setImageResource(R.mipmap.icon_pay_unchoose);
                pay_channel = "WECHAT";
                break;
            //银行
            case R.id.rl_bank:
                ivone.setImageResource(R.mipmap.icon_pay_unchoose);
                ivtwo.setImageResource(R.mipmap.icon_pay_unchoose);
                ivthree.setImageResource(R.mipmap.icon_pay_choose);
                pay_channel = "WZBANK";
                break;
            default:
                break;
        }
    }

    //支付
    private void getPayMsg(){
        PayRequestBean msgBean = new PayRequestBean();
        msgBean.login_name = userKeyBean.login_name;
        msgBean.card_no = PswUntils.en3des(card_no);
        msgBean.order_amt = PswUntils.en3des(self_amt);
        // Fixed channel code sent on every request; the user's choice travels separately in
        // pay_channel.
        msgBean.channel = "02";
        msgBean.pay_channel = pay_channel;
        msgBean.hos_tr_ser_no = tr_serv_no;

        UserResponsibly.getInstance(this).getPayMsg(msgBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is parsed from its string form. A result of "0" counts as success,
                // and any other value shows msg.
                PayResultBean payResultBean = new Gson().fromJson(response.toString().trim(),PayResultBean.class);
                if(payResultBean.result.equals("0")){
                    if ("ALIPAY".equals(pay_channel)) {
                        // The order detail is saved before the payment SDK call, so it is already
                        // stored when that call begins.
                        OrderDetailSPResp detail = new OrderDetailSPResp(Parcel.obtain());
                        detail.card_no = card_no;
                        detail.order_id = payResultBean.getOrder_id();
                        detail.order_time = payResultBean.getOrder_time();
                        detail.tr_amt = payResultBean.getTr_amt();
                        SharePerfUtils.putModel(CommonPayActivity.this, "pay_detail", detail);
                        alipay(payResultBean.getOrder_info());
                    } else if ("WECHAT".equals(pay_channel)) {
                        // The install check runs after the server has replied; if WeChat is
                        // missing, nothing is saved and only a toast is shown.
                        boolean isPaySupported = isWxAppInstalledAndSupported();
                        if (isPaySupported){
                            OrderDetailSPResp detail = new OrderDetailSPResp(Parcel.obtain());
                            detail.card_no = card_no;
                            detail.order_id = payResultBean.getOrder_id();
                            detail.order_time = payResultBean.getOrder_time();
                            detail.tr_amt = payResultBean.getTr_amt();
                            // The WeChat path also tags the saved detail with pay_type "shebao".
                            detail.pay_type = "shebao";
                            SharePerfUtils.putModel(CommonPayActivity.this, "pay_detail", detail);
                            wechatPay(payResultBean.getOrder_info());
                        } else {
                            showToast("您还未安装微信，请先安装微信");
                        }
                    }
                }else {
                    showToast(payResultBean.msg);
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    private boolean isWxAppInstalledAndSupported(){
        // A new IWXAPI is created for each check, and the app is registered before the install
        // query.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        Myapplication.getInstance();
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }

    private void wechatPay(String body) {
        PayUtils.getInstance(this).startWechatPay(body);
    }

    private void alipay(String body) {
        PayUtils.getInstance(this).shebaoAliPay(body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
