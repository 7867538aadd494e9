/*
 * Binds SecJugeActivity's toolbar parts, layout containers and the two option rows to its fields.
 * It also wires clicks on those two rows to onViewClicked. For each row a single lookup serves
 * both purposes: it is cast to LinearLayout for the field and also kept as a plain View for the
 * listener. Every id is required, so a missing view or a wrong type fails while the binding is
 * built. unbind nulls every field and removes both listeners, and it can run only once.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SecJugeActivity_ViewBinding implements Unbinder {
  private SecJugeActivity target;

  /**
   * Kept so that unbind can remove the listeners; the target's fields are nulled separately.
   */
  private View lineRlsbView;
  private View linePhoView;

  /**
   * Uses the window's decor view as the root for the lookups, so the layout must already be
   * attached.
   */
  public SecJugeActivity_ViewBinding(SecJugeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecJugeActivity_ViewBinding(final SecJugeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    view = Utils.findRequiredView(source, R.id.line_rlsb, "field 'lineRlsb' and method 'onViewClicked'");
    // castView checks the view found above against LinearLayout and reports the field name if the
    // type does not match.
    target.lineRlsb = Utils.castView(view, R.id.line_rlsb, "field 'lineRlsb'", LinearLayout.class);
    lineRlsbView = view;
    // Both rows forward to the same onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_pho, "field 'linePho' and method 'onViewClicked'");
    target.linePho = Utils.castView(view, R.id.line_pho, "field 'linePho'", LinearLayout.class);
    linePhoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarLeftImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'toolBarLeftImg'", ImageView.class);
    target.toolBarLeftTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_tv, "field 'toolBarLeftTv'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    target.toolBarRightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'toolBarRightTv'", TextView.class);
    // lines is bound as a plain View, so no type check happens for it.
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SecJugeActivity target = this.target;
    // Calling unbind a second time fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.lineRlsb = null;
    target.linePho = null;
    target.toolBarLeftImg = null;
    target.toolBarLeftTv = null;
    target.toolBarTitle = null;
    target.toolBarRightImage = null;
    target.toolBarRightTv = null;
    target.lines = null;
    target.rl = null;

    // Removing the listeners drops the reference they hold to the activity, so the activity can be
    // collected after the screen is gone.
    lineRlsbView.setOnClickListener(null);
    lineRlsbView = null;
    linePhoView.setOnClickListener(null);
    linePhoView = null;
  }
}
