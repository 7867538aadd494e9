/*
 * Shows withdrawal history records, one row per AccountHistoryBean, and passes row taps to the
 * listener given at construction. onCreateViewHolder inflates item_account_history, and the holder
 * fills its TextView fields through ButterKnife. onBindViewHolder then copies the record at that
 * position into those views. The list is kept by reference, so the caller can change it and then
 * notify the adapter.
 */
package com.jalnono.citizencardapp.function.accountout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
import com.jalnono.citizencardapp.function.accountout.entity.resp.AccountHistoryBean;
import com.jalnono.citizencardapp.utils.StringUtils;

import java.util.List;

public class AccountHistListAdapter extends RecyclerView.Adapter<AccountHistListAdapter.AccountHistoryHolder> {

    private List<AccountHistoryBean> mList;
    private ItemClickListener<AccountHistoryBean> mListener;

    /**
     * Neither argument is checked; a null list just yields zero rows, but a null listener is only
     * used when a row is tapped.
     */
    public AccountHistListAdapter(List<AccountHistoryBean> list, ItemClickListener<AccountHistoryBean> listener){
        mListener=listener;
        mList=list;
    }

    @Override
    public AccountHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_history, parent, false);
        return new AccountHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountHistoryHolder holder, int position) {
        AccountHistoryBean record = mList.get(position);
        holder.mTvCardNo.setText(record.card_no);
        String orderNo = record.trade_no;
        // Drops the first two characters of trade_no, so "AB123" shows as "123". A null value, or
        // one of two characters or fewer, leaves the order-number view as it was.
        if(orderNo!=null&&orderNo.length()>2){
            orderNo = orderNo.substring(2,orderNo.length());
            holder.mTvOrderNo.setText(orderNo);
        }
        holder.mTvAccountType.setText(record.getAccount_type());
        // tr_amt is a string in hundredths: "1050" parses to 1050.0 and divides to 10.5 before
        // priceFormat.
        double price = Double.parseDouble(record.tr_amt);
        holder.mTvApplyMoney.setText(StringUtils.priceFormat(price/100));
        holder.mTvApplyTime.setText(record.apply_date);
        holder.mTvBankHost.setText(record.bank_username);
        holder.mTvBankName.setText(record.bank_name);
        holder.mTvBankNo.setText(record.bank_card); //银行卡号
        holder.mTvState.setText(record.getWdState());
        holder.itemView.setEnabled(true);
        // A new listener is set on every bind. It reports the holder's current adapter position
        // rather than the bound position, so the index stays right if rows move after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.itemClick(record,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the RecyclerView draws nothing instead of failing.
        return mList==null ? 0 : mList.size();
    }

    /**
     * Inner class whose annotated fields are filled by ButterKnife.bind in the constructor. They
     * must be non-private for that to work.
     */
    public class AccountHistoryHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_card_no)
        TextView mTvCardNo;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.tv_order_no)
        TextView mTvOrderNo;
        @BindView(R.id.tv_bank_name)
        TextView mTvBankName;
        @BindView(R.id.tv_bank_no)
        TextView mTvBankNo;
        @BindView(R.id.tv_bank_host)
        TextView mTvBankHost;
        @BindView(R.id.tv_account_type)
        TextView mTvAccountType;
        @BindView(R.id.tv_apply_money)
        TextView mTvApplyMoney;
        @BindView(R.id.tv_apply_time)
        TextView mTvApplyTime;
        public AccountHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
