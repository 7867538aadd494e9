/*
 * Assigns SocMainActivity's toolbar, left toolbar image and grid fields by id, from either the
 * window's decor view or a given root, and fails when a view is missing or has another type.
 * unbind nulls all three fields and throws if called a second time.
 */
package com.jalnono.citizencardapp.socialService.soc_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SocMainActivity_ViewBinding implements Unbinder {
  private SocMainActivity target;

  /**
   * The decor view root makes the lookups cover the full window content.
   */
  public SocMainActivity_ViewBinding(SocMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocMainActivity_ViewBinding(SocMainActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.rec_soc = Utils.findRequiredViewAsType(source, R.id.rec_soc, "field 'rec_soc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared first; a null here means unbind already ran.
    SocMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.rec_soc = null;
  }
}
