/*
 * Shows each card of a CardListResp as a row in a RecyclerView. onCreateViewHolder inflates
 * item_card and the holder fills its view fields. onBindViewHolder then sets icon, background,
 * visible blocks and text from the card's card_type, bind_state and card_state. Taps on rows whose
 * card_state is "1" go to the ItemClickListener with the card and its position. The response is
 * read on every bind and count, so the list must not change without the adapter being told.
 */
package com.jalnono.citizencardapp.function.accountcharge.adapter;

import android.content.Context;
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
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.utils.StringUtils;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {

    private CardListResp mCardListResp;
    private ItemClickListener<CardListResp.CardBean> mListener;
    private Context mContext;

    /**
     * The response is stored as given; the context is used only to load background drawables
     * during binding.
     */
    public CardListAdapter(CardListResp cardListResp, ItemClickListener<CardListResp.CardBean> listener, Context context) {
        mCardListResp = cardListResp;
        mListener = listener;
        mContext = context;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CardViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Position indexes the list directly, which stays in range only while getItemCount matches
        // the current list size.
        final CardListResp.CardBean cardBean = mCardListResp.list.get(position);
        holder.mItemTitle.setText(cardBean.getCardTitle());
        holder.mItemState.setText("".concat(cardBean.getCardstate()));
        // Type "100" shows the mLlHolder block with ssno_or_phone and the balance, and hides the
        // single-line mTvHolder and the card number line.
        if (cardBean.card_type.equals("100")) {
            holder.mItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.logogreen, 0, 0, 0);
            holder.mLlHolder.setVisibility(View.VISIBLE);
            holder.mTvHolder.setVisibility(View.GONE);
            holder.mItemPhoneNumber.setText("社保号:".concat(cardBean.ssno_or_phone));
            holder.mItemCardNo.setText("市民卡卡号:".concat(cardBean.card_no));
            holder.mItemCardNo.setVisibility(View.GONE);
            // balance is in fen, shown in yuan
            final double balance = Double.parseDouble(cardBean.balance) / 100;
            // For example, balance "12345" becomes 123.45 before priceFormat formats it and the 元
            // suffix is added; a non-numeric balance makes parseDouble throw.
            holder.mItemFareMoney.setText("市民卡账户余额:".concat(StringUtils.priceFormat(balance).concat("元")));
        } else {
            // Other types swap the blocks: card_no goes in the phone line, and mTvHolder shows
            // either the bound notice or the balance.
            holder.mLlHolder.setVisibility(View.GONE);
            holder.mTvHolder.setVisibility(View.VISIBLE);
            holder.mItemPhoneNumber.setText(cardBean.card_no);
            holder.mItemCardNo.setVisibility(View.VISIBLE);
            // Type "210" always gets the red icon and background; a bind_state of "1" replaces the
            // balance with the bound notice.
            if (cardBean.card_type.equals("210")) {
                holder.mItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.logored, 0, 0, 0);
                holder.mItemRl.setBackground(mContext.getResources().getDrawable(R.mipmap.kmred));
                if (cardBean.bind_state.equals("1")) {
                    holder.mTvHolder.setText("已与主卡绑定");
                } else {
                    final double balance = Double.parseDouble(cardBean.balance) / 100;
                    holder.mTvHolder.setText("市民卡账户余额:".concat(StringUtils.priceFormat(balance).concat("元")));
                }
            } else if (cardBean.card_type.equals("220")) {
                // For type "220" the blue icon and background are set only in the unbound case;
                // types other than these three set no text in mTvHolder.
                if (cardBean.bind_state.equals("1")) {

                    holder.mTvHolder.setText("已与主卡绑定");
                } else {
                    holder.mItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.logoblue, 0, 0, 0);
                    final double balance = Double.parseDouble(cardBean.balance) / 100;
                    holder.mTvHolder.setText("市民卡账户余额:".concat(StringUtils.priceFormat(balance).concat("元")));
                    holder.mItemRl.setBackground(mContext.getResources().getDrawable(R.mipmap.kmblue));

                }

            }
        }
        // 金融状态
        holder.itemBankState.setText("金融状态："+cardBean.bank_state);
        // Only cards with card_state "1" are clickable.
        if (cardBean.card_state.equals("1")) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time together with the card.
                    mListener.itemClick(cardBean, position);
                }
            });
        } else {

            // Holders are recycled, so a listener from an earlier bind has to be removed here or
            // the disabled row would still respond to taps.
            holder.itemView.setOnClickListener(null);
            holder.mItemRl.setBackgroundResource(R.mipmap.kmgreen);
        }


    }

    @Override
    public int getItemCount() {
        // A missing response or list counts as an empty adapter instead of throwing.
        if (mCardListResp == null || mCardListResp.list == null) {
            return 0;
        }
        return mCardListResp.list.size();
    }


    /**
     * The fields are package-visible so the binding class can assign and clear them.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView mItemTitle;
        @BindView(R.id.item_state)
        TextView mItemState;
        @BindView(R.id.item_phone_number)
        TextView mItemPhoneNumber;
        @BindView(R.id.item_fare_money)
        TextView mItemFareMoney;

        @BindView(R.id.item_card_no)
        TextView mItemCardNo;

        @BindView(R.id.item_tv_holder)
        TextView mTvHolder;

        @BindView(R.id.item_ll_holder)
        LinearLayout mLlHolder;

        @BindView(R.id.item_rl)
        RelativeLayout mItemRl;
        @BindView(R.id.item_bank_state)
        TextView itemBankState;

        public CardViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; onBindViewHolder relies on every one being
            // set.
            ButterKnife.bind(this, itemView);
        }
    }
}
