/*
 * Binds CityCardTrQyActivity's toolbar and two password fields by id and routes taps on tv_add to
 * its onClicks method; unbind clears both the fields and the listener.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CityCardTrQyActivity_ViewBinding implements Unbinder {
  private CityCardTrQyActivity target;

  private View tvAddView;

  public CityCardTrQyActivity_ViewBinding(CityCardTrQyActivity target) {
    // With no explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CityCardTrQyActivity_ViewBinding(final CityCardTrQyActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_re_pwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'et_re_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClicks'");
    tvAddView = view;
    // The debouncing listener filters out rapid repeat taps before forwarding to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CityCardTrQyActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.et_pwd = null;
    target.et_re_pwd = null;

    // Removing the listener drops the activity reference that the anonymous listener captured.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
