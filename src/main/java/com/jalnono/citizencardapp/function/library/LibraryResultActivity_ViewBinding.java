/*
 * Connects LibraryResultActivity's toolbar and both buttons to its layout. Clicks on both buttons
 * go to onViewClicked, which decides what to do by view id. Each button is also kept in a private
 * field so that unbind() can remove its listener. A missing id, or a view of the wrong type, fails
 * at construction with a message that names the field.
 */
package com.jalnono.citizencardapp.function.library;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class LibraryResultActivity_ViewBinding implements Unbinder {
  private LibraryResultActivity target;

  private View but1Click;
  private View but2Click;

  /**
   * Searches from the window's decor view, so the layout must be set first.
   */
  public LibraryResultActivity_ViewBinding(LibraryResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LibraryResultActivity_ViewBinding(final LibraryResultActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    // The button is stored as a field and also used as a click target from the same lookup.
    view = Utils.findRequiredView(source, R.id.but1, "field 'but1' and method 'onViewClicked'");
    target.but1 = Utils.castView(view, R.id.but1, "field 'but1'", Button.class);
    but1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but2, "field 'but2' and method 'onViewClicked'");
    target.but2 = Utils.castView(view, R.id.but2, "field 'but2'", Button.class);
    but2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LibraryResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.but1 = null;
    target.but2 = null;

    but1Click.setOnClickListener(null);
    but1Click = null;
    but2Click.setOnClickListener(null);
    but2Click = null;
  }
}
