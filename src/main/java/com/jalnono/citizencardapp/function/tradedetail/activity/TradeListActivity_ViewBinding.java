/*
 * Connects TradeListActivity fields to views in its layout by id and routes clicks on three views
 * to the activity's onClick. The card selector is both a field and a click source. selext_time and
 * relative_eye are only click sources and are kept just in the view fields for later detaching.
 * unbind nulls every bound field, removes the three listeners, and throws if called again.
 */
package com.jalnono.citizencardapp.function.tradedetail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class TradeListActivity_ViewBinding implements Unbinder {
  private TradeListActivity target;

  /**
   * These three hold the clickable views so that unbind can remove their listeners.
   */
  private View view7f09045a;

  private View view7f0903d7;

  private View view7f09045f;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public TradeListActivity_ViewBinding(TradeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first view that is missing or wrongly typed throws, leaving the
   * later fields unset.
   */
  public TradeListActivity_ViewBinding(final TradeListActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.blance = Utils.findRequiredViewAsType(source, R.id.blance, "field 'blance'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.monthtx = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthtx'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.costTotal = Utils.findRequiredViewAsType(source, R.id.cost_total, "field 'costTotal'", TextView.class);
    target.inTotal = Utils.findRequiredViewAsType(source, R.id.in_total, "field 'inTotal'", TextView.class);
    // selectCardNo is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.select_card_no, "field 'selectCardNo' and method 'onClick'");
    target.selectCardNo = Utils.castView(view, R.id.select_card_no, "field 'selectCardNo'", TextView.class);
    view7f09045a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineType = Utils.findRequiredViewAsType(source, R.id.line_type, "field 'lineType'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    // The view with id middle_layout must be a TextView for this cast to pass.
    target.middleLayout = Utils.findRequiredViewAsType(source, R.id.middle_layout, "field 'middleLayout'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.eye, "field 'eye'", ImageView.class);
    // selext_time has no field in the activity; only its click is bound, and its view is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.selext_time, "method 'onClick'");
    view7f09045f = view;
    // All three listeners forward the clicked view to the same onClick, and the debouncing ignores
    // clicks that follow too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_eye, "method 'onClick'");
    view7f0903d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TradeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.name = null;
    target.blance = null;
    target.list = null;
    target.monthtx = null;
    target.rank = null;
    target.total = null;
    target.costTotal = null;
    target.inTotal = null;
    target.selectCardNo = null;
    target.lineType = null;
    target.smartRefreshLayout = null;
    target.list2 = null;
    target.middleLayout = null;
    target.accountName = null;
    target.notice = null;
    target.tabs = null;
    target.eye = null;

    // Listeners are detached through these saved views because the time and eye views have no
    // fields in the activity.
    view7f09045a.setOnClickListener(null);
    view7f09045a = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f0903d7.setOnClickListener(null);
    view7f0903d7 = null;
  }
}
