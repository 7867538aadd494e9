/*
 * ButterKnife binding for LittlePriceOpenActivity. It assigns the toolbar, back image, both amount
 * fields, the submit button and both text views by id, and forwards submit clicks, with the
 * clicked view, to onViewClicked. unbind clears every field, detaches the click listener and
 * refuses a second call.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class LittlePriceOpenActivity_ViewBinding implements Unbinder {
  private LittlePriceOpenActivity target;

  private View littleOpenUpdateView;

  public LittlePriceOpenActivity_ViewBinding(LittlePriceOpenActivity target) {
    // The decor view serves as the root for every lookup, so the activity's layout has to be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  public LittlePriceOpenActivity_ViewBinding(final LittlePriceOpenActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.etxt_dbje = Utils.findRequiredViewAsType(source, R.id.etxt_dbje, "field 'etxt_dbje'", EditText.class);
    target.etxt_drje = Utils.findRequiredViewAsType(source, R.id.etxt_drje, "field 'etxt_drje'", EditText.class);
    // The view is first found as a plain View because it serves both the field and the click
    // handler; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.little_openupdate, "field 'little_openupdate' and method 'onViewClicked'");
    target.little_openupdate = Utils.castView(view, R.id.little_openupdate, "field 'little_openupdate'", Button.class);
    littleOpenUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the handler's switch on getId sees little_openupdate.
        target.onViewClicked(p0);
      }
    });
    target.txt_bottomdol = Utils.findRequiredViewAsType(source, R.id.txt_bottomdol, "field 'txt_bottomdol'", TextView.class);
    target.txt_topdol = Utils.findRequiredViewAsType(source, R.id.txt_topdol, "field 'txt_topdol'", TextView.class);
  }

  @Override
  public void unbind() {
    LittlePriceOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.etxt_dbje = null;
    target.etxt_drje = null;
    target.little_openupdate = null;
    target.txt_bottomdol = null;
    target.txt_topdol = null;

    // Only this click listener is detached; the TextWatchers that init adds to the amount fields
    // stay attached.
    littleOpenUpdateView.setOnClickListener(null);
    littleOpenUpdateView = null;
  }
}
