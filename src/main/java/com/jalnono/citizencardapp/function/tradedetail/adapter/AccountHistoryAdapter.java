/*
 * Shows card transaction records in a RecyclerView, one inflated item_account_history_detail row
 * per CardDetailResp.InnerList. onCreateViewHolder inflates the row, and the HistoryHolder
 * constructor binds its TextViews through ButterKnife. onBindViewHolder then fills them from the
 * entry at that position. Amounts arrive as strings, are parsed to double and are shown divided by
 * 100.
 */
package com.jalnono.citizencardapp.function.tradedetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
import com.jalnono.citizencardapp.function.tradedetail.entity.resp.CardDetailResp;

import java.util.List;

public class AccountHistoryAdapter extends RecyclerView.Adapter<AccountHistoryAdapter.HistoryHolder> {

    private List<CardDetailResp.InnerList> mLists;
    private ItemClickListener mListener;

    /**
     * The list is kept by reference, not copied, so later changes to it show up only after the
     * adapter is notified.
     */
    public AccountHistoryAdapter(List<CardDetailResp.InnerList> mLists, ItemClickListener mListener) {
        this.mLists = mLists;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_history_detail, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        CardDetailResp.InnerList entry = mLists.get(position);
        holder.mTvTime.setText(entry.trade_time);
        // getTradeType turns the numeric trade_type into a label, and unknown codes fall back to
        // the consume label.
        holder.mTvState.setText(entry.getTradeType());
        // concat throws NullPointerException if address is null.
        holder.mTvArea.setText("交易地点：".concat(entry.address));
        // A non-numeric tr_amt throws NumberFormatException; "1250" is shown as "12.5".
        double trAmt = Double.parseDouble(entry.tr_amt);
        holder.mTvCost.setText(String.valueOf(trAmt / 100));
        // An empty balance clears the balance view. A null balance throws on equals.
        if (!entry.balance.equals("")){
            double balance = Double.parseDouble(entry.balance);
            holder.mTvBalance.setText("交易后余额：".concat(String.valueOf(balance / 100)));
        } else {
            holder.mTvBalance.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mLists == null ? 0 : mLists.size();
    }


    public class HistoryHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_area)
        TextView mTvArea;
        @BindView(R.id.tv_balance)
        TextView mTvBalance;
        @BindView(R.id.tv_cost)
        TextView mTvCost;


        public HistoryHolder(@NonNull View itemView) {
            super(itemView);
            // Must run after super so that itemView is set; it fills the five fields below.
            ButterKnife.bind(this,itemView);
        }
    }
}
