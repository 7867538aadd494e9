/*
 * Binds CommWebActivity's six view fields, among them a DWebView and a ProgressBar, to views found
 * in a layout, with no click listeners. The one-argument constructor searches the activity
 * window's decor view. unbind clears the target reference first, so a repeated call throws, and
 * then nulls every bound field so the activity stops holding the views.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

import wendu.dsbridge.DWebView;

public class CommWebActivity_ViewBinding implements Unbinder {
  private CommWebActivity target;

  public CommWebActivity_ViewBinding(CommWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommWebActivity_ViewBinding(CommWebActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.web_main = Utils.findRequiredViewAsType(source, R.id.web_main, "field 'web_main'", DWebView.class);
    target.img_webgoback = Utils.findRequiredViewAsType(source, R.id.img_webgoback, "field 'img_webgoback'", ImageView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    // The field is named btnagree while the lookup uses the id btn_agree.
    target.btnagree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnagree'", Button.class);
  }

  @Override
  public void unbind() {
    CommWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes this check the single guard against a second unbind.
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.web_main = null;
    target.img_webgoback = null;
    target.progressBar1 = null;
    target.btnagree = null;
  }
}
