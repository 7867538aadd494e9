/*
 * Lists the user's cards for withdrawal, showing each card's online-account balance and, when
 * present, its car-account balance. onBindViewHolder formats each CardBean into its row. Only
 * cards whose card_state is "1" get the theme background and live click handlers; other cards are
 * greyed out and have their handlers removed. The two withdraw buttons start AccountApplyActivity
 * through the Activity given at construction, while a tap on the row itself goes to the
 * ItemClickListener.
 */
package com.jalnono.citizencardapp.function.accountout.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.accountout.activity.AccountApplyActivity;
import com.jalnono.citizencardapp.utils.StringUtils;

import java.util.List;

public class CardOutListAdapter extends RecyclerView.Adapter<CardOutListAdapter.CardOutViewHolder> {

    private List<CardListResp.CardBean> mList;
    private ItemClickListener<CardListResp.CardBean> mListener;
    /**
     * Kept as an Activity rather than a Context because startToApply needs startActivityForResult.
     */
    private Activity mContext;

    public CardOutListAdapter(List<CardListResp.CardBean> mList, ItemClickListener<CardListResp.CardBean> listener,
                              Activity context) {
        this.mList = mList;
        this.mListener = listener;
        mContext = context;
    }

    @Override
    public CardOutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the Activity's inflater. Passing parent with attachToRoot false gives the
        // view the RecyclerView's layout params without adding it to the parent, which
        // RecyclerView does itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card_out, parent, false);
        return new CardOutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardOutViewHolder holder, int position) {
        final CardListResp.CardBean cardBean = mList.get(position);
        holder.mItemTitle.setText(cardBean.getCardTitle());
        holder.mItemCardNo.setText(cardBean.card_no);
        if (!StringUtils.isEmpty(cardBean.link_balance)) {
            // Balances are in hundredths, so "1050" becomes 10.5 before priceFormat. An empty
            // link_balance clears the text.
            double price = Double.parseDouble(cardBean.link_balance) / 100;
            holder.mTvCardBalance.setText("联机账户余额:".concat(StringUtils.priceFormat(price)).concat("元"));
        } else {
            holder.mTvCardBalance.setText("");
        }
        // With an empty car_balance, both the car balance text and its withdraw button are hidden.
        // Otherwise both are made visible again, which matters because a recycled holder may come
        // from a row where they were hidden.
        if (!StringUtils.isEmpty(cardBean.car_balance)) {
            holder.mTvCarBalance.setVisibility(View.VISIBLE);
            holder.mTvCarOut.setVisibility(View.VISIBLE);
            double price = Double.parseDouble(cardBean.car_balance) / 100;
            holder.mTvCarBalance.setText("车改账户余额:".concat(StringUtils.priceFormat(price)).concat("元"));
        } else {
            holder.mTvCarBalance.setVisibility(View.GONE);
            holder.mTvCarOut.setVisibility(View.GONE);
        }
        // Only the exact string "1" counts as active; every other value takes the grey branch.
        if (cardBean.card_state.equals("1")) {
            holder.mItemRl.setBackgroundResource(R.drawable.radius_gradient_theme_color);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.itemClick(cardBean, holder.getAdapterPosition());
                }
            });
            holder.mTvOutCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startToApply(cardBean.card_no, AccountApplyActivity.TYPE_CONNECT_MEDICAL);
                }
            });
            // Both withdraw buttons pass the same card number; only the type constant tells
            // AccountApplyActivity which account to draw from.
            holder.mTvCarOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startToApply(cardBean.card_no, AccountApplyActivity.TYPE_CAR_ACCOUNT);
                }
            });
        } else {
            // Clearing all three listeners here is needed because a recycled holder may still
            // carry the handlers of an active card bound earlier.
            holder.mItemRl.setBackgroundResource(R.drawable.radius_gray3);
            holder.itemView.setOnClickListener(null);
            holder.mTvOutCard.setOnClickListener(null);
            holder.mTvCarOut.setOnClickListener(null);
        }
    }

    /**
     * Sends the card number and account type as the "card_no" and "type" extras. The result comes
     * back to mContext's onActivityResult under request code 200, so that Activity must check for
     * 200 to refresh the list.
     */
    private void startToApply(String cardNo, String type) {
        Intent intent = new Intent(mContext, AccountApplyActivity.class);
        intent.putExtra("card_no", cardNo);
        intent.putExtra("type", type);
        mContext.startActivityForResult(intent, 200);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Inner class whose annotated fields are filled by ButterKnife.bind in the constructor. The
     * bind fails if item_card_out lacks any of these ids.
     */
    public class CardOutViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView mItemTitle;
        @BindView(R.id.item_card_no)
        TextView mItemCardNo;
        @BindView(R.id.tv_card_balance)
        TextView mTvCardBalance;
        @BindView(R.id.tv_out_card)
        TextView mTvOutCard;
        @BindView(R.id.tv_car_balance)
        TextView mTvCarBalance;
        @BindView(R.id.tv_car_out)
        TextView mTvCarOut;
        @BindView(R.id.item_rl)
        RelativeLayout mItemRl;

        public CardOutViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
