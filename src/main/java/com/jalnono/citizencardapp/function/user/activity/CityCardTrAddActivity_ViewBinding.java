/*
 * Connects CityCardTrAddActivity to its layout. The constructor finds the tool bar and the three
 * input fields by id and assigns them to the activity. It sends clicks on tv_add to onClicks
 * through a DebouncingOnClickListener, which keeps a burst of taps from submitting the form more
 * than once. unbind nulls the activity's view fields, detaches the listener and refuses to run a
 * second time.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CityCardTrAddActivity_ViewBinding implements Unbinder {
  private CityCardTrAddActivity target;

  private View tvAddView;

  @UiThread
  public CityCardTrAddActivity_ViewBinding(CityCardTrAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityCardTrAddActivity_ViewBinding(final CityCardTrAddActivity target, View source) {
    this.target = target;

    View view;
    // All four lookups are required, so the layout must contain each of these ids with the
    // matching view type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
    target.et_card_no = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'et_card_no'", EditText.class);
    // The add button is kept in tvAddView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClicks'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityCardTrAddActivity target = this.target;
    // The null check on target makes a second unbind throw instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.et_name = null;
    target.et_card = null;
    target.et_card_no = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
