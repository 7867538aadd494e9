/*
 * Binds SocialCodeActivity's views in the ButterKnife style. The constructor looks up the toolbar,
 * two text views and four clickable rows by id, stores the toolbar and text views on the activity,
 * and routes each row's clicks to the activity's click method. The rows are kept in fields so that
 * unbind can detach their listeners and drop every reference it set.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SocialCodeActivity_ViewBinding implements Unbinder {
  private SocialCodeActivity target;

  private View codeView;
  private View historyView;
  private View helpView;
  private View numberView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set.
   * findRequiredView fails when an id is missing.
   */
  public SocialCodeActivity_ViewBinding(SocialCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialCodeActivity_ViewBinding(final SocialCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_go_code, "field 'codeTv' and method 'click'");
    target.codeTv = Utils.castView(view, R.id.tv_go_code, "field 'codeTv'", TextView.class);
    codeView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_use_history, "method 'click'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_help, "method 'click'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_number, "method 'click'");
    numberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SocialCodeActivity target = this.target;
    // A second call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.codeTv = null;
    target.numberTv = null;

    codeView.setOnClickListener(null);
    codeView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    numberView.setOnClickListener(null);
    numberView = null;
  }
}
