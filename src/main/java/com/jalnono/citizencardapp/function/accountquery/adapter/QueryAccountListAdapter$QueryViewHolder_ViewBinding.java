/*
 * Looks up the child views of one account-list row and assigns them to the fields of a
 * QueryAccountListAdapter.QueryViewHolder, then clears them again. The constructor fills all
 * sixteen fields at once. unbind reverses this and works once per binding: a second call finds
 * target already null and throws IllegalStateException.
 */
package com.jalnono.citizencardapp.function.accountquery.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class QueryAccountListAdapter$QueryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null marks this binding as already cleared.
   */
  private QueryAccountListAdapter.QueryViewHolder target;

  public QueryAccountListAdapter$QueryViewHolder_ViewBinding(QueryAccountListAdapter.QueryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, and the quoted string names the field in the error raised when
    // source lacks the id or the view has another class. The row layout must therefore contain
    // every id below, each with a matching widget type.
    target.mItemTvMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_money, "field 'mItemTvMoney'", TextView.class);
    target.mItemTvDesc = Utils.findRequiredViewAsType(source, R.id.item_tv_desc, "field 'mItemTvDesc'", TextView.class);
    target.mItemTvState = Utils.findRequiredViewAsType(source, R.id.item_tv_state, "field 'mItemTvState'", TextView.class);
    // mItemLines is typed as a plain View, so this lookup only checks that the id exists and does
    // no cast.
    target.mItemLines = Utils.findRequiredView(source, R.id.item_lines, "field 'mItemLines'");
    target.mItemTvCreateTime = Utils.findRequiredViewAsType(source, R.id.item_tv_create_time, "field 'mItemTvCreateTime'", TextView.class);
    target.mItemTvApplyRefund = Utils.findRequiredViewAsType(source, R.id.item_tv_apply_refund, "field 'mItemTvApplyRefund'", TextView.class);
    target.mLlNotRefundHolder = Utils.findRequiredViewAsType(source, R.id.ll_not_refund_holder, "field 'mLlNotRefundHolder'", LinearLayout.class);
    target.lineRefuse = Utils.findRequiredViewAsType(source, R.id.line_refuse, "field 'lineRefuse'", RelativeLayout.class);
    target.refuseAmt = Utils.findRequiredViewAsType(source, R.id.refuse_amt, "field 'refuseAmt'", TextView.class);
    target.refuseTime = Utils.findRequiredViewAsType(source, R.id.refuse_time, "field 'refuseTime'", TextView.class);
    target.item_tv_order_id = Utils.findRequiredViewAsType(source, R.id.item_tv_order_id, "field 'item_tv_order_id'", TextView.class);
    target.item_tv_busline = Utils.findRequiredViewAsType(source, R.id.item_tv_busline, "field 'item_tv_busline'", TextView.class);
    target.item_tv_carno = Utils.findRequiredViewAsType(source, R.id.item_tv_carno, "field 'item_tv_carno'", TextView.class);
    target.item_tv_instation_name = Utils.findRequiredViewAsType(source, R.id.item_tv_instation_name, "field 'item_tv_instation_name'", TextView.class);
    target.item_tv_outstation_name = Utils.findRequiredViewAsType(source, R.id.item_tv_outstation_name, "field 'item_tv_outstation_name'", TextView.class);
    target.item_tv_pay_date = Utils.findRequiredViewAsType(source, R.id.item_tv_pay_date, "field 'item_tv_pay_date'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is nulled, so its views can still be
    // cleared after the binding is marked as cleared.
    QueryAccountListAdapter.QueryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mItemTvMoney = null;
    target.mItemTvDesc = null;
    target.mItemTvState = null;
    target.mItemLines = null;
    target.mItemTvCreateTime = null;
    target.mItemTvApplyRefund = null;
    target.mLlNotRefundHolder = null;
    target.lineRefuse = null;
    target.refuseAmt = null;
    target.refuseTime = null;
    target.item_tv_order_id = null;
    target.item_tv_busline = null;
    target.item_tv_carno = null;
    target.item_tv_instation_name = null;
    target.item_tv_outstation_name = null;
    target.item_tv_pay_date = null;
  }
}
