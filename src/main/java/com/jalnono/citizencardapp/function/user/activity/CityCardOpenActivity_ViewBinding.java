/*
 * ButterKnife view binding for CityCardOpenActivity. The constructor looks up each required view
 * by id, assigns it to the activity's field, and wires debounced clicks on tv_card and btn_open to
 * the activity's click method. unbind reverses this: it nulls the fields and removes both
 * listeners.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CityCardOpenActivity_ViewBinding implements Unbinder {
  private CityCardOpenActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View tvCardClickView;
  private View btnOpenClickView;

  /**
   * Uses the window's decor view as the root for every view lookup.
   */
  public CityCardOpenActivity_ViewBinding(CityCardOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityCardOpenActivity_ViewBinding(final CityCardOpenActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'cardTv' and method 'click'");
    target.cardTv = Utils.castView(view, R.id.tv_card, "field 'cardTv'", TextView.class);
    tvCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btn' and method 'click'");
    target.btn = Utils.castView(view, R.id.btn_open, "field 'btn'", Button.class);
    btnOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'cardTypeTv'", TextView.class);
    target.cardStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'cardStatusTv'", TextView.class);
    target.check_open_tsg = Utils.findRequiredViewAsType(source, R.id.check_open_tsg, "field 'check_open_tsg'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CityCardOpenActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.cardTv = null;
    target.btn = null;
    target.nameTv = null;
    target.cardTypeTv = null;
    target.cardStatusTv = null;
    target.check_open_tsg = null;

    tvCardClickView.setOnClickListener(null);
    tvCardClickView = null;
    btnOpenClickView.setOnClickListener(null);
    btnOpenClickView = null;
  }
}
