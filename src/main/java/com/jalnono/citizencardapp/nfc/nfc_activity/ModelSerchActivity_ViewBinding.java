/*
 * Binds the four views that ModelSerchActivity marks with @BindView (both RecyclerViews, the
 * ToolBar and the back image) from the activity's layout, and sets them back to null on unbind.
 * The one-argument constructor looks them up in the window's decor view, so the content view must
 * already be set.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ModelSerchActivity_ViewBinding implements Unbinder {
  private ModelSerchActivity target;

  public ModelSerchActivity_ViewBinding(ModelSerchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent or holds a different view type, and the message names
   * the field.
   */
  public ModelSerchActivity_ViewBinding(ModelSerchActivity target, View source) {
    this.target = target;

    target.mrec_serchleft = Utils.findRequiredViewAsType(source, R.id.rec_serchleft, "field 'mrec_serchleft'", RecyclerView.class);
    target.mrec_serchright = Utils.findRequiredViewAsType(source, R.id.rec_serchright, "field 'mrec_serchright'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ModelSerchActivity target = this.target;
    // unbind may run only once; target is cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrec_serchleft = null;
    target.mrec_serchright = null;
    target.mToolBar = null;
    target.tool_bar_left_img = null;
  }
}
