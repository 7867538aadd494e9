/*
 * Displays the details of a single account transaction that arrives as a Parcelable under the
 * "bean" intent extra. init first runs initData, which reads the record, stores its trade type in
 * payType and, for 消费 records, switches labels and may draw a barcode from refund_qr_str. initView
 * then reads the optional "bus" extra and calls initContent, which fills each row from the record.
 * The trade type, the "bus" extra and the refund flag together decide which rows are visible and
 * whether the amount shows "+" or "-".
 */
package com.jalnono.citizencardapp.function.accountquery.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.tradedetail.entity.resp.AccountInnerList;
import com.jalnono.citizencardapp.utils.DisplayUtil;
import com.jalnono.citizencardapp.utils.QRcodeUtils;
import com.jalnono.citizencardapp.utils.StringUtils;

public class QueryResultActivity extends BaseActivity {


    @BindView(R.id.tv_money_count)
    TextView mTvMoneyCount;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_charge_no)
    TextView mTvChargeNo;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_transform_time)
    TextView mTvTransformTime;
    @BindView(R.id.line_pay_date)
    LinearLayout linePayDate;
    @BindView(R.id.txt_refunprice)
    TextView txt_refunprice;

    @BindView(R.id.line_refund)
    LinearLayout line_refund;

    @BindView(R.id.line_refundtime)
    LinearLayout line_refundtime;

    @BindView(R.id.txt_refundamt)
    TextView txt_refundamt;

    /**
     * Record read from the "bean" extra in initData; initContent dereferences it throughout, so it
     * must be set before initContent runs.
     */
    private AccountInnerList mInnerList;
    /**
     * Copy of the record's trade type; comparing it with "消费" chooses the card-number label, the
     * app-name row, the order-type text and the minus sign.
     */
    String payType;

    @BindView(R.id.tv_pay_title)
    TextView payTitleTv;

    @BindView(R.id.business_order)
    TextView orderTv;

    @BindView(R.id.img_txmscode)
    ImageView codeIv;

    @BindView(R.id.tv_code)
    TextView codeTv;

    @BindView(R.id.ll_code)
    LinearLayout codeLLayout;

    @BindView(R.id.tv_title_type)
    TextView titleTypeTv;
    /**
     * Optional "bus" intent extra; any non-empty value relabels the channel title and forces a "-"
     * sign on the amount.
     */
    String bus;

    @BindView(R.id.tv_order_name)
    TextView tv_order_name;

    @BindView(R.id.ll_order_name)
    LinearLayout ll_order_name;

    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_result;
    }

    @Override
    protected void init() {
        setBarColor(R.color.color_008BFF);
        initData();
        initView();
    }

    private void initView() {
        bus = getIntent().getStringExtra("bus");
        if (!TextUtils.isEmpty(bus)) {
            titleTypeTv.setText("消费渠道");
        }
        initToolbar();
        initContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the back-button handler to this activity's views.
        ButterKnife.bind(this);
    }

    private void initContent() {
        if (!TextUtils.isEmpty(mInnerList.order_id))
            mTvOrderNo.setText("订单编号：" + mInnerList.order_id);
        if (!TextUtils.isEmpty(mInnerList.pay_date)) {
            tvPayTime.setText(mInnerList.pay_date);
        } else {
            linePayDate.setVisibility(View.GONE);
        }
        // The app-name row is shown only for 消费 records that carry an app_name; otherwise it keeps
        // its layout visibility.
        if (!TextUtils.isEmpty(mInnerList.app_name) && payType != null && "消费".equals(payType)) {
            ll_order_name.setVisibility(View.VISIBLE);
            tv_order_name.setText(mInnerList.app_name);
        }
        String rechargeOther = mInnerList.recharge_other;
        // Only a recharge_other of exactly "1." takes this branch: the order type comes from
        // getType applied to the trade state, with the suffix （为他人充值）. Otherwise the raw trade
        // type is shown, and 消费 then replaces it.
        if (!TextUtils.isEmpty(rechargeOther) && "1.".equals(rechargeOther)) {
            if (!TextUtils.isEmpty(mInnerList.getTrade_state()))
                mTvOrderType.setText(getType(mInnerList.getTrade_state()) + "（为他人充值）");
        } else {
            if (!TextUtils.isEmpty(mInnerList.getTrade_type())) {
                mTvOrderType.setText(mInnerList.getTrade_type());
            }
            if (payType != null && "消费".equals(payType)) {
                mTvOrderType.setText("消费");
            }
        }

        if (!TextUtils.isEmpty(mInnerList.pay_way))
            mTvPayType.setText(getAccountType(mInnerList.pay_way));
        // When refund_flag is "1" but refund_amt is empty, the refund rows stay hidden and the
        // order date and card number are not filled either. Only a non-empty refund_amt fills all
        // of them.
        if (mInnerList.refund_flag != null && mInnerList.refund_flag.equals("1")) {
            if (!StringUtils.isEmpty(mInnerList.refund_amt)) {
                line_refund.setVisibility(View.VISIBLE);
                // Amounts are divided by 100 before formatting, so a refund_amt of "1250" is
                // formatted from 12.5.
                String price = StringUtils.priceFormat(Double.parseDouble(mInnerList.refund_amt) / 100);
                txt_refunprice.setText(price);
                line_refundtime.setVisibility(View.VISIBLE);
                txt_refundamt.setText(mInnerList.refund_date);
                mTvTransformTime.setText(mInnerList.order_date);
                mTvChargeNo.setText(mInnerList.card_no);
            }
        } else {
            mTvTransformTime.setText(mInnerList.order_date);
            mTvChargeNo.setText(mInnerList.card_no);
        }

        if (!TextUtils.isEmpty(mInnerList.getTrade_state()))
            mTvState.setText(mInnerList.getTrade_state());

        // A null trade_type or one equal to "11" takes the else branch and shows refund_amt. Any
        // other trade_type shows tr_amt, and a null or non-numeric tr_amt makes parseDouble throw.
        if (mInnerList.trade_type != null && !mInnerList.trade_type.equals("11")) {
            String price = StringUtils.priceFormat(Double.parseDouble(mInnerList.tr_amt) / 100);
            // A "-" is shown for 消费 or whenever the "bus" extra is present; every other case,
            // refunds included, gets "+".
            if ((payType != null && "消费".equals(payType)) || !TextUtils.isEmpty(bus)) {
                mTvMoneyCount.setText("-".concat(price));
            } else {
                mTvMoneyCount.setText("+".concat(price));
            }
        } else {
            String price = StringUtils.priceFormat(Double.parseDouble(mInnerList.refund_amt) / 100);
            mTvMoneyCount.setText("+".concat(price));
        }

    }

    private void initData() {
        mInnerList = getIntent().getParcelableExtra("bean");

        // Any exception from getTrade_type is swallowed and leaves payType null, so none of the 消费
        // branches apply.
        try {
            payType = mInnerList.getTrade_type();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(payType) && "消费".equals(payType)) {
            payTitleTv.setText("市民卡号");
            // With a refund code, the barcode section replaces the order-number row. The barcode
            // is drawn from the code text at screen width minus 200 pixels by 200 pixels, and the
            // raw code text is shown under it.
            if (!TextUtils.isEmpty(mInnerList.refund_qr_str)) {
                codeLLayout.setVisibility(View.VISIBLE);
                orderTv.setVisibility(View.VISIBLE);
                mTvOrderNo.setVisibility(View.GONE);
                codeIv.setImageBitmap(QRcodeUtils.createBarcode(mInnerList.refund_qr_str, DisplayUtil.getScreenWidth(this) - 200, 200, false));
                codeTv.setText(mInnerList.refund_qr_str);
            }
            titleTypeTv.setText("消费渠道");
        }

    }

    /**
     * Maps a code to a display label; any code not listed, null excepted, falls to 联机账户交易. A null
     * argument makes the string switch throw.
     */
    private String getType(String tradeType) {
        switch (tradeType) {
            case "02":
                return "钱包预充值";
            case "03":
                return "圈存";
            case "12":
                return "消费";
            case "11":
                return "退款";
            default:
                return "联机账户交易";
        }
    }

    /**
     * Maps pay_way codes to payment-channel labels; unknown codes give 其他支付.
     */
    private String getAccountType(String tradeType) {
        switch (tradeType) {
            case "ACC":
                return "联机账户";
            case "ALIPAY":
                return "支付宝";
            case "WECHAT":
                return "微信";
            case "WZBANK":
                return "温州银行快捷支付";
            default:
                return "其他支付";
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private void initToolbar() {
    }
}
