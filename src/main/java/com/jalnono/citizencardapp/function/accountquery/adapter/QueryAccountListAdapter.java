/*
 * Shows AccountInnerList records as RecyclerView rows inflated from item_account_list. Each row
 * shows an amount, the trade type, optional order and trip lines, a labelled time, refund details
 * and a state badge. onCreateViewHolder stores the parent's Context in mContext, and
 * onBindViewHolder later reads the saved user detail through it, so binding depends on a holder
 * having been created first. onBindViewHolder resets every conditional view before filling it from
 * the record. Taps on a row go to the ItemClickListener, and taps on the refund button go to
 * RefundListener with the same record.
 */
package com.jalnono.citizencardapp.function.accountquery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
import com.jalnono.citizencardapp.function.tradedetail.entity.resp.AccountInnerList;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.log.LogUtils;

import java.util.List;

public class QueryAccountListAdapter extends RecyclerView.Adapter<QueryAccountListAdapter.QueryViewHolder> {
    /**
     * Kept as passed in. getItemCount treats null as empty, while onBindViewHolder indexes it
     * directly.
     */
    private List<AccountInnerList> mList;
    /**
     * Stays null until the first holder is created.
     */
    private Context mContext;
    private ItemClickListener<AccountInnerList> mListener;
    private RefundListener mRefundListener;

    /**
     * Both listeners are invoked directly from click handlers that onBindViewHolder attaches.
     */
    public QueryAccountListAdapter(List<AccountInnerList> mList, ItemClickListener<AccountInnerList> listener, RefundListener refundListener) {
        this.mList = mList;
        mListener = listener;
        mRefundListener = refundListener;
    }

    @Override
    public QueryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructor takes no Context, so it is captured here for the SharePerfUtils lookup
        // during binding.
        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_account_list, parent,
                false);
        return new QueryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final QueryViewHolder holder, int position) {
        final AccountInnerList bean = mList.get(position);
        // Holders are reused across positions, so every listener, text and visibility that a
        // branch below may set is cleared first. This keeps an earlier record's values off this
        // row.
        holder.itemView.setOnClickListener(null);
        holder.mItemTvMoney.setText("");
        holder.mItemTvDesc.setText("");
        holder.mItemTvCreateTime.setText("");
        holder.mItemTvApplyRefund.setOnClickListener(null);
        holder.mItemTvApplyRefund.setVisibility(View.GONE);
        holder.mLlNotRefundHolder.setVisibility(View.GONE);
        holder.lineRefuse.setVisibility(View.GONE);
        holder.mItemTvState.setVisibility(View.GONE);
        holder.item_tv_order_id.setVisibility(View.GONE);
        holder.item_tv_busline.setVisibility(View.GONE);
        holder.item_tv_carno.setVisibility(View.GONE);
        holder.item_tv_instation_name.setVisibility(View.GONE);
        holder.item_tv_outstation_name.setVisibility(View.GONE);
        holder.item_tv_pay_date.setVisibility(View.GONE);
        // Any exception below stops binding for this row partway through. For example, a
        // non-numeric tr_amt or a null refund_flag, title or trade_state. The rest of the recycled
        // row then keeps the cleared state set just above.
        try {
            // The amount is divided by 100 for display, so "1250" becomes priceFormat(12.5) with a
            // ¥ prefix. It is parsed before the click listener is attached, so a bad amount leaves
            // the row without a tap handler.
            double trAmt = Double.parseDouble(bean.tr_amt);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // follows later inserts and removals. It can be RecyclerView.NO_POSITION if
                    // the row is no longer bound.
                    mListener.itemClick(bean, holder.getAdapterPosition());
                }
            });
            holder.mItemTvDesc.setText(bean.getTrade_type());
            holder.mItemTvDesc.setVisibility(View.VISIBLE);
            if ("消费".equals(bean.getTrade_type())) {
                holder.mItemTvApplyRefund.setVisibility(View.GONE);
                LogUtils.e("TAG", "消费类型执行了");
            }
            if ("消费".equals(bean.getTrade_type())) {
                holder.mItemTvMoney.setText("¥".concat(StringUtils.priceFormat(trAmt / 100.0)));
            } else {
                holder.mItemTvMoney.setText("¥".concat(StringUtils.priceFormat(trAmt / 100.0)));
            }

            //订单号
            if (bean.order_id != null && !bean.order_id.isEmpty()) {
                holder.item_tv_order_id.setText(("订单号：" + bean.order_id));
                holder.item_tv_order_id.setVisibility(View.VISIBLE);
            } else {
                holder.item_tv_order_id.setVisibility(View.GONE);
            }
            //线路
            if (bean.busline != null && !bean.busline.isEmpty()) {
                holder.item_tv_busline.setText(("线路：" + bean.busline));
                holder.item_tv_busline.setVisibility(View.VISIBLE);
            } else {
                holder.item_tv_busline.setVisibility(View.GONE);
            }
            //车辆
            if (bean.carno != null && !bean.carno.isEmpty()) {
                holder.item_tv_carno.setText(("车号：" + bean.carno));
                holder.item_tv_carno.setVisibility(View.VISIBLE);
            } else {
                holder.item_tv_carno.setVisibility(View.GONE);
            }
            //进站
            if (bean.instation_name != null && !bean.instation_name.isEmpty()) {
                holder.item_tv_instation_name.setText(("进站：" + bean.instation_name));
                holder.item_tv_instation_name.setVisibility(View.VISIBLE);
            } else {
                holder.item_tv_instation_name.setVisibility(View.GONE);
            }
            //出站
            if (bean.outstation_name != null && !bean.outstation_name.isEmpty()) {
                holder.item_tv_outstation_name.setText(("出站：" + bean.outstation_name));
                holder.item_tv_outstation_name.setVisibility(View.VISIBLE);
            } else {
                holder.item_tv_outstation_name.setVisibility(View.GONE);
            }

            //支付时间
            if (bean.pay_date != null && !bean.pay_date.isEmpty()) {
                holder.item_tv_pay_date.setText(("支付时间：" + bean.pay_date));
                holder.item_tv_pay_date.setVisibility(View.VISIBLE);
            } else {
                holder.item_tv_pay_date.setVisibility(View.GONE);
            }

            //是否有退款标识
            if (bean.refund_flag.equals("1")) {
                holder.mItemTvCreateTime.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(bean.refund_amt)) {
                    holder.mLlNotRefundHolder.setVisibility(View.VISIBLE);
                    String refuseString = StringUtils.priceFormat((Double.parseDouble(bean.refund_amt)) / 100.0);   //退款金额
                    holder.mItemTvCreateTime.setText(bean.order_date);
                    holder.refuseTime.setText("退款时间：".concat(bean.refund_date));
                    holder.lineRefuse.setVisibility(View.VISIBLE); //退款时间
                    holder.refuseAmt.setText(("¥".concat(refuseString)).concat("元"));
                } else {
                    holder.mLlNotRefundHolder.setVisibility(View.GONE);

                    // The title tests run in order, so a title containing both 充值 and 消费 gets the
                    // 订单时间 label. A title with neither gets 乘车时间.
                    if (bean.title.contains("充值")) {
                        holder.mItemTvCreateTime.setText(("订单时间：".concat(bean.order_date)));
                    } else if (bean.title.contains("消费")) {
                        holder.mItemTvCreateTime.setText(("创建时间：".concat(bean.order_date)));
                    } else {
                        holder.mItemTvCreateTime.setText(("乘车时间：".concat(bean.order_date)));

                    }

                }
            } else {
                // Any refund_flag other than "1" gets the same title-based time label, with no
                // refund block.
                holder.mItemTvCreateTime.setVisibility(View.VISIBLE);
                holder.mLlNotRefundHolder.setVisibility(View.GONE);

                if (bean.title.contains("充值")) {
                    holder.mItemTvCreateTime.setText(("订单时间：".concat(bean.order_date)));
                } else if (bean.title.contains("消费")) {
                    holder.mItemTvCreateTime.setText(("创建时间：".concat(bean.order_date)));
                }else{
                    holder.mItemTvCreateTime.setText("乘车时间：".concat(bean.order_date));
                }
            }
            //仅未退款、recharge_other 为 "0" 且交易状态为 "5" 的记录可申请退款
            if (!bean.refund_flag.equals("0") || bean.recharge_other == null || !bean.recharge_other.equals("0") || !(bean.trade_state.equals("5"))) {
                holder.mItemTvApplyRefund.setVisibility(View.GONE);
            } else {
                // Even a qualifying record gets the button only when the saved card_balance parses
                // to more than zero. "0.00" or an empty value hides it, "12.5" shows it, and an
                // unparseable value throws into the catch below.
                UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(mContext);
                if (TextUtils.isEmpty(userDetailBean.card_balance) || !(Double.valueOf(userDetailBean.card_balance) > 0.00)) {  //卡余额不大于0时不显示申请按钮
                    holder.mLlNotRefundHolder.setVisibility(View.GONE);
                    holder.mItemTvApplyRefund.setVisibility(View.GONE);
                } else {
                    // Showing the button also shows mLlNotRefundHolder and hides the refund time
                    // row inside it.
                    holder.mLlNotRefundHolder.setVisibility(View.VISIBLE);
                    holder.mItemTvApplyRefund.setVisibility(View.VISIBLE);
                    holder.mItemTvApplyRefund.setText("申请退款");
                    holder.lineRefuse.setVisibility(View.GONE);
                    holder.mItemTvApplyRefund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRefundListener.refundCallBack(bean);
                        }
                    });
                }
            }
            // recource is used as a background resource id for the state badge; zero means the
            // record has no badge, so the badge stays hidden.
            if (bean.recource != 0) {
                holder.mItemTvState.setText(bean.trade_state_chinese);
                holder.mItemTvState.setBackgroundResource(bean.recource);
                holder.mItemTvState.setVisibility(View.VISIBLE);
            } else {
                holder.mItemTvState.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits time at spaces, then takes the first part's "-" pieces and the second part's ":"
     * pieces, and returns the piece that format names. For "A-B-C D:E:F", "MM" gives "B" and "ss"
     * gives "F". An unknown key, too few pieces or a null argument all end in "".
     */
    private String getTime(String time, String format) {
        try {
            String[] dateSplit = time.split(" ");
            String[] dateTwo = dateSplit[0].split("-");
            String[] timeTwo = dateSplit[1].split(":");
            switch (format) {
                case "yyyy":
                    return dateTwo[0];
                case "MM":
                    return dateTwo[1];
                case "dd":
                    return dateTwo[2];
                case "HH":
                    return timeTwo[0];
                case "mm":
                    return timeTwo[1];
                case "ss":
                    return timeTwo[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter. Its fields are
     * filled by ButterKnife in the constructor.
     */
    public class QueryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_money)
        TextView mItemTvMoney;
        @BindView(R.id.item_tv_desc)
        TextView mItemTvDesc;
        @BindView(R.id.item_tv_state)
        TextView mItemTvState;
        @BindView(R.id.item_lines)
        View mItemLines;
        @BindView(R.id.item_tv_create_time)
        TextView mItemTvCreateTime;
        @BindView(R.id.item_tv_apply_refund)
        TextView mItemTvApplyRefund;
        @BindView(R.id.ll_not_refund_holder)
        LinearLayout mLlNotRefundHolder;
        @BindView(R.id.line_refuse)
        RelativeLayout lineRefuse;
        @BindView(R.id.refuse_amt)
        TextView refuseAmt;
        @BindView(R.id.refuse_time)
        TextView refuseTime;

        //订单
        @BindView(R.id.item_tv_order_id)
        TextView item_tv_order_id;

        //线路
        @BindView(R.id.item_tv_busline)
        TextView item_tv_busline;

        //车辆
        @BindView(R.id.item_tv_carno)
        TextView item_tv_carno;

        //进站
        @BindView(R.id.item_tv_instation_name)
        TextView item_tv_instation_name;

        //出站
        @BindView(R.id.item_tv_outstation_name)
        TextView item_tv_outstation_name;

        //支付时间
        @BindView(R.id.item_tv_pay_date)
        TextView item_tv_pay_date;


        public QueryViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from the row view, so a layout missing one of these ids
            // fails here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row's record when the apply-refund button is tapped; the button is shown only
     * under the conditions checked in onBindViewHolder.
     */
    public interface RefundListener {
        void refundCallBack(AccountInnerList bean);
    }
}
