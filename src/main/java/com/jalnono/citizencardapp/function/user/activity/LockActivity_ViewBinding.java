/*
 * ButterKnife binding for LockActivity. It assigns the back image, the pattern locker and the
 * message view, and gives the tv_forget and tv_login views click listeners. unbind clears the
 * three fields and both listeners, and it throws if run twice.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.jalnono.citizencardapp.R;

public class LockActivity_ViewBinding implements Unbinder {
  private LockActivity target;

  private View tvForgetView;

  private View tvLoginView;

  public LockActivity_ViewBinding(LockActivity target) {
    // Resolves views under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LockActivity_ViewBinding(final LockActivity target, View source) {
    this.target = target;

    View view;
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.patternLockerView = Utils.findRequiredViewAsType(source, R.id.patternLockerView, "field 'patternLockerView'", PatternLockerView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'msgTv'", TextView.class);
    // Neither link has a field in the activity, so its view is held only here for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked' and method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both onViewClicked overloads are bound to the same ids, so each click calls the empty
        // no-argument one first and then the one that switches on the view's id.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked' and method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_left_img = null;
    target.patternLockerView = null;
    target.msgTv = null;

    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
