/*
 * Fills the nine view fields of a ConsultDetailActivity from its layout and clears them again. The
 * constructor finds each view by id under the source view and checks its type, failing if either
 * does not match. unbind nulls the same nine fields and throws if it is called a second time. Both
 * constructors are marked to run on the UI thread.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ConsultDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private ConsultDetailActivity target;

  @UiThread
  public ConsultDetailActivity_ViewBinding(ConsultDetailActivity target) {
    // Searches the activity's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultDetailActivity_ViewBinding(ConsultDetailActivity target, View source) {
    this.target = target;

    // The quoted name identifies the field in the error thrown when the view is absent or of
    // another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.src_view = Utils.findRequiredViewAsType(source, R.id.src_view, "field 'src_view'", ScrollView.class);
    target.web_isurl = Utils.findRequiredViewAsType(source, R.id.web_isurl, "field 'web_isurl'", WebView.class);
    target.line_isurl = Utils.findRequiredViewAsType(source, R.id.line_isurl, "field 'line_isurl'", LinearLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.fr_web = Utils.findRequiredViewAsType(source, R.id.fr_web, "field 'fr_web'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that a repeated unbind throws instead of nulling the fields
    // again.
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.src_view = null;
    target.web_isurl = null;
    target.line_isurl = null;
    target.txt_title = null;
    target.txt_time = null;
    target.txt_content = null;
    target.fr_web = null;
  }
}
