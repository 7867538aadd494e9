/*
 * Renders one order record into a list row: card number, channel, trade number, status, type with
 * icon, creation time, amount in yuan, a refund button and a refund detail section. setItemView
 * decides every visible piece from the Order's string codes. Up to three blocks write statusView
 * in turn, and each overrides the one before. Tapping the refund button serializes the bound order
 * to JSON with fastjson and hands that JSON, with the stored Context, to Navigator.applyRefund.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.bean.Order;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;

public class OrderItemView extends FrameLayout {

    protected ImageView typeIcon;

    protected TextView cardNoView;
    protected TextView statusView;
    protected TextView outTradeNoView;
    protected TextView createDateView;
    protected TextView amountView;
    protected TextView typeView;
    protected TextView channelView;
    protected TextView applyRefundButton;
    protected ImageView refundMarkIcon;
    protected TextView refundDateView;
    protected TextView refundAmountView;
    protected LinearLayout refundLayout;
    protected LinearLayout actionLayout;

    /**
     * Kept for Navigator.applyRefund when the refund button is tapped.
     */
    private Context context;

    public OrderItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Sends the whole order as one JSON string, so every Order property that fastjson serializes
     * reaches the refund step.
     */
    private void copyOrderJson(Order jsonorder) {
        Navigator.applyRefund(context,JSON.toJSONString(jsonorder));
    }

    /**
     * When isRefund is true, the row is shown as a refund: the plain status block is skipped and
     * the refund status block always runs.
     */
    public void setItemView(final  Order order ,boolean isRefund) {
        // The action area is hidden for status 0 (未支付) and 4 (已取消); every other status, null
        // included, shows it.
        if("0".equals(order.getTrade_status()) || "4".equals(order.getTrade_status())){
            this.actionLayout.setVisibility(View.GONE);
        }else{
            this.actionLayout.setVisibility(View.VISIBLE);
        }

        if(!StringUtil.isEmpty(order.getCard_no())){
            cardNoView.setText(order.getCard_no());
        }else{
            cardNoView.setText("--");
        }

        // Channel codes are matched exactly; any other value, null included, falls through to
        // 银行快捷支付.
        if("WECHAT".equals(order.getChannel())){
            channelView.setText("微信");
        }
        else if("ALIPAY".equals(order.getChannel())){
            channelView.setText("支付宝");
        }
        else if("BALANCE_RECHARGE".equals(order.getChannel())){
            channelView.setText("余额支付");
        }
        else if("WZBANK".equals(order.getChannel())){
            channelView.setText("温州银行快捷支付");
        }
        else{
            channelView.setText("银行快捷支付");
        }

        outTradeNoView.setText(order.getOut_trade_no());

        // Status codes here describe a recharge: 5 is success and 4 is cancelled.
        if(!isRefund){
            if("0".equals(order.getTrade_status())){//未支付
                statusView.setText("未支付");
                statusView.setTextColor(getResources().getColor(R.color.FF7A00));
            }else  if("4".equals(order.getTrade_status())){//已取消
                statusView.setText("已取消");
                statusView.setTextColor(getResources().getColor(R.color.FF7A00));
            }else  if("3".equals(order.getTrade_status())){//处理中
                statusView.setText("处理中");
                statusView.setTextColor(getResources().getColor(R.color.F0950D));
            }else  if("5".equals(order.getTrade_status())){//充值成功
                statusView.setText("充值成功");
                statusView.setTextColor(getResources().getColor(R.color.FAB634));
            }else  if("6".equals(order.getTrade_status())){//充值失败
                statusView.setText("充值失败");
                statusView.setTextColor(getResources().getColor(R.color.FF7A00));
            }else  if("7".equals(order.getTrade_status())){//预充值成功
                statusView.setText("预充值成功");
                statusView.setTextColor(getResources().getColor(R.color.A0CB03));
            }else  if("8".equals(order.getTrade_status())){//补登成功
                statusView.setText("补登成功");
                statusView.setTextColor(getResources().getColor(R.color.FAB634));
            }else{
                statusView.setText("--");
                statusView.setTextColor(getResources().getColor(R.color.F0950D));
            }
        }

        // This block runs after the one above, so for trade type 11 its text replaces the recharge
        // status even when isRefund is false. Here the same codes mean refund states: 4 is success
        // and 5 is failure, while the recharge block reads 5 as success.
        if(isRefund || "11".equals(order.getTrade_type())){//退款
            if("3".equals(order.getTrade_status())){//处理中
                statusView.setText("退款处理中");
                statusView.setTextColor(getResources().getColor(R.color.F0950D));
            }else if("5".equals(order.getTrade_status())){//退款失败
                statusView.setText("退款失败");
                statusView.setTextColor(getResources().getColor(R.color.FF7A00));
            }else if("4".equals(order.getTrade_status())){//退款成功
                statusView.setText("退款成功");
                statusView.setTextColor(getResources().getColor(R.color.A0CB03));
            }else{
                statusView.setText("--");
                statusView.setTextColor(getResources().getColor(R.color.F0950D));
            }
        }

        // Unknown type codes show -- but reuse the account recharge icon orders_icon_01.
        if("01".equals(order.getTrade_type())){//账户充值
            typeView.setText("账户充值");
            this.typeIcon.setImageResource(R.mipmap.orders_icon_01);
        }else if("03".equals(order.getTrade_type())){//NFC充值
            typeView.setText("NFC充值");
            this.typeIcon.setImageResource(R.mipmap.orders_icon_03);
        }else if("02".equals(order.getTrade_type())){//钱包充值
            typeView.setText("钱包充值");
            this.typeIcon.setImageResource(R.mipmap.orders_icon_02);
        }else if("11".equals(order.getTrade_type())){//退款
            typeView.setText("退款");
            this.typeIcon.setImageResource(R.mipmap.orders_icon_11);
        }else{
            typeView.setText("--");
            this.typeIcon.setImageResource(R.mipmap.orders_icon_01);
        }

        String datestr = order.getCreate_date();
        // create_date carries literal slashes in the form yyyyMMdd/HHmmss/, which the input must
        // match; it is shown as yyyy-MM-dd HH:mm:ss.
        Date mydate= StringUtil.parseDate(datestr,"yyyyMMdd/HHmmss/");
        String newDate = StringUtil.formatDate(mydate,"yyyy-MM-dd HH:mm:ss");
        createDateView.setText(newDate);
        // total_amount is in fen. The exact division by 100 plus setScale(2) gives two decimals,
        // so 250 shows as 2.50.
        BigDecimal yuan = new BigDecimal(order.getTotal_amount()).divide(new BigDecimal(100));
        yuan = yuan.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        String YuenStr = yuan.toPlainString();
        amountView.setText(YuenStr);

        // The refund button appears only for a non-refund order with status 5 that also has
        // refund_mark 0 and recharge_other 0; all four conditions must hold.
        if(!"11".equals(order.getTrade_type())
                && "5".equals(order.getTrade_status())
                && "0".equals(order.getRefund_mark())
                && "0".equals(order.getRecharge_other())){
            applyRefundButton.setVisibility(View.VISIBLE);
        }else{
            applyRefundButton.setVisibility(View.GONE);
        }

        // A fresh listener is set on every call and captures this call's order, so a tap always
        // refers to the order bound last, even while the button is hidden.
        applyRefundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                copyOrderJson(order);
            }
        });

        // Only account recharges (type 01) already marked for refund (refund_mark 1) show the mark
        // icon and may show the refund section.
        if("01".equals(order.getTrade_type()) && "1".equals(order.getRefund_mark())){
            refundMarkIcon.setVisibility(View.VISIBLE);
            // A non-empty refund_status also overrides statusView a third time, after the two
            // status blocks above.
            if(!StringUtil.isEmpty(order.getRefund_status())){//退款状态
                refundLayout.setVisibility(View.VISIBLE);
                if(!StringUtil.isEmpty(order.getRefund_date())){
                    refundDateView.setVisibility(View.VISIBLE);
                    String datestr1 = order.getRefund_date();
                    Date mydate1= StringUtil.parseDate(datestr1,"yyyyMMdd/HHmmss/");
                    String newDate1 = StringUtil.formatDate(mydate1,"yyyy-MM-dd HH:mm:ss");
                    refundDateView.setText(newDate1);
                }else{
                    refundDateView.setVisibility(View.GONE);
                }

                if("3".equals(order.getRefund_status())){//处理中
                    statusView.setText("退款处理中");
                    statusView.setTextColor(getResources().getColor(R.color.F0950D));
                }else if("5".equals(order.getRefund_status()) || "2".equals(order.getRefund_status())){//退款失败
                    statusView.setText("退款失败");
                    statusView.setTextColor(getResources().getColor(R.color.FF7A00));
                }
                else if("4".equals(order.getRefund_status())){//退款成功
                    statusView.setText("退款成功");
                    statusView.setTextColor(getResources().getColor(R.color.A0CB03));
                }else{
                    statusView.setText("--");
                    statusView.setTextColor(getResources().getColor(R.color.F0950D));
                }

                // refund_amount is converted the same way as total_amount, so 99 shows as 0.99; an
                // empty value shows 0.00.
                if(!StringUtil.isEmpty(order.getRefund_amount())){
                    BigDecimal yuan1 = new BigDecimal(order.getRefund_amount()).divide(new BigDecimal(100));
                    yuan1 = yuan1.setScale(2, BigDecimal.ROUND_HALF_EVEN);
                    String YuenStr1 = yuan1.toPlainString();
                    refundAmountView.setText(YuenStr1);
                }else{
                    refundAmountView.setText("0.00");
                }
            }else{
                refundLayout.setVisibility(View.GONE);
            }
        }else{
            refundMarkIcon.setVisibility(View.GONE);
            refundLayout.setVisibility(View.GONE);
        }

    }

}
