/*
 * Butter Knife view binding for OpenResultActivity. It fills the activity's four view fields from
 * the layout and clears them again on unbind.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class OpenResultActivity_ViewBinding implements Unbinder {
  private OpenResultActivity target;

  public OpenResultActivity_ViewBinding(OpenResultActivity target) {
    // Searches from the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OpenResultActivity_ViewBinding(OpenResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, so the
    // layout must keep these four ids and types.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'rightTv'", TextView.class);
    target.resultIv = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'resultIv'", ImageView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenResultActivity target = this.target;
    // Guards against a second unbind. target is cleared first, so this check fails on the next
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.rightTv = null;
    target.resultIv = null;
    target.resultTv = null;
  }
}
