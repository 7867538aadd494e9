/*
 * Assigns the activity's img_firstlogo field from the layout and clears it on unbind; the lookup
 * searches the view tree it is given, by default the window's decor view, so the content view must
 * already be set.
 */
package com.jalnono.citizencardapp;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds img_firstlogo on JalnonoAppActivity.
 */
public class JalnonoAppActivity_ViewBinding implements Unbinder {
  private JalnonoAppActivity target;

  public JalnonoAppActivity_ViewBinding(JalnonoAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JalnonoAppActivity_ViewBinding(JalnonoAppActivity target, View source) {
    this.target = target;

    target.img_firstlogo = Utils.findRequiredViewAsType(source, R.id.img_firstlogo, "field 'img_firstlogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    JalnonoAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_firstlogo = null;
  }
}
