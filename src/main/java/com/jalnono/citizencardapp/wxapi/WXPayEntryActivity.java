/*
 * Shows the result of a WeChat Pay payment and routes the user onward afterwards. onCreate binds
 * the views and reads an order snapshot stored under "order_detail" plus an optional "pay_detail"
 * record. It then hands the launching intent to Myapplication.mIWXAPI, whose SDK calls back
 * onResp; onNewIntent does the same for later intents. onResp either closes the screen and posts
 * NFCChargeEvent, when the int stored under key "0" is 1, or fills the result views through
 * initContentView. A "pay_detail" record switches the layout and the back behaviour, and onDestroy
 * clears that record.
 */
package com.jalnono.citizencardapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.intcreator.commmon.android.util.ActivityUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderDetailSPResp;
import com.jalnono.citizencardapp.function.user.activity.BusCodeActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CodePaymentActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CommonPayActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DSBWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.PaymentActivity;
import com.jalnono.citizencardapp.nfc.nfc_view.ChargeProgressView;
import com.jalnono.citizencardapp.utils.AmountUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.eventbus.NFCChargeEvent;
import com.jalnono.citizencardapp.utils.eventbus.RefreshEvent;
import com.jalnono.citizencardapp.widght.ToolBar;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.tv_money_count)
    TextView mTvMoneyCount;

    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_pay_style)
    TextView mTvPayStyle;
    @BindView(R.id.tv_transform_style)
    TextView mTvTransformStyle;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_transform_time)
    TextView mTvTransformTime;

    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.nfc_charge_progress)
    ChargeProgressView mProgressView;

    @BindView(R.id.ll_default)
    LinearLayout defaultLL;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tv_content)
    TextView contentTv;

    /**
     * Loaded from "pay_detail". When it is non-null, initData and initView take the alternate
     * path: the default layout is hidden and the toolbar back button closes other payment screens.
     */
    OrderDetailSPResp shebaobean;//社保返回

    /**
     * Four step labels for mProgressView; initView sets progress 4, so every step shows as
     * reached.
     */
    String[] mStrings = { "账户类型", "充值金额", "充值中", "完成"};
    /**
     * Filled from the "order_detail" snapshot in initData and only displayed in initContentView;
     * these fields stay null when no snapshot is stored.
     */
    String mCardNo;//卡号
    String mPayStyle;//付款方式
    String mOrderId;//订单号
    String mOrderTime;//交易时间
    String mTradeAmt;//交易金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because the binding looks views up in the
        // window's decor view.
        setContentView(R.layout.activity_charge_result);
        ButterKnife.bind(this);
        // initData runs before initView because initView branches on shebaobean. handleIntent
        // comes last so that any onResp callback finds the order fields already set.
        initData();
        initView();
        Myapplication.mIWXAPI.handleIntent(getIntent(), this);
    }

    private void initData() {

        OrderDetailSPResp model = (OrderDetailSPResp) SharePerfUtils.getModel(WXPayEntryActivity.this, "order_detail",OrderDetailSPResp.class);
        if(model != null) {
            mCardNo = model.card_no;
            mPayStyle = model.pay_style;
            mOrderId = model.order_id;
            mOrderTime = model.order_time;
            mTradeAmt = model.tr_amt;
        }
        shebaobean = (OrderDetailSPResp)  SharePerfUtils.getModel(WXPayEntryActivity.this, "pay_detail",OrderDetailSPResp.class);

        if (shebaobean != null) {
            // Hides the default result layout.
            defaultLL.setVisibility(View.GONE);
            // For pay_type "code", this screen and CodePaymentActivity (through its static
            // reference) are finished and the record is removed. finish() only schedules closing,
            // so the amount text below and the rest of onCreate still run.
            if( "code".equals(shebaobean.pay_type)){
                finish();
                CodePaymentActivity.codePaymentActivity.finish();
                //删除
                SharePerfUtils.remove(WXPayEntryActivity.this, "pay_detail");
            }

            // Any exception from the amount conversion is only printed, which leaves contentTv
            // with its layout text.
            try {
                String amountYuan = AmountUtils.changeF2Y(shebaobean.tr_amt);
                String payAmt = "诊间结算自费部分" + amountYuan + "元支付成功！";
                contentTv.setText(payAmt);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void initView() {
        mToolBar.setTitle("微信支付");
        mToolBar.setBackImage();
        // With a pay_detail record, the left toolbar image finishes CommonPayActivity and
        // PaymentActivity through their static references before finishing itself. Without one,
        // the toolbar's own back handling is used.
        if (shebaobean != null) {

            tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonPayActivity.commonPayActivity.finish();
                    PaymentActivity.paymentActivity.finish();
                    finish();
                }
            });
        } else {
            mToolBar.back(this);
        }

        mProgressView.setData(mStrings);
        mProgressView.setProgress(4);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are only logged.
        Log.e("WXEntryActivity", "onReq: onPayFinish");
    }

    /**
     * 微信支付后回调函数
     * @param baseResp
     */
    @Override
    public void onResp(final BaseResp baseResp) {
        //判断是否是微信支付回调
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is success and -2 is a user cancel; every other code takes the failure
            // branch.
            if (baseResp.errCode == 0) {//支付成功
                // Runs on the UI thread because the branch finishes the activity or updates views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The int under key "0" selects the outcome. When it is 1, the screen
                        // closes (finishAndRemoveTask also drops the task on API 21+), the value
                        // is reset and NFCChargeEvent is posted for subscribers. Any other value
                        // shows the success details instead.
                        int nfcFlag = SharePerfUtils.getInt(WXPayEntryActivity.this,"0");
                        if(nfcFlag==1){
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                finishAndRemoveTask();//android 5.0 以上使用finishAndRemoveTask()
                            } else {
                                finish();//android 5.0 以下使用finish()
                            }
                            Log.e("微信支付回调", "1");
                            // Resetting to 0 keeps a later payment response from following the
                            // same close-and-notify path.
                            SharePerfUtils.putInt(WXPayEntryActivity.this,"0", 0);
                            //通知充值成功了
                            EventBus.getDefault().post(new NFCChargeEvent());
                        }else{
                            initContentView(0);
                            flag=1;
                            i=1;
                        }
                    }
                });
            } else if (baseResp.errCode == -2) {//用户取消
                // A cancel with a pay_detail order id finishes the screen. The flag reset and
                // initContentView(-2) below still run on the finishing activity.
                if (shebaobean!=null && !TextUtils.isEmpty(shebaobean.order_id)){
                    finish();
                }
                // The cancel and failure branches also reset the key "0" flag, so the flag affects
                // only one response.
                SharePerfUtils.putInt(WXPayEntryActivity.this,"0", 0);
                //显示失败界面
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initContentView(-2);
                    }
                });
            }else {
                SharePerfUtils.putInt(WXPayEntryActivity.this,"0", 0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initContentView(-1);
                    }
                });
            }

        }
    }

    /**
     * 初始化数据
     * @param status 0成功
     *               -1失败
     *               -2 取消
     */
    private void initContentView(int status){
        // mTradeAmt must be a numeric string. It is divided by 100 before formatting, so "1250"
        // becomes 12.5 passed to StringUtils.priceFormat; an empty or null amount leaves the money
        // view unchanged.
        if (!TextUtils.isEmpty(mTradeAmt)) {
            double money = Double.parseDouble(mTradeAmt);
            mTvMoneyCount.setText(StringUtils.priceFormat(money / 100));
        }
        mTvCardNo.setText(mCardNo);
        mTvPayStyle.setText(mPayStyle);
        mTvOrderNo.setText(mOrderId);
        mTvTransformTime.setText(mOrderTime);
        // Any status other than 0 shows the same failure text, so a cancel (-2) and a failure (-1)
        // look identical.
        if(status==0){
            mTvState.setText("交易成功");
        }else{
            mTvState.setText("交易失败");
        }
    }

    /**
     * Called through the generated binding for both the bottom button and rl_back.
     */
    @OnClick({R.id.btn_back,R.id.rl_back})
    public void confirm(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Finishes this screen, then returns to the first match in this order: an existing
                // DSBWebActivity, an existing BusCodeActivity, the care-version main screen, or
                // MainActivity.
                finish();
                if (ActivityUtils.isActivityExistsInStack(DSBWebActivity.class)){
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings the instance already in the stack
                    // forward rather than creating a new one.
                    ActivityUtils.finishToActivity(DSBWebActivity.class, false);
                    Intent intentL = new Intent(WXPayEntryActivity.this, DSBWebActivity.class);
                    intentL.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intentL);
                }else if (ActivityUtils.isActivityExistsInStack(BusCodeActivity.class)){
                    ActivityUtils.finishToActivity(BusCodeActivity.class, false);
                    Intent intentL = new Intent(WXPayEntryActivity.this, BusCodeActivity.class);
                    intentL.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intentL);
                }else if(isCareVersion()){
                    startActivity(new Intent(this, CareVersionMainActivity.class));
                }else {
                    startActivity( new Intent(this, MainActivity.class));
                }

                break;
            case R.id.rl_back:
                // Needs CommonPayActivity's static reference to be set. RefreshEvent is posted
                // before this screen finishes so that subscribers can reload.
                CommonPayActivity.commonPayActivity.finish();
                EventBus.getDefault().post(new RefreshEvent());
                finish();
                break;
        }
    }
    int flag=0;
    int i=0;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance passes each new intent to the WeChat API, so onResp can fire again.
        // getIntent() still returns the first intent because setIntent is not called.
        Myapplication.mIWXAPI.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Overwrites the "pay_detail" entry, whose presence initData checks, with null once this
        // screen is destroyed.
        SharePerfUtils.putModel(this, "pay_detail", null);
    }

    public boolean isCareVersion() {
        // Reads the "big_font" preference and uses it to choose CareVersionMainActivity as the
        // fallback target in confirm.
        return SharePerfUtils.getBoolean(this, "big_font");
    }
}
