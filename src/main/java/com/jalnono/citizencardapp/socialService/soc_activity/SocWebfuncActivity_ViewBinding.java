/*
 * Binds six view fields of SocWebfuncActivity by id: the toolbar, the WebViews web_loadfunc and
 * web_outlaod, the FrameLayout fr_parent and two ImageViews. They are taken from either the
 * window's decor view or a given root. Each lookup fails when the id is absent or the view has
 * another type. unbind clears the target before nulling the fields, so a second call throws
 * "Bindings already cleared.".
 */
package com.jalnono.citizencardapp.socialService.soc_activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SocWebfuncActivity_ViewBinding implements Unbinder {
  private SocWebfuncActivity target;

  public SocWebfuncActivity_ViewBinding(SocWebfuncActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both WebView ids must resolve in the layout; construction stops with an exception at the first
   * missing or mistyped view, leaving later fields unassigned.
   */
  public SocWebfuncActivity_ViewBinding(SocWebfuncActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.web_loadfunc = Utils.findRequiredViewAsType(source, R.id.web_loadfunc, "field 'web_loadfunc'", WebView.class);
    target.web_outlaod = Utils.findRequiredViewAsType(source, R.id.web_outlaod, "field 'web_outlaod'", WebView.class);
    target.fr_parent = Utils.findRequiredViewAsType(source, R.id.fr_parent, "field 'fr_parent'", FrameLayout.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.img_webgoback = Utils.findRequiredViewAsType(source, R.id.img_webgoback, "field 'img_webgoback'", ImageView.class);
  }

  @Override
  public void unbind() {
    SocWebfuncActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.web_loadfunc = null;
    target.web_outlaod = null;
    target.fr_parent = null;
    target.tool_bar_left_img = null;
    target.img_webgoback = null;
  }
}
