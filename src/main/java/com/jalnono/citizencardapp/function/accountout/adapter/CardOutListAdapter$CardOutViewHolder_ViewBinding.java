/*
 * Binds the seven views of a card-out row to the holder's fields by resource id and clears them on
 * unbind. Every id is required: six must be TextViews and item_rl a RelativeLayout, or building
 * the holder fails. unbind is allowed once; it clears its own target first, so a repeat call
 * throws IllegalStateException.
 */
package com.jalnono.citizencardapp.function.accountout.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class CardOutListAdapter$CardOutViewHolder_ViewBinding implements Unbinder {
  private CardOutListAdapter.CardOutViewHolder target;

  public CardOutListAdapter$CardOutViewHolder_ViewBinding(CardOutListAdapter.CardOutViewHolder target, View source) {
    this.target = target;

    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemCardNo = Utils.findRequiredViewAsType(source, R.id.item_card_no, "field 'mItemCardNo'", TextView.class);
    target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
    target.mTvOutCard = Utils.findRequiredViewAsType(source, R.id.tv_out_card, "field 'mTvOutCard'", TextView.class);
    target.mTvCarBalance = Utils.findRequiredViewAsType(source, R.id.tv_car_balance, "field 'mTvCarBalance'", TextView.class);
    target.mTvCarOut = Utils.findRequiredViewAsType(source, R.id.tv_car_out, "field 'mTvCarOut'", TextView.class);
    // item_rl is the row container whose background CardOutListAdapter switches by card state.
    target.mItemRl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'mItemRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CardOutListAdapter.CardOutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTitle = null;
    target.mItemCardNo = null;
    target.mTvCardBalance = null;
    target.mTvOutCard = null;
    target.mTvCarBalance = null;
    target.mTvCarOut = null;
    target.mItemRl = null;
  }
}
