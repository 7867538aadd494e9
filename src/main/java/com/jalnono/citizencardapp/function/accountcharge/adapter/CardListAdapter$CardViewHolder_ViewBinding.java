/*
 * Looks up each row view by its id in the given view and stores it into the matching
 * CardListAdapter.CardViewHolder field, then clears those fields again on unbind.
 */
package com.jalnono.citizencardapp.function.accountcharge.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class CardListAdapter$CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value marks the bindings as cleared.
   */
  private CardListAdapter.CardViewHolder target;

  public CardListAdapter$CardViewHolder_ViewBinding(CardListAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at construction if the id is missing or the view has another type, and
    // the quoted field name appears in that error.
    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemState = Utils.findRequiredViewAsType(source, R.id.item_state, "field 'mItemState'", TextView.class);
    target.mItemPhoneNumber = Utils.findRequiredViewAsType(source, R.id.item_phone_number, "field 'mItemPhoneNumber'", TextView.class);
    target.mItemFareMoney = Utils.findRequiredViewAsType(source, R.id.item_fare_money, "field 'mItemFareMoney'", TextView.class);
    target.mItemCardNo = Utils.findRequiredViewAsType(source, R.id.item_card_no, "field 'mItemCardNo'", TextView.class);
    target.mTvHolder = Utils.findRequiredViewAsType(source, R.id.item_tv_holder, "field 'mTvHolder'", TextView.class);
    target.mLlHolder = Utils.findRequiredViewAsType(source, R.id.item_ll_holder, "field 'mLlHolder'", LinearLayout.class);
    target.mItemRl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'mItemRl'", RelativeLayout.class);
    target.itemBankState = Utils.findRequiredViewAsType(source, R.id.item_bank_state, "field 'itemBankState'", TextView.class);
  }

  @Override
  public void unbind() {
    CardListAdapter.CardViewHolder target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call always reaches the
    // check above.
    this.target = null;

    target.mItemTitle = null;
    target.mItemState = null;
    target.mItemPhoneNumber = null;
    target.mItemFareMoney = null;
    target.mItemCardNo = null;
    target.mTvHolder = null;
    target.mLlHolder = null;
    target.mItemRl = null;
    target.itemBankState = null;
  }
}
