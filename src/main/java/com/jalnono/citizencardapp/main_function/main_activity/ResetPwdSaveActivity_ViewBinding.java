/*
 * ButterKnife binding for ResetPwdSaveActivity: the constructor looks up the toolbar and both
 * password fields in the source view and routes clicks on tv_add to onClicks through a debouncing
 * listener. unbind() reverses this and may run only once.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ResetPwdSaveActivity_ViewBinding implements Unbinder {
  private ResetPwdSaveActivity target;

  private View tvAddView;

  public ResetPwdSaveActivity_ViewBinding(ResetPwdSaveActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdSaveActivity_ViewBinding(final ResetPwdSaveActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_re_pwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'et_re_pwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClicks'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdSaveActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.et_pwd = null;
    target.et_re_pwd = null;

    // The listener is removed from the kept view so the view no longer reaches target.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
