/*
 * Binds MainWebActivity's toolbar, back image, web view, content frame and go-back image by id,
 * from the activity's decor view or a given source view. No click listeners are attached here. The
 * activity sets up all behaviour itself in init. unbind nulls the five fields and may run only
 * once.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MainWebActivity_ViewBinding implements Unbinder {
  private MainWebActivity target;

  public MainWebActivity_ViewBinding(MainWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view is not of the given class, so the layout
   * must contain all five.
   */
  public MainWebActivity_ViewBinding(MainWebActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.web_main = Utils.findRequiredViewAsType(source, R.id.web_main, "field 'web_main'", WebView.class);
    target.fm_content = Utils.findRequiredViewAsType(source, R.id.fm_content, "field 'fm_content'", FrameLayout.class);
    target.img_webgoback = Utils.findRequiredViewAsType(source, R.id.img_webgoback, "field 'img_webgoback'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainWebActivity target = this.target;
    // A second unbind finds target already cleared and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.web_main = null;
    target.fm_content = null;
    target.img_webgoback = null;
  }
}
