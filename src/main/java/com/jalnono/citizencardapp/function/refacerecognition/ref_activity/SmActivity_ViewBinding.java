/*
 * Binds SmActivity's five annotated view fields by id and clears them again on unbind. The
 * constructor looks each view up under a root view, which is either the one given or the
 * activity's decor view. findRequiredViewAsType throws, naming the quoted field, if the id is
 * missing or the view has the wrong type.
 */
package com.jalnono.citizencardapp.function.refacerecognition.ref_activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SmActivity_ViewBinding implements Unbinder {
  private SmActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public SmActivity_ViewBinding(SmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmActivity_ViewBinding(final SmActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.etxt_certerNo = Utils.findRequiredViewAsType(source, R.id.etxt_certerNo, "field 'etxt_certerNo'", EditText.class);
    target.etxt_name = Utils.findRequiredViewAsType(source, R.id.etxt_name, "field 'etxt_name'", EditText.class);
    target.btn_yanzheng = Utils.findRequiredViewAsType(source, R.id.btn_yanzheng, "field 'btn_yanzheng'", Button.class);
  }

  @Override
  public void unbind() {
    SmActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws. The view fields are then set
    // to null so that the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.etxt_certerNo = null;
    target.etxt_name = null;
    target.btn_yanzheng = null;
  }
}
