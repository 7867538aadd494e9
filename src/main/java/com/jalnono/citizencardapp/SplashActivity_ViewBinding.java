/*
 * Fills the activity's MyviewPager field from the view tree it is given, by default the window's
 * decor view, and nulls it on unbind; the field is usable only between binding and unbind, and
 * unbinding twice throws.
 */
package com.jalnono.citizencardapp;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.MyviewPager = Utils.findRequiredViewAsType(source, R.id.MyviewPager, "field 'MyviewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MyviewPager = null;
  }
}
