/*
 * Binds AliPayResultActivity's result image, result text, confirm button and toolbar to views
 * under a source view. It wires the confirm button to confirm() through a debouncing listener, so
 * quick repeated taps are filtered. unbind clears the four fields and detaches the button's
 * listener, and it throws if called again after bindings are cleared.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AliPayResultActivity_ViewBinding implements Unbinder {
  private AliPayResultActivity target;

  private View view7f0900ad;

  public AliPayResultActivity_ViewBinding(AliPayResultActivity target) {
    // Searches from the activity's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AliPayResultActivity_ViewBinding(final AliPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTextView'", TextView.class);
    // The button is looked up once and used both as the mButton field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mButton' and method 'confirm'");
    target.mButton = Utils.castView(view, R.id.btn_confirm, "field 'mButton'", Button.class);
    // Kept so unbind can remove the listener after the activity's fields are cleared.
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
  }

  @Override
  public void unbind() {
    AliPayResultActivity target = this.target;
    // The first unbind sets target to null, so repeated calls end here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
    target.mButton = null;
    target.mToolBar = null;

    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
  }
}
