/*
 * Connects QueryResultActivity to its layout. The constructor looks up each view by id in the
 * source view, assigns it to the activity field of the same name, and routes back-button clicks to
 * the activity's onClick. unbind reverses every assignment and detaches the click listener. Each
 * lookup is required, so a layout missing one of these ids makes construction fail, with the
 * quoted field or method name used in the error.
 */
package com.jalnono.citizencardapp.function.accountquery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class QueryResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null on unbind, and that null marks the binding
   * as cleared.
   */
  private QueryResultActivity target;

  /**
   * Back button kept here so that unbind can remove its listener.
   */
  private View backButtonView;

  public QueryResultActivity_ViewBinding(QueryResultActivity target) {
    // Uses the activity window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public QueryResultActivity_ViewBinding(final QueryResultActivity target, View source) {
    this.target = target;

    target.mTvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'mTvMoneyCount'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvChargeNo = Utils.findRequiredViewAsType(source, R.id.tv_charge_no, "field 'mTvChargeNo'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvTransformTime = Utils.findRequiredViewAsType(source, R.id.tv_transform_time, "field 'mTvTransformTime'", TextView.class);
    target.txt_refunprice = Utils.findRequiredViewAsType(source, R.id.txt_refunprice, "field 'txt_refunprice'", TextView.class);
    target.line_refund = Utils.findRequiredViewAsType(source, R.id.line_refund, "field 'line_refund'", LinearLayout.class);
    target.line_refundtime = Utils.findRequiredViewAsType(source, R.id.line_refundtime, "field 'line_refundtime'", LinearLayout.class);
    target.txt_refundamt = Utils.findRequiredViewAsType(source, R.id.txt_refundamt, "field 'txt_refundamt'", TextView.class);
    target.payTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'payTitleTv'", TextView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.business_order, "field 'orderTv'", TextView.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.img_txmscode, "field 'codeIv'", ImageView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeTv'", TextView.class);
    target.codeLLayout = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'codeLLayout'", LinearLayout.class);
    target.titleTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'titleTypeTv'", TextView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.ll_order_name = Utils.findRequiredViewAsType(source, R.id.ll_order_name, "field 'll_order_name'", LinearLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.linePayDate = Utils.findRequiredViewAsType(source, R.id.line_pay_date, "field 'linePayDate'", LinearLayout.class);

    backButtonView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // The debouncing listener filters out rapid repeat clicks before calling onClick, which
    // finishes the activity.
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    QueryResultActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoneyCount = null;
    target.mTvState = null;
    target.mTvOrderType = null;
    target.mTvChargeNo = null;
    target.mTvPayType = null;
    target.mTvOrderNo = null;
    target.mTvTransformTime = null;
    target.txt_refunprice = null;
    target.line_refund = null;
    target.line_refundtime = null;
    target.txt_refundamt = null;
    target.payTitleTv = null;
    target.orderTv = null;
    target.codeIv = null;
    target.codeTv = null;
    target.codeLLayout = null;
    target.titleTypeTv = null;
    target.tv_order_name = null;
    target.ll_order_name = null;
    target.tvPayTime = null;
    target.linePayDate = null;

    // Removing the listener stops the view from holding the anonymous listener and, through it,
    // the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
