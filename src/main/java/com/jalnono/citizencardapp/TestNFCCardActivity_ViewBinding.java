/*
 * Wires TestNFCCardActivity to its layout: the constructor fills mToolBar and tv_content and
 * routes btn_read clicks through a debouncing listener to onClicks, and unbind reverses all of it.
 * The button is kept in its own field because unbind has no other reference with which to detach
 * the listener.
 */
package com.jalnono.citizencardapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.widght.ToolBar;

public class TestNFCCardActivity_ViewBinding implements Unbinder {
  private TestNFCCardActivity target;

  private View view7f0900c1;

  public TestNFCCardActivity_ViewBinding(TestNFCCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestNFCCardActivity_ViewBinding(final TestNFCCardActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_read, "method 'onClicks'");
    view7f0900c1 = view;
    // The debouncing listener drops clicks that follow too quickly after an accepted one, so quick
    // double taps call onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TestNFCCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tv_content = null;

    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
  }
}
