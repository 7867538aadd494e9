/*
 * Fills five view fields of a DSBWebActivity from its layout, including a DWebView and a
 * ProgressBar, and clears them again. Each view is found by id under the source view and checked
 * for its type. unbind nulls the same five fields and may run only once.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

import wendu.dsbridge.DWebView;

public class DSBWebActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it to mark the bindings as cleared.
   */
  private DSBWebActivity target;

  @UiThread
  public DSBWebActivity_ViewBinding(DSBWebActivity target) {
    // The decor view of the activity's window is the search root, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DSBWebActivity_ViewBinding(DSBWebActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    // The view with id web_main must be a DWebView in the layout, or this lookup fails.
    target.web_main = Utils.findRequiredViewAsType(source, R.id.web_main, "field 'web_main'", DWebView.class);
    target.img_webgoback = Utils.findRequiredViewAsType(source, R.id.img_webgoback, "field 'img_webgoback'", ImageView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DSBWebActivity target = this.target;
    // A repeated unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.web_main = null;
    target.img_webgoback = null;
    target.progressBar1 = null;
  }
}
