/*
 * Shows a medical bill whose details arrive as Intent extras, lets the user pick Alipay or WeChat,
 * and then either cancels the order or asks the server for payment data and passes it to the
 * matching payment SDK. init runs first, reads the extras and formats the amounts, and click
 * drives the rest of the flow. Before a payment app is launched, an order summary is saved under
 * "pay_detail" through SharePerfUtils. Leaving through the toolbar image or the back key also
 * finishes NewQrCodeActivity through its static field.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.os.Parcel;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.jalnono.citizencardapp.main_function.main_bean.CancelRequestBean;
import com.jalnono.citizencardapp.main_function.main_bean.PayRequestBean;
import com.jalnono.citizencardapp.main_function.main_bean.PayResultBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.utils.AmountUtils;
import com.jalnono.citizencardapp.utils.PayUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CodePaymentActivity extends BaseActivity {
    /**
     * Set in init so other screens can reach the running instance; nothing here clears it.
     */
    public static CodePaymentActivity codePaymentActivity;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;

    @BindView(R.id.tv_all_count)
    TextView allCountTv;
    @BindView(R.id.tv_baoxiao)
    TextView baoxiaoTv;
    @BindView(R.id.tv_self_count)
    TextView selfTv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_number)
    TextView numberTv;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.iv_one)
    ImageView ivone;
    @BindView(R.id.iv_two)
    ImageView ivtwo;

    /**
     * The amount fields below are formatted for display with AmountUtils.changeF2Y and are
     * encrypted with PswUntils.en3des before being sent.
     */
    String pay_channel;  //支付方式
    String med_amt;      //报销金额
    String tr_amt;       //自费金额
    String hospital_name;   //医院名称
    String total_amt;       //就医总金额
    String create_time;    //创建时间
    String order_name;     //订单编号
    /**
     * Stored session and login name; both server requests read from it, so initData must have run
     * first.
     */
    UserKeyBean userKeyBean;
    String tr_serv_no;    //订单号
    String card_no;


    @Override
    protected void init() {
        codePaymentActivity = this;
        mToolBar.setTitle("缴费结算");
        mToolBar.setBackImage();
        mToolBar.back(this);
        // initData writes to the bound TextViews, so the views must already be bound when init
        // runs.
        initData();
    }

    private void initData() {
        // WeChat is the default route until the Alipay row is tapped.
        pay_channel = "WECHAT";
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        tr_amt = getIntent().getStringExtra("tr_amt");//自费金额tr_amt
        card_no = getIntent().getStringExtra("card_no");
        med_amt = getIntent().getStringExtra("med_amt");//报销金额
        hospital_name = getIntent().getStringExtra("hospital_name");//医院名称
        total_amt = getIntent().getStringExtra("total_amt");//就医总金额
        create_time = getIntent().getStringExtra("create_time");
        tr_serv_no = getIntent().getStringExtra("tr_serv_no");
        order_name = getIntent().getStringExtra("order_name");
        // If changeF2Y throws on a malformed amount, the catch keeps the screen open but skips the
        // rest of the block. For example, a failure on total_amt leaves the reimbursement,
        // self-pay, name, time and order lines with their layout text.
        try {
            if (!TextUtils.isEmpty(total_amt))
                allCountTv.setText("费用总额：" + AmountUtils.changeF2Y(total_amt));
            if (TextUtils.isEmpty(total_amt))
                allCountTv.setText("费用总额：");
            else
                allCountTv.setText("费用总额：" + AmountUtils.changeF2Y(total_amt));
            // A missing or empty amount shows only the label and is never passed to changeF2Y.
            if (TextUtils.isEmpty(med_amt))
                baoxiaoTv.setText("医保报销：");
            else
                baoxiaoTv.setText("医保报销：" + AmountUtils.changeF2Y(med_amt));
            if (TextUtils.isEmpty(tr_amt))
                selfTv.setText("自费金额：");
            else
                selfTv.setText("自费金额：" + AmountUtils.changeF2Y(tr_amt));
            // Name, time and order number are shown as received; a missing extra is shown as the
            // text "null", because Java string concatenation turns null into "null".
            nameTv.setText("医院名称：" + hospital_name);
            timeTv.setText("创建时间：" + create_time);
            numberTv.setText("订单编号：" + order_name);
            // The large amount shows the self-paid part, which is also the order amount sent in
            // getPayMsg.
            if (TextUtils.isEmpty(tr_amt))
                moneyTv.setText("");
            else
                moneyTv.setText("￥" + AmountUtils.changeF2Y(tr_amt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles five views; the binding class calls it with the tapped view, and the view's id picks
     * the case.
     */
    @OnClick({R.id.rl_alipay, R.id.rl_wechat, R.id.rl_cancel, R.id.rl_pay, R.id.tool_bar_left_img})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_alipay:
                // ivone and ivtwo work as selection markers: the chosen row gets icon_pay_choose
                // and the other gets icon_pay_unchoose, while only pay_channel decides the payment
                // route.
                ivone.setImageResource(R.mipmap.icon_pay_choose);
                ivtwo.setImageResource(R.mipmap.icon_pay_unchoose);
                pay_channel = "ALIPAY";
                break;
            case R.id.rl_wechat:
                ivone.setImageResource(R.mipmap.icon_pay_unchoose);
                ivtwo.setImageResource(R.mipmap.icon_pay_choose);
                pay_channel = "WECHAT";
                break;
            case R.id.rl_cancel:
                showCloseDialog();
                break;
            case R.id.rl_pay:
                getPayMsg();
                break;
            case R.id.tool_bar_left_img:
                finish();
                // Also closes the screen that opened this one through its static field, which must
                // be non-null here.
                NewQrCodeActivity.newQrCodeActivity.finish();
                break;
        }
    }

    public void showCloseDialog() {
        // cancel runs only from the dialog's submit handler, after the dialog has been dismissed.
        final CommonDialog finalCommonDialog = new CommonDialog(this, "提示", "您确认要取消该笔支付订单吗？");
        finalCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCommonDialog.dismiss();
                cancel();
            }
        });
        finalCommonDialog.show();
    }

    //取消
    private void cancel() {
        // The card number and amount are sent encrypted with en3des; the session id and login name
        // come from the stored user key.
        CancelRequestBean bean = new CancelRequestBean();
        bean.ses_id = userKeyBean.ses_id;
        bean.login_name = userKeyBean.login_name;
        bean.card_no = PswUntils.en3des(card_no);
        bean.tr_amt = PswUntils.en3des(tr_amt);
        bean.tr_ser_no = tr_serv_no;
        UserResponsibly.getInstance(this).cancelOrder(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                BaseResponseModel model = new Gson().fromJson(result.toString(), BaseResponseModel.class);
                // Only a result of "0" shows the toast and closes the screen; any other result, or
                // an error, leaves the screen open and shows no message.
                if (model.result.equals("0")) {
                    showToast("取消成功");
                    finish();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //获取调起支付的订单信息
    private void getPayMsg() {
        PayRequestBean bean = new PayRequestBean();
        bean.login_name = userKeyBean.login_name;
        bean.card_no = PswUntils.en3des(card_no);
        bean.order_amt = PswUntils.en3des(tr_amt);
        bean.channel = "02";
        // pay_channel is read once here, so switching rows before the response arrives does not
        // change which branch runs.
        final String channel = pay_channel;
        bean.pay_channel = channel;
        bean.hos_tr_ser_no = tr_serv_no;
        UserResponsibly.getInstance(this).getPayMsg(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The response text is trimmed before Gson parses it into PayResultBean.
                PayResultBean bean = new Gson().fromJson(result.toString().trim(), PayResultBean.class);
                if (bean.result.equals("0")) {
                    // Calling equals on the literal avoids a null dereference; a channel that is
                    // neither value does nothing after a successful response.
                    if ("ALIPAY".equals(channel)) {
                        // The summary holds the card, order id, time, amount and pay_type "code".
                        // It is saved before the SDK call, so it is already stored when the
                        // payment app takes over.
                        OrderDetailSPResp resp = new OrderDetailSPResp(Parcel.obtain());
                        resp.card_no = card_no;
                        resp.order_id = bean.getOrder_id();
                        resp.order_time = bean.getOrder_time();
                        resp.tr_amt = bean.getTr_amt();
                        resp.pay_type = "code";
                        SharePerfUtils.putModel(CodePaymentActivity.this, "pay_detail", resp);
                        alipay(bean.getOrder_info());
                    } else if ("WECHAT".equals(channel)) {
                        // This check runs only after the server has created the order; without
                        // WeChat installed, a toast is shown and nothing is saved.
                        if (isWxAppInstalledAndSupported()) {
                            OrderDetailSPResp resp = new OrderDetailSPResp(Parcel.obtain());
                            resp.card_no = card_no;
                            resp.order_id = bean.getOrder_id();
                            resp.order_time = bean.getOrder_time();
                            resp.tr_amt = bean.getTr_amt();
                            resp.pay_type = "code";
                            SharePerfUtils.putModel(CodePaymentActivity.this, "pay_detail", resp);
                            wechatPay(bean.getOrder_info());
                        } else {
                            showToast("您还未安装微信，请先安装微信");
                        }
                    }
                } else {
                    // Any result other than "0" shows the server's msg.
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    // 判断是否安装微信
    private boolean isWxAppInstalledAndSupported() {
        //IWXAPI是第三方app和微信通信的openApi接口
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        Myapplication.getInstance();
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Only installation is checked; the returned value says nothing about whether the
        // installed version supports payment.
        return msgApi.isWXAppInstalled();
    }

    private void wechatPay(String data) {
        // The server's order_info string is passed to PayUtils unchanged; the Alipay path below
        // does the same.
        PayUtils.getInstance(this).startWechatPay(data);
    }


    //支付宝调起支付
    private void alipay(String data) {
        PayUtils.getInstance(this).shebaoAliPay(data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN of a back press (repeat count 0) closes both screens; the
        // event is still passed to super afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            finish();
            NewQrCodeActivity.newQrCodeActivity.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_payment;
    }
}
