/*
 * Binds CallAlipayActivity's toolbar, toolbar image and web view to their layout ids and sets no
 * click handlers. unbind nulls those three fields and works only once.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CallAlipayActivity_ViewBinding implements Unbinder {
  private CallAlipayActivity target;

  /**
   * Uses the decor view as the search root; a missing id or a view of the wrong type makes the
   * lookup throw.
   */
  public CallAlipayActivity_ViewBinding(CallAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallAlipayActivity_ViewBinding(CallAlipayActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.call_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CallAlipayActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.webView = null;
  }
}
