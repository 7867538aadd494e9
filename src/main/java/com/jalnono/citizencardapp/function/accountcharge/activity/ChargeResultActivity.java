/*
 * Displays a finished charge order read from the parcelable OrderDetailSPResp extra: amount, card
 * number, pay style, order number, time and a success or failure label. A progress view is also
 * filled with four step labels. When the state is 0, one NFCChargeEvent is posted, either on the
 * back button or, failing that, when the activity is destroyed; flag records whether the button
 * already posted.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderDetailSPResp;
import com.jalnono.citizencardapp.nfc.nfc_view.ChargeProgressView;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.eventbus.NFCChargeEvent;
import com.jalnono.citizencardapp.widght.ToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值结果页面
 */
public class ChargeResultActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.nfc_charge_progress)
    ChargeProgressView mProgressView;

    @BindView(R.id.tv_money_count)
    TextView mTvMoneyCount; //金额

    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;

    @BindView(R.id.tv_pay_style)
    TextView mTvPayStyle;

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;

    @BindView(R.id.tv_transform_style)
    TextView mTvTransformStyle; //交易类型

    @BindView(R.id.tv_transform_time)
    TextView mTvTransformTime; //交易时间

    @BindView(R.id.tv_state)
    TextView mTvState;

    @BindView(R.id.btn_back)
    Button mBtnBack;


    //业务数据
    String mCardNo;
    String mPayStyle;
    String mOrderId;
    String mOrderTime;
    String mTradeAmt;
    /**
     * Comes straight from the order; 0 shows the success label and triggers the event, and any
     * other value is treated as failure.
     */
    int mState;// 充值状态,0 交易成功
    /**
     * Starts at 1; onViewClicked raises it after posting, so onDestroy posts only while it is
     * still 1.
     */
    int flag = 1;  //这个用来判断是否已经发送过事件了

    String[] mStrings = new String[]{"账户类型", "充值金额",  "充值中", "完成"};

    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData(){
        OrderDetailSPResp orderDetailSPResp = getIntent().getParcelableExtra("order_detail_sp");
        mCardNo = orderDetailSPResp.card_no;
        mPayStyle = orderDetailSPResp.pay_style;
        mOrderId = orderDetailSPResp.order_id;
        mOrderTime = orderDetailSPResp.order_time;
        mTradeAmt = orderDetailSPResp.tr_amt;
        mState = orderDetailSPResp.state;

    }
    private void initView() {
        initContentView();
        mToolBar.setTitle("订单详情");
        mToolBar.setBackImage();
        mToolBar.back(this);
        mProgressView.setData(mStrings);
        mProgressView.setProgress(4);

    }

    private void initContentView(){

        try {
            // tr_amt is divided by 100 before formatting; for example "1250" gives 12.5 for
            // priceFormat. If parsing throws, the catch swallows it and none of the fields below
            // are set, including the state label.
            double mtradeAmt = Double.parseDouble(mTradeAmt);
            mTvMoneyCount.setText(StringUtils.priceFormat(mtradeAmt/100));
            mTvCardNo.setText(mCardNo);
            mTvPayStyle.setText(mPayStyle);
            mTvOrderNo.setText(mOrderId);
            mTvTransformTime.setText(mOrderTime);

            if (mState== 0){
                mTvState.setText("交易成功");
            }else {
                mTvState.setText("交易失败");
            }
        }catch (Exception e){

        }
    }


    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Only successful orders post the event; flag is raised first so the onDestroy that
        // follows finish does not post again.
        if (mState== 0){
            flag++;
            EventBus.getDefault().post(new NFCChargeEvent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving by any path other than the back button, such as the toolbar back, which
        // still sends one event for a successful order.
        if (mState == 0){
            if (flag ==1){
                EventBus.getDefault().post(new NFCChargeEvent());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_result;
    }
}
